/*
 * Caches the user's own club in shared preferences and rebuilds it. saveSelfClub writes each field
 * to its own Prefs_ entry, putting defaults in place of null strings, and getSelfClub reads the
 * same entries back into a new JsonClubData. The two methods share only the prefs store, so
 * getSelfClub returns whatever was last saved.
 */
package com.evbemex.aoe.util;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.model.json.JsonClubData;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class ClubDataUtil {

    /**
     * Set by the subclass for the Context it is created or rebound with; a plain instance has
     * none, so obtain it through getInstance_.
     */
    @Pref Prefs_ prefs;

    /**
     * data must be non-null. Null string fields become defaults: "0" for game id and member count,
     * "1" for recruit, and empty for the rest. For example, a club with no member_count reads back
     * as "0".
     */
    public void saveSelfClub(JsonClubData data) {
        prefs.clubId().put(data.getId());
        prefs.clubName().put((data.getName() != null) ? data.getName() : "");
        // pic is stored with the media prefix already applied; a full address (as getSelfClub
        // returns it) is stored as it is.
        prefs.clubPic().put((data.getPic() !=
                null) ? (data.getPic().startsWith("http://") ? data.getPic() : "http://media.example/" + data.getPic()) : "");
        prefs.clubCreator().put(data.getCreator());
        prefs.clubCreateTime().put((data.getCreate_time() !=
                null) ? data.getCreate_time() : "");
        prefs.clubUpdateTime().put((data.getUpdate_time() !=
                null) ? data.getUpdate_time() : "");
        prefs.clubDescription().put((data.getDescription() !=
                null) ? data.getDescription() : "");
        prefs.clubDeleteTime().put((data.getClub_delete_time() !=
                null) ? data.getClub_delete_time() : "");
        prefs.clubBanTime().put((data.getBan_time() !=
                null) ? data.getBan_time() : "");
        prefs.clubGameId().put((data.getGame_id() !=
                null) ? data.getGame_id() : "0");
        prefs.clubMemberCount().put((data.getMember_count() !=
                null) ? data.getMember_count() : "0");
        prefs.clubRecruit().put((data.getRecruit() !=
                null) ? data.getRecruit() : "1");
        prefs.clubQQGroup().put((data.getQqgroup() !=
                null) ? data.getQqgroup() : "");
        prefs.clubGameNumber().put(data.getGame_number());
        prefs.clubWinNumber().put(data.getWin_number());
        prefs.clubGameName().put((data.getGame_name() !=
                null) ? data.getGame_name() : "");
        prefs.isCreator().put(data.getIsCreator());

        // Logs the complete club, serialized with Gson, at info level.
        Logger.i("战队信息-------" + new Gson().toJson(data));
    }

    private void saveIcon() {
    }

    /**
     * Rebuilds the club from preferences. pic comes back already prefixed, and saving the result
     * again keeps it as it is.
     */
    public JsonClubData getSelfClub() {
        // Each entry written by saveSelfClub is read into its matching setter, so a null saved
        // earlier comes back as its default, such as "0" or "".
        JsonClubData data = new JsonClubData();
        data.setId(prefs.clubId().get());
        data.setName(prefs.clubName().get());
        data.setPic(prefs.clubPic().get());
        data.setCreator(prefs.clubCreator().get());
        data.setCreate_time(prefs.clubCreateTime().get());
        data.setUpdate_time(prefs.clubUpdateTime().get());
        data.setDescription(prefs.clubDescription().get());
        data.setClub_delete_time(prefs.clubDeleteTime().get());
        data.setBan_time(prefs.clubBanTime().get());
        data.setGame_id(prefs.clubGameId().get());
        data.setMember_count(prefs.clubMemberCount().get());
        data.setRecruit(prefs.clubRecruit().get());
        data.setQqgroup(prefs.clubQQGroup().get());
        data.setGame_number(prefs.clubGameNumber().get());
        data.setWin_number(prefs.clubWinNumber().get());
        data.setGame_name(prefs.clubGameName().get());
        data.setIsCreator(prefs.isCreator().get());
        return data;
    }
}
