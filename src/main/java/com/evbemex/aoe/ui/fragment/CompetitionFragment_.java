/*
 * Wraps CompetitionFragment with AndroidAnnotations lifecycle plumbing. onCreate registers the
 * fragment with a notifier while the base class runs, and onCreateView keeps the root so
 * findViewById can search it. onViewCreated then fires the notifier, which calls onViewChanged. No
 * fields are bound here, so onViewChanged does nothing.
 */
package com.evbemex.aoe.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CompetitionFragment that inflates fragment_competition and binds its fields; create
 * it with new or builder().
 */
public final class CompetitionFragment_
    extends CompetitionFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own during init_ and super.onCreate,
        // so listeners registered in that window land here; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A root from the base class wins; only when it returns null is fragment_competition
        // inflated, without being attached to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_competition, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompetitionFragment_.FragmentBuilder_ builder() {
        return new CompetitionFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompetitionFragment_.FragmentBuilder_, CompetitionFragment>
    {


        @Override
        public CompetitionFragment build() {
            CompetitionFragment_ fragment_ = new CompetitionFragment_();
            // Arguments collected on the builder are attached before the fragment is returned, so
            // they are present by onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
