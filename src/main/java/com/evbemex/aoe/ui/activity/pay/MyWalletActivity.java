/*
 * Runs the wallet screen. It fills a history list with placeholder records and shows at most five
 * of them in a non-scrolling list. Its buttons open the full history, K-coin recharge and the
 * payment screen. afterViews must fill the list before the adapter is built, because initAdapter
 * takes its slice of the list at that moment.
 */
package com.evbemex.aoe.ui.activity.pay;

import com.evbemex.aoe.R;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.pay.WalletHistoryModel;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.pay.MyWalletHistoryAdapter;
import com.evbemex.aoe.ui.view.NoScrollListview;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * [我的钱包 页面]
 */
@EActivity(R.layout.activity_my_qb)
public class MyWalletActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {

    @ViewById
    TitleView titleView;
    @ViewById
    NoScrollListview noScrollHistory;
    @Bean
    MyWalletHistoryAdapter historyAdapter;
    @ViewById
    CustomFontTextView amountKB;//K币金额
    @ViewById
    CustomFontTextView totalKBSupport;//消耗K币
    @ViewById
    CustomFontTextView totalKBGain;//获得K币
    @ViewById
    CustomFontTextView amountGB;//高币余额
    @ViewById
    CustomFontTextView totalGBSupport;//消耗高币
    @ViewById
    CustomFontTextView totalGBGain;//获得高币

    /**
     * This is the backing list for the history; initAdapter hands the adapter a subList view of
     * it. Structural changes to this list afterwards would make that view fail on access.
     */
    private List<WalletHistoryModel> historyList = new ArrayList<WalletHistoryModel>();


    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "我的钱包");
        titleView.setTitleViewClickListener(this);
        // This must run before initAdapter, which slices the list as it stands.
        testLV();
        initAdapter();
    }

    // 填充测试用的空记录
    private void testLV() {
        for (int i = 0; i < 6; i++) {
            historyList.add(new WalletHistoryModel());
        }
    }

    // 最多显示5条记录
    private void initAdapter() {
        // The end index is the smaller of the size and 5. With the six test records this gives
        // subList(0, 5), items 0 to 4; three records would give subList(0, 3), and an empty list
        // gives an empty view.
        historyAdapter.setData(historyList.subList(0, historyList.size() <= 5 ? historyList.size() : 5));
        // The data is set before the adapter is attached, so the first layout pass already sees
        // the rows.
        noScrollHistory.setAdapter(historyAdapter);
    }

    @Click
    void moreHistory() {
        // The underscore class is the subclass that AndroidAnnotations generates, which provides
        // the intent builder.
        WalletHistoryActivity_.intent(MyWalletActivity.this).start();
    }

    @Click
    void btnKB() {
        ChargeKbActivity_.intent(MyWalletActivity.this).start();
    }

    @Click
    void btnGB() {
        // The GB button leads to the payment screen, not to a recharge screen.
        PaymentActivity_.intent(this).start();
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
}
