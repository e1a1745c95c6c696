/*
 * Checks the team view for each game: the list of the user's games, the solo card of a player and
 * the group page of a club, each of which opens its history page. Most tests go through
 * ClubTestKit.openMyTeam first, so the game list is loaded before a team view opens.
 * openOnGroupTab opens the signed-in user's own view of 英雄联盟 directly on its group tab. Without a
 * club, the group tab shows layoutHas, and the tests check whether its create and join buttons
 * take taps.
 */
package com.evbemex.aoe.clubs;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.post;
import static com.evbemex.aoe.AppTestSupport.prefs;
import static com.evbemex.aoe.AppTestSupport.row;
import static com.evbemex.aoe.AppTestSupport.tapRow;
import static com.evbemex.aoe.AppTestSupport.text;
import static com.evbemex.aoe.clubs.ClubTestKit.list;
import static com.evbemex.aoe.clubs.ClubTestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.fragment.team.NoTeamFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的战队 by game, and the team view of a player (solo card) and of a club (group page), with their histories. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opens the history page that a tap on the card's results starts. */
    private static Activity history(Activity team, int id) {
        // Tapping the card starts the history page. The test opens that next intent itself and
        // checks its title before returning it.
        click(team, id);
        Activity history = AppTestSupport.open(next(team));
        assertEquals("历史战绩", text(history, R.id.titleText));
        return history;
    }

    /** The own team view of 英雄联盟 opened straight on its group tab. */
    private static Activity openOnGroupTab() {
        return AppTestSupport.open(MyTeamViewActivity_.intent(RuntimeEnvironment.getApplication())
                .isMyGroup(true).toGroup(true).matchType(1).gameId(3).get());
    }

    @Test
    public void moreGamesOpenAGameWhoseGroupTabOffersCreateAndJoinWithoutAClub() {
        Activity select = ClubTestKit.signInAndOpenMyTeam("13911110001");
        assertEquals("我的游戏", text(select, R.id.titleText));
        // A newly signed-in user has no club, so their game list is empty and the right button is
        // needed to reach the other games.
        assertEquals(0, rows(list(select, R.id.plist_mygame)));
        click(select, R.id.rightImgBtn);
        ListView more = list(select, R.id.plist_game);
        assertEquals("更多游戏", text(select, R.id.titleText));
        assertEquals(3, rows(more));
        assertEquals("王者荣耀", text(row(more, 0), R.id.gameName));

        tapRow(more, 0);
        // The team view is opened from the intent the game row started, so it carries that row's
        // game.
        Activity team = AppTestSupport.open(next(select));
        assertEquals("王者荣耀", text(team, R.id.titleText));
        assertEquals(View.VISIBLE, visibility(team, R.id.frame_tab));
        assertEquals("用户0001", text(team, R.id.tv_solo_clubName));
        assertEquals(View.VISIBLE, visibility(team, R.id.noHistory));

        click(team, R.id.view_team_group);
        assertEquals(View.VISIBLE, visibility(team, R.id.layoutHas));
        assertTrue(team.findViewById(R.id.createBtn).isClickable());
        click(team, R.id.partInBtn);
        // The join button starts the club list with game_Id 1, which is 王者荣耀, the game tapped
        // above.
        Intent join = next(team, NewJoinClubActivity_.class);
        assertEquals("1", join.getStringExtra("game_Id"));
    }

    @Test
    public void anotherPlayersSoloCardShowsTheirRecordAndOpensTheirHistory() {
        // No one signs in here; the view is asked to show another user through userId.
        ClubTestKit.openMyTeam();
        Activity team = AppTestSupport.open(MyTeamViewActivity_.intent(RuntimeEnvironment.getApplication())
                .toGroup(false).gameId(2).userId(3).get());
        assertEquals("炉石传说", text(team, R.id.titleText));
        assertEquals(View.GONE, visibility(team, R.id.frame_tab));
        assertEquals("炉边老王", text(team, R.id.tv_solo_clubName));
        assertTrue(Integer.parseInt(text(team, R.id.tv_win_count)) >= 1);
        assertEquals(View.VISIBLE, visibility(team, R.id.history1));
        assertEquals(View.GONE, visibility(team, R.id.noHistory));
        // The player may be on either side of the latest match, so either name matching is
        // accepted.
        assertTrue(text(team, R.id.tv_left1_name).equals("炉边老王") || text(team, R.id.tv_right1_name).equals("炉边老王"));

        Activity history = history(team, R.id.ll_history_game_layout);
        assertEquals("个人赛", text(history, R.id.gameType));
        assertTrue(rows(list(history, R.id.refreshList)) >= 1);
    }

    @Test
    public void aClubPageShowsTheClubWithItsResultsAndOpensItsHistory() {
        ClubTestKit.openMyTeam();
        Activity team = AppTestSupport.open(MyTeamViewActivity_.intent(RuntimeEnvironment.getApplication())
                .toGroup(true).clubId(1).gameId(1).get());
        assertEquals("北大电竞", text(team, R.id.tv_group_clubName));
        assertEquals("北大王者荣耀战队", text(team, R.id.tv_clubDes));
        assertEquals("申请加入", text(team, R.id.btnJoin));
        assertEquals(View.VISIBLE, visibility(team, R.id.member1Layout));
        assertEquals(View.VISIBLE, visibility(team, R.id.history2));

        Activity history = history(team, R.id.toHistory);
        assertEquals("团队赛", text(history, R.id.gameType));
        // The history page asks for the club's records with the same club_id the page was opened
        // with.
        assertEquals("1", AppTestSupport.backend().lastForm("/club/getClubHistoryRecords").get("club_id"));
        assertTrue(rows(list(history, R.id.refreshList)) >= 2);
    }

    @Test
    public void aTeamViewOpenedOnItsGroupTabTurnsToTheSoloTab() {
        ClubTestKit.signInAndOpenMyTeam("13911110004");
        Activity team = openOnGroupTab();
        assertEquals(View.VISIBLE, visibility(team, R.id.layoutHas));
        click(team, R.id.view_team_solo);
        assertEquals("用户0004", text(team, R.id.tv_solo_clubName));
    }

    @Test
    public void aClubDissolvedOnAnotherDeviceTurnsTheGroupTabToNoTeam() {
        AppTestSupport.signIn("13911110005");
        String token = prefs().apptoken().get();
        // The club is made through the backend with the user's own token, so the game list opened
        // next already holds its game at row 0.
        String club = ClubTestKit.clubElsewhere(token, "别处解散战队");
        Activity select = ClubTestKit.openMyTeam();
        tapRow(list(select, R.id.plist_mygame), 0);
        Activity team = AppTestSupport.open(next(select));
        // The club is dissolved after the team view has opened, so only a fetch made when the
        // group tab is tapped can show no team.
        post("/club/dissolveClub", "token", token, "club_id", club);
        click(team, R.id.view_team_group);
        assertEquals(View.VISIBLE, visibility(team, R.id.layoutHas));
    }

    @Test
    public void aNoTeamPageWithoutAGameGreysItsButtons() {
        ClubTestKit.signInAndOpenMyTeam("13911110006");
        MyTeamViewActivity team = (MyTeamViewActivity) openOnGroupTab();
        // An empty gameId is put in by swapping the fragment directly, and settle lets the new
        // fragment attach before its buttons are read.
        team.replaceFrag(NoTeamFragment_.builder().gameId("").build());
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, visibility(team, R.id.layoutHas));
        assertFalse(team.findViewById(R.id.createBtn).isClickable());
        assertFalse(team.findViewById(R.id.partInBtn).isClickable());
    }
}
