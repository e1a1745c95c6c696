/*
 * Built through getInstance_, it stores the given context and copies it into mContext; rebind
 * swaps in a new context the same way.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;

public final class InviteListAdapter_
    extends InviteListAdapter {

  private Context context_;

  private InviteListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static InviteListAdapter_ getInstance_(Context context) {
    return new InviteListAdapter_(context);
  }

  private void init_() {
    mContext = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
