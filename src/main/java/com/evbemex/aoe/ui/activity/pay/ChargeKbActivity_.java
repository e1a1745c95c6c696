/*
 * Sets up ChargeKbActivity: onCreate registers this object for view-change callbacks and then
 * inflates activity_recharge_kb, and the resulting notification calls onViewChanged. That method
 * binds titleView, the two pay buttons and the kbNum and kbNumAfter texts. It then gathers up to
 * six selectIcon views and six chargeNo frames into new lists, wires the wechatPay and aliPay
 * clicks and runs afterViews. The static intent methods give an IntentBuilder_ whose
 * startForResult launches through a support fragment, a framework fragment or an Activity, checked
 * in that order.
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
import android.widget.FrameLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ChargeKbActivity that binds its views and click handlers; start it through
 * intent(...).
 */
public final class ChargeKbActivity_
    extends ChargeKbActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the notifier swap in onCreate directs the registration made in init_
     * here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first is required because registerOnViewChangedListener adds to the current
        // notifier; without it this activity's listener would go to another notifier and never be
        // called.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // No fields are created here and no views are bound yet, so the superclass onCreate must
        // not touch titleView, the lists or the pay buttons.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which triggers onViewChanged, so all views,
        // lists and listeners are ready before onCreate returns.
        setContentView(R.layout.activity_recharge_kb);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so calling setContentView again
        // rebuilds both lists, resets the listeners and runs afterViews again.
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

    public static ChargeKbActivity_.IntentBuilder_ intent(Context context) {
        return new ChargeKbActivity_.IntentBuilder_(context);
    }

    public static ChargeKbActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChargeKbActivity_.IntentBuilder_(fragment);
    }

    public static ChargeKbActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChargeKbActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields for ids missing from the layout become null, and a view whose type does not match
        // the cast throws ClassCastException.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        wechatPay = ((CustomFontButton) hasViews.findViewById(R.id.wechatPay));
        aliPay = ((CustomFontButton) hasViews.findViewById(R.id.aliPay));
        kbNum = ((CustomFontTextView) hasViews.findViewById(R.id.kbNum));
        kbNumAfter = ((CustomFontTextView) hasViews.findViewById(R.id.kbNumAfter));
        {
            // A new list is built on every call, so a repeated notification replaces
            // selectIconList instead of adding to the old one.
            ArrayList<View> list_selectIconList = new ArrayList<View>();
            View view_selectIcon1 = hasViews.findViewById(R.id.selectIcon1);
            View view_selectIcon2 = hasViews.findViewById(R.id.selectIcon2);
            View view_selectIcon3 = hasViews.findViewById(R.id.selectIcon3);
            View view_selectIcon4 = hasViews.findViewById(R.id.selectIcon4);
            View view_selectIcon5 = hasViews.findViewById(R.id.selectIcon5);
            View view_selectIcon6 = hasViews.findViewById(R.id.selectIcon6);
            // Only views that were found are added, kept in id order 1 to 6. A missing id shifts
            // the later entries: without selectIcon3 the list holds five views and selectIcon4
            // sits at index 2, so an index need not match the id number.
            if (view_selectIcon1!= null) {
                list_selectIconList.add(view_selectIcon1);
            }
            if (view_selectIcon2!= null) {
                list_selectIconList.add(view_selectIcon2);
            }
            if (view_selectIcon3!= null) {
                list_selectIconList.add(view_selectIcon3);
            }
            if (view_selectIcon4!= null) {
                list_selectIconList.add(view_selectIcon4);
            }
            if (view_selectIcon5!= null) {
                list_selectIconList.add(view_selectIcon5);
            }
            if (view_selectIcon6!= null) {
                list_selectIconList.add(view_selectIcon6);
            }
            selectIconList = list_selectIconList;
        }
        {
            ArrayList<FrameLayout> list_chargeItemList = new ArrayList<FrameLayout>();
            // Each chargeNo view must be a FrameLayout or the cast throws; missing ones come back
            // null and are filtered out below.
            FrameLayout view_chargeNo1 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo1));
            FrameLayout view_chargeNo2 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo2));
            FrameLayout view_chargeNo3 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo3));
            FrameLayout view_chargeNo4 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo4));
            FrameLayout view_chargeNo5 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo5));
            FrameLayout view_chargeNo6 = ((FrameLayout) hasViews.findViewById(R.id.chargeNo6));
            if (view_chargeNo1!= null) {
                list_chargeItemList.add(view_chargeNo1);
            }
            if (view_chargeNo2!= null) {
                list_chargeItemList.add(view_chargeNo2);
            }
            if (view_chargeNo3!= null) {
                list_chargeItemList.add(view_chargeNo3);
            }
            if (view_chargeNo4!= null) {
                list_chargeItemList.add(view_chargeNo4);
            }
            if (view_chargeNo5!= null) {
                list_chargeItemList.add(view_chargeNo5);
            }
            if (view_chargeNo6!= null) {
                list_chargeItemList.add(view_chargeNo6);
            }
            // The two lists are built independently, so an id missing from only one group gives
            // lists of different lengths in which the same index can point at different rows.
            chargeItemList = list_chargeItemList;
        }
        // The handlers go on the fields bound above, so a layout without wechatPay or aliPay
        // leaves that field null and attaches no handler.
        if (wechatPay!= null) {
            wechatPay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChargeKbActivity_.this.wechatPay();
                }

            }
            );
        }
        if (aliPay!= null) {
            aliPay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChargeKbActivity_.this.aliPay();
                }

            }
            );
        }
        // Called only after both lists are assigned and the pay handlers are set, so afterViews
        // can rely on all of them.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChargeKbActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChargeKbActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment is used as the context, and the fragment is kept
            // so that startForResult launches through it and receives the result.
            super(fragment.getActivity(), ChargeKbActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChargeKbActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over everything else and is launched without lastOptions; a
            // framework fragment is tried next, then the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The Bundle options are handed over only on API 16 and above, where that
                    // overload exists; older versions drop them.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can get the result back; any other context falls through to
                    // a plain startActivity, which ignores requestCode.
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
            // The returned object wraps the same context for any step the caller chains after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
