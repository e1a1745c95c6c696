/*
 * Full-screen overlay that shows the guide image for one main tab, chosen by the tagIndex extra
 * from 1 to 4. Showing it also writes that tab's first-time flag in prefs as false; the confirm
 * image closes the screen. Any other index leaves the image unset and prefs unchanged.
 */
package com.evbemex.aoe.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_guide_tab)
public class TabGuideActivity extends BaseActivity {

    @Extra
    int tagIndex;

    @ViewById
    ImageView iv_guide;

    @ViewById
    ImageView tv_guide_confirm;

    @Pref
    Prefs_ prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the guide image lay out over the whole screen, outside the normal
        // window bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @AfterViews
    void afterViews() {
        showGuide(tagIndex);
    }

    /**
     * Each flag is written when the image is shown, not on confirm, so closing the screen any
     * other way still counts that tab's guide as seen.
     */
    void showGuide(int index) {
        switch (index) {
            case 1:
                iv_guide.setImageResource(R.drawable.guide_home);
                prefs.tab1First().put(false);
                break;
            case 2:
                iv_guide.setImageResource(R.drawable.guide_game);
                prefs.tab2First().put(false);
                break;
            case 3:
                iv_guide.setImageResource(R.drawable.guide_rank);
                prefs.tab3First().put(false);
                break;
            case 4:
                iv_guide.setImageResource(R.drawable.guide_mine);
                prefs.tabMineFirst().put(false);
                break;
        }
    }

    @Click
    void tv_guide_confirm() {
        finish();
    }
}
