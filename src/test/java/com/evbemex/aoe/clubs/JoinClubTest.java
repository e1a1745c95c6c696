/*
 * Checks the club list of 王者荣耀 and a club page while a signed-in user applies to join. The list
 * test runs search, apply and cancel in order on one screen. The offline tests open the list
 * online and then cut the network, so only the later refresh or load-more fails. hint and footer
 * read the pull header and load-more footer through the adapter, which are the same items rows()
 * leaves out.
 */
package com.evbemex.aoe.clubs;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.row;
import static com.evbemex.aoe.AppTestSupport.text;
import static com.evbemex.aoe.clubs.ClubTestKit.list;
import static com.evbemex.aoe.clubs.ClubTestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Joining a club of 王者荣耀: from the club list (with search) and from a club's page. */
@RunWith(RobolectricTestRunner.class)
public class JoinClubTest {

    @Test
    public void theClubListSearchesByNameAndAnApplicationShowsUnderReview() {
        AppTestSupport.signIn("13911130001");
        Activity join = AppTestSupport.open(NewJoinClubActivity_.intent(RuntimeEnvironment.getApplication())
                .titleStr("战队列表").game_Id("1").get());
        assertEquals("战队列表", text(join, R.id.titleName));
        ListView clubs = list(join, R.id.clubList);
        // The full count is kept so that cancelling the search can be checked to bring every club
        // back.
        int all = rows(clubs);
        assertTrue(all >= 2);
        assertEquals("北大电竞", text(row(clubs, 0), R.id.clubName));

        click(join, R.id.search);
        EditText search = (EditText) join.findViewById(R.id.searchEdittext);
        search.setText("清华");
        // The search is sent through the keyboard's search action and settled before the filtered
        // list is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        assertEquals(1, rows(clubs));
        assertEquals("清华之星", text(row(clubs, 0), R.id.clubName));
        assertEquals("加入", text(row(clubs, 0), R.id.enterBtn));

        click(row(clubs, 0), R.id.enterBtn);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", AppTestSupport.backend().lastForm("/club/joinClub").get("club_id"));
        assertEquals("审核中", text(row(clubs, 0), R.id.enterBtn));
        // After applying, the row's button shows 审核中 and no longer takes taps, so a second
        // application cannot be sent from it.
        assertFalse(row(clubs, 0).findViewById(R.id.enterBtn).isClickable());

        click(join, R.id.cancel);
        assertEquals(all, rows(clubs));
    }

    @Test
    public void applyingFromAClubPageShowsUnderReview() {
        ClubTestKit.signInAndOpenMyTeam("13911130002");
        Activity team = AppTestSupport.open(MyTeamViewActivity_.intent(RuntimeEnvironment.getApplication())
                .toGroup(true).clubId(1).gameId(1).get());
        click(team, R.id.btnJoin);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppTestSupport.backend().lastForm("/club/joinClub").get("club_id"));
        assertEquals("审核中", text(team, R.id.btnJoin));
        // The club page also sets a result code on itself, which the test checks as 30004.
        assertEquals(30004, AppTestSupport.shadow(team).getResultCode());
    }

    /** The club list of 王者荣耀 as the no-team page opens it, with the network switched off afterwards. */
    private static ListView offlineClubList(String phone) {
        AppTestSupport.signIn(phone);
        Activity join = AppTestSupport.open(NewJoinClubActivity_.intent(RuntimeEnvironment.getApplication())
                .titleStr("战队列表").game_Id("1").get());
        // The network goes off only after the list has loaded, so the list starts full and only
        // later requests fail.
        AppTestSupport.online(false);
        return list(join, R.id.clubList);
    }

    /** The hint of the list's pull header (at 0) or of its load-more footer (its last row). */
    private static String hint(ListView list, int at) {
        // getView builds the item at that adapter position; its first child holds the hint text as
        // its second child.
        ViewGroup bar = (ViewGroup) ((ViewGroup) list.getAdapter().getView(at, null, list)).getChildAt(0);
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    private static int footer(ListView list) {
        // The footer is the adapter's last item, because the adapter's count includes the header
        // and the footer.
        return list.getAdapter().getCount() - 1;
    }

    @Test
    public void anOfflineRefreshKeepsTheClubsAndStopsSpinning() {
        ListView clubs = offlineClubList("13911130003");
        int all = rows(clubs);
        ((PListView) clubs).startRefresh();
        AppTestSupport.settle();
        // The header is back at 下拉刷新, which shows the failed refresh stopped spinning, and the
        // unchanged count shows the failure kept the clubs.
        assertEquals("下拉刷新", hint(clubs, 0));
        assertEquals(all, rows(clubs));
    }

    @Test
    public void aLoadMoreNotSentOfflineAsksForTheSamePageOnline() {
        ListView clubs = offlineClubList("13911130004");
        AppTestSupport.loadMore(clubs);
        assertEquals("上拉加载更多", hint(clubs, footer(clubs)));
        AppTestSupport.online(true);
        AppTestSupport.loadMore(clubs);
        // The offline load-more did not advance the page, so the first load-more online still asks
        // for page 2.
        assertEquals("2", AppTestSupport.backend().lastForm("/club/listClub").get("page"));
    }
}
