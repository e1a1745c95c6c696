/*
 * Shows every prize of the event through PrizeAdapter in the shared refresh-list layout. Pull
 * refresh and load-more are both switched off, which is why the listener methods are empty; the
 * title's left area closes the screen.
 */
package com.evbemex.aoe.ui.activity;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.adapter.PrizeAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 这次活动的所有奖品
 * 
 */
@EActivity(R.layout.activity_refresh_list)
public class PrizeListActivity extends BaseActivity implements PListView.PListViewListener {

	@ViewById
	CustomFontTextView titleName;
	@ViewById
	PListView refreshList;

	private PrizeAdapter adapter;

	@AfterViews
	void afterViews() {
		initView();
	}

	/**
	 * 此处初始化几乎所有的view
	 */
	private void initView() {
		titleName.setText(R.string.allPrizes);
		adapter = new PrizeAdapter(this);
		refreshList.setAdapter(adapter);
		refreshList.setPListViewListener(this);
		// With both gestures off, onRefresh and onLoadMore are never needed, and the adapter holds
		// all prizes from the start.
		refreshList.setPullLoadEnable(false);
		refreshList.setPullRefreshEnable(false);

	}

	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}

	@Click
	void titleLeftLayout() {
		finish();
	}


}
