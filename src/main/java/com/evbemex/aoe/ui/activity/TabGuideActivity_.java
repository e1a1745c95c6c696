/*
 * Connects TabGuideActivity to the AndroidAnnotations runtime. The starting Intent carries an
 * optional int under TAG_INDEX_EXTRA. init_ builds Prefs_, registers for view changes and copies
 * that extra into tagIndex before super.onCreate, and setIntent copies it again whenever the
 * Intent is replaced. Setting the guide layout binds the guide image and the confirm image, whose
 * click calls tv_guide_confirm(), and then runs afterViews. IntentBuilder_.tagIndex writes the
 * same key, so a caller can pass the index without knowing the key string.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of TabGuideActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class TabGuideActivity_
    extends TabGuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Shared key: the builder's tagIndex(int) writes it and injectExtras_ reads it.
     */
    public final static String TAG_INDEX_EXTRA = "tagIndex";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration
        // lands on this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once creation is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls afterViews.
        setContentView(R.layout.activity_guide_tab);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so tagIndex already holds the passed value when the
        // superclass's onCreate runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super, so the views of the new layout are found; each call re-binds and
        // calls afterViews again.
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

    public static TabGuideActivity_.IntentBuilder_ intent(Context context) {
        return new TabGuideActivity_.IntentBuilder_(context);
    }

    public static TabGuideActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TabGuideActivity_.IntentBuilder_(fragment);
    }

    public static TabGuideActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TabGuideActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_guide = ((ImageView) hasViews.findViewById(R.id.iv_guide));
        // Even though the confirm view is an ImageView, its click still routes to
        // tv_guide_confirm().
        tv_guide_confirm = ((ImageView) hasViews.findViewById(R.id.tv_guide_confirm));
        if (tv_guide_confirm!= null) {
            tv_guide_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabGuideActivity_.this.tv_guide_confirm();
                }

            }
            );
        }
        // Runs after both image fields are assigned.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras() returns null when the Intent has no extras, so the block is guarded.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The field is written only when the key exists. Otherwise tagIndex keeps its current
            // value, which on a fresh start is the superclass default. For example, tagIndex(2) on
            // the builder gives tagIndex == 2 here.
            if (extras_.containsKey(TAG_INDEX_EXTRA)) {
                tagIndex = extras_.getInt(TAG_INDEX_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new Intent. A new Intent without the key leaves the old
        // tagIndex in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TabGuideActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TabGuideActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, or getActivity() gives a null context.
            super(fragment.getActivity(), TabGuideActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TabGuideActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options-taking overloads exist only from API 16.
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

        public TabGuideActivity_.IntentBuilder_ tagIndex(int tagIndex) {
            // Stores the int under TAG_INDEX_EXTRA and returns this builder for chaining.
            return super.extra(TAG_INDEX_EXTRA, tagIndex);
        }

    }

}
