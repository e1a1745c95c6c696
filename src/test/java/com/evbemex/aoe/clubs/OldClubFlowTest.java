/*
 * Opens the older club screens straight from their intents and checks that each loads, fills in
 * and sends its requests to the backend. Shared helpers drive the lists: pull and loadMore act on
 * a list, offlineThenOnline runs one of them with the network off and then on, and
 * pullsAgainOnline counts requests to show the second run reached the backend. club builds a club
 * through NewsTestSupport calls and writes its new players' tokens into the array it is given,
 * which later tests use to act as those players. Some screens are given their club through
 * DataMemoryInstance, so tests set it before opening them.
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

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.ui.activity.ClubHomeActivity_;
import com.evbemex.aoe.ui.activity.ClubListActivity_;
import com.evbemex.aoe.ui.activity.CreatorMemberListActivity_;
import com.evbemex.aoe.ui.activity.JoinClubActivity_;
import com.evbemex.aoe.ui.activity.MemberClubActivity_;
import com.evbemex.aoe.ui.activity.MemberListActivity_;
import com.evbemex.aoe.ui.activity.MyTeamActivity_;
import com.evbemex.aoe.ui.activity.TeamManageActivity_;
import com.evbemex.aoe.util.ClubDataUtil_;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older club screens that nothing starts: each opens and fills when started. */
@RunWith(RobolectricTestRunner.class)
public class OldClubFlowTest {

    /**
     * Application context used to build the screens' intents and to load the default club icon for
     * comparison.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Pulls the list's header down and lets go, as a user refreshes it. */
    private static void pull(ListView list) {
        // Each step is an action and a y position at x 10: down at y 10, a move to y 400, and up
        // there, which is a 390-pixel drag downward.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, step[0], 10, step[1], 0));
        }
        // settle lets the refresh request and its reply run before the caller reads the list.
        AppTestSupport.settle();
    }

    /** Pulls the list to refresh (or taps load-more) offline, then once more online. */
    private void offlineThenOnline(ListView list, boolean refresh) {
        // Offline first and then online, so the network is left on when the helper returns.
        for (boolean on : new boolean[]{false, true}) {
            AppTestSupport.online(on);
            if (refresh) {
                pull(list);
            } else {
                AppTestSupport.loadMore(list);
            }
        }
    }

    /** Opens the screen and pulls its list offline, then online: the second pull asks the path once more. */
    private void pullsAgainOnline(Intent screen, int listId, String path) {
        AppTestSupport.backend();
        ListView list = list(AppTestSupport.open(screen), listId);
        // Requests to the path already made while the screen opened are counted first, so only the
        // two pulls are measured.
        long asked = AppTestSupport.backend().requests().stream().filter(r -> r.contains(path)).count();
        offlineThenOnline(list, true);
        // Exactly one more request means the offline pull added none and the online pull asked
        // once.
        assertEquals(asked + 1, AppTestSupport.backend().requests().stream().filter(r -> r.contains(path)).count());
    }

    /** A club of the game for the captain's token, with a new player in it for each slot of players (their tokens). */
    private static String club(String captain, int game, String[] players) {
        // createClub answers with a map whose int_id is taken as the new club's id string.
        String id = (String) ((Map<?, ?>) NewsTestSupport.call("/club/createClub", "token", captain, "game_id", "" + game,
                "name", "众人战队")).get("int_id");
        for (int i = 0; i < players.length; i++) {
            // Each slot gets a new player, invited by the captain and then accepting with their
            // own token, so the club ends with players.length plus one members.
            String[] p = NewsTestSupport.player();
            NewsTestSupport.call("/club/inviteTeamer", "token", captain, "club_id", id, "user_id", p[1]);
            NewsTestSupport.call("/club/acceptInvitation", "token", p[0], "user_club_id", NewsTestSupport.userClubId(p[0], 8));
            // The token is written back into the caller's array. Passing new String[0] gives a
            // club with only its captain.
            players[i] = p[0];
        }
        return id;
    }

    /** The club list of 王者荣耀 as the old home page opened it, and the first club tapped there. */
    private Activity firstClubHome() {
        AppTestSupport.backend();
        Activity clubs = AppTestSupport.open(ClubListActivity_.intent(context).gameId("1").title("战队列表").fromHome(true).get());
        assertEquals("战队列表", text(clubs, R.id.titleName));
        ListView list = list(clubs, R.id.refreshList);
        // The backend's data must hold at least two clubs; the first row is the club the later
        // asserts name.
        assertTrue(rows(list) >= 2);
        tapRow(list, 0);
        return AppTestSupport.open(next(clubs));
    }

    @Test
    public void aClubHomeFromTheClubListFillsAndTakesAnApplication() {
        AppTestSupport.signIn("13911140001");
        Activity home = firstClubHome();
        assertEquals("北大电竞", text(home, R.id.clubName));
        assertEquals(View.VISIBLE, home.findViewById(R.id.member1Layout).getVisibility());
        assertTrue(((ViewGroup) home.findViewById(R.id.historyLayout)).getChildCount() >= 2);

        click(home, R.id.applyBtn);
        // Applying sends the club's id under the key clubId to the old join path, as checked here.
        assertEquals("1", AppTestSupport.backend().lastForm("//club/joinClub").get("clubId"));
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        assertFalse(home.findViewById(R.id.applyBtn).isClickable());
    }

    @Test
    public void aClubHomesMembersAndHistoryOpenTheirLists() {
        Activity home = firstClubHome();
        click(home, R.id.memberLayout);
        Activity members = AppTestSupport.open(next(home));
        assertEquals("成员列表", text(members, R.id.titleName));
        ListView list = list(members, R.id.memberList);
        assertEquals("风之子", text(row(list, 0), R.id.memberName));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.leaderIcon2).getVisibility());

        click(home, R.id.lsjlIndexLayout);
        Activity history = AppTestSupport.open(next(home));
        assertEquals("1", AppTestSupport.backend().lastForm("/club/getClubHistoryRecords").get("club_id"));
        assertTrue(rows(list(history, R.id.refreshList)) >= 2);
    }

    @Test
    public void aNewlyRegisteredUserCreatesAClubWithLogoAndGameAndEditsIt() {
        AppTestSupport.signIn("13911140003");
        Activity myTeam = AppTestSupport.open(MyTeamActivity_.intent(context).get());
        assertEquals("我的战队", text(myTeam, R.id.titleName));
        click(myTeam, R.id.createBtn);
        Activity manage = AppTestSupport.open(next(myTeam, TeamManageActivity_.class));
        assertEquals("创建战队", text(manage, R.id.titleName));
        // Finishing before a logo is picked is refused with a toast, so the logo has to be set
        // first.
        click(manage, R.id.finishBtn);
        assertEquals("战队标志不能为空", ShadowToast.getTextOfLatestToast());

        ClubTestKit.pickLogo(manage);
        ClubTestKit.edit(manage, R.id.teamNameLayout, "老流程战队");
        ClubTestKit.edit(manage, R.id.bindQQLayout, "50000001");
        ClubTestKit.edit(manage, R.id.manifestoLayout, "老战队宣言");
        // The game picker dialog opens, and its third entry is taken. That entry is sent as
        // game_id 3 and later shows as 英雄联盟 on the edit screen.
        click(manage, R.id.bindGameLayout);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.gameNameList)).getChildAt(2).performClick();
        click(manage, R.id.finishBtn);
        assertEquals("3", AppTestSupport.backend().lastForm("//club/createClub").get("game_id"));
        // The one file in the create request is the cropped logo from pickLogo.
        assertEquals(1, AppTestSupport.backend().lastFileCount("//club/createClub"));

        // Creating the club starts the own-club page, which must show the name and manifesto just
        // typed.
        Activity own = AppTestSupport.open(next(manage, MemberClubActivity_.class));
        assertEquals("老流程战队", text(own, R.id.clubName));
        assertEquals("老战队宣言", text(own, R.id.clubDes));
        click(own, R.id.edit);
        Activity edit = AppTestSupport.open(next(own));
        assertEquals("编辑战队", text(edit, R.id.titleName));
        assertEquals("50000001", text(edit, R.id.teamBindQQ));
        assertEquals("英雄联盟", text(edit, R.id.teamBindGame));
        ClubTestKit.edit(edit, R.id.teamNameLayout, "改名老战队");
        click(edit, R.id.finishBtn);
        assertEquals("改名老战队", AppTestSupport.backend().lastForm("//club/updateClub").get("name"));
        // Saving the edit closes the edit screen.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theOwnClubPageAgreesToAnApplicationListsItsMembersAndDissolves() {
        AppTestSupport.signIn("13911140004");
        // The applicant signs in first only to get a token. The second signIn makes the captain
        // the current user for the screens.
        String applicant = prefs().apptoken().get();
        AppTestSupport.signIn("13911140002");
        String token = prefs().apptoken().get();
        post("/club/createClub", "token", token, "game_id", "3", "is_apply", "1", "name", "老流程战队");
        String reply = post("//club/getMyClub", "token", token);
        // The reply of getMyClub is saved as the user's own club before the next line reads the
        // club id from prefs.
        ClubDataUtil_.getInstance_(context).saveSelfClub(new Gson().fromJson(reply, JsonBaseModel.class).getData().getClub());
        String club = String.valueOf(prefs().clubId().get());
        // The applicant applies through the backend, so the bell's news list has an application to
        // agree to.
        post("/club/joinClub", "token", applicant, "club_id", club);

        Activity own = AppTestSupport.open(MemberClubActivity_.intent(context).get());
        assertEquals(View.VISIBLE, own.findViewById(R.id.dissolveBtn).getVisibility());
        click(own, R.id.bell);
        Activity news = AppTestSupport.open(next(own));
        // Agreeing on the first news row adds the applicant, which gives the member list two rows.
        click(row(list(news, R.id.refreshList), 0), R.id.agreeBtn);
        assertEquals("添加战队成员成功", ShadowToast.getTextOfLatestToast());

        click(own, R.id.memberLayout);
        Activity members = AppTestSupport.open(next(own));
        assertEquals(club, AppTestSupport.backend().lastForm("/club/getClubUsersDetail").get("club_id"));
        ListView list = list(members, R.id.memberList);
        assertEquals(2, rows(list));
        // The swipe action on the second row removes that member, leaving only the captain.
        click(row(list, 1), R.id.swipeItem2);
        assertEquals(1, rows(list));

        // The dissolve confirmation is accepted through its positive button, and settle lets the
        // request finish before the page's closing is checked.
        click(own, R.id.dissolveBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertEquals(token, AppTestSupport.backend().lastForm("//club/dissolveClub").get("token"));
        assertTrue(own.isFinishing());
    }

    @Test
    public void aClubListPulledOfflineClosesItsDialogAndPullsAgainOnline() {
        AppTestSupport.backend();
        Activity clubs = AppTestSupport.open(ClubListActivity_.intent(context).gameId("1").title("战队列表").fromHome(true).get());
        ListView list = list(clubs, R.id.refreshList);
        offlineThenOnline(list, true);
        // After the offline pull the loading dialog must not stay open, and the online pull must
        // still load the clubs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows(list) >= 2);
    }

    @Test
    public void aClubListPageThatFailedOfflineLoadsWhenOnline() {
        // Eleven clubs of game 3, 英雄联盟, are created, each under its own new captain, so the list
        // needs a second page.
        for (int i = 0; i < 11; i++) {
            club(NewsTestSupport.player()[0], 3, new String[0]);
        }
        Activity clubs = AppTestSupport.open(ClubListActivity_.intent(context).gameId("3").title("战队列表").fromHome(true).get());
        ListView list = list(clubs, R.id.refreshList);
        // The first page holds ten clubs. The offline load-more fails, and the online one must ask
        // for page 2, which gives more than ten rows.
        assertEquals(10, rows(list));
        offlineThenOnline(list, false);
        assertEquals("2", AppTestSupport.backend().lastForm("//club/listClub").get("page"));
        assertTrue(rows(list) > 10);
    }

    @Test
    public void aReusedClubRowWithoutAPictureShowsTheDefaultIcon() {
        club(NewsTestSupport.player()[0], 1, new String[0]);
        Activity clubs = AppTestSupport.open(ClubListActivity_.intent(context).gameId("1").title("战队列表").fromHome(true).get());
        ListView list = list(clubs, R.id.refreshList);
        View reused = row(list, 0);
        // Row 0's view is bound again to another position, as a scrolling list reuses views. The
        // club there has no picture, so the icon must fall back to default_club_list instead of
        // keeping the old one.
        list.getAdapter().getView(rows(list), reused, list);
        assertEquals("众人战队", text(reused, R.id.clubName));
        assertEquals(context.getDrawable(R.drawable.default_club_list).getConstantState(),
                ((ImageView) reused.findViewById(R.id.clubIcon)).getDrawable().getConstantState());
    }

    @Test
    public void aClubHomeWithMoreThanSevenMembersShowsSixOfThem() {
        JsonClubData club = new JsonClubData();
        // Seven players and the captain make eight members, which the home shows as the count 8.
        club.setId(Integer.parseInt(club(NewsTestSupport.player()[0], 2, new String[7])));
        // The club home is given its club through DataMemoryInstance, which is set before the
        // screen opens.
        DataMemoryInstance.getInstance().setChooseClubData(club);
        Activity home = AppTestSupport.open(ClubHomeActivity_.intent(context).get());
        assertEquals("8", text(home, R.id.memberMore));
        // Six member slots, member2 to member7, are filled even though the club has eight members.
        for (int id : new int[]{R.id.member2, R.id.member3, R.id.member4, R.id.member5, R.id.member6, R.id.member7}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theOwnClubPageHidesAMemberWhoLeft() {
        AppTestSupport.signIn("13911140011");
        String token = prefs().apptoken().get();
        String[] players = new String[2];
        // Two players join, so three members fill the slots up to member3.
        String club = club(token, 2, players);
        String reply = post("//club/getMyClub", "token", token);
        ClubDataUtil_.getInstance_(context).saveSelfClub(new Gson().fromJson(reply, JsonBaseModel.class).getData().getClub());
        ActivityController<MemberClubActivity_> own = Robolectric.buildActivity(MemberClubActivity_.class,
                MemberClubActivity_.intent(context).get()).setup();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, own.get().findViewById(R.id.member3).getVisibility());

        NewsTestSupport.call("/club/quitClub", "token", players[1], "club_id", club);
        // The update flag is set before the pause and resume that make the page load its members
        // again.
        DataMemoryInstance.getInstance().setUpdateMember(true);
        own.pause().resume();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, own.get().findViewById(R.id.member2).getVisibility());
        // With one player gone, the third slot is left INVISIBLE, which keeps its place, and the
        // second slot stays shown.
        assertEquals(View.INVISIBLE, own.get().findViewById(R.id.member3).getVisibility());
    }

    @Test
    public void aMemberListPulledOfflineLoadsAgainOnline() {
        AppTestSupport.backend();
        // The member list is given club 1 through DataMemoryInstance; in the backend data its
        // first member is 风之子.
        DataMemoryInstance.getInstance().setChooseClubId("1");
        ListView list = list(AppTestSupport.open(MemberListActivity_.intent(context).isOtherClub(true).get()), R.id.memberList);
        offlineThenOnline(list, true);
        assertEquals("风之子", text(row(list, 0), R.id.memberName));
    }

    @Test
    public void aMemberListPageThatFailedOfflineLoadsWhenOnline() {
        // Ten players and the captain make eleven members: ten on page 1, and the eleventh on page
        // 2 after the online load-more.
        DataMemoryInstance.getInstance().setChooseClubId(club(NewsTestSupport.player()[0], 2, new String[10]));
        ListView list = list(AppTestSupport.open(MemberListActivity_.intent(context).isOtherClub(true).get()), R.id.memberList);
        assertEquals(10, rows(list));
        offlineThenOnline(list, false);
        assertEquals("2", AppTestSupport.backend().lastForm("//club/getClubUser").get("page"));
        assertEquals(11, rows(list));
    }

    @Test
    public void aMemberRowReusedFromTheLeadersShowsNoLeaderIcon() {
        DataMemoryInstance.getInstance().setChooseClubId(club(NewsTestSupport.player()[0], 2, new String[1]));
        ListView list = list(AppTestSupport.open(MemberListActivity_.intent(context).isOtherClub(true).get()), R.id.memberList);
        View reused = row(list, 0);
        // Row 0 is the leader's row, with leaderIcon2 shown. Binding its view to position 2 must
        // hide the icon for a plain member.
        list.getAdapter().getView(2, reused, list);
        assertEquals(View.GONE, reused.findViewById(R.id.leaderIcon2).getVisibility());
    }

    @Test
    public void theLeadersMemberListPulledOfflinePullsAgainOnline() {
        pullsAgainOnline(CreatorMemberListActivity_.intent(context).clubId(1).gameId(1).get(), R.id.memberList, "/club/getClubUsersDetail");
    }

    @Test
    public void theOldJoinListPulledOfflinePullsAgainOnline() {
        pullsAgainOnline(JoinClubActivity_.intent(context).get(), R.id.clubList, "//club/listClub");
    }

    @Test
    public void aPhotoTakenWhileTheClubFormWasRecreatedGoesToTheCropScreen() {
        AppTestSupport.backend();
        ShadowApplication app = Shadow.extract(context);
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<TeamManageActivity_> form = Robolectric.buildActivity(TeamManageActivity_.class,
                TeamManageActivity_.intent(context).title("创建战队").get()).setup();
        click(form.get(), R.id.teamIcon);
        app.getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        // The capture request is kept from the first instance, because the camera answers only
        // after the form has been rebuilt.
        ShadowActivity.IntentForResult capture = AppTestSupport.shadow(form.get()).getNextStartedActivityForResult();
        form.recreate();
        // The result goes to the new instance with no data, because a camera writes its picture to
        // the output it was given.
        AppTestSupport.shadow(form.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        // The crop screen must get the file the camera was told to write to, so the rebuilt form
        // must still know that output uri.
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), next(form.get()).getData());
    }
}
