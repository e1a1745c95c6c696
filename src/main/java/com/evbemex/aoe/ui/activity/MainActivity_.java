/*
 * Builds the main tabbed screen on top of MainActivity. Before the parent's onCreate, it creates
 * the preferences wrapper and fetches the game and news data objects, the controller and the
 * alarm-push object, then calls afterInject. Once the main layout is set, the view-change callback
 * stores the tab texts, images and containers, the frames and the help image into parent fields.
 * It then wires the help button and the four tabs to their handlers and calls afterViews. The
 * nested builder creates and launches intents that open this screen.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.baidu.AlarmPush_;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MainActivity that creates its fields and binds its views and click handlers; start
 * it through intent(...).
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload, so onViewChanged re-reads every view whenever the
     * layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier so the registration in init_ attaches to it; the previous
        // notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so every injected field is assigned and afterInject has
        // finished by the time the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored triggers onViewChanged, which is where
        // afterViews finally runs.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameDao = GameDaoImpl_.getInstance_(this);
        newsDao = NewsDaoImpl_.getInstance_(this);
        fc = FinderController_.getInstance_(this);
        alarmPush = AlarmPush_.getInstance_(this);
        // Called only after all five objects above are assigned, and before any view exists, so
        // afterInject may use these fields but not the view fields.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id, so any of these fields can be
        // null; the casts rely on the layout declaring matching view types.
        fragmentLayout = ((FrameLayout) hasViews.findViewById(R.id.fragmentLayout));
        tab1Text = ((CustomFontTextView) hasViews.findViewById(R.id.tab1Text));
        tab2Text = ((CustomFontTextView) hasViews.findViewById(R.id.tab2Text));
        tab3Text = ((CustomFontTextView) hasViews.findViewById(R.id.tab3Text));
        tab4Text = ((CustomFontTextView) hasViews.findViewById(R.id.tab4Text));
        tab1Image = ((ImageView) hasViews.findViewById(R.id.tab1Image));
        tab2Image = ((ImageView) hasViews.findViewById(R.id.tab2Image));
        tab3Image = ((ImageView) hasViews.findViewById(R.id.tab3Image));
        tab4Image = ((ImageView) hasViews.findViewById(R.id.tab4Image));
        tab1 = hasViews.findViewById(R.id.tab1);
        tab2 = hasViews.findViewById(R.id.tab2);
        tab3 = hasViews.findViewById(R.id.tab3);
        tab4 = hasViews.findViewById(R.id.tab4);
        helpFrame = ((FrameLayout) hasViews.findViewById(R.id.helpFrame));
        helpImage = hasViews.findViewById(R.id.helpImage);
        // The help button is needed only for its listener, so it stays a local and isn't stored.
        View view_helpBtn = hasViews.findViewById(R.id.helpBtn);
        if (view_helpBtn!= null) {
            view_helpBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.helpBtn();
                }

            }
            );
        }
        // tab1 to tab4 are both stored and wired, each calling the parent method of the same name;
        // a null tab gets no listener, and clicks on it do nothing.
        if (tab1!= null) {
            tab1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.tab1();
                }

            }
            );
        }
        if (tab2!= null) {
            tab2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.tab2();
                }

            }
            );
        }
        if (tab3!= null) {
            tab3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.tab3();
                }

            }
            );
        }
        if (tab4!= null) {
            tab4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.tab4();
                }

            }
            );
        }
        // Runs after all fields and listeners are in place, so afterViews can read any of them.
        afterViews();
    }

    /**
     * Builder for intents that open MainActivity_; unlike the login and member-list builders, it
     * adds no extras of its own.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context; the fragment is kept so it can
         * receive the result.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Fragment.startActivityForResult with options is available only from API 16;
                    // below that, lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat chooses the right call for the running API level, so
                        // lastOptions is passed without a version check.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned so the caller can chain a transition animation on the context after
            // starting.
            return new PostActivityStarter(context);
        }

    }

}
