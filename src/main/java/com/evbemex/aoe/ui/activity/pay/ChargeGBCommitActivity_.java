/*
 * Subclass of ChargeGBCommitActivity that carries out what its annotations ask for. It obtains the
 * FinderController, binds every view field, attaches the keypad, delete, confirm and chargeKB
 * click handlers, and then calls afterViews. Binding is driven by a view-change notifier: onCreate
 * makes this instance's notifier current while the activity registers itself, and every
 * setContentView overload fires it, which runs onViewChanged. IntentBuilder_ and the static intent
 * methods build the Intent that opens this screen from a context or from either kind of fragment.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChargeGBCommitActivity_
    extends ChargeGBCommitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its view-change events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach this activity to its own
        // notifier. The previous notifier is restored after super.onCreate so it stays current for
        // whatever held it before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, yet the overrides fire
        // onViewChangedNotifier_ directly. That runs onViewChanged and then afterViews, by which
        // point init_ has already set fc.
        setContentView(R.layout.activity_cz_gb_commite);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate and before the layout, so fc is ready by the time afterViews
        // runs.
        fc = FinderController_.getInstance_(this);
    }

    /**
     * Every layout change runs onViewChanged again, which rebinds the fields, re-attaches the
     * click handlers and calls afterViews again.
     */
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

    /**
     * Used as ChargeGBCommitActivity_.intent(context).start() by the other pay screens.
     */
    public static ChargeGBCommitActivity_.IntentBuilder_ intent(Context context) {
        return new ChargeGBCommitActivity_.IntentBuilder_(context);
    }

    /**
     * Fragment variant: startForResult launches through the fragment, so a result returns to it.
     */
    public static ChargeGBCommitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChargeGBCommitActivity_.IntentBuilder_(fragment);
    }

    public static ChargeGBCommitActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChargeGBCommitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id on every call, and an id missing from the layout leaves
        // its field null.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        kbBeforeCharge = ((CustomFontTextView) hasViews.findViewById(R.id.kbBeforeCharge));
        kbAfterCharge = ((CustomFontTextView) hasViews.findViewById(R.id.kbAfterCharge));
        gbBeforeCharge = ((CustomFontTextView) hasViews.findViewById(R.id.gbBeforeCharge));
        gbAfterCharge = ((CustomFontTextView) hasViews.findViewById(R.id.gbAfterCharge));
        numOfCharge = ((CustomFontEditText) hasViews.findViewById(R.id.numOfCharge));
        {
            // Slot views are collected in order from pwd1 to pwd6, and only non-null ones are
            // added. A missing id would shift the later slots down and make the list shorter than
            // six.
            ArrayList<TextView> list_pwdViewList = new ArrayList<TextView>();
            TextView view_pwd1 = ((TextView) hasViews.findViewById(R.id.pwd1));
            TextView view_pwd2 = ((TextView) hasViews.findViewById(R.id.pwd2));
            TextView view_pwd3 = ((TextView) hasViews.findViewById(R.id.pwd3));
            TextView view_pwd4 = ((TextView) hasViews.findViewById(R.id.pwd4));
            TextView view_pwd5 = ((TextView) hasViews.findViewById(R.id.pwd5));
            TextView view_pwd6 = ((TextView) hasViews.findViewById(R.id.pwd6));
            View view_num0 = hasViews.findViewById(R.id.num0);
            View view_num1 = hasViews.findViewById(R.id.num1);
            View view_num2 = hasViews.findViewById(R.id.num2);
            View view_num3 = hasViews.findViewById(R.id.num3);
            View view_num4 = hasViews.findViewById(R.id.num4);
            View view_num5 = hasViews.findViewById(R.id.num5);
            View view_num6 = hasViews.findViewById(R.id.num6);
            View view_num7 = hasViews.findViewById(R.id.num7);
            View view_num8 = hasViews.findViewById(R.id.num8);
            View view_num9 = hasViews.findViewById(R.id.num9);
            View view_delBtn = hasViews.findViewById(R.id.delBtn);
            View view_confirmBtn = hasViews.findViewById(R.id.confirmBtn);
            View view_chargeKB = hasViews.findViewById(R.id.chargeKB);
            if (view_pwd1 != null) {
                list_pwdViewList.add(view_pwd1);
            }
            if (view_pwd2 != null) {
                list_pwdViewList.add(view_pwd2);
            }
            if (view_pwd3 != null) {
                list_pwdViewList.add(view_pwd3);
            }
            if (view_pwd4 != null) {
                list_pwdViewList.add(view_pwd4);
            }
            if (view_pwd5 != null) {
                list_pwdViewList.add(view_pwd5);
            }
            if (view_pwd6 != null) {
                list_pwdViewList.add(view_pwd6);
            }
            pwdViewList = list_pwdViewList;
            // Each digit key calls numTouch. The cast requires every num view to be a
            // CustomFontTextView, or a click throws ClassCastException. Keys absent from the
            // layout get no handler.
            if (view_num0!= null) {
                view_num0 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num1 != null) {
                view_num1 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num2 != null) {
                view_num2 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num3 != null) {
                view_num3 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num4 != null) {
                view_num4 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num5 != null) {
                view_num5 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num6 != null) {
                view_num6 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num7 != null) {
                view_num7 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num8 != null) {
                view_num8 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            if (view_num9 != null) {
                view_num9 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.numTouch(((CustomFontTextView) view));
                    }

                }
                );
            }
            // The delete, confirm and chargeKB buttons call the methods of the same purpose, each
            // guarded the same way against a missing view.
            if (view_delBtn!= null) {
                view_delBtn .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.delPwdNum();
                    }

                }
                );
            }
            if (view_confirmBtn!= null) {
                view_confirmBtn .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.confirmPwd();
                    }

                }
                );
            }
            if (view_chargeKB!= null) {
                view_chargeKB .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChargeGBCommitActivity_.this.chargeKB();
                    }

                }
                );
            }
        }
        // Runs only after every view field and click handler is in place, so afterViews can use
        // titleView and numOfCharge directly.
        afterViews();
    }

    /**
     * Builder for the launch Intent. The context or fragment passed to the constructor decides how
     * startForResult starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChargeGBCommitActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; when both are null, the launch
         * goes through the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChargeGBCommitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ChargeGBCommitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChargeGBCommitActivity_.class);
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
                        // ActivityCompat handles passing the options for an Activity at any API
                        // level.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the launching context so callers can chain follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
