/*
 * Checks the club-applications list. setUp signs in a new captain, creates a club for game 3 with
 * the token the sign-in stored, has two freshly made players apply to it, and then opens
 * NewsActivity. The tests tap answer buttons on the first row. They check both the rows left on
 * screen and the club's member list as the backend reports it. The captain alone counts as one
 * member, so agreeing once brings the count to two.
 */
package com.evbemex.aoe.news;

import static com.evbemex.aoe.news.NewsTestSupport.call;
import static com.evbemex.aoe.news.NewsTestSupport.club;
import static com.evbemex.aoe.news.NewsTestSupport.newPhone;
import static com.evbemex.aoe.news.NewsTestSupport.player;
import static com.evbemex.aoe.news.NewsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.NewsActivity_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The old club-applications screen (NewsActivity), started for a captain whose club two players applied to. */
@RunWith(RobolectricTestRunner.class)
public class ClubApplicationsTest {

    private String myClub;
    private Activity screen;
    private ListView list;

    @Before
    public void openWithTwoApplications() {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(newPhone());
        // club() needs the token that signIn stored in Prefs_, so the sign-in must come first.
        myClub = club(new Prefs_(app).apptoken().get(), 3);
        for (int i = 0; i < 2; i++) {
            // player() makes a new user on each pass, so the two applications come from different
            // players.
            call("/club/joinClub", "token", player()[0], "club_id", myClub);
        }
        screen = AppTestSupport.open(NewsActivity_.intent(app).get());
        list = (ListView) screen.findViewById(R.id.refreshList);
    }

    private void tap(int id) {
        // The tap always hits row 0. Each answered application leaves the list, so a second tap
        // reaches the next one.
        AppTestSupport.click(row(list, 0), id);
    }

    @Test
    public void listsTheApplicationsAndAgreeingOneAddsTheMember() {
        // The pull list's header and footer views are subtracted, so only application rows are
        // counted.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(AppTestSupport.text(row(list, 1), R.id.memberName).startsWith("用户"));

        tap(R.id.agreeBtn);

        assertEquals("添加战队成员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Two members: the captain plus the applicant who was agreed.
        assertEquals(2, ((List<?>) call("/club/getClubUsers", "club_id", myClub)).size());
    }

    @Test
    public void refusingEveryApplicationEmptiesTheListAndBackReportsNoneLeft() {
        tap(R.id.refuseBtn);
        tap(R.id.refuseBtn);

        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // One member means only the captain, since both applications were refused.
        assertEquals(1, ((List<?>) call("/club/getClubUsers", "club_id", myClub)).size());
        screen.onBackPressed();
        // Pressing back after the last application is gone finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, AppTestSupport.shadow(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListLaysOutWhileAPullIsWaitingForItsReply() {
        ((PListView) list).startRefresh();
        // A touch lays the list out again at once, before the reply has come.
        list.onTouchModeChanged(true);
        AppTestSupport.settle();

        // Both applications are still listed once the pull's reply has come, after the layout that
        // the touch forced while the pull was pending.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
