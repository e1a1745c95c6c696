/*
 * Connects TeamManageActivity to the AndroidAnnotations runtime, carrying state through Intent
 * extras and the saved-instance Bundle. Before super.onCreate, init_ builds Prefs_, registers for
 * view changes, copies the title and isUpdate extras, restores photoId from saved state, and fills
 * clubDataUtil and fc through their getInstance_ factories. onSaveInstanceState writes photoId
 * back under the same key, so it survives the activity being recreated. Setting the
 * team-management layout binds the text, icon and toggle views and attaches click listeners for
 * eight views, each calling the superclass method of the same name, then runs afterViews.
 * IntentBuilder_ offers title and isUpdate setters that write the keys injectExtras_ reads.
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
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.ClubDataUtil_;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Unlike the other activities here, it also saves and restores instance state.
 */
public final class TeamManageActivity_
    extends TeamManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key for a String extra. The builder's title(String) writes it, and injectExtras_ reads it
     * into title.
     */
    public final static String TITLE_EXTRA = "title";
    /**
     * Key for a boolean extra. The builder's isUpdate(boolean) writes it, and injectExtras_ reads
     * it into isUpdate.
     */
    public final static String IS_UPDATE_EXTRA = "isUpdate";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current, so the registration inside init_ attaches to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // All injection happens before super.onCreate, so title, isUpdate, photoId and the helper
        // fields are ready when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, limiting the swap to creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so view binding and afterViews see the injected and restored values.
        setContentView(R.layout.activity_team_manage);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before saved state is restored; the two touch different fields, so the
        // order does not change their values.
        injectExtras_();
        // On a first launch savedInstanceState is null and photoId keeps its default.
        restoreSavedInstanceState_(savedInstanceState);
        clubDataUtil = ClubDataUtil_.getInstance_(this);
        fc = FinderController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so the new views are findable; every call re-binds the fields and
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

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        // super runs first so the framework's own view state is saved before photoId is added.
        super.onSaveInstanceState(bundle_);
        // The key "photoId" must match the one read in restoreSavedInstanceState_, or the value is
        // lost on recreation.
        bundle_.putString("photoId", photoId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A null Bundle means a fresh start with nothing to restore.
        if (savedInstanceState == null) {
            return ;
        }
        // getString returns null if the key is missing, so a Bundle without it resets photoId to
        // null.
        photoId = savedInstanceState.getString("photoId");
    }

    public static TeamManageActivity_.IntentBuilder_ intent(Context context) {
        return new TeamManageActivity_.IntentBuilder_(context);
    }

    public static TeamManageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TeamManageActivity_.IntentBuilder_(fragment);
    }

    public static TeamManageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TeamManageActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks the id; only fields that get a listener are
        // null-checked below.
        titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        teamIcon = ((RoundImageView) hasViews.findViewById(R.id.teamIcon));
        teamName = ((CustomFontTextView) hasViews.findViewById(R.id.teamName));
        teamBindGame = ((CustomFontTextView) hasViews.findViewById(R.id.teamBindGame));
        teamBindQQ = ((CustomFontTextView) hasViews.findViewById(R.id.teamBindQQ));
        teamManifesto = ((CustomFontTextView) hasViews.findViewById(R.id.teamManifesto));
        platform = ((CustomFontTextView) hasViews.findViewById(R.id.platform));
        allowBtn = ((ImageView) hasViews.findViewById(R.id.allowBtn));
        // These six areas are kept as locals because only their clicks are used, not the views
        // themselves.
        View view_teamNameLayout = hasViews.findViewById(R.id.teamNameLayout);
        View view_bindGameLayout = hasViews.findViewById(R.id.bindGameLayout);
        View view_bindQQLayout = hasViews.findViewById(R.id.bindQQLayout);
        View view_manifestoLayout = hasViews.findViewById(R.id.manifestoLayout);
        View view_finishBtn = hasViews.findViewById(R.id.finishBtn);
        View view_titleLeftLayout = hasViews.findViewById(R.id.titleLeftLayout);
        // teamIcon and allowBtn are both stored as fields and given click handlers, so the
        // superclass can both update them and react to taps.
        if (teamIcon!= null) {
            teamIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.teamIcon();
                }

            }
            );
        }
        if (allowBtn!= null) {
            allowBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.allowBtn();
                }

            }
            );
        }
        if (view_teamNameLayout!= null) {
            view_teamNameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.teamNameLayout();
                }

            }
            );
        }
        if (view_bindGameLayout!= null) {
            view_bindGameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.bindGameLayout();
                }

            }
            );
        }
        if (view_bindQQLayout!= null) {
            view_bindQQLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.bindQQLayout();
                }

            }
            );
        }
        if (view_manifestoLayout!= null) {
            view_manifestoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.manifestoLayout();
                }

            }
            );
        }
        if (view_finishBtn!= null) {
            view_finishBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.finishBtn();
                }

            }
            );
        }
        if (view_titleLeftLayout!= null) {
            view_titleLeftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TeamManageActivity_.this.titleLeftLayout();
                }

            }
            );
        }
        // Runs after every field is bound and every listener attached.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras() is null when the Intent carries no extras.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only if its key is present. For example, title("Edit")
            // with no isUpdate call sets title to "Edit" and leaves isUpdate at its current value.
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(IS_UPDATE_EXTRA)) {
                // getBoolean reads the value written by isUpdate(boolean).
                isUpdate = extras_.getBoolean(IS_UPDATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the replacement Intent. Keys it lacks leave the earlier values
        // untouched.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeamManageActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeamManageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() must be non-null, so the fragment has to be attached.
            super(fragment.getActivity(), TeamManageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TeamManageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Passing lastOptions needs the API 16 overload; older devices start without
                    // it.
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
            // The starter wraps the same context the builder was made with.
            return new PostActivityStarter(context);
        }

        public TeamManageActivity_.IntentBuilder_ title(String title) {
            // Puts the String under TITLE_EXTRA and returns the builder, so calls can be chained
            // before start.
            return super.extra(TITLE_EXTRA, title);
        }

        public TeamManageActivity_.IntentBuilder_ isUpdate(boolean isUpdate) {
            // Puts the boolean under IS_UPDATE_EXTRA. For example, isUpdate(true) makes
            // injectExtras_ set isUpdate to true.
            return super.extra(IS_UPDATE_EXTRA, isUpdate);
        }

    }

}
