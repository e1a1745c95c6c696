/*
 * Subclass of MemberClubActivity that fills in the parent's fields, binds its views and click
 * handlers, and offers intent builders for starting the screen. In onCreate, init_ creates the
 * preferences wrapper and the two helper instances and registers this activity as a view-change
 * listener. After super.onCreate, the layout is set. Every setContentView override then notifies
 * the listener, so onViewChanged looks up each view and builds the member image list. It then
 * attaches the listeners and finally calls afterViews, so the parent's afterViews code can rely on
 * its view fields already being set.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.ClubDataUtil_;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberClubActivity_ extends MemberClubActivity implements HasViews, OnViewChangedListener {

  /**
   * Owned by this instance; registration in init_ lands here only because this notifier is the
   * current one at that moment.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration goes to whichever notifier is current, so this one is installed before init_
    // and the previous one is put back after super.onCreate, keeping this activity's listener
    // apart from any other.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the notifier is restored; the override below then fires
    // onViewChanged, so views, listeners and afterViews are ready only from this point on.
    setContentView(R.layout.activity_member_club);
  }

  /**
   * prefs wraps this context, while clubDataUtil and fc come from their getInstance_ factories,
   * all before super.onCreate runs.
   */
  private void init_(Bundle savedInstanceState) {
    prefs = new Prefs_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    clubDataUtil = ClubDataUtil_.getInstance_(this);
    fc = FinderController_.getInstance_(this);
  }

  /**
   * All three setContentView overrides notify after calling super, so replacing the content view
   * looks up every field again and reattaches the listeners.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  /**
   * The fragment variants record the fragment, so startForResult delivers the result to that
   * fragment instead of to its activity.
   */
  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup for an id that the layout lacks gives null; the field then stays null and the null
    // checks below skip its listener.
    clubIcon = ((RoundImageView) hasViews.findViewById(R.id.clubIcon));
    member1 = ((RoundImageView) hasViews.findViewById(R.id.member1));
    member2 = ((RoundImageView) hasViews.findViewById(R.id.member2));
    member3 = ((RoundImageView) hasViews.findViewById(R.id.member3));
    member4 = ((RoundImageView) hasViews.findViewById(R.id.member4));
    member5 = ((RoundImageView) hasViews.findViewById(R.id.member5));
    member6 = ((RoundImageView) hasViews.findViewById(R.id.member6));
    member7 = ((RoundImageView) hasViews.findViewById(R.id.member7));
    clubName = ((CustomFontTextView) hasViews.findViewById(R.id.clubName));
    clubDes = ((CustomFontTextView) hasViews.findViewById(R.id.clubDes));
    pmText = ((CustomFontTextView) hasViews.findViewById(R.id.pmText));
    scText = ((CustomFontTextView) hasViews.findViewById(R.id.scText));
    slText = ((CustomFontTextView) hasViews.findViewById(R.id.slText));
    fcText = ((CustomFontTextView) hasViews.findViewById(R.id.fcText));
    memberMore = ((CustomFontTextView) hasViews.findViewById(R.id.memberMore));
    bell = ((ImageView) hasViews.findViewById(R.id.bell));
    edit = ((ImageView) hasViews.findViewById(R.id.edit));
    applyBtn = ((CustomFontButton) hasViews.findViewById(R.id.applyBtn));
    dissolveBtn = ((CustomFontButton) hasViews.findViewById(R.id.dissolveBtn));
    fiveMemberLayout = ((LinearLayout) hasViews.findViewById(R.id.fiveMemberLayout));
    memberLayout = ((LinearLayout) hasViews.findViewById(R.id.memberLayout));
    layout3 = ((RelativeLayout) hasViews.findViewById(R.id.layout3));
    member1Layout = ((RelativeLayout) hasViews.findViewById(R.id.member1Layout));
    memberCountLayout = ((RelativeLayout) hasViews.findViewById(R.id.memberCountLayout));
    {
      // memberImageList holds member2 to member7 in that order, leaving out member1 and any null
      // view; if the layout had no member7, for example, the list would have five entries.
      ArrayList<RoundImageView> _list = new ArrayList<RoundImageView>();
      RoundImageView  _member = member2;
      if (_member != null) {
        _list.add(_member);
      }
      _member = member3;
      if (_member != null) {
        _list.add(_member);
      }
      _member = member4;
      if (_member != null) {
        _list.add(_member);
      }
      _member = member5;
      if (_member != null) {
        _list.add(_member);
      }
      _member = member6;
      if (_member != null) {
        _list.add(_member);
      }
      _member = member7;
      if (_member != null) {
        _list.add(_member);
      }
      memberImageList = _list;
    }
    // These three views are held only as locals because the parent needs them just for their click
    // handlers.
    View view_back = hasViews.findViewById(R.id.back);
    View view_qqLayout = hasViews.findViewById(R.id.qqLayout);
    View view_wxLayout = hasViews.findViewById(R.id.wxLayout);
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.back();
        }
      }
      );
    }
    if (edit!= null) {
      edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.edit();
        }
      }
      );
    }
    if (bell!= null) {
      bell.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.bell();
        }
      }
      );
    }
    if (dissolveBtn!= null) {
      dissolveBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.dissolveBtn();
        }
      }
      );
    }
    if (memberLayout!= null) {
      memberLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.memberLayout();
        }
      }
      );
    }
    if (memberCountLayout!= null) {
      memberCountLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.memberCountLayout();
        }
      }
      );
    }
    if (memberMore!= null) {
      memberMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.memberMore();
        }
      }
      );
    }
    if (applyBtn!= null) {
      applyBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.applyBtn();
        }
      }
      );
    }
    if (view_qqLayout!= null) {
      view_qqLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.qqLayout();
        }
      }
      );
    }
    if (view_wxLayout!= null) {
      view_wxLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MemberClubActivity_.this.wxLayout();
        }
      }
      );
    }
    if (layout3!= null) {
      // The touch listener passes the touched view to layout3 and returns true, so it consumes
      // every touch event on that layout, not only taps.
      layout3.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
          MemberClubActivity_.this.layout3(view);
          return true;
        }
      }
      );
    }
    // Called last, after all fields and listeners are set, so afterViews can use any of them.
    afterViews();
  }

  /**
   * Intent builder whose context is either the given one or a fragment's activity; it keeps the
   * fragment so that results go back to it.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MemberClubActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The builder's context is the fragment's activity, while the fragment itself is kept for
      // startForResult.
      super(fragment.getActivity(), MemberClubActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MemberClubActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          // The options bundle is passed only on Jelly Bean and later, because the overload that
          // takes options does not exist before that.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment_.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            fragment_.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
      // Returned whichever branch ran, built on the builder's context.
      return new PostActivityStarter(context);
    }

  }

}
