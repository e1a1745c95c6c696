/*
 * Shows the sign-up screen with a grid of team members. afterViews sets the title, fills
 * memberList with three new, empty ResTeamMemberListBean objects, and then gives that list to
 * MemberPayGridAdapter and the GridView. The back button in the title closes the screen.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.widget.GridView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.pay.MemberPayGridAdapter;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_up_pay)
public class SignUpPayActivity extends BaseActivity implements
		TitleView.TitleViewClickListener {
	@ViewById
	TitleView titleView;
	@ViewById
	CustomFontTextView intro;
	@ViewById
	GridView memberGrid;
	@ViewById
	CustomFontButton signUpEditBtn;
	@Bean
	MemberPayGridAdapter memberPayGridAdapter;
	@Bean
	FinderController fc;

	@AfterViews
	void afterViews() {
		titleView.setTitle(this, "报名");
		titleView.setTitleViewClickListener(this);
		// testG runs before initAdapter, so the list already holds its entries when the adapter
		// receives it and is attached to the grid.
		testG();
		initAdapter();
	}

	/**
	 * Starts empty and is only added to, never cleared.
	 */
	private List<ResTeamMemberListBean> memberList = new ArrayList<ResTeamMemberListBean>();

	// Fills the grid with three empty member entries
	private void testG() {
		// Each call appends to memberList, so calling it twice would leave six entries.
		for (int i = 0; i < 3; i++) {
			ResTeamMemberListBean resTeamMemberListBean = new ResTeamMemberListBean();
			memberList.add(resTeamMemberListBean);
		}
	}

	/**
	 * The adapter gets its data before it is set on the grid, so the grid's first layout already
	 * sees the entries.
	 */
	private void initAdapter() {
		memberPayGridAdapter.setData(memberList);
		memberGrid.setAdapter(memberPayGridAdapter);
	}

	@Override
	public void titleLeftClick() {
		finish();
	}

	@Override
	public void titleRightClick() {

	}

}
