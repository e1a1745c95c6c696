/*
 * Robolectric tests of RecentScheduleActivity_, the schedule of one match, opened by schedule()
 * with the number of backup cards the match requires. A test signs a player in, enters them with
 * Ui.join, and finds the battle row that names their side. It then drives that row's appointBtn
 * through check-in, the backup-card dialog and result upload, and its finally block calls Ui.leave
 * so the seeded match is free for other tests. The rival side acts directly on the backend with
 * another user's token, through NewsTestSupport and Ui.upload. Steps that wait on replies are
 * followed by settle, so the reply is applied before the assertions run.
 */
package com.evbemex.aoe.compet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.ui.activity.UploadGamePicActivity_;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.view.PListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The schedule of a match: checking in (with backup cards where the match asks for them) and uploading a result. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
    }

    /**
     * needbackUp is true only for a positive count; condition_backup carries the number of cards
     * the dialog requires, and 0 makes check-in send an empty backup field.
     */
    private static Activity schedule(String title, String matchId, boolean solo, String gameId, int backups) {
        return AppTestSupport.open(RecentScheduleActivity_.intent(RuntimeEnvironment.getApplication()).title(title)
                .matchId(matchId).isSolo(solo).gameId(gameId).needbackUp(backups > 0).condition_backup(backups).get());
    }

    /** The row of the battle that names this side, drawn as the list draws it. */
    private static View row(Activity a, String side) {
        // Rows are matched by their text first; the view at the matching index is then drawn again
        // by AppTestSupport.row so it can be clicked. A missing side fails with every row seen.
        ListView list = (ListView) a.findViewById(R.id.refreshList);
        List<String> rows = Ui.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(side)) {
                return AppTestSupport.row(list, i);
            }
        }
        throw new AssertionError(side + " not in " + rows);
    }

    private static String button(Activity a, String side) {
        return AppTestSupport.text(row(a, side), R.id.appointBtn);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Signs in a new player (phone 1391110 and the digits) and enters them in the solo match 3; returns their side's name. */
    private static String entered(String digits) {
        // Distinct digits give distinct phone numbers and so distinct players. The name returned,
        // 用户 plus the digits, is what row() matches that side by.
        AppTestSupport.signIn("1391110" + digits);
        Ui.join("3", AppTestSupport.prefs().userId().get(), "Solo#" + digits);
        return "用户" + digits;
    }

    @Test
    public void checkInAsksForExactlyTheBackupCardsTheMatchNeeds() {
        entered("0004");
        try {
            Activity a = schedule("炉石个人积分赛", "3", true, "2", 3);
            assertEquals("签到", button(a, "用户0004"));

            row(a, "用户0004").findViewById(R.id.appointBtn).performClick();
            Dialog cards = ShadowDialog.getLatestDialog();
            // Confirming before any card is picked only shows the number still required.
            click(cards, R.id.iv_confirm);
            assertEquals("请选择3张备卡", ShadowToast.getTextOfLatestToast());
            // Four taps against a limit of three: the fourth tap (img9) is refused with a toast,
            // so 7, 2 and 5 are sent, in ascending order as 2,5,7.
            click(cards, R.id.img7);
            click(cards, R.id.img2);
            click(cards, R.id.img5);
            click(cards, R.id.img9);
            assertEquals("已经选择3张备卡", ShadowToast.getTextOfLatestToast());
            click(cards, R.id.iv_confirm);
            AppTestSupport.settle();

            assertEquals("2,5,7", AppTestSupport.backend().lastForm("/battle/battleSign").get("backup"));
            // After a successful check-in the dialog names the opponent's game id.
            assertEquals("签到成功！对手的游戏ID：LaoWang#1234",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gameId)).getText().toString());
            assertEquals("已签到", button(a, "用户0004"));
        } finally {
            Ui.leave("3", null);
        }
    }

    @Test
    public void myBackupCardsShowWhenTheListAsksForMoreThanTheMatchTook() {
        String me = entered("0009");
        try {
            row(schedule("炉石个人积分赛", "3", true, "2", 3), me).findViewById(R.id.appointBtn).performClick();
            Dialog cards = ShadowDialog.getLatestDialog();
            // The player checks in with three cards in a match that needs three.
            click(cards, R.id.img1);
            click(cards, R.id.img2);
            click(cards, R.id.img3);
            click(cards, R.id.iv_confirm);
            AppTestSupport.settle();

            // A new entry is paired as the away side, whose icon is the second.
            View mine = row(schedule("炉石个人积分赛", "3", true, "2", 4), me);
            mine.findViewById(R.id.jqscClub2Icon).performClick();
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.backLayout2).getVisibility());
        } finally {
            Ui.leave("3", null);
        }
    }

    @Test
    public void aResultIsUploadedWithPicturesOnceBothSidesCheckedIn() {
        AppTestSupport.signIn("13911100005");
        // Ui.team(1) creates a two-member team in game 1; join enters both member ids under the
        // team's game name.
        String[] team = Ui.team(1);
        try {
            Ui.join("1", team[1], "TEAM_0005");
            Activity a = schedule("高校王者春季赛", "1", false, "1", 0);
            String me = "测试队" + AppTestSupport.prefs().userId().get();
            AppTestSupport.click(row(a, me), R.id.appointBtn);
            // A match without backup cards sends an empty backup field at check-in.
            assertEquals("", AppTestSupport.backend().lastForm("/battle/battleSign").get("backup"));
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gameId)).getText().toString().endsWith("PKU_WZ"));
            // The battle id the check-in sent lets the rival check in to the same battle directly
            // through the backend.
            String battle = AppTestSupport.backend().lastForm("/battle/battleSign").get("battle_id");
            String rival = NewsTestSupport.login("13800000001");
            NewsTestSupport.call("/battle/battleSign", "token", rival, "battle_id", battle);

            ((PListView) a.findViewById(R.id.refreshList)).startRefresh();
            AppTestSupport.settle();
            assertEquals("提交赛果", button(a, me));
            row(a, me).findViewById(R.id.appointBtn).performClick();
            // The upload screen is started for a result with request code 801. The test opens that
            // intent itself and later feeds the result back by hand.
            ShadowActivity.IntentForResult started = AppTestSupport.shadow(a).getNextStartedActivityForResult();
            assertEquals(UploadGamePicActivity_.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(801, started.requestCode);

            Activity upload = AppTestSupport.open(started.intent);
            upload.findViewById(R.id.commitBtn).performClick();
            // Committing without a picture is refused with a toast.
            assertEquals("请选择赛果图片", ShadowToast.getTextOfLatestToast());
            Ui.pickPicture(upload);
            assertEquals(1, ((ViewGroup) upload.findViewById(R.id.picLayout)).getChildCount());
            AppTestSupport.click(upload, R.id.commitBtn);

            assertEquals(1, AppTestSupport.backend().lastFileCount("/battle/uploadResult"));
            assertEquals(started.intent.getStringExtra("battleId"), AppTestSupport.backend().lastForm("/battle/uploadResult").get("battle_id"));
            assertEquals(Activity.RESULT_OK, AppTestSupport.shadow(upload).getResultCode());

            // The rival uploads too; RESULT_OK is then handed back for the same request intent,
            // after which the row must read 已结束.
            Ui.upload(rival, battle);
            AppTestSupport.shadow(a).receiveResult(started.intent, Activity.RESULT_OK, null);
            AppTestSupport.settle();
            assertEquals("已结束", button(a, me));
        } finally {
            // team[0] is the team id, so leave both withdraws from the match and dissolves the
            // team.
            Ui.leave("1", team[0]);
        }
    }

    @Test
    public void offlineTheRefreshEnds() {
        AppTestSupport.online(false);
        Activity a = schedule("炉石周赛", "4", true, "2", 0);
        // Offline, the schedule's first load must still end: the error toast shows and the header
        // is back to 下拉刷新.
        assertEquals(a.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals("下拉刷新", Ui.header((ListView) a.findViewById(R.id.refreshList)));
    }

    @Test
    public void othersBattlesShowOnlyTheirStateAndTheDetailIsOneTapAway() {
        Activity a = schedule("炉石周赛", "4", true, "2", 0);
        List<String> rows = Ui.rows((ListView) a.findViewById(R.id.refreshList));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("第1轮 2017-04-12 20:00") && rows.get(0).contains("已结束"));
        assertTrue(rows.get(1), rows.get(1).contains("未开赛"));

        // rightTextBtn leads to the detail screen of match 4.
        a.findViewById(R.id.rightTextBtn).performClick();
        Intent detail = AppTestSupport.next(a, CompetitionDetailActivty_.class);
        assertEquals("4", detail.getStringExtra("match_id"));
    }
}
