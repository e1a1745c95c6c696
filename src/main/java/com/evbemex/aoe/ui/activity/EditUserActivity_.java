/*
 * Prepares EditUserActivity on both sides of its own onCreate. Before the superclass runs, it
 * creates prefs, reads isPhoneLogin from the Intent, and obtains the FinderController_ and
 * UserDaoImpl_ instances. After that, it binds the views and row click handlers once the layout is
 * set. A per-instance OnViewChangedNotifier carries control from setContentView to onViewChanged,
 * which assigns the view fields, wires each clickable row to the EditUserActivity method of the
 * same name, and calls afterViews last. Callers start it through intent(...), may pass
 * isPhoneLogin, and the builder decides whether a result returns to a fragment or an activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of EditUserActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class EditUserActivity_
    extends EditUserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * init_ registers this activity while this notifier is current, so the notifications below
     * reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String IS_PHONE_LOGIN_EXTRA = "isPhoneLogin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes registerOnViewChangedListener in init_ add this activity to its own notifier. The
        // old notifier comes back after super.onCreate, so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Before this call every view field is unassigned; the override below runs onViewChanged
        // and binds them.
        setContentView(R.layout.activity_edit_user);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the controller and DAO are obtained, and all three steps finish
        // before super.onCreate, so the superclass can use isPhoneLogin, fc and userDao.
        injectExtras_();
        fc = FinderController_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification is sent after the layout is attached, so the lookups in onViewChanged
        // see the new views. Each overload does the same.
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

    public static EditUserActivity_.IntentBuilder_ intent(Context context) {
        return new EditUserActivity_.IntentBuilder_(context);
    }

    public static EditUserActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditUserActivity_.IntentBuilder_(fragment);
    }

    public static EditUserActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditUserActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null here; nothing in this method
        // replaces it.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        headImg = ((RoundImageView) hasViews.findViewById(R.id.headImg));
        headLayout = ((RelativeLayout) hasViews.findViewById(R.id.headLayout));
        titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        nameText = ((CustomFontTextView) hasViews.findViewById(R.id.nameText));
        nameLayout = ((RelativeLayout) hasViews.findViewById(R.id.nameLayout));
        accountText = ((CustomFontTextView) hasViews.findViewById(R.id.accountText));
        accountLayout = ((RelativeLayout) hasViews.findViewById(R.id.accountLayout));
        genderText = ((CustomFontTextView) hasViews.findViewById(R.id.genderText));
        niChengLayout = ((RelativeLayout) hasViews.findViewById(R.id.niChengLayout));
        phoneText = ((CustomFontTextView) hasViews.findViewById(R.id.phoneText));
        qqText = ((CustomFontTextView) hasViews.findViewById(R.id.qqText));
        niChengText = ((CustomFontTextView) hasViews.findViewById(R.id.niChengText));
        schoolText = ((CustomFontTextView) hasViews.findViewById(R.id.schoolText));
        finishBtn = ((CustomFontTextView) hasViews.findViewById(R.id.finishBtn));
        IDCardText = ((CustomFontTextView) hasViews.findViewById(R.id.IDCardText));
        baseInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.baseInfoLayout));
        compInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.compInfoLayout));
        infoText = ((CustomFontTextView) hasViews.findViewById(R.id.infoText));
        infoLayout = ((RelativeLayout) hasViews.findViewById(R.id.infoLayout));
        ll_userInfo = ((LinearLayout) hasViews.findViewById(R.id.ll_userInfo));
        lastLine = hasViews.findViewById(R.id.lastLine);
        // These six rows are needed only as click targets, so they are held in locals.
        // niChengLayout, infoLayout and nameLayout are fields and are reused for their listeners.
        View view_titleLeftLayout = hasViews.findViewById(R.id.titleLeftLayout);
        View view_genderLayout = hasViews.findViewById(R.id.genderLayout);
        View view_phoneLayout = hasViews.findViewById(R.id.phoneLayout);
        View view_qqLayout = hasViews.findViewById(R.id.qqLayout);
        View view_IDCardLayout = hasViews.findViewById(R.id.IDCardLayout);
        View view_schoolLayout = hasViews.findViewById(R.id.schoolLayout);
        // The null checks let a layout leave out any row: that row simply gets no handler and no
        // exception is thrown.
        if (view_titleLeftLayout!= null) {
            view_titleLeftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards to the instance method, so what a tap does is decided in
                    // EditUserActivity. The other eight listeners forward the same way.
                    EditUserActivity_.this.titleLeftLayout();
                }

            }
            );
        }
        if (niChengLayout!= null) {
            niChengLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.niChengLayout();
                }

            }
            );
        }
        if (view_genderLayout!= null) {
            view_genderLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.genderLayout();
                }

            }
            );
        }
        if (infoLayout!= null) {
            infoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.infoLayout();
                }

            }
            );
        }
        if (nameLayout!= null) {
            nameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.nameLayout();
                }

            }
            );
        }
        if (view_phoneLayout!= null) {
            view_phoneLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.phoneLayout();
                }

            }
            );
        }
        if (view_qqLayout!= null) {
            view_qqLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.qqLayout();
                }

            }
            );
        }
        if (view_IDCardLayout!= null) {
            view_IDCardLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.IDCardLayout();
                }

            }
            );
        }
        if (view_schoolLayout!= null) {
            view_schoolLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditUserActivity_.this.schoolLayout();
                }

            }
            );
        }
        // Called after all nine listeners are attached, so afterViews runs with every field bound
        // and every row clickable.
        afterViews();
    }

    private void injectExtras_() {
        // getIntent returns the Intent that started the activity, or the one last passed to
        // setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_PHONE_LOGIN_EXTRA)) {
                // Without the key, isPhoneLogin keeps its previous value. Bundle.getBoolean gives
                // false if the stored value is of another type.
                isPhoneLogin = extras_.getBoolean(IS_PHONE_LOGIN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only isPhoneLogin is refreshed; the views, fc and userDao stay as they were and
        // afterViews is not run again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditUserActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditUserActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity, and the fragment is kept so results
            // go back to it.
            super(fragment.getActivity(), EditUserActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditUserActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over the builder's
            // context. In the last branch only an Activity context can get a result; any other
            // context starts the activity plainly and requestCode is unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads that take options exist from API 16, so lastOptions is passed
                    // only on such devices; the support-fragment call never passes it.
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
            // Wraps the same context the builder was created with.
            return new PostActivityStarter(context);
        }

        public EditUserActivity_.IntentBuilder_ isPhoneLogin(boolean isPhoneLogin) {
            // Writes under IS_PHONE_LOGIN_EXTRA, the key injectExtras_ reads, and returns the
            // builder so calls can be chained.
            return super.extra(IS_PHONE_LOGIN_EXTRA, isPhoneLogin);
        }

    }

}
