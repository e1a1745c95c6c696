/*
 * Robolectric tests of the results screens, each opened directly from its generated intent builder
 * in a fresh process against the test backend. Award list, battle list and 我的比赛 screens are
 * checked in three ways: by their list rows read as text, by the activity they start next, and by
 * the fields of the latest request the backend recorded. HistoryScheduleActivity_ serves two roles
 * depending on its extras: a player's own history (isMine, userId, gameId) through history(), and
 * one match's battles (matchId) through battles(). The paging tests rely on the seeded history
 * fitting in one page, so page 2 comes back empty.
 */
package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.compet.HistoryScheduleActivity_;
import com.evbemex.aoe.ui.activity.game.AwardListActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.activity.game.MyHistoryCompetActivity_;
import com.evbemex.aoe.ui.view.PListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A finished match's awards and battles, a player's history, and 我的比赛 / 历史比赛 as the 我的 tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
    }

    @Test
    public void awardsRankTheEntriesWithPrizesAndLeadToDetailAndBattles() {
        Activity awards = AppTestSupport.open(AwardListActivity_.intent(RuntimeEnvironment.getApplication())
                .matchId("2").gameId("1").isSolo(false).get());
        // Only entries with prizes are listed, in rank order: two rows, champion first.
        List<String> rows = Ui.rows((ListView) awards.findViewById(R.id.plist_award));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("北大电竞") && rows.get(0).contains("3000元") && rows.get(0).contains("冠军"));
        assertTrue(rows.get(1), rows.get(1).contains("清华之星") && rows.get(1).contains("1000元") && rows.get(1).contains("亚军"));

        // check_intro starts the match detail for the same match id, and check_detail starts the
        // battle list.
        awards.findViewById(R.id.check_intro).performClick();
        Intent detail = next(awards, CompetitionDetailActivty_.class);
        assertEquals("2", detail.getStringExtra("match_id"));

        awards.findViewById(R.id.check_detail).performClick();
        Intent history = next(awards, HistoryScheduleActivity_.class);
        // next only returns the intent that was started; open runs it, so the battle list loads
        // and its rows can be read.
        Activity battles = AppTestSupport.open(history);
        rows = Ui.rows((ListView) battles.findViewById(R.id.refreshList));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("第1轮 2016-12-05 20:00 北大电竞") && rows.get(0).contains("清华之星"));
        assertTrue(rows.get(1), rows.get(1).startsWith("第2轮 2016-12-12 20:00 清华之星"));
    }

    @Test
    public void aPlayersHistoryShowsTheirEndedBattlesWithPointsAndPagesToTheEnd() {
        Activity a = history();
        ListView list = (ListView) a.findViewById(R.id.refreshList);
        String rows = String.join("|", Ui.rows(list));
        // Each history row reads as the round, the time, the player, the points gained and the
        // opponent, in that order.
        assertTrue(rows, rows.contains("第1轮 2017-04-12 20:00 炉边老王 获得积分：3 冰霜法师"));
        assertEquals("个人赛", AppTestSupport.text(a, R.id.gameType));

        // Page 2 of this history brings nothing: the end toast shows and the rows stay exactly as
        // they were.
        AppTestSupport.loadMore(list);
        assertEquals("2", AppTestSupport.backend().lastForm("/club/getUserHistoryRecords").get("page"));
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, String.join("|", Ui.rows(list)));
    }

    /**
     * User 3's own history in solo game 2, which the tests page through via
     * /club/getUserHistoryRecords.
     */
    private static Activity history() {
        return AppTestSupport.open(HistoryScheduleActivity_.intent(RuntimeEnvironment.getApplication())
                .isMine(true).isSolo(true).gameId(2).userId(3).title("历史战绩").get());
    }

    /**
     * A match's battles as any viewer sees them; no user id is given.
     */
    private static Activity battles(String matchId) {
        return AppTestSupport.open(HistoryScheduleActivity_.intent(RuntimeEnvironment.getApplication())
                .matchId(matchId).isSolo(true).title("炉石周赛").get());
    }

    @Test
    public void aRefreshAfterTheLastPageLetsLoadMoreAskAgain() {
        PListView list = (PListView) history().findViewById(R.id.refreshList);
        // First loadMore reaches the end. The pull refresh that follows asks for page 1, and it
        // must reset paging, so the next loadMore asks for page 2 again instead of stopping at the
        // known end.
        AppTestSupport.loadMore(list);
        list.startRefresh();
        AppTestSupport.settle();
        assertEquals("1", AppTestSupport.backend().lastForm("/club/getUserHistoryRecords").get("page"));

        AppTestSupport.loadMore(list);
        assertEquals("2", AppTestSupport.backend().lastForm("/club/getUserHistoryRecords").get("page"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        ListView list = (ListView) history().findViewById(R.id.refreshList);
        // unreachable makes the first loadMore fail. backend() then restores the connection, and
        // the second loadMore must still ask for page 2, showing that the failed page was not
        // counted as loaded.
        Ui.unreachable();
        AppTestSupport.loadMore(list);
        AppTestSupport.backend();
        AppTestSupport.loadMore(list);
        assertEquals("2", AppTestSupport.backend().lastForm("/club/getUserHistoryRecords").get("page"));
    }

    @Test
    public void offlineTheBattlesRefreshEnds() {
        // With no network the refresh must still end: the error toast shows, and the header goes
        // back to 下拉刷新 instead of staying on 正在刷新....
        AppTestSupport.online(false);
        Activity a = battles("4");
        assertEquals(a.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals("下拉刷新", Ui.header((ListView) a.findViewById(R.id.refreshList)));
    }

    @Test
    public void aRowBoundWithoutPointsShowsThemWhenReusedForThePlayersOwnBattle() {
        Activity a = battles("4");
        ListView list = (ListView) a.findViewById(R.id.refreshList);
        // Row 0 is first drawn while nobody is signed in, so its points field is INVISIBLE.
        View row = AppTestSupport.row(list, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.score_gain).getVisibility());

        AppTestSupport.signIn("13800000003");
        ((PListView) list).startRefresh();
        AppTestSupport.settle();
        // After signing in as a player of that battle and refreshing, the earlier row is passed
        // back as convertView. The adapter must make the points visible again rather than keep the
        // INVISIBLE from the first bind. The header count is added because the list's adapter
        // includes the headers.
        View mine = list.getAdapter().getView(list.getHeaderViewsCount(), row, list);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.score_gain).getVisibility());
    }

    private static Activity mine(boolean history) {
        return AppTestSupport.open(MyHistoryCompetActivity_.intent(RuntimeEnvironment.getApplication()).isHistory(history).get());
    }

    @Test
    public void myCompetitionsListWhatIEnteredAndOpenIt() {
        // A new player entered in match 3 gives 我的比赛 exactly one row; the finally block withdraws
        // them so other tests see match 3 as seeded.
        AppTestSupport.signIn("13911100006");
        Ui.join("3", AppTestSupport.prefs().userId().get(), "Solo#0006");
        try {
            Activity a = mine(false);
            // The current-matches screen sends type 0, and the history screen sends type 1 (see
            // historyAsksAVisitorToLogIn).
            assertEquals("0", AppTestSupport.backend().lastForm("/match/myMatch").get("type"));
            ListView list = (ListView) a.findViewById(R.id.plv);
            List<String> rows = Ui.rows(list);
            assertEquals(1, rows.size());
            assertTrue(rows.get(0), rows.get(0).contains("炉石个人积分赛") && rows.get(0).contains("报名中"));
            assertEquals(View.GONE, a.findViewById(R.id.noData).getVisibility());

            AppTestSupport.tapRow(list, 0);
            Intent detail = next(a, CompetitionDetailActivty_.class);
            assertEquals("3", detail.getStringExtra("match_id"));

            // A second 我的比赛 screen opened in the same process must still carry match 3's id
            // through to the detail.
            Activity cached = mine(false);
            AppTestSupport.tapRow((ListView) cached.findViewById(R.id.plv), 0);
            assertEquals("3", next(cached, CompetitionDetailActivty_.class).getStringExtra("match_id"));
        } finally {
            Ui.leave("3", null);
        }
    }

    @Test
    public void historyAsksAVisitorToLogIn() {
        // A visitor still sends the type 1 request, then gets the login toast and is sent on to
        // LoginActivity_.
        Activity a = mine(true);
        assertEquals("1", AppTestSupport.backend().lastForm("/match/myMatch").get("type"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(a, LoginActivity_.class);
    }
}
