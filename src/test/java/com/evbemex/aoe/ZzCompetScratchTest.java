package com.evbemex.aoe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbemex.aoe.ui.activity.*;
import com.evbemex.aoe.ui.activity.compet.*;
import com.evbemex.aoe.ui.activity.game.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzCompetScratchTest {

    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }

    static void tryOpen(String name, Intent intent) {
        try {
            Activity a = AppTestSupport.open(intent);
            StringBuilder sb = new StringBuilder();
            dump(a.getWindow().getDecorView(), sb);
            System.out.println("SCRATCH OK " + name + ": " + sb);
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void screens() throws Exception {
        AppTestSupport.backend();
        Context c = RuntimeEnvironment.getApplication();
        tryOpen("detail", CompetitionDetailActivty_.intent(c).match_id("1").game_id("1").isSolo(false).get());
        tryOpen("member", MemberSelectActivity_.intent(c).matchId("1").gameId("1").maxNum(2).get());
        tryOpen("teams", TeamsInMatchActivity_.intent(c).match_id("1").game_id("1").isSolo(false).get());
        tryOpen("recent", RecentScheduleActivity_.intent(c).matchId("1").gameId("1").title("t").needbackUp(true).condition_backup(3).get());
        tryOpen("history", HistoryScheduleActivity_.intent(c).matchId("1").title("历史比赛").get());
        tryOpen("award", AwardListActivity_.intent(c).matchId("1").gameId("1").get());
        tryOpen("mycompet", MyHistoryCompetActivity_.intent(c).isHistory(false).get());
        tryOpen("uncommit", UnCommitGameListActivity_.intent(c).get());
        tryOpen("prize", PrizeListActivity_.intent(c).get());
        tryOpen("gamedetail", GameDetailActivity_.intent(c).get());
        tryOpen("upload", UploadGamePicActivity_.intent(c).jsonStr("{\"round_id\":5}").title("第1轮").get());
        try {
            Activity main = AppTestSupport.open(new Intent(c, MainActivity_.class));
            main.findViewById(R.id.tab2).performClick();
            AppTestSupport.settle();
            StringBuilder sb = new StringBuilder();
            dump(main.getWindow().getDecorView(), sb);
            System.out.println("SCRATCH OK tab2: " + sb);
            main.findViewById(R.id.tab3).performClick();
            AppTestSupport.settle();
            sb = new StringBuilder();
            dump(main.getWindow().getDecorView(), sb);
            System.out.println("SCRATCH OK tab3: " + sb);
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL main: " + t);
            t.printStackTrace(System.out);
        }
    }
}
