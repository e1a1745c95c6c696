/*
 * Shows a swipeable run of full-screen images held in guideImages, one page per drawable, through
 * GuidePagerAdapter on a ViewPager. The start button is the exit: it records in prefs that the
 * first run is over, opens MainActivity_ and closes this screen.
 */
package com.evbemex.aoe.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.adapter.GuidePagerAdapter;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * First-run guide: one page per main tab. Its start button marks the first run as done and opens
 * the main screen.
 */
@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

    @ViewById
    ViewPager viewPager;
    @ViewById
    View startBtn;
    @Bean
    GuidePagerAdapter adapter;
    @Pref
    Prefs_ prefs;

    /**
     * The array order is the page order, and the array length decides which page counts as last.
     */
    private int[] guideImages = {R.drawable.guide_home, R.drawable.guide_game, R.drawable.guide_rank, R.drawable.guide_mine};

    @AfterViews
    void afterViews() {
        List<View> views = new ArrayList<View>();
        for (int res : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(res);
            views.add(imageView);
        }
        // The data is set before the adapter is attached, so the pager sees the full page count
        // from the start.
        adapter.setData(views);
        viewPager.setAdapter(adapter);
        // The start button shows on the last page only.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four images the last index is 3, so only position 3 shows the button. The
                // listener fires on page changes only, so on the first page the button keeps
                // whatever visibility the layout gives it.
                startBtn.setVisibility(position == guideImages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Click
    void startBtn() {
        // The flag is cleared before the main screen starts, and finish then takes the guide off
        // the back stack.
        prefs.appFirstRun().put(false);
        MainActivity_.intent(this).start();
        finish();
    }
}
