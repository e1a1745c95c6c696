/*
 * Prepares RegistInfoActivity before its onCreate by creating preferences, reading the
 * isPhoneLogin extra, getting the controller and the game and user DAOs, and calling afterInject.
 * After activity_regist_info is inflated, it binds the registration inputs and the compInfoLayout
 * container. Clicks on btn_regist_info and et_regist_school and touches on compInfoLayout go to
 * parent methods of the same names, and then afterViews runs. Callers set isPhoneLogin through
 * IntentBuilder_.isPhoneLogin when starting the screen.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of RegistInfoActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class RegistInfoActivity_
    extends RegistInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This key is written by the builder's isPhoneLogin and read by injectExtras_.
     */
    public final static String IS_PHONE_LOGIN_EXTRA = "isPhoneLogin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the registration in init_ targets this activity; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, which binds the fields and then calls afterViews.
        setContentView(R.layout.activity_regist_info);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before afterInject, so that hook already sees isPhoneLogin.
        injectExtras_();
        fc = FinderController_.getInstance_(this);
        gameDao = GameDaoImpl_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
        // Runs with fields and extras set but before super.onCreate and before any view exists.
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

    public static RegistInfoActivity_.IntentBuilder_ intent(Context context) {
        return new RegistInfoActivity_.IntentBuilder_(context);
    }

    public static RegistInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RegistInfoActivity_.IntentBuilder_(fragment);
    }

    public static RegistInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegistInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        et_regist_name = ((CustomFontEditText) hasViews.findViewById(R.id.et_regist_name));
        et_regist_phone = ((CustomFontEditText) hasViews.findViewById(R.id.et_regist_phone));
        et_regist_qq = ((CustomFontEditText) hasViews.findViewById(R.id.et_regist_qq));
        et_regist_userId = ((CustomFontEditText) hasViews.findViewById(R.id.et_regist_userId));
        // et_regist_school is a text view, not an edit field. It is given a click listener below,
        // and the parent's et_regist_school method handles the tap.
        et_regist_school = ((CustomFontTextView) hasViews.findViewById(R.id.et_regist_school));
        compInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.compInfoLayout));
        View view_btn_regist_info = hasViews.findViewById(R.id.btn_regist_info);
        if (view_btn_regist_info!= null) {
            view_btn_regist_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegistInfoActivity_.this.btn_regist_info();
                }

            }
            );
        }
        if (et_regist_school!= null) {
            et_regist_school.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegistInfoActivity_.this.et_regist_school();
                }

            }
            );
        }
        // The listener is attached only if the layout contains compInfoLayout.
        if (compInfoLayout!= null) {
            compInfoLayout.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // compInfoLayout is called once per MotionEvent that reaches the layout
                    // itself, so one tap calls it at least twice. Returning true consumes those
                    // events.
                    RegistInfoActivity_.this.compInfoLayout();
                    return true;
                }

            }
            );
        }
        // Runs after every binding and listener, and again after any later setContentView.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key changes isPhoneLogin; otherwise the field keeps its earlier or
            // default value. If the stored value is not a boolean, Bundle.getBoolean returns
            // false.
            if (extras_.containsKey(IS_PHONE_LOGIN_EXTRA)) {
                isPhoneLogin = extras_.getBoolean(IS_PHONE_LOGIN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading keeps isPhoneLogin matched to the newest intent, but afterInject is not run
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder that launches RegistInfoActivity_ and can attach the isPhoneLogin flag.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegistInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegistInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RegistInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegistInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the support fragment first, then the platform fragment, then an
            // Activity context; a plain Context gets none.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Options are forwarded to the platform fragment only from API 16.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat handles the options for the running platform level.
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
            // Wraps the builder's context for chaining after the launch.
            return new PostActivityStarter(context);
        }

        public RegistInfoActivity_.IntentBuilder_ isPhoneLogin(boolean isPhoneLogin) {
            // Stored as a boolean under IS_PHONE_LOGIN_EXTRA to match getBoolean in injectExtras_.
            // For example, isPhoneLogin(true) leaves the started activity's isPhoneLogin true
            // before afterInject runs.
            return super.extra(IS_PHONE_LOGIN_EXTRA, isPhoneLogin);
        }

    }

}
