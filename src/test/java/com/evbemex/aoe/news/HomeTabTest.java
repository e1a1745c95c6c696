/*
 * Tests the home tab of the main screen: the game title strip, a pager with one page per game, and
 * each page's rows of image, rounds, clubs and news. Most tests start from openHome with an empty
 * memory cache and read the screen through the pager, page and row helpers. reopenHome keeps the
 * cache instead, to act as an activity recreated in the same process. Requests are checked by
 * counting or slicing the backend's request log around an action. online(false) makes the app see
 * no connection.
 */
package com.evbemex.aoe.news;

import static com.evbemex.aoe.AppTestSupport.text;
import static com.evbemex.aoe.AppTestSupport.online;
import static com.evbemex.aoe.news.NewsTestSupport.openHome;
import static com.evbemex.aoe.news.NewsTestSupport.page;
import static com.evbemex.aoe.news.NewsTestSupport.pager;
import static com.evbemex.aoe.news.NewsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab: a title and a page per game, switching games, and what each page shows and reloads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** Asserts that only title {@code selected} of the strip is drawn as chosen. */
    private static void assertChosenTitle(FragmentActivity main, int selected) {
        // Each title child's gameChooseName marker is VISIBLE only at the chosen index and GONE
        // elsewhere. The pager must sit on that same index, so the strip and the pages can't drift
        // apart.
        ViewGroup titles = (ViewGroup) main.findViewById(R.id.gameNameList);
        for (int i = 0; i < titles.getChildCount(); i++) {
            int expected = i == selected ? View.VISIBLE : View.GONE;
            assertEquals("title " + i, expected, titles.getChildAt(i).findViewById(R.id.gameChooseName).getVisibility());
        }
        assertEquals(selected, pager(main).getCurrentItem());
    }

    /** The main screen opened again in the same process, as when the activity is recreated. */
    private static FragmentActivity reopenHome() {
        // Unlike openHome, this skips freshProcess, so whatever the memory cache holds carries
        // over to the new activity.
        return (FragmentActivity) AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    /** Pulls the shown page down and returns the requests that the pull sent. */
    private static String pull(FragmentActivity main) {
        // The log size before the pull marks where the pull's requests begin. If the log grows
        // from 10 to 13 entries, the slice is the last three.
        int before = AppTestSupport.backend().requests().size();
        ((PListView) page(main)).startRefresh();
        AppTestSupport.settle();
        return AppTestSupport.backend().requests().subList(before, AppTestSupport.backend().requests().size()).toString();
    }

    private static void assertAllThreeSections(String requests) {
        // The request string is also the failure message, so a failed check shows what was
        // actually sent.
        assertTrue(requests, requests.contains("/news/listNews") && requests.contains("/battle/battleList") && requests.contains("/club/listClub"));
    }

    @Test
    public void homeTabShowsAPagePerGameWithItsImageRoundsClubsAndNews() {
        FragmentActivity main = openHome();
        // Opening with an empty cache must fetch the game list.
        assertTrue(AppTestSupport.backend().requests().contains("GET http://api.example/game/gameList"));

        ViewGroup titles = (ViewGroup) main.findViewById(R.id.gameNameList);
        // Three games give three titles in the strip and three pages in the pager.
        assertEquals(3, titles.getChildCount());
        assertEquals("炉石传说", text(titles.getChildAt(1), R.id.gameName));
        assertEquals(3, pager(main).getAdapter().getCount());
        // The first game is chosen when the tab opens.
        assertChosenTitle(main, 0);

        ListView list = page(main);
        // Page rows run as follows: 0 is the game image, 1 the rounds, 2 the clubs, and 3 onward
        // the news.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.gameImg).getVisibility());
        View rounds = row(list, 1);
        assertEquals("王者荣耀", text(rounds, R.id.leftGameName));
        assertEquals("高校王者冬季赛", text(rounds, R.id.leftCompName));
        assertEquals("16-12-12", text(rounds, R.id.leftCompTime));
        assertEquals("北大电竞", text(row(list, 2), R.id.clubName1));
        assertEquals("新英雄上线解读", text(row(list, 3), R.id.newsTitle));
        assertEquals("高校联赛春季赛开幕", text(row(list, 4), R.id.newsTitle));
    }

    @Test
    public void offlineTheHomeTabSaysSoAndAsksForNoGames() {
        // The app is offline before the screen opens, so the very first load meets no connection.
        online(false);
        int before = AppTestSupport.backend().requests().size();

        FragmentActivity main = openHome();

        assertEquals(main.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.gameNameList)).getChildCount());
        // No request was sent at all, not even the game list, and the strip stays empty.
        assertEquals(before, AppTestSupport.backend().requests().size());
    }

    @Test
    public void aTitleASwipeOrThePickerGridSwitchesTheGame() {
        FragmentActivity main = openHome();
        ViewGroup titles = (ViewGroup) main.findViewById(R.id.gameNameList);

        // Clicking a title moves the pager and the marker together. Row 3 then shows that game's
        // first news item.
        titles.getChildAt(1).performClick();
        AppTestSupport.settle();
        assertChosenTitle(main, 1);
        assertEquals("炉石天梯环境周报", text(row(page(main), 3), R.id.newsTitle));

        // A swipe is made by setting the pager's item directly. The strip must follow it to the
        // third title.
        pager(main).setCurrentItem(2);
        AppTestSupport.settle();
        assertChosenTitle(main, 2);

        // The picker grid opens on allGames and closes again on cancel without changing the game.
        main.findViewById(R.id.allGames).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gameGridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        main.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, grid.getVisibility());

        AppTestSupport.click(main, R.id.allGames);
        // Choosing item 0 closes the grid, shows the title strip's layout again, and selects the
        // first game.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AppTestSupport.settle();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.horizonLayout).getVisibility());
        assertChosenTitle(main, 0);
    }

    @Test
    public void theChosenGameIsStillShownAfterVisitingAnotherTab() {
        FragmentActivity main = openHome();
        ((ViewGroup) main.findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();

        AppTestSupport.click(main, R.id.tab3);
        // The tab3 and tab1 clicks leave the home tab and come back to it, and the second game
        // must still be chosen.
        AppTestSupport.click(main, R.id.tab1);

        assertChosenTitle(main, 1);
    }

    @Test
    public void aRecreatedHomeTabOpensOnTheSavedGamesPage() {
        FragmentActivity main = openHome();
        ((ViewGroup) main.findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();

        // The second title is still chosen in a new activity, so the choice outlives the first
        // activity.
        assertChosenTitle(reopenHome(), 1);
    }

    @Test
    public void aGameWithoutANameKeepsItsTitleSoEachTitleMatchesItsPage() {
        openHome();
        // The first game's name is nulled in the shared cache before reopening. The strip must
        // still hold one title per game, so index 2 lines up with page 2.
        DataMemoryInstance.getInstance().gameList.get(0).name = null;
        FragmentActivity main = reopenHome();

        pager(main).setCurrentItem(2);
        AppTestSupport.settle();
        assertChosenTitle(main, 2);
    }

    @Test
    public void pullingDownReloadsAllThreeSectionsFromTheFirstNewsPage() {
        FragmentActivity main = openHome();

        assertAllThreeSections(pull(main));
        // A pull restarts the news at page 1 rather than fetching the next page.
        assertEquals("1", AppTestSupport.backend().lastForm("/news/listNews").get("page"));
        // Row 3 shows the first game's first news item again after the reload.
        assertEquals("新英雄上线解读", text(row(page(main), 3), R.id.newsTitle));
    }

    @Test
    public void aPullWhileOfflineLeavesTheNextPullOnlineReloadingAllThreeSections() {
        FragmentActivity main = openHome();
        online(false);
        // The offline pull itself is not checked. What matters is that the next pull, once back
        // online, still reloads all three sections.
        pull(main);
        online(true);

        assertAllThreeSections(pull(main));
    }

    @Test
    public void pullingUpOnTheLastNewsPageSaysAllIsLoaded() {
        FragmentActivity main = openHome();
        ListView list = page(main);
        // Scrolling near the end brings the footer into view. The footer is the last child, and
        // its first child is clicked to load more.
        list.setSelection(list.getCount() - 2);
        AppTestSupport.settle();
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        int before = AppTestSupport.backend().requests().size();
        footer.getChildAt(0).performClick();
        AppTestSupport.settle();

        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        // No request is sent, because every news page is already loaded.
        assertEquals(before, AppTestSupport.backend().requests().size());
    }
}
