/*
 * Feeds a list view with invite rows. It holds the beans to show and builds or reuses one item
 * view per row. Each view gets the adapter itself with the row's position and bean, so it can
 * reach the invite listener stored here. Callers replace, clear or update rows, and each change
 * calls notifyDataSetChanged so the list redraws.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResInviteUserBean;
import com.evbemex.aoe.ui.adapter.team.listener.UserInviteClickListener;
import com.evbemex.aoe.ui.itemview.team.ItemUserView;
import com.evbemex.aoe.ui.itemview.team.ItemUserView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 邀请列表适配器
 */

@EBean
public class InviteListAdapter extends BaseAdapter {

  @RootContext
  Context mContext;

  /**
   * Held by reference: setDataList keeps the caller's own list, so clearData and updateData change
   * that same list.
   */
  private List<ResInviteUserBean.DataBean> dataList = new ArrayList<>();

  private UserInviteClickListener userInviteClickListener;

  public UserInviteClickListener getUserInviteClickListener() {
    return userInviteClickListener;
  }

  public void setUserInviteClickListener(UserInviteClickListener userInviteClickListener) {
    this.userInviteClickListener = userInviteClickListener;
  }

  public void setDataList(List<ResInviteUserBean.DataBean> dataList) {
    this.dataList = dataList;
    notifyDataSetChanged();
  }

  public void clearData() {
    dataList.clear();
    notifyDataSetChanged();
  }

  /**
   * Swaps the bean at an existing index; a position outside the list makes set throw.
   */
  public void updateData(int position, ResInviteUserBean.DataBean bean) {
    dataList.set(position, bean);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return dataList.size();
  }

  @Override
  public Object getItem(int position) {
    return dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ItemUserView itemView;

    if (convertView == null) {
      itemView = ItemUserView_.build(mContext);
    } else {
      itemView = (ItemUserView) convertView;
    }
    itemView.bind(this, position, dataList.get(position));
    return itemView;
  }

}
