/*
 * Fragment that only binds the fragment_competition layout and adds no code beyond BaseFragment.
 */
package com.evbemex.aoe.ui.fragment;

import com.evbemex.aoe.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_competition)
public class CompetitionFragment extends BaseFragment {
}
