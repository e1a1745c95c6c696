package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.fragment.PaiHangFragment_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The 排行 tab: per game, team and solo rankings with search and paging. */
@RunWith(RobolectricTestRunner.class)
public class RankTabTest {

    private Fragment tab;

    @Before
    public void openTab() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
        Activity main = AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        click(main, R.id.tab3);
        tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertTrue(tab instanceof PaiHangFragment_);
    }

    private View page(int position) {
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private List<String> rows(View page) {
        return Ui.rows((ListView) page.findViewById(R.id.plv));
    }

    @Test
    public void aTeamGameRanksTeamsAndPlayersAndASoloGameOnlyPlayers() {
        View teams = page(0);
        assertEquals(View.VISIBLE, teams.findViewById(R.id.frameTab).getVisibility());
        assertEquals(View.VISIBLE, teams.findViewById(R.id.noData).getVisibility());
        click(teams, R.id.viewTeamGroup);
        List<String> rows = rows(teams);
        assertTrue(rows.get(0), rows.get(0).contains("北大电竞") && rows.get(0).contains("积分：6分"));

        ((LinearLayout) tab.getView().findViewById(R.id.gameNameList)).getChildAt(1).performClick();
        AppTestSupport.settle();
        View solo = page(1);
        assertEquals(View.GONE, solo.findViewById(R.id.frameTab).getVisibility());
        rows = rows(solo);
        assertTrue(rows.get(0), rows.get(0).contains("炉边老王") && rows.get(0).contains("积分：3分"));
        assertTrue(String.join("|", rows), String.join("|", rows).contains("冰霜法师"));
    }

    @Test
    public void searchShowsOnlyMatchingNamesAndPagingStopsAtTheLastPage() {
        View teams = page(0);
        click(teams, R.id.viewTeamGroup);
        click(teams, R.id.searchView);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) teams.findViewById(R.id.searchText)).setText("清华");
        click(teams, R.id.searchView);
        assertEquals("清华", AppTestSupport.backend().lastForm("/club/getClubRank").get("name"));
        List<String> rows = rows(teams);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("清华之星"));

        int before = AppTestSupport.backend().requests().size();
        Ui.loadMore((ListView) teams.findViewById(R.id.plv));
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppTestSupport.backend().requests().size());
    }
}
