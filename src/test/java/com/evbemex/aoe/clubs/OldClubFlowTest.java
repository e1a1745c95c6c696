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
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.ui.activity.ClubListActivity_;
import com.evbemex.aoe.ui.activity.MemberClubActivity_;
import com.evbemex.aoe.ui.activity.MyTeamActivity_;
import com.evbemex.aoe.ui.activity.TeamManageActivity_;
import com.evbemex.aoe.util.ClubDataUtil_;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older club screens that nothing starts: each opens and fills when started. */
@RunWith(RobolectricTestRunner.class)
public class OldClubFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The club list of 王者荣耀 as the old home page opened it, and the first club tapped there. */
    private Activity firstClubHome() {
        AppTestSupport.backend();
        Activity clubs = AppTestSupport.open(ClubListActivity_.intent(context).gameId("1").title("战队列表").fromHome(true).get());
        assertEquals("战队列表", text(clubs, R.id.titleName));
        ListView list = list(clubs, R.id.refreshList);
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
        click(manage, R.id.finishBtn);
        assertEquals("战队标志不能为空", ShadowToast.getTextOfLatestToast());

        ClubTestKit.pickLogo(manage);
        ClubTestKit.edit(manage, R.id.teamNameLayout, "老流程战队");
        ClubTestKit.edit(manage, R.id.bindQQLayout, "50000001");
        ClubTestKit.edit(manage, R.id.manifestoLayout, "老战队宣言");
        click(manage, R.id.bindGameLayout);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.gameNameList)).getChildAt(2).performClick();
        click(manage, R.id.finishBtn);
        assertEquals("3", AppTestSupport.backend().lastForm("//club/createClub").get("game_id"));
        assertEquals(1, AppTestSupport.backend().lastFileCount("//club/createClub"));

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
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theOwnClubPageAgreesToAnApplicationListsItsMembersAndDissolves() {
        AppTestSupport.signIn("13911140004");
        String applicant = prefs().apptoken().get();
        AppTestSupport.signIn("13911140002");
        String token = prefs().apptoken().get();
        post("/club/createClub", "token", token, "game_id", "3", "is_apply", "1", "name", "老流程战队");
        String reply = post("//club/getMyClub", "token", token);
        ClubDataUtil_.getInstance_(context).saveSelfClub(new Gson().fromJson(reply, JsonBaseModel.class).getData().getClub());
        String club = String.valueOf(prefs().clubId().get());
        post("/club/joinClub", "token", applicant, "club_id", club);

        Activity own = AppTestSupport.open(MemberClubActivity_.intent(context).get());
        assertEquals(View.VISIBLE, own.findViewById(R.id.dissolveBtn).getVisibility());
        click(own, R.id.bell);
        Activity news = AppTestSupport.open(next(own));
        click(row(list(news, R.id.refreshList), 0), R.id.agreeBtn);
        assertEquals("添加战队成员成功", ShadowToast.getTextOfLatestToast());

        click(own, R.id.memberLayout);
        Activity members = AppTestSupport.open(next(own));
        assertEquals(club, AppTestSupport.backend().lastForm("/club/getClubUsersDetail").get("club_id"));
        ListView list = list(members, R.id.memberList);
        assertEquals(2, rows(list));
        click(row(list, 1), R.id.swipeItem2);
        assertEquals(1, rows(list));

        click(own, R.id.dissolveBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertEquals(token, AppTestSupport.backend().lastForm("//club/dissolveClub").get("token"));
        assertTrue(own.isFinishing());
    }
}
