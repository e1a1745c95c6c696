/*
 * Subclass of MyGameListFragment that inflates fragment_mygamelist and binds plist_mygame before
 * calling afterViews. onCreate first creates prefs and injects gameListAdapter, gameDao and fc,
 * all before the superclass onCreate runs. A result arriving with request code 30010 reaches
 * onRefresh with its result code and data, so the list can react to the screen that was opened for
 * it. onDestroyView drops the list reference together with the root view.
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

public final class MyGameListFragment_
    extends MyGameListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must reach this instance's own notifier, so it is made current for
        // that call and the previous notifier is put back afterwards.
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
        // Inflation of fragment_mygamelist is only the fallback for when the superclass returns no
        // view; attachToRoot is false because the container receives the view from the fragment
        // manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mygamelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the fragment would keep the destroyed list and its views alive until the
        // next onViewChanged replaced them.
        contentView_ = null;
        plist_mygame = null;
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameListAdapter = GameListAdapter_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
        // The fields are set in this order, but none depends on another here, and nothing else
        // runs until super.onCreate.
        fc = FinderController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only after the superclass handled the view, with this fragment
        // resolving ids inside contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyGameListFragment_.FragmentBuilder_ builder() {
        return new MyGameListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        plist_mygame = ((PListView) hasViews.findViewById(R.id.plist_mygame));
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first; then request code 30010 is passed to onRefresh,
        // while other codes get no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30010 :
                MyGameListFragment_.this.onRefresh(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyGameListFragment_.FragmentBuilder_, MyGameListFragment>
    {


        @Override
        public MyGameListFragment build() {
            MyGameListFragment_ fragment_ = new MyGameListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
