package com.evbemex.aoe.ui.fragment;

import android.support.v4.app.Fragment;

import com.evbemex.aoe.R;

import org.androidannotations.annotations.EFragment;

/**
 * Holds no logic; it only shows the fragment5 layout.
 */
@EFragment(R.layout.fragment5)
public class Fragment5 extends Fragment {
}
