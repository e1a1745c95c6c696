/*
 * Subclass of SQFragment that inflates fragment_saiqing and fills gameId, gameName, gameImg and
 * gameLogo from its argument bundle. It also creates prefs, injects fc and binds the plv list.
 * Callers build it with builder().gameId(...).gameName(...).build(), which stores each value under
 * the key constants below. onCreate reads the values back in init_ before afterInject runs. After
 * the view exists, onViewChanged binds plv and calls afterViews, and onDestroyView clears plv
 * again.
 */
package com.evbemex.aoe.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SQFragment_
    extends SQFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_. Changing one side
     * alone would silently stop that argument from reaching its field.
     */
    public final static String GAME_ID_ARG = "gameId";
    public final static String GAME_NAME_ARG = "gameName";
    public final static String GAME_IMG_ARG = "gameImg";
    public final static String GAME_LOGO_ARG = "gameLogo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous notifier once super.onCreate has run.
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
        // The superclass view takes precedence; fragment_saiqing is inflated only when it returns
        // null, and the container adds it itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_saiqing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the list with its view so that onViewChanged can bind a new one after the view
        // is recreated.
        plv = null;
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before afterInject, so that hook already sees gameId and the three
        // strings. They are read from the bundle again on every onCreate, so the values survive
        // recreation along with the bundle.
        injectFragmentArguments_();
        fc = FinderController_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SQFragment_.FragmentBuilder_ builder() {
        return new SQFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        plv = ((PListView) hasViews.findViewById(R.id.plv));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A null bundle, as when the fragment is created without the builder, leaves every field
        // at the value SQFragment gives it.
        if (args_!= null) {
            if (args_.containsKey(GAME_ID_ARG)) {
                // Guarded by containsKey so that a missing key does not overwrite the field with
                // getInt's default of 0.
                gameId = args_.getInt(GAME_ID_ARG);
            }
            if (args_.containsKey(GAME_NAME_ARG)) {
                gameName = args_.getString(GAME_NAME_ARG);
            }
            if (args_.containsKey(GAME_IMG_ARG)) {
                gameImg = args_.getString(GAME_IMG_ARG);
            }
            if (args_.containsKey(GAME_LOGO_ARG)) {
                gameLogo = args_.getString(GAME_LOGO_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SQFragment_.FragmentBuilder_, SQFragment>
    {


        @Override
        public SQFragment build() {
            SQFragment_ fragment_ = new SQFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key into the builder's args bundle and returns the builder for
         * chaining; setting the same key twice keeps the last value.
         */
        public SQFragment_.FragmentBuilder_ gameId(int gameId) {
            args.putInt(GAME_ID_ARG, gameId);
            return this;
        }

        public SQFragment_.FragmentBuilder_ gameName(String gameName) {
            args.putString(GAME_NAME_ARG, gameName);
            return this;
        }

        public SQFragment_.FragmentBuilder_ gameImg(String gameImg) {
            args.putString(GAME_IMG_ARG, gameImg);
            return this;
        }

        public SQFragment_.FragmentBuilder_ gameLogo(String gameLogo) {
            args.putString(GAME_LOGO_ARG, gameLogo);
            return this;
        }

    }

}
