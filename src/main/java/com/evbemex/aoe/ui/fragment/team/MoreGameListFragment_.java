/*
 * Subclass of MoreGameListFragment that inflates fragment_more_gamelist, binds plist_game and then
 * calls afterViews. In onCreate it creates prefs and injects gameListAdapter, gameDao and fc
 * before the superclass runs, so they are ready for the rest of the lifecycle. Activity results
 * with request code 30010 are handed to onRefresh together with the result code and data.
 * onDestroyView releases the list so it can be rebound when the view is recreated.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.adapter.team.GameListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreGameListFragment_
    extends MoreGameListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it, and
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if it returns one; otherwise it inflates the layout without
        // attaching it, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_more_gamelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references lets the old view tree be collected; findViewById returns null
        // until the next onCreateView.
        contentView_ = null;
        plist_game = null;
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameListAdapter = GameListAdapter_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
        // No hook runs after these assignments here, so super.onCreate is the first code that can
        // use the injected objects.
        fc = FinderController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the superclass has seen the view, so plist_game is bound before
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MoreGameListFragment_.FragmentBuilder_ builder() {
        return new MoreGameListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        plist_game = ((PListView) hasViews.findViewById(R.id.plist_game));
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. Only request code 30010 is forwarded to
        // onRefresh, and any other code ends here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30010 :
                MoreGameListFragment_.this.onRefresh(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MoreGameListFragment_.FragmentBuilder_, MoreGameListFragment>
    {


        @Override
        public MoreGameListFragment build() {
            MoreGameListFragment_ fragment_ = new MoreGameListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
