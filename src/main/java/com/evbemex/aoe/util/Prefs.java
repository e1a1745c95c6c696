/*
 * Declares typed preference keys for AndroidAnnotations, which generates the Prefs_ class used by
 * DeviceUuidFactory_ to read and write them. Each method name is a key, and its annotation gives
 * the value returned while nothing is stored. UNIQUE scope keeps all keys in one preferences file
 * named after this interface, shared across the app.
 */
package com.evbemex.aoe.util;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface Prefs {
    // 用户代表 id
    @DefaultLong(0L)
    long id();

    // 用户账号
    @DefaultString("")
    String username();

    @DefaultString("")
    String uid();

    // 手机号码
    @DefaultString("")
    String phone();

    // 头像 URL
    @DefaultString("")
    String avatar();

    // 用户真实姓名
    @DefaultString("")
    String realname();

    // 用户性别
    @DefaultString("1")
    String sex();

    // 用户身份型
    @DefaultString("")
    String identity();

    @DefaultString("")
    String userId();

    @DefaultString("")
    String apptoken();

    @DefaultString("")
    String gameId();

    @DefaultString("")
    String device_id();

    @DefaultString("")
    String schoolName();

    /**
     * Int keys here default to 0, except clubId and clubCreator below, which default to -1.
     */
    @DefaultInt(0)
    int school();

    @DefaultString("")
    String qq();

    @DefaultString("")
    String nickname();

    @DefaultString("")
    String description();

    @DefaultString("")
    String last_login_ip();

    @DefaultString("")
    String last_login_time();

    @DefaultString("")
    String regist_time();

    @DefaultString("")
    String delete_time();

    @DefaultString("")
    String is_ban();

    @DefaultString("")
    String usertype();

    @DefaultInt(0)
    int haveinfo();

    @DefaultInt(0)
    int isCreator();

    @DefaultString("")
    String localTeamIconPath();

    @DefaultString("")
    String localUserHeadPath();

    @DefaultBoolean(false)
    boolean hasNotify();

    @DefaultBoolean(false)
    boolean hasClub();

    /**
     * Defaults to -1 rather than 0, so a read before any value is saved returns -1.
     */
    @DefaultInt(-1)
    int clubId();

    @DefaultInt(-1)
    int clubCreator();

    /**
     * Stored as a string that defaults to "1", as sex, chooseGameId and chooseStaus also do, while
     * the other string keys default to empty.
     */
    @DefaultString("1")
    String clubRecruit();

    @DefaultInt(0)
    int clubGameNumber();

    @DefaultInt(0)
    int clubWinNumber();

    @DefaultString("")
    String clubName();

    @DefaultString("")
    String clubPic();

    @DefaultString("")
    String clubGameId();

    @DefaultString("")
    String clubGameName();

    @DefaultString("")
    String clubQQGroup();

    @DefaultString("")
    String clubDeleteTime();

    @DefaultString("")
    String clubDescription();

    @DefaultString("")
    String clubBanTime();

    @DefaultString("")
    String clubCreateTime();

    @DefaultString("")
    String clubUpdateTime();

    @DefaultString("")
    String clubMemberCount();

    @DefaultString("1")
    String chooseGameId();

    @DefaultString("")
    String chooseGameName();

    @DefaultString("1")
    String chooseStaus();

    @DefaultString("")
    String channelId();

    /**
     * This flag and the four below it default to true, so each reads true until false is written.
     */
    @DefaultBoolean(true)
    boolean appFirstRun();

    @DefaultBoolean(true)
    boolean tabMineFirst();

    @DefaultBoolean(true)
    boolean tab1First();

    @DefaultBoolean(true)
    boolean tab2First();

    @DefaultBoolean(true)
    boolean tab3First();
}
