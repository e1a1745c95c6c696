/*
 * Wires UnCommitGameListActivity at runtime and gives it a launch helper. Before the parent's
 * onCreate, init_ creates the prefs, FinderController and UnCommitGameListAdapter beans and copies
 * the title extra. Setting the activity_refresh_list layout afterwards binds refreshList and
 * titleName, hooks the titleLeftLayout click and calls afterViews. Results for request 801, the
 * code UploadGamePicActivity is started with, are handed to onSubmitSuccess, and IntentBuilder_
 * writes the same "title" key that injectExtras_ reads back.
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

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.UnCommitGameListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnCommitGameListActivity_
    extends UnCommitGameListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.title and injectExtras_; changing it on only one side leaves
     * title unset.
     */
    public final static String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that registerOnViewChangedListener
        // inside init_ registers on it; the previous notifier is restored once the parent's
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so beans and extras are already in place when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view binding and afterViews happen only after
        // the parent's onCreate is done.
        setContentView(R.layout.activity_refresh_list);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fc = FinderController_.getInstance_(this);
        this.adapter = UnCommitGameListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view change rebinds every view and reruns afterViews, not just the first
        // one.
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

    public static UnCommitGameListActivity_.IntentBuilder_ intent(Context context) {
        return new UnCommitGameListActivity_.IntentBuilder_(context);
    }

    public static UnCommitGameListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UnCommitGameListActivity_.IntentBuilder_(fragment);
    }

    public static UnCommitGameListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UnCommitGameListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout; these two fields are then
        // null, while the click hook below is guarded by a null check.
        this.refreshList = ((PListView) hasViews.findViewById(R.id.refreshList));
        this.titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        View view_titleLeftLayout = hasViews.findViewById(R.id.titleLeftLayout);
        if (view_titleLeftLayout!= null) {
            view_titleLeftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnCommitGameListActivity_.this.titleLeftLayout();
                }

            }
            );
        }
        // Called last so afterViews sees every field bound above.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The field is overwritten only when the key is present, so an intent without a title
            // leaves it as it was.
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replaced intent updates title; the views are not rebound here.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; request 801 then goes to onSubmitSuccess with the raw result code and
        // data, e.g. RESULT_OK after a successful upload, and any other code gets only the
        // parent's handling.
        switch (requestCode) {
            case  801 :
                UnCommitGameListActivity_.this.onSubmitSuccess(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UnCommitGameListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UnCommitGameListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UnCommitGameListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UnCommitGameListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then framework fragment, then an Activity
            // context, so the result goes to whichever one started it; the support-fragment call
            // passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only a non-Activity context reaches this branch, which uses startActivity:
                    // requestCode is not used and no result comes back.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public UnCommitGameListActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
