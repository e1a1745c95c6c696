/*
 * Robolectric tests that drive the main screen's rank tab against the test backend. They read list
 * rows as the text a user sees and check the form fields the app last sent. Each test starts from
 * a fresh process with the tab already open. page(n) finds a view-pager page through the child
 * fragment manager, using the "android:switcher:" tag that a FragmentPagerAdapter gives its
 * fragments, so it works only for pages the pager has already created. The search and setup
 * helpers finish with click or settle, so their requests are done when they return. Some tests
 * turn the network off and on to check that refresh and paging recover.
 */
package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.fragment.PaiHangFragment_;
import com.evbemex.aoe.ui.view.PListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The 排行 tab: per game, team and solo rankings with search and paging. */
@RunWith(RobolectricTestRunner.class)
public class RankTabTest {

    /**
     * The rank fragment of the newest main screen; reopenTab overwrites it, so page lookups never
     * reach an older screen.
     */
    private Fragment tab;

    @Before
    public void openTab() {
        // backend() runs before freshProcess so every test starts against the test backend, even
        // after another test broke requests with Ui.unreachable.
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
        reopenTab();
    }

    /** Opens the main screen (again, in the same process) on the rank tab. */
    private void reopenTab() {
        Activity main = AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Tapping tab3 puts the rank fragment into fragmentLayout; the instanceof check fails at
        // once if another fragment is there instead.
        click(main, R.id.tab3);
        tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertTrue(tab instanceof PaiHangFragment_);
    }

    private View page(int position) {
        // findFragmentByTag returns null for a page the pager has not created yet, so calling
        // getView on it would throw; callers switch game and settle first.
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private List<String> rows(View page) {
        return Ui.rows((ListView) page.findViewById(R.id.plv));
    }

    /** Types the name into the page's search box and taps search. */
    private static void search(View page, String name) {
        ((EditText) page.findViewById(R.id.searchText)).setText(name);
        // The text must be set before the tap, because a tap with an empty box only shows a toast
        // and sends nothing.
        click(page, R.id.searchView);
    }

    /** Ten more clubs of game 3 named name0..name9, each of its own player; returns game 3's team ranking. */
    private View tenMoreClubsOfGame3(String name) {
        // Ten extra clubs make game 3's team ranking long enough that loadMore asks for page 2.
        // The index suffix makes every name contain the bare name, so one search matches all ten.
        for (int i = 0; i < 10; i++) {
            NewsTestSupport.call("/club/createClub", "token", NewsTestSupport.player()[0], "game_id", "3", "name", name + i);
        }
        ((LinearLayout) tab.getView().findViewById(R.id.gameNameList)).getChildAt(2).performClick();
        AppTestSupport.settle();
        View teams = page(2);
        click(teams, R.id.viewTeamGroup);
        return teams;
    }

    @Test
    public void aTeamGameRanksTeamsAndPlayersAndASoloGameOnlyPlayers() {
        // Page 0 starts with the team/solo switch (frameTab) shown and noData visible until
        // viewTeamGroup loads the team ranking.
        View teams = page(0);
        assertEquals(View.VISIBLE, teams.findViewById(R.id.frameTab).getVisibility());
        assertEquals(View.VISIBLE, teams.findViewById(R.id.noData).getVisibility());
        click(teams, R.id.viewTeamGroup);
        List<String> rows = rows(teams);
        assertTrue(rows.get(0), rows.get(0).contains("北大电竞") && rows.get(0).contains("积分：6分"));

        ((LinearLayout) tab.getView().findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();
        View solo = page(1);
        assertEquals(View.GONE, solo.findViewById(R.id.frameTab).getVisibility());
        rows = rows(solo);
        assertTrue(rows.get(0), rows.get(0).contains("炉边老王") && rows.get(0).contains("积分：3分"));
        assertTrue(String.join("|", rows), String.join("|", rows).contains("冰霜法师"));
    }

    @Test
    public void searchShowsOnlyMatchingNamesAndPagingStopsAtTheLastPage() {
        View teams = page(0);
        click(teams, R.id.viewTeamGroup);
        click(teams, R.id.searchView);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The search text travels as the name field of /club/getClubRank, and only the one
        // matching club comes back.
        search(teams, "清华");
        assertEquals("清华", AppTestSupport.backend().lastForm("/club/getClubRank").get("name"));
        List<String> rows = rows(teams);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("清华之星"));

        // Counting requests around loadMore shows that the end is known locally: the toast appears
        // and no further request goes out.
        int before = AppTestSupport.backend().requests().size();
        AppTestSupport.loadMore((ListView) teams.findViewById(R.id.plv));
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppTestSupport.backend().requests().size());
    }

    @Test
    public void aPullWhileOfflineLeavesTheTabsWorkingOnline() {
        View teams = page(0);
        // A refresh that fails offline must not leave the page stuck; once back online, choosing
        // the team ranking still loads rows.
        AppTestSupport.online(false);
        ((PListView) teams.findViewById(R.id.plv)).startRefresh();
        AppTestSupport.settle();
        AppTestSupport.online(true);

        click(teams, R.id.viewTeamGroup);
        assertTrue(rows(teams).get(0).contains("北大电竞"));
    }

    @Test
    public void aPageNotLoadedOfflineIsAskedForAgainOnline() {
        ListView list = (ListView) tenMoreClubsOfGame3("分页队").findViewById(R.id.plv);
        // The offline loadMore fails; the one made online afterwards must ask for page 2 again
        // instead of moving on to page 3.
        AppTestSupport.online(false);
        AppTestSupport.loadMore(list);
        AppTestSupport.online(true);

        AppTestSupport.loadMore(list);
        assertEquals("2", AppTestSupport.backend().lastForm("/club/getClubRank").get("page"));
    }

    @Test
    public void theNextPageOfASearchKeepsItsName() {
        // The search matches all ten clubs, so a second page exists, and its request must still
        // carry the name.
        View teams = tenMoreClubsOfGame3("搜索队");
        search(teams, "搜索队");

        AppTestSupport.loadMore((ListView) teams.findViewById(R.id.plv));
        assertEquals("搜索队", AppTestSupport.backend().lastForm("/club/getClubRank").get("name"));
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheList() {
        View teams = page(0);
        click(teams, R.id.viewTeamGroup);
        // A name that matches nothing clears the earlier rows and shows noData.
        search(teams, "无此战队");

        assertEquals(0, rows(teams).size());
        assertEquals(View.VISIBLE, teams.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void reopenedAfterASearchTheTabShowsTheWholeRanking() {
        View teams = page(0);
        click(teams, R.id.viewTeamGroup);
        search(teams, "清华");

        // reopenTab builds a new main screen in the same process, so a search kept by the fragment
        // or the process would show here; row 0 must be the top of the full ranking.
        reopenTab();
        List<String> rows = rows(page(0));
        assertTrue(rows.get(0), rows.get(0).contains("北大电竞"));
    }
}
