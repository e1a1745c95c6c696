/*
 * Exercises club management from the team page of the game with id 3, against the test backend.
 * Tests reach a captain's page in two ways. createClub goes through the whole create form in the
 * app. captainPage creates the club with a direct post and then opens it through 我的游戏, so the app
 * has to pick up a club it did not create. Other users and memberships are set up with direct
 * posts, and each test checks both the form the app posted and what the page shows afterwards.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.ui.activity.team.InviteFriendActivity_;
import com.evbemex.aoe.ui.activity.team.NewTeamManageActivity_;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Managing a club from the team page of 英雄联盟: create, edit, invite, members and removal, dissolve, quit. */
@RunWith(RobolectricTestRunner.class)
public class ClubManageTest {

    /**
     * Calling backend() as the instance is built has the backend serving before any test body
     * runs; the field is then used to read posted forms and the request log.
     */
    private final BackendServer backend = AppTestSupport.backend();

    /** Signs in, opens 英雄联盟 from 更多游戏, turns to its group tab and creates a club there. */
    private static Activity createClub(String phone, String name, boolean logo, boolean closed) {
        Activity select = ClubTestKit.signInAndOpenMyTeam(phone);
        // rightImgBtn switches to the full game list, and row 2 there is the game the create form
        // later posts as game_id 3.
        click(select, R.id.rightImgBtn);
        tapRow(list(select, R.id.plist_game), 2);
        Activity team = AppTestSupport.open(next(select));
        click(team, R.id.view_team_group);
        click(team, R.id.createBtn);
        // The create screen is started for a result, and its intent is kept so giveResult can hand
        // the create screen's answer back under the same request.
        Intent request = next(team);
        Activity manage = AppTestSupport.open(request);
        ClubTestKit.edit(manage, R.id.teamNameLayout, name);
        ClubTestKit.edit(manage, R.id.bindQQLayout, "40000001");
        ClubTestKit.edit(manage, R.id.manifestoLayout, "一起上分");
        if (logo) {
            ClubTestKit.pickLogo(manage);
        }
        if (closed) {
            // allowBtn turns joining off, which the form posts as is_apply 0; left alone it posts
            // 1.
            click(manage, R.id.allowBtn);
        }
        click(manage, R.id.finishBtn);
        ClubTestKit.giveResult(team, request, manage);
        return team;
    }

    /** A captain whose club another device created, on his group tab of 英雄联盟 reached through 我的游戏. */
    private static Activity captainPage(String phone, String name) {
        AppTestSupport.signIn(phone);
        // The club is made by a direct post with game id 3, joining open, and the name followed by
        // 的宣言 as its manifesto, so the edit checks later know every value the screen started from.
        post("/club/createClub", "token", prefs().apptoken().get(), "game_id", "3", "is_apply", "1", "qq_group_number", "40000002",
                "remark", name + "的宣言", "name", name);
        return myGroupTab();
    }

    /** 我的游戏 lists the one game with the user's club; its group tab shows the club. */
    private static Activity myGroupTab() {
        Activity select = ClubTestKit.openMyTeam();
        ListView mine = list(select, R.id.plist_mygame);
        // Exactly one game is listed, which proves the app found the club made outside it.
        assertEquals(1, rows(mine));
        tapRow(mine, 0);
        Activity team = AppTestSupport.open(next(select));
        click(team, R.id.view_team_group);
        return team;
    }

    /** The captain's invite screen with the players that the keyword finds. */
    private static ListView search(Activity team, String keyword) {
        // btnMember opens the invite screen, and the results list is returned while that screen is
        // still open, so its rows can be tapped.
        click(team, R.id.btnMember);
        Activity invite = AppTestSupport.open(next(team));
        AppTestSupport.type(invite, R.id.searchText, keyword);
        click(invite, R.id.searchBtn);
        return list(invite, R.id.plistView);
    }

    private static String clubId() {
        // The id comes from what the app stored in prefs, so it matches the club the app treats as
        // the user's.
        return String.valueOf(prefs().clubId().get());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
    }

    /** Tells that the group tab turned to no team and that 我的游戏, opened again in the same session, lists no game. */
    private static void assertNoTeamPage(Activity team) {
        // The no-team state is detected by layoutHas becoming visible, and a freshly opened select
        // screen must then list none of the user's games.
        assertEquals(View.VISIBLE, team.findViewById(R.id.layoutHas).getVisibility());
        assertEquals(0, rows(list(mySelectGame(), R.id.plist_mygame)));
    }

    /** 我的战队 opened again, as from the Mine tab, without a new process. */
    private static Activity mySelectGame() {
        return AppTestSupport.open(SelectGameActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    @Test
    public void aPlayerCreatesAClubWithALogoAndTheTeamPageShowsIt() {
        Activity team = createClub("13911120001", "创建战队测试", true, false);
        Map<String, String> form = backend.lastForm("/club/createClub");
        assertEquals("创建战队测试", form.get("name"));
        // The game reached through row 2 posts as game_id 3, open joining posts is_apply 1, and
        // the logo makes the request carry one file.
        assertEquals("3", form.get("game_id"));
        assertEquals("40000001", form.get("qq_group_number"));
        assertEquals("一起上分", form.get("remark"));
        assertEquals("1", form.get("is_apply"));
        assertEquals(1, backend.lastFileCount("/club/createClub"));
        assertEquals("创建战队测试", text(team, R.id.tv_group_clubName));
        assertEquals(View.VISIBLE, team.findViewById(R.id.dissolveBtn).getVisibility());
        // A reopened select screen lists the game under 我的游戏, and its full game list then counts
        // two rows.
        Activity select = mySelectGame();
        assertEquals("英雄联盟", text(row(list(select, R.id.plist_mygame), 0), R.id.gameName));
        click(select, R.id.rightImgBtn);
        assertEquals(2, rows(list(select, R.id.plist_game)));
    }

    @Test
    public void theCaptainEditsTheClubInfoAndLogo() {
        Activity team = captainPage("13911120002", "改名前战队");
        click(team, R.id.editBtn);
        Activity manage = AppTestSupport.open(next(team));
        assertEquals("改名前战队", text(manage, R.id.teamName));

        ClubTestKit.pickLogo(manage);
        // Picking a logo on the edit screen uploads it at once through /club/uploadAvatar, before
        // the form is saved.
        assertEquals(1, backend.lastFileCount("/club/uploadAvatar"));
        assertEquals("战队头像更新成功", ShadowToast.getTextOfLatestToast());

        ClubTestKit.edit(manage, R.id.teamNameLayout, "改名后战队");
        click(manage, R.id.finishBtn);
        // Only the name was changed; the QQ group and manifesto are posted with the values
        // captainPage gave the club, and club_id is the one stored in prefs.
        Map<String, String> form = backend.lastForm("/club/updateClub");
        assertEquals("改名后战队", form.get("name"));
        assertEquals("40000002", form.get("qq_group_number"));
        assertEquals("改名前战队的宣言", form.get("remark"));
        assertEquals(clubId(), form.get("club_id"));
        assertTrue(manage.isFinishing());
        // Switching to the solo tab and back makes the group tab reload, and it then shows the new
        // name.
        click(team, R.id.view_team_solo);
        click(team, R.id.view_team_group);
        assertEquals("改名后战队", text(team, R.id.tv_group_clubName));
    }

    @Test
    public void theCaptainInvitesAPlayerFoundByName() {
        Activity team = captainPage("13911120003", "邀请战队");
        ListView found = search(team, "风之子");
        assertEquals(1, rows(found));
        assertEquals("风之子", text(row(found, 0), R.id.userNameTxt));

        click(row(found, 0), R.id.inviteBtn);
        // The only player found has user id 1; after the invite, the row's button reads 邀请中
        // instead of 邀请.
        assertEquals("1", backend.lastForm("/club/inviteTeamer").get("user_id"));
        assertEquals(clubId(), backend.lastForm("/club/inviteTeamer").get("club_id"));
        assertEquals("邀请中", text(row(found, 0), R.id.inviteBtn));
    }

    @Test
    public void theCaptainRemovesAMemberFromTheMemberList() {
        Activity team = captainPage("13911120004", "成员战队");
        // A second user, id 2, is invited and accepts with the user_club_id looked up for that
        // member, which gives the club two members.
        post("/club/inviteTeamer", "token", prefs().apptoken().get(), "club_id", clubId(), "user_id", "2");
        String member = NewsTestSupport.login("13800000002");
        post("/club/acceptInvitation", "token", member, "user_club_id", NewsTestSupport.userClubId(member, 8));
        click(team, R.id.member1Layout);
        Activity members = AppTestSupport.open(next(team));
        ListView list = list(members, R.id.memberList);
        assertEquals(2, rows(list));
        assertEquals("夜行者", text(row(list, 1), R.id.memberName));

        // swipeItem2 removes the member: the post carries del_user_id 2, the row leaves the list
        // at once, and the screen sets RESULT_OK for the team page.
        click(row(list, 1), R.id.swipeItem2);
        assertEquals("2", backend.lastForm("/club/delMember").get("del_user_id"));
        assertEquals(1, rows(list));
        assertEquals(Activity.RESULT_OK, AppTestSupport.shadow(members).getResultCode());
    }

    @Test
    public void theCaptainDissolvesTheClubAndTheGroupTabTurnsToNoTeam() {
        Activity team = captainPage("13911120005", "解散战队");
        // The id is captured before the confirm, so the posted club_id can be compared with it.
        String club = clubId();
        click(team, R.id.dissolveBtn);
        confirm();
        assertEquals(club, backend.lastForm("/club/dissolveClub").get("club_id"));
        assertNoTeamPage(team);
    }

    @Test
    public void aMemberQuitsTheClubAndTheGroupTabTurnsToNoTeam() {
        AppTestSupport.signIn("13911120006");
        // The first user becomes a captain whose club exists only through posts; the second user
        // is then invited by that token and accepts.
        String captain = prefs().apptoken().get();
        String club = ClubTestKit.clubElsewhere(captain, "退出测试战队");
        AppTestSupport.signIn("13911120007");
        String token = prefs().apptoken().get();
        post("/club/inviteTeamer", "token", captain, "club_id", club, "user_id", prefs().userId().get());
        // A regex keeps only the digits after the first user_club_id key in the notice list JSON.
        String userClubId = post("/notice/noticeAllList", "token", token).replaceAll("(?s).*?\"user_club_id\":(\\d+).*", "$1");
        post("/club/acceptInvitation", "token", token, "user_club_id", userClubId);

        Activity team = myGroupTab();
        assertEquals("退出测试战队", text(team, R.id.tv_group_clubName));
        // For a member, the join button reads 退出战队 and quits the club.
        assertEquals("退出战队", text(team, R.id.btnJoin));
        click(team, R.id.btnJoin);
        confirm();
        assertEquals(club, backend.lastForm("/club/quitClub").get("club_id"));
        assertNoTeamPage(team);
    }

    @Test
    public void aClubNeedsANameBeforeItIsSent() {
        ClubTestKit.openMyTeam();
        Activity manage = AppTestSupport.open(NewTeamManageActivity_.intent(RuntimeEnvironment.getApplication())
                .title("创建战队").gameId("3").isUpdate(false).get());
        assertEquals("英雄联盟", text(manage, R.id.teamBindGame));
        // The request count is noted first, so only requests made by the tap are searched for
        // createClub.
        int sent = backend.requests().size();
        click(manage, R.id.finishBtn);
        assertEquals("战队名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().subList(sent, backend.requests().size()).toString().contains("createClub"));
    }

    @Test
    public void aClubClosedToJoiningCannotInvite() {
        Activity team = createClub("13911120008", "封闭战队", false, true);
        // The closed club was posted with is_apply 0, and trying to invite from it is refused with
        // a toast.
        assertEquals("0", backend.lastForm("/club/createClub").get("is_apply"));
        click(team, R.id.btnMember);
        assertEquals("战队禁止加入，无法邀请成员。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCaptainWhoseClubWasCreatedElsewhereInvitesForThatClub() {
        Activity select = ClubTestKit.signInAndOpenMyTeam("13911120009");
        // The club is created by post while the select screen is already open, and the invite
        // intent must still carry that club's id as myClubId.
        click(select, R.id.rightImgBtn);
        String club = ClubTestKit.clubElsewhere(prefs().apptoken().get(), "别处创建战队");
        tapRow(list(select, R.id.plist_game), 2);
        Activity team = AppTestSupport.open(next(select));
        click(team, R.id.view_team_group);
        click(team, R.id.btnMember);
        assertEquals(Integer.parseInt(club), next(team, InviteFriendActivity_.class).getIntExtra("myClubId", 0));
    }

    @Test
    public void theEditScreenClosesWhenTheClubIsNoLongerInMemory() {
        Activity team = captainPage("13911120010", "内存战队");
        click(team, R.id.editBtn);
        Intent edit = next(team);
        // freshProcess drops the in-memory state, so reopening the kept edit intent finds no club
        // and the screen finishes at once.
        AppTestSupport.freshProcess();
        assertTrue(AppTestSupport.open(edit).isFinishing());
    }

    @Test
    public void aFailedInviteLeavesThePlayerInvitable() {
        String[] player = NewsTestSupport.player();
        Activity team = captainPage("13911120011", "邀请失败战队");
        // The keyword is 100000 plus the second value NewsTestSupport.player returns, for example
        // 7 gives 100007. That player then joins another club, so the invite fails.
        ListView found = search(team, String.valueOf(100000 + Integer.parseInt(player[1])));
        ClubTestKit.clubElsewhere(player[0], "对方战队");
        click(row(found, 0), R.id.inviteBtn);
        assertEquals("该用户已加入战队", ShadowToast.getTextOfLatestToast());
        // After the refusal, the button still reads 邀请, so the player can be invited again.
        assertEquals("邀请", text(row(found, 0), R.id.inviteBtn));
    }

    @Test
    public void anEmptyNextPageOfPlayersKeepsThoseShown() {
        // Ten more accounts, with phones ending in 0 to 9, get names with a shared prefix, so one
        // search finds exactly ten players.
        for (int i = 0; i < 10; i++) {
            post("/user/updateUser", "token", NewsTestSupport.login("1391112880" + i), "name", "翻页玩家" + i);
        }
        Activity team = captainPage("13911120012", "翻页战队");
        ListView found = search(team, "翻页玩家");
        assertEquals(10, rows(found));
        // Two load-more attempts that return nothing keep the ten rows and show 已加载全部.
        for (int i = 0; i < 2; i++) {
            AppTestSupport.loadMore(found);
        }
        assertEquals(10, rows(found));
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
    }
}
