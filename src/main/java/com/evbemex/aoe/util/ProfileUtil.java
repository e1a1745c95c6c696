/*
 * Stores the user's profile in shared preferences and reads it back. One saveUserProfile overload
 * takes the full profile plus optional real-name details and puts defaults in place of null
 * strings. The other takes a UserInfoBean and writes only the account fields. Both getters rebuild
 * a JsonProfileModel from the shared entries, one with the real-name fields and one without, so a
 * read returns what the most recent saves left.
 */
package com.evbemex.aoe.util;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.model.json.JsonProfileModel;
import com.evbemex.aoe.model.json.JsonRealInfoModel;
import com.evbemex.aoe.model.json.bean.UserInfoBean;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class ProfileUtil {

    /**
     * Set by the subclass for its Context; a plain instance has no store.
     */
    @Pref Prefs_ prefs;

    /**
     * profile must be non-null, while realInfo may be null. A null sex becomes "1", and other null
     * strings become empty.
     */
    public void saveUserProfile(JsonProfileModel profile, JsonRealInfoModel realInfo) {
        prefs.id().put(profile.getId());
        prefs.regist_time().put((profile.getRegist_time() != null) ? profile.getRegist_time() : "");
        prefs.last_login_time().put((profile.getLast_login_time() != null) ? profile
                .getLast_login_time() : "");
        prefs.last_login_ip().put((profile.getLast_login_ip() != null) ? profile.getLast_login_ip()
                : "");
        prefs.is_ban().put((profile.getIs_ban() != null) ? profile.getIs_ban() : "");
        prefs.delete_time().put((profile.getDelete_time() != null) ? profile.getDelete_time() : "");
        prefs.usertype().put((profile.getUsertype() != null) ? profile.getUsertype() : "");
        prefs.username().put((profile.getUsername() != null) ? profile.getUsername() : "");
        prefs.nickname().put((profile.getNickname() != null) ? profile.getNickname() : "");
        // relative avatar paths are prefixed with the server address
        if (profile.getAvatar() != null) {
            // For example "avatars/7.png" is saved as the media prefix followed by
            // "avatars/7.png", while any value containing "://" is kept unchanged.
            if (profile.getAvatar().contains("://")) {
                prefs.avatar().put(profile.getAvatar());
            } else {
                prefs.avatar().put("http://media.example/" + profile.getAvatar());
            }
        } else {
            prefs.avatar().put("");
        }
        prefs.sex().put((profile.getSex() != null) ? profile.getSex() : "1");
        prefs.description().put((profile.getDescription() != null) ? profile.getDescription() : "");
        prefs.uid().put((profile.getUid() != null) ? profile.getUid() : "");
        // Without realInfo, the school, realname, phone, qq and identity entries keep whatever an
        // earlier save wrote.
        if (realInfo != null) {
            prefs.school().put(realInfo.getSchool());
            prefs.realname().put((realInfo.getRealname() != null) ? realInfo.getRealname() : "");
            prefs.phone().put((realInfo.getPhone() != null) ? realInfo.getPhone() : "");
            prefs.qq().put((realInfo.getQq() != null) ? realInfo.getQq() : "");
            prefs.identity().put((realInfo.getIdentity() != null) ? realInfo.getIdentity() : "");
        }

        Logger.i("saveUserProfile---------------------success");
    }

    /**
     * Writes only the id, times, login IP, ban and delete flags, type and username, and clears
     * nickname. Avatar, sex, description, uid and the real-name entries stay as before. The int id
     * is widened to long, and audit and deleted are stored as text, so audit 0 becomes "0".
     */
    public void saveUserProfile(UserInfoBean profile) {
        prefs.id().put((long) profile.int_id);
        prefs.regist_time().put(profile.date_entered);
        prefs.last_login_time().put(profile.date_login);
        prefs.last_login_ip().put(profile.login_ip);
        prefs.is_ban().put(String.valueOf(profile.audit));
        prefs.delete_time().put(String.valueOf(profile.deleted));
        prefs.usertype().put(profile.type);
        prefs.username().put(profile.name);
        prefs.nickname().put("");
    }

    /**
     * Reads the full profile, including the real-info fields. The log line holds none of it.
     */
    public JsonProfileModel getLocalUser() {
        JsonProfileModel profile = new JsonProfileModel();
        profile.setId(prefs.id().get());
        profile.setRegist_time(prefs.regist_time().get());
        profile.setLast_login_time(prefs.last_login_time().get());
        profile.setLast_login_ip(prefs.last_login_ip().get());
        profile.setIs_ban(prefs.is_ban().get());
        profile.setDelete_time(prefs.delete_time().get());
        profile.setUsertype(prefs.usertype().get());
        profile.setUsername(prefs.username().get());
        profile.setNickname(prefs.nickname().get());
        profile.setAvatar(prefs.avatar().get());
        profile.setSex(prefs.sex().get());
        profile.setDescription(prefs.description().get());
        profile.setUid(prefs.uid().get());
        // These real-name entries come back even when the latest save skipped them, carrying
        // values from an earlier save.
        profile.setRealname(prefs.realname().get());
        profile.setPhone(prefs.phone().get());
        profile.setQq(prefs.qq().get());
        profile.setIdentity(prefs.identity().get());
        profile.setSchool(prefs.school().get());

        Logger.i("getLocalUser---------------------success");
        return profile;
    }

    /**
     * Same reads as getLocalUser without realname, phone, qq, identity and school, which stay
     * unset on the returned model.
     */
    public JsonProfileModel getLocalUserWithoutRealInfo() {
        JsonProfileModel profile = new JsonProfileModel();
        profile.setId(prefs.id().get());
        profile.setRegist_time(prefs.regist_time().get());
        profile.setLast_login_time(prefs.last_login_time().get());
        profile.setLast_login_ip(prefs.last_login_ip().get());
        profile.setIs_ban(prefs.is_ban().get());
        profile.setDelete_time(prefs.delete_time().get());
        profile.setUsertype(prefs.usertype().get());
        profile.setUsername(prefs.username().get());
        profile.setNickname(prefs.nickname().get());
        profile.setAvatar(prefs.avatar().get());
        profile.setSex(prefs.sex().get());
        profile.setDescription(prefs.description().get());
        profile.setUid(prefs.uid().get());

        // Logs the same text as getLocalUser, so the log cannot tell the two readers apart.
        Logger.i("getLocalUser---------------------success");
        return profile;
    }

}
