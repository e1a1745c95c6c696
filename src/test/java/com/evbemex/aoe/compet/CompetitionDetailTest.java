/*
 * Robolectric tests that open CompetitionDetailActivty_ for a match and check what it shows, where
 * its buttons lead and what it sends. Each test starts from setUp's backend() and freshProcess()
 * calls, then sets up its own sign-in state. The sign-up tests read the form sent to
 * /match/joinMatch and /match/cancel through backend().lastForm. The team test opens
 * MemberSelectActivity_ from the intent the detail screen started, confirms there, and hands the
 * picker's result back to the detail screen by hand.
 */
package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.activity.game.MemberSelectActivity_;
import com.evbemex.aoe.ui.activity.game.TeamsInMatchActivity_;
import com.evbemex.aoe.ui.activity.team.NewTeamManageActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The competition detail screen: what it shows, solo and team sign-up, cancelling, and the teams entered. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
    }

    /**
     * Builds the detail intent from three extras and opens it. The tests pair match "1" with game
     * "1" for the team flow and match "3" with game "2" for the solo flow.
     */
    private static Activity detail(String matchId, String gameId, boolean solo) {
        return AppTestSupport.open(CompetitionDetailActivty_.intent(RuntimeEnvironment.getApplication())
                .isSolo(solo).match_id(matchId).game_id(gameId).get());
    }

    /**
     * With no sign-in, the sign-up button is hidden and forLogin carries the login label instead.
     */
    @Test
    public void aVisitorSeesTheMatchAndItsTeamsAndIsAskedToLogIn() {
        Activity a = detail("1", "1", false);

        assertEquals("高校王者春季赛", text(a, R.id.competitionTitle));
        assertEquals("团队战", text(a, R.id.matchType));
        assertEquals("17-05-01 ~ 17-06-01", text(a, R.id.timeRange));
        assertEquals("北大电竞", text(a, R.id.clubName1));
        assertEquals(View.GONE, a.findViewById(R.id.competitionBtn).getVisibility());
        assertEquals("登录", text(a, R.id.forLogin));

        // Both links must work without a sign-in, and moreTeams must pass the same match_id "1" on
        // to the team list.
        click(a, R.id.forLogin);
        next(a, LoginActivity_.class);
        click(a, R.id.moreTeams);
        Intent teams = next(a, TeamsInMatchActivity_.class);
        assertEquals("1", teams.getStringExtra("match_id"));
    }

    @Test
    public void aTokenWithoutAUserIdIsAskedToLogIn() {
        // A stored token with no userId must still be treated as signed out, so the detail data
        // loads and the login label shows.
        AppTestSupport.prefs().apptoken().put("token-without-user");
        Activity a = detail("1", "1", false);

        assertEquals("高校王者春季赛", text(a, R.id.competitionTitle));
        assertEquals("登录", text(a, R.id.forLogin));
    }

    @Test
    public void aPlayerWithoutATeamIsOfferedToCreateOne() {
        AppTestSupport.signIn("13911100003");
        Activity a = detail("1", "1", false);

        // A signed-in account with no club sees layoutNoClub instead of the sign-up button, and
        // createBtn leads to team creation.
        assertEquals(View.GONE, a.findViewById(R.id.competitionBtn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutNoClub).getVisibility());
        click(a, R.id.createBtn);
        next(a, NewTeamManageActivity_.class);
    }

    @Test
    public void soloSignUpAsksForTheInGameIdAndCanBeCancelled() {
        AppTestSupport.signIn("13911100001");
        Activity a = detail("3", "2", true);
        assertEquals("报名", text(a, R.id.competitionBtn));

        // The solo flow opens a dialog rather than a new screen, so the test reaches its views
        // through the latest dialog.
        click(a, R.id.competitionBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty editInput must only raise the toast and leave the dialog open,
        // because the second confirm below is clicked on the same dialog.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("ID不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editInput)).setText("Solo#0001");
        dialog.findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();

        // The sent form must carry the intent's match_id and the typed text as realgameid. The
        // button label then flips to the cancel text.
        Map<String, String> form = AppTestSupport.backend().lastForm("/match/joinMatch");
        assertEquals("3", form.get("match_id"));
        assertEquals("Solo#0001", form.get("realgameid"));
        assertEquals("报名成功，请等待比赛通知", ShadowToast.getTextOfLatestToast());
        assertEquals("取消报名", text(a, R.id.competitionBtn));

        // Cancelling has no dialog: one tap sends match_id "3" to /match/cancel and flips the
        // label back.
        click(a, R.id.competitionBtn);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("报名", text(a, R.id.competitionBtn));
        assertEquals("3", AppTestSupport.backend().lastForm("/match/cancel").get("match_id"));
    }

    @Test
    public void teamSignUpTakesExactlyTheNeededMembersAndTheirGameId() {
        AppTestSupport.signIn("13911100002");
        // team[1] is what the join form's gamer_id must equal, and team[0] goes to Ui.leave in the
        // finally block, which runs even when an assertion fails.
        String[] team = Ui.team(1);
        try {
            Activity a = detail("1", "1", false);
            assertEquals("报名", text(a, R.id.competitionBtn));
            click(a, R.id.competitionBtn);
            Intent selectIntent = next(a, MemberSelectActivity_.class);
            // Match 1 needs two members, so the picker is started with maxNum 2 and offers exactly
            // two rows.
            assertEquals(2, selectIntent.getIntExtra("maxNum", 0));

            Activity select = AppTestSupport.open(selectIntent);
            ListView members = (ListView) select.findViewById(R.id.plist_baoming);
            assertEquals(2, Ui.rows(members).size());
            // The game ID is checked before the member count. With one row ticked and no ID, the
            // ID toast shows. After typing the ID, the count toast shows.
            check(members, 0);
            click(select, R.id.rightTextBtn);
            assertEquals("请填写您的游戏ID", ShadowToast.getTextOfLatestToast());
            AppTestSupport.type(select, R.id.inputText, "TEAM_ID");
            click(select, R.id.rightTextBtn);
            assertEquals("请您选择足够数量的参赛选手。", ShadowToast.getTextOfLatestToast());
            check(members, 1);
            // current_count reaches "2" only through the checkbox changes made by check, so the
            // picker counts from its checkbox listeners.
            assertEquals("2", text(select, R.id.current_count));
            click(select, R.id.rightTextBtn);

            Map<String, String> form = AppTestSupport.backend().lastForm("/match/joinMatch");
            assertEquals("TEAM_ID", form.get("realgameid"));
            assertEquals(team[1], form.get("gamer_id"));
            // A valid confirm both sends the join form and finishes the picker with RESULT_OK.
            assertEquals(Activity.RESULT_OK, AppTestSupport.shadow(select).getResultCode());

            // The picker was opened as its own activity, so its RESULT_OK is passed to the detail
            // screen through receiveResult. After settle, the detail screen must show the cancel
            // label.
            AppTestSupport.shadow(a).receiveResult(selectIntent, Activity.RESULT_OK, null);
            AppTestSupport.settle();
            assertEquals("取消报名", text(a, R.id.competitionBtn));
        } finally {
            Ui.leave("1", team[0]);
        }
    }

    @Test
    public void theEntriesOfAMatchListWithTheirRecords() {
        // Opens the entry list for solo match "4" of game "2". Rows come in list order, with the
        // 3-point entry first and the 0-point entry second.
        Activity a = AppTestSupport.open(TeamsInMatchActivity_.intent(RuntimeEnvironment.getApplication())
                .isSolo(true).game_id("2").match_id("4").get());
        List<String> rows = Ui.rows((ListView) a.findViewById(R.id.plv));
        assertEquals(2, rows.size());
        // The row text is the failure message, so a failed check prints what the row held.
        assertTrue(rows.get(0), rows.get(0).contains("炉边老王") && rows.get(0).contains("积分：3分"));
        assertTrue(rows.get(1), rows.get(1).contains("冰霜法师") && rows.get(1).contains("积分：0分"));
    }

    /**
     * getView takes a position that counts header views, so the row index is offset by
     * getHeaderViewsCount. A fresh view is built with no convertView, and ticking its CheckBox is
     * what the picker reacts to.
     */
    private static void check(ListView list, int row) {
        View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        ((CheckBox) v.findViewById(R.id.iv_checkbox)).setChecked(true);
    }
}
