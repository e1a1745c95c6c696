/*
 * Shows the activity_game_detail layout, with only the behaviour inherited from BaseActivity.
 */
package com.evbemex.aoe.ui.activity;

import com.evbemex.aoe.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_game_detail)
public class GameDetailActivity extends BaseActivity {
}
