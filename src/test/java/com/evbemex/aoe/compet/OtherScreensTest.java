/*
 * Robolectric tests that start screens and one adapter directly through their generated intents or
 * constructors and check that each works. The unsubmitted-results test first builds server state
 * through Ui calls and a NewsTestSupport request, then opens UnCommitGameListActivity_ and tears
 * the entry down in finally. The game picker test instead fills DataMemoryInstance.gameList
 * itself. Two tests pass an already built view back into getView as convertView, to check that a
 * reused row or card is reset for its new data.
 */
package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.shadow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.CompetitionData;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.model.post.bean.PostSignBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.ui.activity.AllCompetitionActivity_;
import com.evbemex.aoe.ui.activity.AllGamesActivity_;
import com.evbemex.aoe.ui.activity.GameDetailActivity_;
import com.evbemex.aoe.ui.activity.PrizeListActivity_;
import com.evbemex.aoe.ui.activity.UnCommitGameListActivity_;
import com.evbemex.aoe.ui.activity.UploadGamePicActivity_;
import com.evbemex.aoe.ui.adapter.CompetitionAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Screens of other app versions that nothing starts: each works when it is started. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
    }

    @Test
    public void unsubmittedResultsListTheBattleAndOpenItsUpload() {
        AppTestSupport.signIn("13911100008");
        // token and user are final so the lambdas below can capture them.
        final String token = AppTestSupport.prefs().apptoken().get();
        // The match entry made here is removed by Ui.leave in the finally block, which runs even
        // when an assertion fails.
        Ui.join("3", AppTestSupport.prefs().userId().get(), "Solo#0008");
        try {
            final UserBaseBean user = new UserBaseBean();
            user.token = token;
            JsonBaseModel<?> battles = Ui.call(cb -> Ui.finder(305).newGetCompetitionGameList(user, cb, "3", "1", "10"));
            int battleId = 0;
            for (ResSignListBean2.ListBean b : ((ResSignListBean2) battles.data).getList()) {
                // Keeps the int_id of the last battle whose isme is non-zero. With no such battle,
                // battleId stays 0 and the sign calls below use "0".
                battleId = b.getIsme() != 0 ? b.getInt_id() : battleId;
            }
            final PostSignBean sign = new PostSignBean();
            sign.token = token;
            sign.backup = "1,2,3";
            // battleId is reassigned in the loop, so it can't be captured by a lambda. This final
            // copy is used instead.
            final String id = String.valueOf(battleId);
            Ui.call(cb -> Ui.finder(307).newCompetSign(sign, cb, id));
            // A second account signs the same battle with the same backup, so the battle has both
            // sides' sign-ups before the list is opened.
            NewsTestSupport.call("/battle/battleSign", "token", NewsTestSupport.login("13800000003"), "battle_id", id, "backup", "1,2,3");

            Activity list = AppTestSupport.open(UnCommitGameListActivity_.intent(RuntimeEnvironment.getApplication()).get());
            ListView rows = (ListView) list.findViewById(R.id.refreshList);
            // The first row's text must equal this exact string, with no other rows checked.
            assertEquals("炉石个人积分赛 炉边老王 用户0008", Ui.rows(rows).get(0));
            AppTestSupport.row(rows, 0).findViewById(R.id.iv_commit_status_btn).performClick();
            // The commit button must start the upload screen for a result with request code 801.
            ShadowActivity.IntentForResult started = shadow(list).getNextStartedActivityForResult();
            assertEquals(801, started.requestCode);
            assertEquals(UploadGamePicActivity_.class.getName(), started.intent.getComponent().getClassName());
        } finally {
            Ui.leave("3", null);
        }
    }

    @Test
    public void allCompetitionsShowTheRoundsOfTheGame() {
        Activity a = AppTestSupport.open(AllCompetitionActivity_.intent(RuntimeEnvironment.getApplication()).gameId("2").itemPos(0).get());
        String rows = String.join("|", Ui.rows((ListView) a.findViewById(R.id.refreshList)));
        assertTrue(rows, rows.contains("炉石周赛") && rows.contains("炉边老王") && rows.contains("冰霜法师"));
    }

    @Test
    public void aNotStartedRowReusedForAFinishedRoundDropsItsIcon() {
        // Row 1 is a round that hasn't started and row 0 a finished one, both in game "2" at
        // itemPos 0.
        Activity a = AppTestSupport.open(AllCompetitionActivity_.intent(RuntimeEnvironment.getApplication()).gameId("2").itemPos(0).get());
        ListView list = (ListView) a.findViewById(R.id.refreshList);
        View notStarted = AppTestSupport.row(list, 1);
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.appointBtn).getVisibility());
        // Reusing the not-started row for position 0 must show leftFlag and hide appointBtn, so
        // getView has to reset both views rather than keep the old row's state.
        View finished = list.getAdapter().getView(list.getHeaderViewsCount(), notStarted, list);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.leftFlag).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.appointBtn).getVisibility());
    }

    @Test
    public void aReusedCompetitionCardGivesItsStatusItsOwnTextColour() {
        // Two cards with status 0 and 1 are parsed from a JSON string. The TypeToken subclass
        // keeps the generic List type for Gson.
        CompetitionAdapter cards = new CompetitionAdapter(RuntimeEnvironment.getApplication());
        cards.setDatas(new Gson().<List<CompetitionData>>fromJson("[{id:1,status:0,competitionDetail:{}},{id:2,status:1,competitionDetail:{}}]",
                new TypeToken<List<CompetitionData>>() { }.getType()));
        // The colour of a freshly built status-1 card is the reference value.
        int fresh = ((TextView) cards.getView(1, null, null).findViewById(R.id.competitionStatus)).getCurrentTextColor();
        // Card 0's view is reused for card 1, and its status colour must match the fresh one, so a
        // colour set for status 0 can't carry over.
        View reused = cards.getView(1, cards.getView(0, null, null), null);
        assertEquals(fresh, ((TextView) reused.findViewById(R.id.competitionStatus)).getCurrentTextColor());
    }

    @Test
    public void theGamePickerReturnsThePickedGameOrNothingOnCancel() {
        // Two games with ids 1 and 2 are placed in the cache directly, so the picker shows exactly
        // two cells.
        List<GameModel> games = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            GameModel g = new GameModel();
            g.int_id = i;
            g.name = "游戏" + i;
            games.add(g);
        }
        DataMemoryInstance.getInstance().gameList = games;

        Activity a = AppTestSupport.open(AllGamesActivity_.intent(RuntimeEnvironment.getApplication()).gameId(1).get());
        GridView grid = (GridView) a.findViewById(R.id.gameList);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks the cell at position 1, which holds id 2. The picker must finish with RESULT_OK
        // and return gameId 2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowActivity picked = shadow(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        assertEquals(2, picked.getResultIntent().getIntExtra("gameId", 0));

        // Opened with no gameId. cancel must finish with RESULT_CANCELED.
        Activity b = AppTestSupport.open(AllGamesActivity_.intent(RuntimeEnvironment.getApplication()).get());
        b.findViewById(R.id.cancel).performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow(b).getResultCode());
    }

    @Test
    public void prizeListAndGameDetailOpen() {
        Activity prizes = AppTestSupport.open(PrizeListActivity_.intent(RuntimeEnvironment.getApplication()).get());
        assertEquals("全部奖品", AppTestSupport.text(prizes, R.id.titleName));
        // With setUp's data the prize list is empty, and the title's left area closes the screen.
        assertEquals(0, Ui.rows((ListView) prizes.findViewById(R.id.refreshList)).size());
        prizes.findViewById(R.id.titleLeftLayout).performClick();
        assertTrue(prizes.isFinishing());

        Activity detail = AppTestSupport.open(GameDetailActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // The content view's first child is the layout root. Its background must be a
        // ColorDrawable of windowBg, otherwise the cast fails.
        View page = ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(detail.getResources().getColor(R.color.windowBg), ((ColorDrawable) page.getBackground()).getColor());
    }
}
