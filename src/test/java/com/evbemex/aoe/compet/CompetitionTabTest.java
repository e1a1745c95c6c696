/*
 * Tests of CompetitionHomeFragment_ inside MainActivity_, reached through tab2. openTab keeps the
 * fragment found in fragmentLayout. page() and list() reach the ViewPager's per-game fragments by
 * the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives them. Tests
 * that change data held by DataMemoryInstance switch to tab1 and back, so the tab is rebuilt from
 * that data. home must then be looked up again, because the rebuilt fragment replaces the old
 * instance. backend().requests() and lastForm show which page, status and style each list asked
 * for.
 */
package com.evbemex.aoe.compet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.game.AwardListActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.fragment.game.CompetitionHomeFragment_;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 赛事 tab: one competition list per game, its status/type filters, paging, and where a row leads. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTabTest {

    private Activity main;
    /**
     * Reassigned by reopen. After the tab is rebuilt, the old reference points at a fragment no
     * longer in fragmentLayout.
     */
    private Fragment home;

    @Before
    public void openTab() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
        main = AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        AppTestSupport.click(main, R.id.tab2);
        home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertTrue(home instanceof CompetitionHomeFragment_);
    }

    /** Opens the tab again after the 首页 tab, which builds it anew from the app's cache. */
    private void reopen() {
        AppTestSupport.click(main, R.id.tab2);
        home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    private View page(int position) {
        // findFragmentByTag only finds pages the pager has created. The tests switch to position 1
        // and settle before calling list(1).
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private ListView list(int position) {
        return (ListView) page(position).findViewById(R.id.gameList);
    }

    private static String joined(List<String> rows) {
        // Joins all rows into one string so a single contains check can look across rows and print
        // them all on failure.
        return String.join("|", rows);
    }

    @Test
    public void listsTheFirstGamesCompetitionsToTheLastPageAndSwitchesGameFromTheStrip() {
        String rows = joined(Ui.rows(list(0)));
        assertTrue(rows, rows.contains("高校王者春季赛") && rows.contains("报名中") && rows.contains("高校王者冬季赛"));
        assertTrue(rows, rows.contains("发布日期:2017-04-01"));
        // Loading more at the last page must show the toast and send nothing, so the request count
        // stays at its earlier value.
        int before = AppTestSupport.backend().requests().size();
        AppTestSupport.loadMore(list(0));
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppTestSupport.backend().requests().size());

        ((LinearLayout) home.getView().findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();

        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        rows = joined(Ui.rows(list(1)));
        assertTrue(rows, rows.contains("炉石个人积分赛") && rows.contains("炉石周赛") && rows.contains("比赛中"));
    }

    /** The first game's cached list grows to a full page of 10 rows, and the tab is built anew from it. */
    private void reopenWithAFullCachedPage() {
        // The rows are added to the list returned by the cache, not to a copy the test owns, so
        // the rebuilt tab sees them. The padding repeats row 0 until there are 10 rows, which
        // requires at least one cached row.
        List<ResCompetListBean.ListBean> cached = DataMemoryInstance.getInstance().getCompetListArray(1);
        while (cached.size() < 10) {
            cached.add(cached.get(0));
        }
        // Leaving for tab1 and coming back makes reopen build the tab from the padded cache.
        AppTestSupport.click(main, R.id.tab1);
        reopen();
    }

    @Test
    public void aGameWithoutANameHasNoTabAndTheOthersStillSwitch() {
        AppTestSupport.click(main, R.id.tab1);
        // After the first game loses its name, the strip holds only two entries. Strip child 0
        // then leads to pager item 1, so strip indices no longer match pager positions.
        DataMemoryInstance.getInstance().getGameDatas().get(0).name = null;
        reopen();
        LinearLayout strip = (LinearLayout) home.getView().findViewById(R.id.gameNameList);
        assertEquals(2, strip.getChildCount());

        strip.getChildAt(0).performClick();
        AppTestSupport.settle();
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The tapped entry shows gameChooseName as the sign that it is the chosen game.
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.gameChooseName).getVisibility());
    }

    @Test
    public void leavingTheTabWhileItsPagesAreBuiltIsSafe() {
        AppTestSupport.click(main, R.id.tab1);
        // Background tasks are collected into held instead of being run. Idling the main looper
        // past DELAY_TIME plus 100 ms lets the delayed page build post its one task.
        List<Runnable> held = new ArrayList<>();
        BackgroundExecutor.setExecutor(held::add);
        main.findViewById(R.id.tab2).performClick();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(DataMemoryInstance.DELAY_TIME + 100));
        assertEquals(1, held.size());

        AppTestSupport.backend();
        // The tab is left before the held task runs. The test passes if running it and settling
        // throw nothing.
        AppTestSupport.click(main, R.id.tab1);
        held.get(0).run();
        AppTestSupport.settle();
    }

    @Test
    public void aRebuiltListLoadsThePageAfterItsCachedFullPageAndKeepsItsRowsWhenItIsEmpty() {
        // A full cached page of 10 means the next load asks for page "2". The list still has
        // exactly 10 rows afterwards, so that load neither drops nor adds rows.
        reopenWithAFullCachedPage();
        AppTestSupport.loadMore(list(0));
        assertEquals("2", AppTestSupport.backend().lastForm("/match/listMatch").get("page"));
        assertEquals(10, Ui.rows(list(0)).size());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        reopenWithAFullCachedPage();
        // The first load runs after Ui.unreachable(). The second, after backend(), must still ask
        // for page "2", so a failed load must not move the page counter forward.
        Ui.unreachable();
        AppTestSupport.loadMore(list(0));
        AppTestSupport.backend();
        AppTestSupport.loadMore(list(0));
        assertEquals("2", AppTestSupport.backend().lastForm("/match/listMatch").get("page"));
    }

    @Test
    public void statusAndTypeFiltersAskForAndShowOnlyMatchingCompetitions() {
        View p = page(0);
        // Opening the status spinner shows typeLayout. Picking yjsText sends status "3", shows its
        // label, and hides the panel as INVISIBLE rather than GONE.
        p.findViewById(R.id.statusSpinner).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.typeLayout).getVisibility());
        AppTestSupport.click(p, R.id.yjsText);

        assertEquals("3", AppTestSupport.backend().lastForm("/match/listMatch").get("status"));
        assertEquals("已结束", AppTestSupport.text(main, R.id.tvGameStatus));
        assertEquals(View.INVISIBLE, p.findViewById(R.id.typeLayout).getVisibility());
        List<String> rows = Ui.rows(list(0));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("高校王者冬季赛"));

        // The type filter is applied on top of the status filter. Picking offline sends style "2",
        // leaves no rows, and shows noCompet in place of the list.
        p.findViewById(R.id.typeSpinner).performClick();
        AppTestSupport.click(p, R.id.offline);

        assertEquals("2", AppTestSupport.backend().lastForm("/match/listMatch").get("style"));
        assertEquals(0, Ui.rows(list(0)).size());
        assertEquals(View.VISIBLE, p.findViewById(R.id.noCompet).getVisibility());
    }

    @Test
    public void aRowOpensDetailWhileOpenScheduleWhilePlayingAndAwardsOnceOver() {
        // Row 0 of the first game is a finished match, so it opens the awards screen with matchId
        // "2".
        AppTestSupport.tapRow(list(0), 0);
        Intent awards = AppTestSupport.next(main, AwardListActivity_.class);
        assertEquals("2", awards.getStringExtra("matchId"));

        ((LinearLayout) home.getView().findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();
        ListView secondGame = list(1);
        // In the second game, a match in play opens the schedule under the key matchId with isSolo
        // true. An open match opens the detail screen under the keys match_id and game_id.
        AppTestSupport.tapRow(secondGame, 0);
        Intent schedule = AppTestSupport.next(main, RecentScheduleActivity_.class);
        assertEquals("4", schedule.getStringExtra("matchId"));
        assertTrue(schedule.getBooleanExtra("isSolo", false));

        AppTestSupport.tapRow(secondGame, 1);
        Intent detail = AppTestSupport.next(main, CompetitionDetailActivty_.class);
        assertEquals("3", detail.getStringExtra("match_id"));
        assertEquals("2", detail.getStringExtra("game_id"));
    }
}
