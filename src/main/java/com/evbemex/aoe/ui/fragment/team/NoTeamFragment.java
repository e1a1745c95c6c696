/*
 * Decides what a user with no club sees for one game. On setup it saves the game id to prefs and
 * loads that game's model. A user who is not logged in is sent to login; otherwise either the
 * incomplete-profile layout or the action layout is shown. In the action layout, the create and
 * join buttons are greyed out and disabled when the game's counts have reached their maxima or no
 * model was found. Login and team creation that return OK switch the host MyTeamViewActivity to
 * its group view. A join that returns OK triggers query 212, and its callback does the same only
 * when the server reports a club.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResUserGameInfoBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.bean.QueryMyGameInfoBean;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.activity.team.NewTeamManageActivity_;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 没有俱乐部的时候显示的视图
 */
@EFragment(R.layout.fragment_no_groupteam)
public class NoTeamFragment extends BaseFragment {
	@Bean(GameDaoImpl.class)
	GameDao gameDao;
	@Bean(UserDaoImpl.class)
	UserDao userDao;
	@Bean
	FinderController fc;
	@FragmentArg
	String gameId ;
	@FragmentArg
	int matchType;
	@Pref
	Prefs_ prefs;
	
	@ViewById
	LinearLayout layoutHas,layoutNoIntro;
	@ViewById
	CustomFontTextView createBtn,partInBtn;
	
	private GameModel gameModel;
	
	@AfterViews
	void afterViews() {
		// When gameId is empty, nothing is saved and gameModel stays null, which later disables
		// both buttons.
		if (!gameId.isEmpty()){
			prefs.gameId().put(gameId);
			gameModel =gameDao.queryModel(Integer.parseInt(gameId));
		}
		// An empty stored user id means the user is not logged in.
		if (prefs.userId().get().isEmpty()){
			LoginActivity_.intent(getActivity()).startForResult(502);
		}else{
			UserInfoBean bean =userDao.queryUser(Integer.parseInt(prefs.userId().get()));
			// All four profile fields must be non-null and non-empty; if any one is missing,
			// layoutNoIntro is shown instead of layoutHas.
			if (bean.idcard==null || bean.qq_number==null||bean.phone==null||bean.full_name==null || bean.idcard.isEmpty()
					||bean.qq_number.isEmpty() || bean.phone.isEmpty()||bean.full_name.isEmpty()){
				layoutNoIntro.setVisibility(View.VISIBLE);
				layoutHas.setVisibility(View.GONE);
				
			}else{
				layoutNoIntro.setVisibility(View.GONE);
				layoutHas.setVisibility(View.VISIBLE);
				// Example: club_create_num 3 with club_create_max_num 3 disables create, while 2
				// of 3 enables it; join follows the same rule with its own counts.
				if (gameModel == null || gameModel.club_create_num>=gameModel.club_create_max_num){
					createBtn.setBackgroundResource(R.drawable.bg_grey);
					createBtn.setClickable(false);
				}else{
					createBtn.setBackgroundResource(R.drawable.bg_yellow_btn);
					createBtn.setClickable(true);
				}
				if (gameModel == null || gameModel.club_join_num>=gameModel.club_join_max_num){
					partInBtn.setBackgroundResource(R.drawable.bg_grey);
					partInBtn.setClickable(false);
				}else{
					partInBtn.setBackgroundResource(R.drawable.bg_yellow_btn);
					partInBtn.setClickable(true);
				}
				
			}
		}
	}
	
	@OnActivityResult(502)
	void onLoginResult(int resultCode,Intent data){
		// The cast requires the host activity to be a MyTeamViewActivity.
		if (resultCode==Activity.RESULT_OK){
			((MyTeamViewActivity)getActivity()).goGroupFrag();
		}
	}
	
	@Click(R.id.finish)
	void completeInfo() {
		RegistInfoActivity_.intent(this).startForResult(30009);
	}
	
	@OnActivityResult(30009)
	void onRegistResult(int resultCode,Intent data){
		if (resultCode==Activity.RESULT_OK){
			// This only swaps the layouts; the create and join button states are not worked out
			// here.
			layoutHas.setVisibility(View.VISIBLE);
			layoutNoIntro.setVisibility(View.GONE);
		}
	}

	@Click
	void partInBtn() {
		NewJoinClubActivity_.intent(this).titleStr("战队列表").game_Id(gameId).startForResult(30011);
	}
	
	@Click
	void createBtn() {
		NewTeamManageActivity_.intent(this).title("创建战队").gameId(gameId).isUpdate(false).startForResult(30002);
	}

	@OnActivityResult(30002)
	void onCreateTeamResult(int resultCode,Intent data){
		if (resultCode==Activity.RESULT_OK)((MyTeamViewActivity)getActivity()).goGroupFrag();
	}
	
	@OnActivityResult(30011)
	void onJoinTeamFindResult(int resultCode,Intent data){
		// After the join screen returns OK, membership is checked with the server instead of being
		// assumed.
		if (resultCode==Activity.RESULT_OK)
			checkTeamData();
	}
	
	public void checkTeamData(){
		QueryMyGameInfoBean bean=new QueryMyGameInfoBean();
		bean.token = prefs.apptoken().get();
		bean.device_id = prefs.device_id().get();
		bean.game_id = String.valueOf(gameId);
		// The season is always sent as "1".
		bean.season_id = "1";
		fc.getFinder(212).newGetMyInfoByGame(bean, this);
		
	}
	
	@Override
	public void onFragmentFindDataCallBack(int type, Object obj) {
		switch (type) {
			case 212:
				JsonBaseModel<ResUserGameInfoBean> model =(JsonBaseModel<ResUserGameInfoBean>) obj;
				// Only a positive answer does anything: hasClub is set in prefs before the switch
				// to the group view, and a negative answer leaves this view as it is.
				if (model.data.getIs_has_club()){
					prefs.hasClub().put(true);
					((MyTeamViewActivity)getActivity()).goGroupFrag();
				}
				break;
		}
	}
}
