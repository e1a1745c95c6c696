/*
 * Tests the notifications list of a signed-in captain. openWithNotices sets up three notices
 * through the backend as other players would: an application to the captain's game-3 club, an
 * invitation to the captain, and a refusal of the captain's own invitation. It then opens
 * NewsListActivity. row() finds a notice by the block its row shows, and assertions read both the
 * redrawn row and the last form the backend got for the matching endpoint. The reusedRow tests
 * pass one notice's view into getView for another, to check that rebuilding a row resets its
 * state.
 */
package com.evbemex.aoe.news;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.text;
import static com.evbemex.aoe.news.NewsTestSupport.call;
import static com.evbemex.aoe.news.NewsTestSupport.club;
import static com.evbemex.aoe.news.NewsTestSupport.newPhone;
import static com.evbemex.aoe.news.NewsTestSupport.player;
import static com.evbemex.aoe.news.NewsTestSupport.userClubId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.NewsListActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The notifications screen of a signed-in captain: B applied to the club, C invited them, D refused their invitation. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final BackendServer backend = AppTestSupport.backend();
    private String token;
    private String myClub;
    private String[] applicant;
    private Activity screen;

    private void openWithNotices() {
        AppTestSupport.signIn(newPhone());
        Prefs_ prefs = new Prefs_(app);
        // The token is read only after signIn has stored it, and club() uses it for the captain.
        token = prefs.apptoken().get();
        myClub = club(token, 3);
        applicant = player();
        call("/club/joinClub", "token", applicant[0], "club_id", myClub);
        String[] inviter = player();
        // The inviter invites the captain, found by the user id in Prefs_, into the inviter's own
        // game-2 club.
        call("/club/inviteTeamer", "token", inviter[0], "club_id", club(inviter[0], 2), "user_id", prefs.userId().get());
        String[] invited = player();
        call("/club/inviteTeamer", "token", token, "club_id", myClub, "user_id", invited[1]);
        // The invited player refuses by the user_club_id of their type-8 notice. This gives the
        // captain an invitation-result notice.
        call("/club/denyInvitation", "token", invited[0], "user_club_id", userClubId(invited[0], 8));
        screen = AppTestSupport.open(NewsListActivity_.intent(app).get());
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.newsList);
    }

    /** The row that shows the block of the given id. */
    private View row(int block) {
        // Only children that are laid out right now are searched. No match throws an
        // AssertionError.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            // Each row holds every block and shows only the one for its notice type, so visibility
            // tells which notice the row carries.
            if (row.findViewById(block).getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        throw new AssertionError("no row shows block " + block);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Reopens the list and returns the row of a notice of the type answered {@code first}, reused for the one answered {@code then}. */
    private View reusedRow(int type, int first, int then) {
        // Reopening makes the adapter hold the notices as the backend has them now.
        screen = AppTestSupport.open(NewsListActivity_.intent(app).get());
        ListAdapter adapter = list().getAdapter();
        // The array is sized for team_result 0 to 2, indexed by result. Going by the calls in
        // these tests, 1 follows an agreement and 2 a refusal. A later notice with the same result
        // overwrites the earlier index.
        int[] at = new int[3];
        for (int i = 0; i < adapter.getCount(); i++) {
            NewsModel n = (NewsModel) adapter.getItem(i);
            if (n.type == type) {
                at[n.team_result] = i;
            }
        }
        // Builds the first notice's row from scratch, then passes it as convertView for the
        // second, the way ListView recycling would. The returned view shows whether any state left
        // from the first row was cleared.
        return adapter.getView(at[then], adapter.getView(at[first], null, list()), list());
    }

    @Test
    public void listsTheApplicationTheInvitationAndTheInvitationResultAsNew() {
        openWithNotices();
        // There are three notices: the application, the invitation and the invitation result.
        assertEquals(3, list().getAdapter().getCount());
        assertTrue(text(row(R.id.team), R.id.teamMsg).contains("申请加入战队"));
        assertTrue(text(row(R.id.invite), R.id.inviteMsg).contains("邀请你加入"));
        assertTrue(text(row(R.id.inviteRes), R.id.inviteApplyMsg).contains("拒绝了"));
        for (int i = 0; i < list().getChildCount(); i++) {
            // Every row starts with its new icon shown.
            assertEquals(View.VISIBLE, shown(list().getChildAt(i), R.id.newIcon));
        }
    }

    @Test
    public void openingANoticeMarksItRead() {
        openWithNotices();
        click(row(R.id.inviteRes), R.id.inviteRes);

        assertEquals(View.GONE, shown(row(R.id.inviteRes), R.id.newIcon));
        // Opening the notice sends readNotice with the captain's token and hides the new icon.
        assertEquals(token, backend.lastForm("/notice/readNotice").get("token"));
        assertTrue(new Prefs_(app).hasNotify().get());
    }

    @Test
    public void agreeingAnApplicationAddsTheMemberAndDrawsItAgreed() {
        openWithNotices();
        // The captain agrees from the application row's teamAgree button.
        click(row(R.id.team), R.id.teamAgree);

        View row = row(R.id.team);
        assertEquals(View.VISIBLE, shown(row, R.id.agreeLayout));
        assertEquals(View.GONE, shown(row, R.id.rejectLayout));
        assertEquals(View.GONE, shown(row, R.id.newIcon));
        assertEquals(myClub, backend.lastForm("/club/acceptApply").get("club_id"));
        // The club now has two members: the captain and the applicant.
        assertEquals(2, ((List<?>) call("/club/getClubUsers", "club_id", myClub)).size());
    }

    @Test
    public void agreeingAnInvitationJoinsThatClub() {
        openWithNotices();
        click(row(R.id.invite), R.id.inviteAgree);

        View row = row(R.id.invite);
        assertEquals(View.VISIBLE, shown(row, R.id.agreeLayout2));
        assertEquals(View.GONE, shown(row, R.id.rejectLayout2));
        // Agreeing sends acceptInvitation with the captain's token, and the row shows only the
        // agreed layout.
        assertEquals(token, backend.lastForm("/club/acceptInvitation").get("token"));
    }

    @Test
    public void refusingAnInvitationDrawsItRefused() {
        openWithNotices();
        click(row(R.id.invite), R.id.inviteRefuse);

        View row = row(R.id.invite);
        assertEquals(View.VISIBLE, shown(row, R.id.rejectLayout2));
        assertEquals(View.GONE, shown(row, R.id.agreeLayout2));
        assertEquals(token, backend.lastForm("/club/denyInvitation").get("token"));
    }

    @Test
    public void deletingAPendingApplicationRefusesItThenRemovesTheNotice() {
        openWithNotices();
        // Deleting an unanswered application sends denyApply for the club before delNotice removes
        // the notice.
        click(row(R.id.team), R.id.delNoticeBtn);

        assertEquals(myClub, backend.lastForm("/club/denyApply").get("club_id"));
        assertEquals(token, backend.lastForm("/notice/delNotice").get("token"));
        for (int i = 0; i < list().getChildCount(); i++) {
            assertEquals(View.GONE, shown(list().getChildAt(i), R.id.team));
        }
        screen = AppTestSupport.open(NewsListActivity_.intent(app).get());
        // After reopening, only the invitation and the invitation result remain.
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void anApplicationAnsweredElsewhereShowsTheServersReasonAndStaysOpen() {
        openWithNotices();
        View row = row(R.id.team);
        // The captain answers through the backend directly while the screen still shows the
        // application open. The refuse tap that follows then reaches an application that has
        // already been answered.
        call("/club/acceptApply", "token", token, "club_id", myClub, "user_club_id", userClubId(token, 1));
        click(row, R.id.teamRefuse);

        // The server's reason is shown as a toast.
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
        ((BaseAdapter) list().getAdapter()).notifyDataSetChanged();
        AppTestSupport.settle();
        // After a redraw, both answer layouts are still shown, which means the row still waits for
        // an answer.
        assertEquals(View.VISIBLE, shown(row(R.id.team), R.id.agreeLayout));
        assertEquals(View.VISIBLE, shown(row(R.id.team), R.id.rejectLayout));
    }

    @Test
    public void aRowReusedFromARefusedApplicationShowsAnAgreedOnesIcon() {
        openWithNotices();
        // The first application is refused, a new player applies, and that application is
        // accepted. This leaves one refused and one agreed type-1 notice.
        call("/club/denyApply", "token", token, "club_id", myClub, "user_club_id", userClubId(token, 1));
        call("/club/joinClub", "token", player()[0], "club_id", myClub);
        call("/club/acceptApply", "token", token, "club_id", myClub, "user_club_id", userClubId(token, 1));

        // The row built for the refused application and reused for the agreed one must show
        // agreeLayout.
        assertEquals(View.VISIBLE, shown(reusedRow(1, 2, 1), R.id.agreeLayout));
    }

    @Test
    public void aRowReusedFromAnAgreedInvitationShowsARefusedOnesIcon() {
        openWithNotices();
        String me = new Prefs_(app).userId().get();
        // Each pass makes a new captain who invites this user into a game-1 club. The first
        // invitation is refused and the second accepted.
        for (String answer : new String[]{"/club/denyInvitation", "/club/acceptInvitation"}) {
            String[] captain = player();
            call("/club/inviteTeamer", "token", captain[0], "club_id", club(captain[0], 1), "user_id", me);
            call(answer, "token", token, "user_club_id", userClubId(token, 8));
        }

        // The row built for the agreed invitation and reused for the refused one must show
        // rejectLayout2.
        assertEquals(View.VISIBLE, shown(reusedRow(8, 1, 2), R.id.rejectLayout2));
    }

    @Test
    public void aSignedOutUserSignsInFirstAndThenGetsTheList() {
        screen = AppTestSupport.open(NewsListActivity_.intent(app).get());
        // With no sign-in, opening the list starts LoginActivity first.
        Intent login = next(screen, LoginActivity_.class);

        AppTestSupport.signIn(newPhone());
        // Handing back RESULT_OK for the login intent makes the screen fetch notices with the
        // token the sign-in just stored.
        AppTestSupport.shadow(screen).receiveResult(login, Activity.RESULT_OK, null);
        AppTestSupport.settle();

        assertEquals(new Prefs_(app).apptoken().get(), backend.lastForm("/notice/noticeAllList").get("token"));
    }
}
