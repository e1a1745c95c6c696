/*
 * Subclass that carries out the setup SaiQingItemView's annotations ask for: it injects prefs and
 * gameDao, inflates item_saiqing into itself once, assigns the view fields by id and attaches the
 * click handlers. Construction runs init_, which registers this instance with its own notifier.
 * onFinishInflate then inflates the layout and notifies, which calls onViewChanged to fill the
 * fields. The build methods call onFinishInflate themselves, because a view constructed in code is
 * not inflated from XML and gets no such call from the framework.
 */
package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SaiQingItemView_ extends SaiQingItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so inflation and view binding happen at most once per instance,
     * however many times it is called.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it and onFinishInflate fires it after
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each constructor passes straight to the matching superclass constructor and then runs init_,
     * so prefs and gameDao are set before any child view exists.
     */
    public SaiQingItemView_(Context context) {
        super(context);
        init_();
    }

    public SaiQingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SaiQingItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates and inflates in one step; callers get a view whose fields and listeners are already
     * bound.
     */
    public static SaiQingItemView build(Context context) {
        SaiQingItemView_ instance = new SaiQingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // inflate with this as root attaches the layout's views as children, and notifyViewChanged
        // then runs onViewChanged against this view. super.onFinishInflate runs on every call,
        // outside the guard.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_saiqing, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier installs this instance's notifier and returns the one that was current,
        // which is restored at the end. registerOnViewChangedListener adds to whichever notifier
        // is current, so the swap ties this view to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        // Dependencies are set here rather than in onViewChanged because they need no views;
        // GameDaoImpl_.getInstance_ supplies the dao.
        prefs = new Prefs_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameDao = GameDaoImpl_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Same as build(Context), through the attrs constructor.
     */
    public static SaiQingItemView build(Context context, AttributeSet attrs) {
        SaiQingItemView_ instance = new SaiQingItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as build(Context), through the attrs and defStyle constructor.
     */
    public static SaiQingItemView build(Context context, AttributeSet attrs, int defStyle) {
        SaiQingItemView_ instance = new SaiQingItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field comes from findViewById on the inflated layout; an id the layout lacks leaves
        // that field null.
        gameImg = (ImageView) hasViews.findViewById(R.id.gameImg);
        pos1Layout = (RelativeLayout) hasViews.findViewById(R.id.pos1Layout);
        newsLayout = (RelativeLayout) hasViews.findViewById(R.id.newsLayout);
        pos2Layout = (LinearLayout) hasViews.findViewById(R.id.pos2Layout);
        llt = (LinearLayout) hasViews.findViewById(R.id.llt);
        leftCompName = (CustomFontTextView) hasViews.findViewById(R.id.leftCompName);
        leftclub1Name = (CustomFontTextView) hasViews.findViewById(R.id.leftclub1Name);
        leftclub2Name = (CustomFontTextView) hasViews.findViewById(R.id.leftclub2Name);
        leftCompTime = (CustomFontTextView) hasViews.findViewById(R.id.leftCompTime);
        leftCompStatus = (CustomFontTextView) hasViews.findViewById(R.id.leftCompStatus);
        rightCompName = (CustomFontTextView) hasViews.findViewById(R.id.rightCompName);
        rightCompTime = (CustomFontTextView) hasViews.findViewById(R.id.rightCompTime);
        rightCompStatus = (CustomFontTextView) hasViews.findViewById(R.id.rightCompStatus);
        rightClub1Name = (CustomFontTextView) hasViews.findViewById(R.id.rightClub1Name);
        rightClub2Name = (CustomFontTextView) hasViews.findViewById(R.id.rightClub2Name);
        leftGameName = (CustomFontTextView) hasViews.findViewById(R.id.leftGameName);
        rightGameName = (CustomFontTextView) hasViews.findViewById(R.id.rightGameName);
        leftTeam1 = (ImageView) hasViews.findViewById(R.id.leftTeam1);
        leftTeam2 = (ImageView) hasViews.findViewById(R.id.leftTeam2);
        rightTeam1 = (ImageView) hasViews.findViewById(R.id.rightTeam1);
        rightTeam2 = (ImageView) hasViews.findViewById(R.id.rightTeam2);
        allComp = (RelativeLayout) hasViews.findViewById(R.id.allComp);
        round1Layout = (RelativeLayout) hasViews.findViewById(R.id.round1Layout);
        round2Layout = (RelativeLayout) hasViews.findViewById(R.id.round2Layout);
        compImg1 = (ImageView) hasViews.findViewById(R.id.compImg1);
        compImg2 = (ImageView) hasViews.findViewById(R.id.compImg2);
        newsTitle = (CustomFontTextView) hasViews.findViewById(R.id.newsTitle);
        newsResource = (CustomFontTextView) hasViews.findViewById(R.id.newsResource);
        newsImage = (ImageView) hasViews.findViewById(R.id.newsImage);
        { // clubIconList
            // The three list blocks add only views that exist, in id order 1 to 4, so a list is
            // shorter than four when an id is missing and later views move down an index;
            // bindClubDatas bounds its listener loop by clubList.size().
            List<ImageView> list = new ArrayList<ImageView>();
            ImageView view;
            view = (ImageView) hasViews.findViewById(R.id.clubIcon1);
            if (view != null) {
                list.add(view);
            }
            view = (ImageView) hasViews.findViewById(R.id.clubIcon2);
            if (view != null) {
                list.add(view);
            }
            view = (ImageView) hasViews.findViewById(R.id.clubIcon3);
            if (view != null) {
                list.add(view);
            }
            view = (ImageView) hasViews.findViewById(R.id.clubIcon4);
            if (view != null) {
                list.add(view);
            }
            this.clubIconList = list;
        }
        { // clubNameList
            List<CustomFontTextView> list = new ArrayList<CustomFontTextView>();
            CustomFontTextView view;
            view = (CustomFontTextView) hasViews.findViewById(R.id.clubName1);
            if (view != null) {
                list.add(view);
            }
            view = (CustomFontTextView) hasViews.findViewById(R.id.clubName2);
            if (view != null) {
                list.add(view);
            }
            view = (CustomFontTextView) hasViews.findViewById(R.id.clubName3);
            if (view != null) {
                list.add(view);
            }
            view = (CustomFontTextView) hasViews.findViewById(R.id.clubName4);
            if (view != null) {
                list.add(view);
            }
            this.clubNameList = list;
        }
        { // clubList
            List<LinearLayout> list = new ArrayList<LinearLayout>();
            LinearLayout view;
            view = (LinearLayout) hasViews.findViewById(R.id.club1);
            if (view != null) {
                list.add(view);
            }
            view = (LinearLayout) hasViews.findViewById(R.id.club2);
            if (view != null) {
                list.add(view);
            }
            view = (LinearLayout) hasViews.findViewById(R.id.club3);
            if (view != null) {
                list.add(view);
            }
            view = (LinearLayout) hasViews.findViewById(R.id.club4);
            if (view != null) {
                list.add(view);
            }
            this.clubList = list;
        }
        // Click targets are looked up again as plain Views. A listener is attached only where the
        // view exists, and each one forwards to the @Click method of the same name in
        // SaiQingItemView.
        View view_newsLayout = hasViews.findViewById(R.id.newsLayout);
        View view_allComp = hasViews.findViewById(R.id.allComp);
        // allClubs has no field, so this lookup is the only link between that view and its
        // handler.
        View view_allClubs = hasViews.findViewById(R.id.allClubs);
        View view_round1Layout = hasViews.findViewById(R.id.round1Layout);
        View view_roundLeft = hasViews.findViewById(R.id.roundLeft);
        View view_round2Layout = hasViews.findViewById(R.id.round2Layout);
        View view_roundRight = hasViews.findViewById(R.id.roundRight);
        if (view_newsLayout != null) {
            view_newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.newsLayout();
                }
            });
        }
        if (view_allComp != null) {
            view_allComp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.allComp();
                }
            });
        }
        if (view_allClubs != null) {
            view_allClubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.allClubs();
                }
            });
        }
        if (view_round1Layout != null) {
            view_round1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.round1Layout();
                }
            });
        }
        // roundLeft and round1Layout get separate listeners whose handlers open the same first
        // round, and roundRight and round2Layout likewise open the second.
        if (view_roundLeft != null) {
            view_roundLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.roundLeft();
                }
            });
        }
        if (view_round2Layout != null) {
            view_round2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.round2Layout();
                }
            });
        }
        if (view_roundRight != null) {
            view_roundRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaiQingItemView_.this.roundRight();
                }
            });
        }
    }

}
