/*
 * Binds the payment-password screen's views to the fields and handlers of PaymentActivity, then
 * hands control to its afterViews. onCreate temporarily installs this instance's notifier so that
 * init_ registers the activity as its own view listener. It then restores the previous notifier
 * and inflates activity_order_pay. Every setContentView overload fires that notifier, which runs
 * onViewChanged to look up views, fill pwdViewList and attach click listeners. IntentBuilder_
 * builds the launch intent from a Context, a platform Fragment or a support Fragment and picks the
 * matching start call.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentActivity_ extends PaymentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance only; init_ attaches this activity to it, and each setContentView
     * override fires it, so view binding happens exactly when a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the static current one and returns the
        // old one, so the registerOnViewChangedListener call inside init_ lands here rather than
        // on whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier right after super.onCreate keeps later registrations,
        // for example by other components created afterwards, from attaching to this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still null
        // while the parent's onCreate runs and are filled when this call triggers onViewChanged.
        setContentView(R.layout.activity_order_pay);
    }

    private void init_(Bundle savedInstanceState) {
        // This attaches to the currently installed notifier, which is onViewChangedNotifier_ only
        // because onCreate swapped it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifying after super.setContentView matters because the view tree must already exist for
     * findViewById in onViewChanged to find anything.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The three intent factories differ only in where a later startForResult delivers its result:
     * to the calling activity or to the given fragment.
     */
    public static PaymentActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentActivity_.IntentBuilder_(context);
    }

    public static PaymentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PaymentActivity_.IntentBuilder_(fragment);
    }

    public static PaymentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PaymentActivity_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // Only digit slots that exist in the layout are added, in the order pwd1 to pwd6, so
        // indexes shift when one is missing; without pwd3 the list has five entries and index 2
        // holds pwd4.
        final List<TextView> list_pwdViewList = new ArrayList<TextView>();
        final TextView view_pwd1 = (TextView) hasViews.findViewById(R.id.pwd1);
        final TextView view_pwd2 = (TextView) hasViews.findViewById(R.id.pwd2);
        final TextView view_pwd3 = (TextView) hasViews.findViewById(R.id.pwd3);
        final TextView view_pwd4 = (TextView) hasViews.findViewById(R.id.pwd4);
        final TextView view_pwd5 = (TextView) hasViews.findViewById(R.id.pwd5);
        final TextView view_pwd6 = (TextView) hasViews.findViewById(R.id.pwd6);
        final View view_btnGB = hasViews.findViewById(R.id.btnGB);
        final View view_btnKB = hasViews.findViewById(R.id.btnKB);
        final View view_num0 = hasViews.findViewById(R.id.num0);
        final View view_num1 = hasViews.findViewById(R.id.num1);
        final View view_num2 = hasViews.findViewById(R.id.num2);
        final View view_num3 = hasViews.findViewById(R.id.num3);
        final View view_num4 = hasViews.findViewById(R.id.num4);
        final View view_num5 = hasViews.findViewById(R.id.num5);
        final View view_num6 = hasViews.findViewById(R.id.num6);
        final View view_num7 = hasViews.findViewById(R.id.num7);
        final View view_num8 = hasViews.findViewById(R.id.num8);
        final View view_num9 = hasViews.findViewById(R.id.num9);
        // The delete handler is bound to the clearArea id and the confirm handler to the enter id,
        // so renaming those layout ids silently drops these listeners through the null checks
        // below.
        final View view_delBtn = hasViews.findViewById(R.id.clearArea);
        final View view_confirmBtn = hasViews.findViewById(R.id.enter);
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
        // The field receives the finished list in one step, so the parent never sees a partly
        // built list.
        pwdViewList = list_pwdViewList;
        if (view_btnGB!= null) {
            view_btnGB.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnGB();
                }

            }
            );
        }
        if (view_btnKB!= null) {
            view_btnKB.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnKB();
                }

            }
            );
        }
        if (view_num0!= null) {
            view_num0.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // Each digit key must be a CustomFontTextView in the layout, or this cast
                    // throws ClassCastException on the first tap; the same holds for num1 to num9.
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num1!= null) {
            view_num1.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num2!= null) {
            view_num2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num3!= null) {
            view_num3.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num4!= null) {
            view_num4.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num5!= null) {
            view_num5.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num6!= null) {
            view_num6.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num7!= null) {
            view_num7.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num8!= null) {
            view_num8.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_num9!= null) {
            view_num9.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    numTouch(((CustomFontTextView) view));
                }

            }
            );
        }
        if (view_delBtn!= null) {
            view_delBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    delPwdNum();
                }

            }
            );
        }
        if (view_confirmBtn!= null) {
            view_confirmBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    confirmPwd();
                }

            }
            );
        }
        // afterViews runs last, after every lookup and listener assignment, so the parent can rely
        // on titleView, pwdViewList and the handlers being in place.
        afterViews();
    }

    /**
     * Holds at most one fragment reference, set by the constructor used, and that reference
     * decides where startForResult sends the request.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentActivity_.IntentBuilder_>
    {

        /**
         * Both fragment fields stay null when the builder is made from a plain Context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The order of checks is support fragment, then platform fragment, then context, so a
         * fragment-made builder returns its result to that fragment's onActivityResult rather than
         * to the hosting activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment path passes no options bundle, so any lastOptions set on
                // the builder are not used here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options overload is used only from Jelly Bean on; on older devices
                    // lastOptions are dropped and the plain overload is called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat passes lastOptions where the running platform supports
                        // them and delivers the result to this activity's onActivityResult.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used and a plain start is made.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps only the context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
