/*
 * Shows the user's game list in a PListView, with pull-refresh and load-more turned off at first.
 * The list comes from the shared myGameList cache on DataMemoryInstance. When that cache is null,
 * a type-108 request goes through FinderController and the callbacks below handle it. On success
 * the list is stored via GameDao, read back into the cache and bound to the adapter. On failure
 * the server's info message is shown, and on finish pull refresh is switched back on. Tapping a
 * row opens the team view for that game.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity;
import com.evbemex.aoe.ui.adapter.team.GameListAdapter;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.Prefs_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 我的游戏
 */
@EFragment(R.layout.fragment_mygamelist)
public class MyGameListFragment extends BaseFragment implements PListView.PListViewListener, AdapterView.OnItemClickListener
{
	@ViewById PListView plist_mygame;

	@Bean GameListAdapter gameListAdapter;
	@Bean(GameDaoImpl.class) GameDao gameDao;
	private boolean isRefresh;
	@Pref
	Prefs_ prefs;
	@Bean
	FinderController fc;

	// 游戏列表
	private List<GameModel> gameList;
	private List<Integer> testList;

	@AfterViews
	void afterViews()
	{
		// The title goes to the select-game activity through its static getInstance(), not through
		// getActivity().
		SelectGameActivity.getInstance().setTitle("我的游戏");
		plist_mygame.setPullRefreshEnable(false);
		plist_mygame.setPullLoadEnable(false);
		plist_mygame.setPListViewListener(this);
		plist_mygame.setOnItemClickListener(this);
		initAdapterData();
	}
	
	/**
	 * 加载列表数据
	 */
	void initAdapterData()
	{
		// The cache also acts as the loaded flag: null starts a network fetch, and otherwise the
		// cached list is bound with no request.
		if (DataMemoryInstance.getInstance().myGameList == null)
		{
			initData();
		}
		else
		{
			gameList = DataMemoryInstance.getInstance().myGameList;
			gameListAdapter.setData(gameList);
			plist_mygame.setAdapter(gameListAdapter);
		}
	}
	
	/**
	 * 加载数据
	 */
	private void initData() {
		UserBaseBean userBean = new UserBaseBean();
		userBean.token = prefs.apptoken().get();
		userBean.device_id = prefs.device_id().get();
		fc.getFinder(108).getAllGameList(userBean, this);
	}
	
	@Override
	public void onRefresh() 
	{
		// Pull refresh stays off while the fetch runs and is re-enabled only in the type-108
		// finished callback, so a second pull cannot start a new request until the first one is
		// over.
		plist_mygame.setPullRefreshEnable(false);
		initData();
	}

	@Override
	public void onLoadMore() {}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The click position is one ahead of the list index, so position 1 reads gameList element
		// 0.
		int game_id=gameList.get(position-1).int_id;
		int match_type=gameList.get(position-1).match_type;
		MyTeamViewActivity_.intent(this).gameId(game_id).matchType(match_type).isMyGroup(true).startForResult(30010);
	}
	
	@OnActivityResult(30010)
	void onRefresh(int result,Intent data){
		
	}

	@Override
	public void onFragmentFindDataCallBack(int type, Object obj) {
		switch (type)
		{
			case 108: 
				stopProgressDialog();
				JsonBaseModel<ResGameInfoBean> model =(JsonBaseModel<ResGameInfoBean>) obj;
				// An empty result leaves the cache and adapter untouched, so an empty server
				// answer never clears a list already shown.
				if (model!=null && model.data.getList().size()>0){
					gameDao.updateGameList(model.data.getList());
					// The cache is reloaded from the DAO's my-game query rather than from the
					// response itself; initAdapterData then finds it non-null and binds it.
					DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
					initAdapterData();
				}
				break;
		}
	}

	@Override
	public void onFragmentFailedCallBack(int type, Object obj) {
		switch (type)
		{
			case 108:
				stopProgressDialog();
				JsonBaseModel model = (JsonBaseModel)obj;
				// The toast appears only when the failure model carries an info message.
				if (model.info!=null){
					toast(model.info);
				}
				break;
		}
	}

	@Override
	public void onFragmentFinderFinishedCallBack(int type, Object obj) {
		switch (type)
		{
			case 108: //游戏列表刷新		
				plist_mygame.setPullRefreshEnable(true);
				plist_mygame.onLoadFinish();
				break;
		}
	}
}
