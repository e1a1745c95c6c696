/*
 * Helpers shared by the home and notification tests. openHome, home, pager, page and row reach
 * into the home tab, each building on the one before: fragment, ViewPager, the shown page's list,
 * then a scrolled-to row. call() posts a form to the backend and unwraps the reply. login, player,
 * club and userClubId build on call() to act as other players, so any setup step the server
 * rejects throws at once.
 */
package com.evbemex.aoe.news;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.fragment.HomeFragment;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Random;

/** Shared steps of the home/news tests: the home tab as a fresh app process shows it; other players' apps. */
public final class NewsTestSupport {

    private NewsTestSupport() {
    }

    /** Opens the main screen (home tab) with the process-wide memory cache empty, as after a cold start. */
    static FragmentActivity openHome() {
        AppTestSupport.backend();
        // freshProcess is meant to clear the memory cache first, so the tab loads everything from
        // the backend as after a cold start.
        AppTestSupport.freshProcess();
        return (FragmentActivity) AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    static HomeFragment home(FragmentActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    static ViewPager pager(FragmentActivity main) {
        return (ViewPager) home(main).getView().findViewById(R.id.viewPager);
    }

    /** The news list of the game page the pager shows. */
    static ListView page(FragmentActivity main) {
        ViewPager pager = pager(main);
        // The current page's fragment comes from the adapter's getItem, and its view holds the plv
        // list.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return (ListView) page.findViewById(R.id.plv);
    }

    /** Scrolls the list to adapter row {@code position} (after the pull header) and returns its view. */
    static View row(ListView list, int position) {
        // Adapter positions skip the pull header. With one header, row 2 is list position 3.
        int listPos = position + list.getHeaderViewsCount();
        list.setSelection(listPos);
        AppTestSupport.settle();
        // A ListView only has children for visible positions, so the child index is the list
        // position minus the first visible one. Position 3 with first visible position 2 is child
        // 1.
        return list.getChildAt(listPos - list.getFirstVisiblePosition());
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // The random eight-digit suffix is zero-padded, so every number is 11 digits long: 42
        // gives 13600000042.
        return "136" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Posts a form to an endpoint of the backend stand-in, as another user's app would, and returns its "data". */
    @SuppressWarnings("unchecked")
    public static Object call(String path, String... form) {
        Map<String, Object> reply = new Gson().fromJson(AppTestSupport.post(path, form), Map.class);
        // Any reply whose value is not exactly Boolean true, including a missing value, throws
        // with the path and the whole reply.
        if (!Boolean.TRUE.equals(reply.get("value"))) {
            throw new IllegalStateException(path + ": " + reply);
        }
        return reply.get("data");
    }

    /** Signs a player in by phone on their own device; returns the token. */
    public static String login(String phone) {
        call("/user/sendSMS", "phone", phone);
        // The login uses the code the backend holds for this phone, so sendSMS must run first.
        return (String) ((Map<?, ?>) call("/user/phoneLogin", "phone", phone,
                "code", AppTestSupport.backend().smsCode(phone))).get("token");
    }

    /** Another player with a completed profile, signed in on their own device; returns {token, user id}. */
    public static String[] player() {
        String phone = newPhone();
        String token = login(phone);
        // substring(7) of the 11-digit phone puts its last four digits into the name.
        call("/user/updateUser", "token", token, "full_name", "队员" + phone.substring(7), "phone", phone,
                "qq_number", "10001", "idcard", "110101199001011234");
        Map<?, ?> user = (Map<?, ?>) call("/user/getUser", "token", token);
        // Gson reads JSON numbers into a Map as doubles, so int_id goes through Number.intValue
        // before it becomes a string.
        return new String[]{token, String.valueOf(((Number) user.get("int_id")).intValue())};
    }

    /** Creates a club of the game for the token's user and returns its id. */
    static String club(String token, int gameId) {
        // substring(5) of a new 11-digit number adds six digits to the club name.
        return (String) ((Map<?, ?>) call("/club/createClub", "token", token, "game_id", "" + gameId,
                "name", "队" + newPhone().substring(5))).get("int_id");
    }

    /** The user_club_id of the token user's newest notice of the type (1 application, 8 invitation). */
    public static String userClubId(String token, int type) {
        // Returns the first notice of the type in the list's order. The list holding none of that
        // type throws.
        for (Object n : (List<?>) ((Map<?, ?>) call("/notice/noticeAllList", "token", token)).get("list")) {
            if (((Number) ((Map<?, ?>) n).get("type")).intValue() == type) {
                return String.valueOf(((Number) ((Map<?, ?>) n).get("user_club_id")).intValue());
            }
        }
        throw new IllegalStateException("no notice of type " + type);
    }
}
