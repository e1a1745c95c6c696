/*
 * Runs the K-coin recharge screen, where the user picks one of six amount tiles. Tapping a tile
 * shows only that tile's check icon and copies the tile's tag into the after-recharge count.
 * Tapping the selected tile again clears the choice and resets the count to "0". The listeners are
 * attached once, after view injection, and all of them share selectItemNum.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.view.View;
import android.widget.FrameLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * [K币充值 页面]
 */
@EActivity(R.layout.activity_recharge_kb)
public class ChargeKbActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {

    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontButton wechatPay, aliPay;
    @ViewById
    CustomFontTextView kbNum;
    @ViewById
    CustomFontTextView kbNumAfter;

    /**
     * Icons and tiles are matched by position, so icon i marks tile i; both lists hold six ids in
     * the same order, and initItemEvent relies on that.
     */
    @ViewsById({R.id.selectIcon1, R.id.selectIcon2, R.id.selectIcon3, R.id.selectIcon4, R.id.selectIcon5, R.id.selectIcon6})
    List<View> selectIconList;
    @ViewsById({R.id.chargeNo1, R.id.chargeNo2, R.id.chargeNo3, R.id.chargeNo4, R.id.chargeNo5, R.id.chargeNo6})
    List<FrameLayout> chargeItemList;

    /**
     * The selected tile as a 1-based index, so 0 can mean no tile is selected.
     */
    private int selectItemNum = 0;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "K币充值");
        titleView.setTitleViewClickListener(this);
        // This runs in the @AfterViews method because the injected lists are filled only once the
        // views are bound.
        initItemEvent();
    }

    private void initItemEvent() {
        for (int i = 0; i < chargeItemList.size(); i++) {
            // A final copy of the index, so the anonymous listener can capture it.
            final int pos = i;
            chargeItemList.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // All icons are hidden first, so at most one is visible after any tap.
                    for (View view : selectIconList) {
                        view.setVisibility(View.GONE);
                    }
                    // For example, tapping the third tile with nothing selected gives pos 2, and 0
                    // != 3, so its icon shows and selectItemNum becomes 3. Tapping it again
                    // matches 3, so the choice clears.
                    if (selectItemNum != pos + 1) {
                        selectIconList.get(pos).setVisibility(View.VISIBLE);
                        selectItemNum = pos + 1;
                        // The amount comes from the tile's tag; a tile with no tag set would throw
                        // a NullPointerException here.
                        kbNumAfter.setText(chargeItemList.get(pos).getTag().toString());
                    } else {
                        selectItemNum = 0;
                        kbNumAfter.setText("0");
                    }
                }
            });
        }
    }

    @Override
    public void onFindDataCallBack(int id, Object data) {

    }

    @Override
    public void onFailedCallBack(int id, Object data) {

    }

    @Override
    public void onFinderFinishedCallBack(int id, Object data) {

    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    @Click
    void wechatPay() {
    }

    @Click
    void aliPay() {
    }

}
