/*
 * Builds the login screen on top of LoginActivity. Before the parent's onCreate runs, it creates
 * the preferences wrapper, reads the loginRequest flag from the launching intent and fetches the
 * controller and the game and user data objects. Only then does it set the login layout. Setting
 * any layout notifies this activity, which wires the four login-choice views to the parent's
 * handlers and then calls afterViews. qqLogin is redirected to the main thread, and the nested
 * builder assembles and launches the intent that opens this screen.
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
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.model.json.JsonUserInfo;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of LoginActivity that creates its fields and binds its views and click handlers; start
 * it through intent(...).
 */
public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; every setContentView overload fires it, so onViewChanged
     * runs again whenever the layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra key shared by injectExtras_ and the builder's loginRequest(...), so the sender and the
     * receiver always use the same name.
     */
    public final static String LOGIN_REQUEST_EXTRA = "loginRequest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one while init_ registers this activity as a listener,
        // and keeps the old one so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields and the extra are already set when the
        // parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations made elsewhere later don't land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so views are bound and afterViews runs here rather than
        // in init_.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads getIntent() during onCreate, so loginRequest reflects the intent that launched the
        // screen.
        injectExtras_();
        fc = FinderController_.getInstance_(this);
        gameDao = GameDaoImpl_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the current layout lacks; such a view is skipped
        // below instead of causing a crash.
        View view_ll_wxLogin = hasViews.findViewById(R.id.ll_wxLogin);
        View view_ll_qqLogin = hasViews.findViewById(R.id.ll_qqLogin);
        View view_ll_phoneLogin = hasViews.findViewById(R.id.ll_phoneLogin);
        View view_noLogin = hasViews.findViewById(R.id.noLogin);
        if (view_ll_wxLogin!= null) {
            view_ll_wxLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.ll_wxLogin();
                }

            }
            );
        }
        if (view_ll_qqLogin!= null) {
            view_ll_qqLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.ll_qqLogin();
                }

            }
            );
        }
        if (view_ll_phoneLogin!= null) {
            view_ll_phoneLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.ll_phoneLogin();
                }

            }
            );
        }
        if (view_noLogin!= null) {
            view_noLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.noLogin();
                }

            }
            );
        }
        // Called only after every listener is attached, so afterViews can rely on the clicks
        // already being wired.
        afterViews();
    }

    /**
     * Copies the boolean only when the key is present; with no extras or no key, loginRequest
     * keeps whatever value it already had, so a missing extra never resets it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LOGIN_REQUEST_EXTRA)) {
                loginRequest = extras_.getBoolean(LOGIN_REQUEST_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent updates loginRequest the same way the
        // launching one did.
        injectExtras_();
    }

    /**
     * Wraps the parent's qqLogin in a task for the UI thread executor with zero delay, so the
     * parent body runs on the main thread whichever thread calls this.
     */
    @Override
    void qqLogin(final JsonUserInfo userInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginActivity_.super.qqLogin(userInfo);
            }

        }
        , 0L);
    }

    /**
     * Collects extras and options for an intent aimed at LoginActivity_; which constructor was
     * used decides who launches it in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment, so the result
         * is delivered to the fragment rather than to the activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The platform Fragment overload that takes an options bundle exists only from
                    // API 16, so older devices launch without lastOptions.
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
                        // A non-Activity context can't receive results, so requestCode is dropped
                        // here and the activity is only started.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned so the caller can chain a transition animation on the launching context.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under LOGIN_REQUEST_EXTRA and returns this builder for chaining; the
         * started screen picks it up in injectExtras_.
         */
        public LoginActivity_.IntentBuilder_ loginRequest(boolean loginRequest) {
            return super.extra(LOGIN_REQUEST_EXTRA, loginRequest);
        }

    }

}
