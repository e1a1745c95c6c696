/*
 * Subclass of NewTeamManageActivity that fills its fields, reads three extras and attaches six
 * click handlers, and offers a builder to start it. onCreate makes this activity's notifier
 * current while init_ registers the activity on it, and restores the previous notifier after the
 * base onCreate. Loading the layout in setContentView then fires onViewChanged, which looks up
 * views, attaches handlers and ends with afterViews. Extras are read again when setIntent replaces
 * the intent, and onActivityResult passes two request codes to base class handlers.
 */
package com.evbemex.aoe.ui.activity.team;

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
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewTeamManageActivity_
    extends NewTeamManageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; all three setContentView overloads fire it so views are
     * bound after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys shared by the builder's setters and injectExtras_; both sides use these constants, so
     * the names stay in step.
     */
    public final static String IS_UPDATE_EXTRA = "isUpdate";
    public final static String GAME_ID_EXTRA = "gameId";
    public final static String TITLE_EXTRA = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ runs, so registerOnViewChangedListener adds
        // this activity to it. The previous one is restored only after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields are null until this call, because it comes after the base onCreate; the
        // notification it fires is what fills them.
        setContentView(R.layout.activity_team_manage);
    }

    private void init_(Bundle savedInstanceState) {
        // Filled before super.onCreate, so the base onCreate can use prefs, the extras, gameDao
        // and fc.
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        gameDao = GameDaoImpl_.getInstance_(this);
        fc = FinderController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged once the new layout is attached; skipping it would leave every view
        // field null and no handler attached.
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

    public static NewTeamManageActivity_.IntentBuilder_ intent(Context context) {
        return new NewTeamManageActivity_.IntentBuilder_(context);
    }

    public static NewTeamManageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewTeamManageActivity_.IntentBuilder_(fragment);
    }

    public static NewTeamManageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewTeamManageActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout, and each listener block checks for
        // null before attaching.
        allowBtn = ((ImageView) hasViews.findViewById(R.id.allowBtn));
        teamIcon = ((ImageView) hasViews.findViewById(R.id.teamIcon));
        teamName = ((CustomFontTextView) hasViews.findViewById(R.id.teamName));
        teamBindGame = ((CustomFontTextView) hasViews.findViewById(R.id.teamBindGame));
        teamBindQQ = ((CustomFontTextView) hasViews.findViewById(R.id.teamBindQQ));
        teamManifesto = ((CustomFontTextView) hasViews.findViewById(R.id.teamManifesto));
        platform = ((CustomFontTextView) hasViews.findViewById(R.id.platform));
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // These four views are kept local because only their clicks are used.
        View view_teamNameLayout = hasViews.findViewById(R.id.teamNameLayout);
        View view_bindQQLayout = hasViews.findViewById(R.id.bindQQLayout);
        View view_manifestoLayout = hasViews.findViewById(R.id.manifestoLayout);
        View view_finishBtn = hasViews.findViewById(R.id.finishBtn);
        if (teamIcon!= null) {
            teamIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.teamIcon();
                }

            }
            );
        }
        if (allowBtn!= null) {
            allowBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.allowBtn();
                }

            }
            );
        }
        if (view_teamNameLayout!= null) {
            view_teamNameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.teamNameLayout();
                }

            }
            );
        }
        if (view_bindQQLayout!= null) {
            view_bindQQLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.bindQQLayout();
                }

            }
            );
        }
        if (view_manifestoLayout!= null) {
            view_manifestoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.manifestoLayout();
                }

            }
            );
        }
        if (view_finishBtn!= null) {
            view_finishBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewTeamManageActivity_.this.finishBtn();
                }

            }
            );
        }
        // Called after every field and handler is set, so afterViews can use them all.
        afterViews();
    }

    private void injectExtras_() {
        // Extras may be null when the intent has none. Absent keys leave fields unchanged, so
        // isUpdate stays at its current value unless the intent sets it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_UPDATE_EXTRA)) {
                isUpdate = extras_.getBoolean(IS_UPDATE_EXTRA);
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                gameId = extras_.getString(GAME_ID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so isUpdate, gameId and title follow the new intent; keys it lacks
        // keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first. Then 30001 goes to onRegistInfoResult and 30008 to
        // onLoginResult; other codes get no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30001 :
                NewTeamManageActivity_.this.onRegistInfoResult(resultCode, data);
                break;
            case  30008 :
                NewTeamManageActivity_.this.onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builder for the launch intent; the setters write extras under the activity's keys before
     * start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewTeamManageActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewTeamManageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so it can
            // receive the result.
            super(fragment.getActivity(), NewTeamManageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewTeamManageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
            // Returned on every path and wraps the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the boolean under IS_UPDATE_EXTRA; injectExtras_ reads it only when that key is
         * present.
         */
        public NewTeamManageActivity_.IntentBuilder_ isUpdate(boolean isUpdate) {
            return super.extra(IS_UPDATE_EXTRA, isUpdate);
        }

        public NewTeamManageActivity_.IntentBuilder_ gameId(String gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

        public NewTeamManageActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
