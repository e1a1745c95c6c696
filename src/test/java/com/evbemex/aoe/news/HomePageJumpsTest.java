/*
 * Follows the links on a home-tab game page to where they lead. The first test switches the pager
 * to the second game and taps that page's all-competitions link. It then checks that the
 * competition tab replaced the home fragment and opened its own pager on the same index. The
 * second test clicks links in the club and round rows of the first game's page and reads the
 * extras of each intent the main activity started. Finally it opens the schedule intent to check
 * the title it shows.
 */
package com.evbemex.aoe.news;

import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.text;
import static com.evbemex.aoe.news.NewsTestSupport.openHome;
import static com.evbemex.aoe.news.NewsTestSupport.page;
import static com.evbemex.aoe.news.NewsTestSupport.pager;
import static com.evbemex.aoe.news.NewsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.fragment.game.CompetitionHomeFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a game page of the home tab leads: the competition tab, the club list, a club, a schedule. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJumpsTest {

    @Test
    public void allCompetitionsOpensTheCompetitionTabOnThatGame() {
        FragmentActivity main = openHome();
        // Index 1 is the second game. The competition tab must then open its own pager on that
        // same index.
        pager(main).setCurrentItem(1);
        AppTestSupport.settle();

        // Row 1 of a game page holds the rounds section, which carries the all-competitions link.
        AppTestSupport.click(row(page(main), 1), R.id.allComp);

        // The slot R.id.fragmentLayout, which held the home fragment, now holds the competition
        // fragment.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertTrue(shown instanceof CompetitionHomeFragment_);
        assertEquals(1, ((ViewPager) shown.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void clubsAndRoundsOpenTheClubListAClubAndASchedule() {
        FragmentActivity main = openHome();
        ListView list = page(main);

        row(list, 2).findViewById(R.id.allClubs).performClick();
        // Each click's intent is taken before the next click, so each check reads the activity
        // that this particular link started.
        Intent clubs = next(main, NewJoinClubActivity_.class);
        assertEquals("1", clubs.getStringExtra(NewJoinClubActivity_.GAME_ID_EXTRA));
        assertEquals("战队列表", clubs.getStringExtra(NewJoinClubActivity_.TITLE_STR_EXTRA));

        row(list, 2).findViewById(R.id.club1).performClick();
        Intent club = next(main, MyTeamViewActivity_.class);
        // The club screen gets its club and game ids as ints, while the club list gets the game id
        // as a String.
        assertEquals(1, club.getIntExtra(MyTeamViewActivity_.CLUB_ID_EXTRA, 0));
        assertEquals(1, club.getIntExtra(MyTeamViewActivity_.GAME_ID_EXTRA, 0));
        assertTrue(club.getBooleanExtra(MyTeamViewActivity_.TO_GROUP_EXTRA, false));

        row(list, 1).findViewById(R.id.round1Layout).performClick();
        Intent schedule = next(main, RecentScheduleActivity_.class);
        assertEquals("2", schedule.getStringExtra(RecentScheduleActivity_.MATCH_ID_EXTRA));
        // The default is true, so the assertion passes only if the extra was actually set to
        // false.
        assertFalse(schedule.getBooleanExtra(RecentScheduleActivity_.IS_SOLO_EXTRA, true));
        // Opening the schedule intent shows the competition's name as its title, the same name the
        // round row shows.
        assertEquals("高校王者冬季赛", text(AppTestSupport.open(schedule), R.id.titleText));
    }
}
