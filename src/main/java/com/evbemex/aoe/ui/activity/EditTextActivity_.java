/*
 * Sets up EditTextActivity on both sides of its own onCreate. Before the superclass runs, it fills
 * prefs and the title, content and editType fields from the launching Intent. Once the layout is
 * set, it looks up the edit fields and calls afterViews. A per-instance OnViewChangedNotifier
 * links the two phases: init_ registers this activity on it, and every setContentView overload
 * fires it, which runs onViewChanged. The IntentBuilder_ setters write under the same constants
 * that injectExtras_ reads back, so a value passed to title(...) arrives in the title field.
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
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of EditTextActivity that creates its fields and binds its views; start it through
 * intent(...).
 */
public final class EditTextActivity_
    extends EditTextActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance, so a notification sent here reaches only listeners registered
     * while it was the current notifier, which is what init_ relies on.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String TITLE_EXTRA = "title";
    public final static String CONTENT_EXTRA = "content";
    public final static String EDIT_TYPE_EXTRA = "editType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ because registerOnViewChangedListener adds to whichever
        // notifier is current. The previous one is put back right after super.onCreate, so later
        // registrations do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Fields are filled before super.onCreate, so the superclass can already read prefs,
        // title, content and editType.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The override below fires onViewChanged, so the view
        // fields are assigned only from this call on.
        setContentView(R.layout.activity_edit_text);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A key missing from the Intent leaves the matching field at the value it already had.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification is sent after the layout is attached, so findViewById in onViewChanged
        // can find its views. The other two overloads do the same.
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

    public static EditTextActivity_.IntentBuilder_ intent(Context context) {
        return new EditTextActivity_.IntentBuilder_(context);
    }

    public static EditTextActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditTextActivity_.IntentBuilder_(fragment);
    }

    public static EditTextActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditTextActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no view with that id; nothing here checks for
        // it.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        editText = ((CustomFontEditText) hasViews.findViewById(R.id.editText));
        editDes = ((CustomFontEditText) hasViews.findViewById(R.id.editDes));
        qqText = ((CustomFontEditText) hasViews.findViewById(R.id.qqText));
        phoneText = ((CustomFontEditText) hasViews.findViewById(R.id.phoneText));
        identityText = ((CustomFontEditText) hasViews.findViewById(R.id.identityText));
        teamName = ((CustomFontEditText) hasViews.findViewById(R.id.teamName));
        // Runs last, so afterViews sees all seven view fields already assigned.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                // Bundle.getString gives null when the stored value under this key is not a
                // String.
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(CONTENT_EXTRA)) {
                content = extras_.getString(CONTENT_EXTRA);
            }
            if (extras_.containsKey(EDIT_TYPE_EXTRA)) {
                // Bundle.getInt falls back to 0 when the stored value is not an int, for example a
                // String put under editType.
                editType = extras_.getInt(EDIT_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the three fields follow the newest Intent. The views are not
        // rebound and afterViews does not run again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditTextActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditTextActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder's context is the fragment's activity, and the fragment is kept so the
            // result goes back to it.
            super(fragment.getActivity(), EditTextActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditTextActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context, and otherwise a plain context. Only the first three can receive a result;
            // the last starts the activity without using requestCode. The support-fragment call
            // never passes lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads that take an options Bundle exist from API 16 on; below that,
                    // the two-argument call is used and lastOptions is lost.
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

        public EditTextActivity_.IntentBuilder_ title(String title) {
            // Stores under TITLE_EXTRA, the same key injectExtras_ checks, so both sides stay in
            // step as long as they share the constant.
            return super.extra(TITLE_EXTRA, title);
        }

        public EditTextActivity_.IntentBuilder_ content(String content) {
            return super.extra(CONTENT_EXTRA, content);
        }

        public EditTextActivity_.IntentBuilder_ editType(int editType) {
            return super.extra(EDIT_TYPE_EXTRA, editType);
        }

    }

}
