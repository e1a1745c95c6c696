/*
 * Shows the wallet history in a PListView with pull-to-refresh and load-more turned on. Both
 * gestures are routed to this activity through the PListView listener. afterViews sets the title
 * and binds MyWalletHistoryAdapter to historyList, which starts empty. The title's back button
 * closes the screen.
 */
package com.evbemex.aoe.ui.activity.pay;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.pay.WalletHistoryModel;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.pay.MyWalletHistoryAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wallet_history)
public class WalletHistoryActivity extends BaseActivity implements TitleView.TitleViewClickListener, PListView.PListViewListener {
	@ViewById
	TitleView titleView;
	@ViewById
	PListView plv;
	@Bean
	MyWalletHistoryAdapter historyAdapter;

	@AfterViews
	void afterViews() {
		titleView.setTitle(this, "历史纪录");
		titleView.setTitleViewClickListener(this);

		initAdapter();
	}

	/**
	 * Passed to the adapter in initAdapter; starts with no entries.
	 */
	private List<WalletHistoryModel> historyList = new ArrayList<WalletHistoryModel>();

	private void initAdapter() {
		// Both pull gestures are enabled before the listener is set, and setPListViewListener
		// sends them to onRefresh and onLoadMore here.
		plv.setPullLoadEnable(true);
		plv.setPullRefreshEnable(true);
		plv.setPListViewListener(this);
		historyAdapter.setData(historyList);
		plv.setAdapter(historyAdapter);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void titleLeftClick() {
		finish();
	}

	@Override
	public void titleRightClick() {

	}
}
