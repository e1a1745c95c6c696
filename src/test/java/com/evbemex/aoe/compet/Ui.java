/*
 * Static helpers for the compet tests. They read list rows and the refresh header as the visible
 * text a user sees, break the network, feed a picked picture back to a screen, and call the app's
 * own finders to set up or undo state on the backend. Every finder request goes through call(),
 * which takes the single reply from the callback after AppTestSupport.settle, so each helper
 * returns only once its request has finished. team, join and leave use the signed-in user's token
 * from prefs(), so a test must sign in first; leave undoes what join and team created.
 */
package com.evbemex.aoe.compet;

import static com.evbemex.aoe.AppTestSupport.prefs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.finder.AOEFinder;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResCreateTeamBean;
import com.evbemex.aoe.model.post.bean.PostClubInfoBean;
import com.evbemex.aoe.model.post.bean.PostJoinCompetitionBean;
import com.evbemex.aoe.model.post.bean.QueryClubBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.model.post.bean.UserInviteBean;
import com.evbemex.aoe.news.NewsTestSupport;
import com.evbemex.aoe.http.OkHttpClientManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** View helpers and set-up steps shared by this package's tests. */
final class Ui {

    private Ui() {
    }

    /** The texts a user reads on each row of a list (headers and footers left out). */
    static List<String> rows(ListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter when it has headers or footers;
        // unwrapping leaves only data rows, so index 0 is the first item.
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            // A null convertView makes the adapter build a fresh row, so the text reflects the
            // current data rather than a recycled view.
            texts(a.getView(i, null, list), sb);
            rows.add(sb.toString().trim());
        }
        return rows;
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden or gone view adds nothing, and neither do its children, so rows read as they
        // appear on screen.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, buttons included, adds its text followed by a space, and other leaf views
        // add nothing; texts A and B give "A B" once trimmed.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The text of the list's pull-to-refresh header: 正在刷新... while a refresh runs. */
    static String header(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Position 0 of the full, wrapped adapter is the pull-to-refresh header, not a data row.
        texts(list.getAdapter().getView(0, null, list), sb);
        return sb.toString().trim();
    }

    /**
     * Makes the app's requests fail as on a lost connection: a new HTTP client (none of the old one's open
     * connections) and a proxy port that nothing listens on, until AppTestSupport.backend() sets it back.
     */
    static void unreachable() {
        // Port 0 asks the system for a free port; the socket closes at the end of the try, leaving
        // that port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            // Nulling the static mInstance field drops the old client along with its open
            // connections, so the next request uses a new one.
            Field f = OkHttpClientManager.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (IOException | ReflectiveOperationException e) {
            // Checked failures are rethrown unchecked so the calling test stops at once.
            throw new IllegalStateException(e);
        }
    }

    /** Taps 添加图片 on the upload screen and returns a picture from the gallery to it. */
    static void pickPicture(Activity upload) {
        upload.findViewById(R.id.addPic).performClick();
        ShadowActivity shadow = AppTestSupport.shadow(upload);
        // The add-picture tap starts a picker for a result; receiving RESULT_OK with
        // pickedPicture's intent plays the gallery's reply.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, AppTestSupport.pickedPicture());
    }

    /** The token's user uploads a result picture for the battle, as their app does. */
    static void upload(String token, String battleId) {
        final UserBaseBean user = new UserBaseBean();
        user.token = token;
        // The file behind the path of pickedPicture's data URI is the one uploaded.
        File picture = new File(AppTestSupport.pickedPicture().getData().getPath());
        call(cb -> finder(308).newUploadCompetResult(user, cb, Collections.singletonList(picture), battleId));
    }

    static AOEFinder finder(int type) {
        return FinderController_.getInstance_(RuntimeEnvironment.getApplication()).getFinder(type);
    }

    /** Sends a request through the app's finder as the signed-in user and returns its reply, success or not. */
    static JsonBaseModel<?> call(Consumer<FinderCallBack> request) {
        // A one-element array lets the anonymous callback store the reply. It stays null if
        // neither callback has run by the time settle returns.
        final JsonBaseModel<?>[] reply = new JsonBaseModel<?>[1];
        request.accept(new FinderCallBack() {
            @Override
            public void onFindDataCallBack(int type, Object obj) {
                reply[0] = (JsonBaseModel<?>) obj;
            }

            @Override
            public void onFailedCallBack(int type, Object obj) {
                // Failures are stored as well, so callers can ignore them or read the error model
                // in the same way; the cast expects obj to be a JsonBaseModel or null.
                reply[0] = (JsonBaseModel<?>) obj;
            }

            @Override
            public void onFinderFinishedCallBack(int type, Object obj) {
            }
        });
        AppTestSupport.settle();
        return reply[0];
    }

    /** Creates the signed-in user's team for the game and invites another player, who accepts; returns the team id and its two members' ids. */
    static String[] team(int gameId) {
        final PostClubInfoBean club = new PostClubInfoBean();
        club.token = prefs().apptoken().get();
        club.name = "测试队" + prefs().userId().get();
        club.game_id = String.valueOf(gameId);
        // The created team's int_id is read as a string and parsed for the invite, so a
        // non-numeric id would throw there.
        String id = ((ResCreateTeamBean) call(cb -> finder(201).newCreateClub(club, null, cb)).data).int_id;
        final UserInviteBean invite = new UserInviteBean();
        invite.token = club.token;
        invite.club_id = Integer.parseInt(id);
        String[] player = NewsTestSupport.player();
        invite.user_id = Integer.parseInt(player[1]);
        call(cb -> finder(505).inviteUser(invite, cb));
        // The invited player accepts with their own token through the backend, giving the team its
        // second member.
        NewsTestSupport.call("/club/acceptInvitation", "token", player[0], "user_club_id", NewsTestSupport.userClubId(player[0], 8));
        // The second element joins both member ids with a comma, the form join takes for a team's
        // gamers.
        return new String[]{id, prefs().userId().get() + "," + player[1]};
    }

    /**
     * Enters the signed-in user in the match. gamers is one user id or a comma list for a team,
     * and gameName is sent as the in-game name.
     */
    static void join(String matchId, String gamers, String gameName) {
        final PostJoinCompetitionBean bean = new PostJoinCompetitionBean();
        bean.token = prefs().apptoken().get();
        bean.gamer_id = gamers;
        bean.realgameid = gameName;
        call(cb -> finder(302).newJoinCompetition(bean, cb, matchId));
    }

    /** Withdraws from the match and dissolves the team (if any), so the seeded entries are free again for others. */
    static void leave(String matchId, String clubId) {
        final UserBaseBean user = new UserBaseBean();
        user.token = prefs().apptoken().get();
        call(cb -> finder(309).newCancelJoinMatch(user, cb, matchId));
        // Only team tests pass a club id; solo tests pass null and dissolve nothing.
        if (clubId != null) {
            final QueryClubBean club = new QueryClubBean();
            club.token = user.token;
            club.club_id = clubId;
            call(cb -> finder(211).newDissolveTeam(club, cb));
        }
    }
}
