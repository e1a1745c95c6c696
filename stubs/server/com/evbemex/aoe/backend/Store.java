// Part of the stand-in for the app's backend (see BackendServer): the in-memory state, seeded from
// stubs/server/seed.json, and the figures computed from it (members, standings, battle states).
package com.evbemex.aoe.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {

    static class Version {
        String android_version;
        String android_url;
    }

    static class School {
        int int_id;
        String name;
    }

    static class Game {
        int int_id;
        String name;
        String img_url;
        String logo_url;
        String bg_img_url;
        int match_type;
        int club_create_max_num;
        int club_join_max_num;
        int club_num_min;
    }

    static class User {
        int int_id;
        String name;
        String full_name;
        String phone;
        String qq_number;
        String idcard;
        String school_id;
        String school_name;
        int sex;
        String img_url;
        String remark;
        String phone_account;
        String openid;
        String unionid;
        String token;
        String device_id;
        String date_entered;
        String date_login;

        boolean profileComplete() {
            return full_name != null && phone != null && qq_number != null && idcard != null;
        }
    }

    static class Club {
        int int_id;
        int game_id;
        String name;
        String img_url;
        String qq_group_number;
        String remark;
        String is_apply;
        int captain_id;
        List<Integer> members;
        String date_entered;
        String date_deleted;
    }

    /** A user's tie to a club: an application, an invitation or a membership. */
    static class Member {
        static final int APPLIED = 0, MEMBER = 1, REFUSED = 2, INVITED = 3, INVITE_REFUSED = 4, LEFT = 5;
        int int_id;
        int club_id;
        int user_id;
        int state;
        String date_entered;
    }

    static class News {
        int int_id;
        int game_id;
        String title;
        String img_url;
        String url;
        String content;
        String date_entered;
    }

    /** A sign-up: a club (team match) or a user (solo match). */
    static class Entry {
        int id;
        String realgameid;
        String gamers;
    }

    static class Match {
        int int_id;
        int game_id;
        String name;
        String img_url;
        String info;
        String remark;
        int type;
        int style;
        int status;
        int club_num_max;
        String datetime_start;
        String datetime_end;
        String date_entered;
        int is_bool_backup;
        int condition_backup;
        List<String> prizes;
        List<Entry> entries;
    }

    static class Battle {
        int int_id;
        int match_id;
        int round;
        String fixture;
        int home_id;
        int away_id;
        int home_sign;
        int away_sign;
        String home_backup;
        String away_backup;
        boolean sign_open;
        boolean home_submitted;
        boolean away_submitted;
        /** 1 home won, 0 home lost, -1 not yet claimed (the first upload's claim stands). */
        int home_result = -1;
        boolean ended;
    }

    static class Notice {
        int int_id;
        /** The addressee. */
        int owner_id;
        /** The user the notice is about (applicant, invitee) or the addressee. */
        int user_id;
        int type;
        int is_read;
        int team_result;
        int club_id;
        int user_club_id;
        int match_id;
        int game_id;
        int match_type;
        int is_backup;
        String match_name;
        String condition_backup;
        String message;
        String date_entered;
        String time;
        boolean deleted;
    }

    Version version;
    List<School> schools = new ArrayList<>();
    List<Game> games = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Club> clubs = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<Match> matches = new ArrayList<>();
    List<Battle> battles = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    static Store load(String path) throws IOException {
        Store s;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        }
        for (Club c : s.clubs) {
            for (int uid : c.members) {
                Member m = new Member();
                m.int_id = s.newId();
                m.club_id = c.int_id;
                m.user_id = uid;
                m.state = Member.MEMBER;
                m.date_entered = c.date_entered;
                s.members.add(m);
            }
            c.members = null;
        }
        return s;
    }

    int newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd HH:mm[:ss]" as unix seconds, the form the app's AndroidUtil.timeFormat reads. */
    static String seconds(String date) {
        if (date == null) {
            return null;
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return date;
        }
    }

    // ---- look-ups

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User user(int id) {
        for (User u : users) {
            if (u.int_id == id) {
                return u;
            }
        }
        return null;
    }

    Game game(int id) {
        for (Game g : games) {
            if (g.int_id == id) {
                return g;
            }
        }
        return null;
    }

    Club club(int id) {
        for (Club c : clubs) {
            if (c.int_id == id && c.date_deleted == null) {
                return c;
            }
        }
        return null;
    }

    Match match(int id) {
        for (Match m : matches) {
            if (m.int_id == id) {
                return m;
            }
        }
        return null;
    }

    Battle battle(int id) {
        for (Battle b : battles) {
            if (b.int_id == id) {
                return b;
            }
        }
        return null;
    }

    Member memberRow(int id) {
        for (Member m : members) {
            if (m.int_id == id) {
                return m;
            }
        }
        return null;
    }

    /** The latest tie between this user and club, or null. */
    Member tie(int clubId, int userId) {
        Member found = null;
        for (Member m : members) {
            if (m.club_id == clubId && m.user_id == userId) {
                found = m;
            }
        }
        return found;
    }

    List<User> clubMembers(Club c) {
        List<User> list = new ArrayList<>();
        User captain = user(c.captain_id);
        if (captain != null) {
            list.add(captain);
        }
        for (Member m : members) {
            if (m.club_id == c.int_id && m.state == Member.MEMBER && m.user_id != c.captain_id) {
                list.add(user(m.user_id));
            }
        }
        return list;
    }

    /** The club this user belongs to in this game, or null. */
    Club clubOf(int userId, int gameId) {
        for (Club c : clubs) {
            if (c.date_deleted == null && c.game_id == gameId) {
                Member m = tie(c.int_id, userId);
                if (m != null && m.state == Member.MEMBER) {
                    return c;
                }
            }
        }
        return null;
    }

    int clubsCreated(int userId, int gameId) {
        int n = 0;
        for (Club c : clubs) {
            if (c.date_deleted == null && c.game_id == gameId && c.captain_id == userId) {
                n++;
            }
        }
        return n;
    }

    // ---- matches and battles

    Entry entry(Match m, int id) {
        for (Entry e : m.entries) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /** The id this user signs up or plays under in this match: the user (solo) or their club. */
    int sideIdOf(User u, Match m) {
        if (u == null) {
            return 0;
        }
        if (m.type == 2) {
            return u.int_id;
        }
        Club c = clubOf(u.int_id, m.game_id);
        return c == null ? 0 : c.int_id;
    }

    String sideName(Match m, int id) {
        if (m.type == 2) {
            User u = user(id);
            return u == null ? "" : u.name;
        }
        for (Club c : clubs) {
            if (c.int_id == id) {
                return c.name;
            }
        }
        return "";
    }

    String sideImg(Match m, int id) {
        if (m.type == 2) {
            User u = user(id);
            return u == null ? null : u.img_url;
        }
        for (Club c : clubs) {
            if (c.int_id == id) {
                return c.img_url;
            }
        }
        return null;
    }

    /** Users a notice about this side reaches: the player, or the club's members. */
    List<User> sideUsers(Match m, int id) {
        if (m.type == 2) {
            User u = user(id);
            return u == null ? Collections.<User>emptyList() : Collections.singletonList(u);
        }
        Club c = club(id);
        return c == null ? Collections.<User>emptyList() : clubMembers(c);
    }

    /** 1 when the user plays for the home side, 2 for the away side, 0 otherwise. */
    int isMe(User u, Battle b) {
        Match m = match(b.match_id);
        int side = sideIdOf(u, m);
        if (side == 0) {
            return 0;
        }
        return side == b.home_id ? 1 : side == b.away_id ? 2 : 0;
    }

    /** Battle state for a viewer: 0 not open, 1 check-in open, 2 checked in, 3 result due, 4 result under review, 5 ended. */
    int status(Battle b, int isMe) {
        if (b.ended) {
            return 5;
        }
        if (isMe == 0) {
            return b.home_sign == 1 || b.away_sign == 1 ? 2 : b.sign_open ? 1 : 0;
        }
        boolean mySign = (isMe == 1 ? b.home_sign : b.away_sign) == 1;
        boolean mySubmit = isMe == 1 ? b.home_submitted : b.away_submitted;
        if (mySubmit) {
            return 4;
        }
        if (b.home_sign == 1 && b.away_sign == 1) {
            return 3;
        }
        if (mySign) {
            return 2;
        }
        return b.sign_open ? 1 : 0;
    }

    static final int WIN_POINTS = 3;

    int points(Battle b, int side) {
        if (!b.ended || b.home_result < 0) {
            return 0;
        }
        boolean homeWon = b.home_result == 1;
        return (side == b.home_id) == homeWon ? WIN_POINTS : 0;
    }

    /** Win, loss and point totals of a side over ended battles of one match type in one game. */
    int[] record(int gameId, int matchType, int side) {
        int[] r = new int[3];
        for (Battle b : battles) {
            Match m = match(b.match_id);
            if (!b.ended || b.home_result < 0 || m.game_id != gameId || (m.type == 2) != (matchType == 2)) {
                continue;
            }
            if (b.home_id == side || b.away_id == side) {
                int p = points(b, side);
                r[p > 0 ? 0 : 1]++;
                r[2] += p;
            }
        }
        return r;
    }

    /** Team battles of a club in which this member was named in the club's sign-up. */
    int[] memberRecord(Club c, int userId) {
        int[] r = new int[3];
        for (Battle b : battles) {
            Match m = match(b.match_id);
            if (!b.ended || b.home_result < 0 || m.type == 2 || (b.home_id != c.int_id && b.away_id != c.int_id)) {
                continue;
            }
            Entry e = entry(m, c.int_id);
            if (e == null || e.gamers == null || !("," + e.gamers + ",").contains("," + userId + ",")) {
                continue;
            }
            int p = points(b, c.int_id);
            r[p > 0 ? 0 : 1]++;
            r[2] += p;
        }
        return r;
    }

    static String rate(int[] r) {
        int all = r[0] + r[1];
        return all == 0 ? "0%" : (r[0] * 100 / all) + "%";
    }
}
