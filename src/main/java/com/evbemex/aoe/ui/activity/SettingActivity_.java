/*
 * Connects SettingActivity to the AndroidAnnotations runtime. During onCreate it builds the Prefs_
 * field and registers itself with a view-change notifier. Inflating the settings layout then fires
 * onViewChanged, which looks up the title, logout, feedback and about views, attaches click
 * listeners that call the matching superclass methods, and runs afterViews. The static intent(...)
 * methods return an IntentBuilder_ that remembers whether a Context, a framework Fragment or a
 * support Fragment created it, and startForResult picks the launch call from that.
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
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SettingActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Every setContentView overload fires it, so onViewChanged runs again
     * whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the static current one, so the registerOnViewChangedListener call
        // inside init_ lands on it and not on a notifier belonging to another component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so prefs is already set if the superclass reads it during
        // creation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so registrations made later elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, so view fields are bound and
        // afterViews runs only after all of onCreate's setup is done.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after super has installed the layout, so the new views can be found.
        // Calling any overload again re-binds the fields and calls afterViews again.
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

    public static SettingActivity_.IntentBuilder_ intent(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout has no such id, so each field may be null and is
        // checked before a listener is attached.
        titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        logout = ((RelativeLayout) hasViews.findViewById(R.id.logout));
        feedback = ((CustomFontTextView) hasViews.findViewById(R.id.feedback));
        about = ((CustomFontTextView) hasViews.findViewById(R.id.about));
        // The title's left area is kept only as a local because just its click is used.
        View view_titleLeftLayout = hasViews.findViewById(R.id.titleLeftLayout);
        if (view_titleLeftLayout!= null) {
            view_titleLeftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.titleLeftLayout();
                }

            }
            );
        }
        if (logout!= null) {
            logout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.logout();
                }

            }
            );
        }
        if (feedback!= null) {
            feedback.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.feedback();
                }

            }
            );
        }
        if (about!= null) {
            about.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.about();
                }

            }
            );
        }
        // Called last, so the superclass sees every view field and listener already in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        /**
         * The context comes from getActivity(), so the fragment must be attached when the builder
         * is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads that take an options Bundle exist only from API 16, so older
                    // devices launch without lastOptions.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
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
            return new PostActivityStarter(context);
        }

    }

}
