/*
 * A plain data holder for one match record between a home and an away club user, covering game,
 * season and match identifiers, each side's name, flags, screen data, points and images, plus
 * review and submit flags. Each private field is reached only through its own getter and setter
 * pair, and condition_backup is public and read or written directly. No method validates, converts
 * or links one field to another, so callers must keep the values consistent. toString joins every
 * accessor-backed field into one line for logging.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 实体类：进入对战
 */
public class ResTwoCompetBean {
    /**
     * This id is kept as a String, not a number, so toString prints it in quotes and callers must
     * parse it before doing any arithmetic or numeric comparison.
     */
    private String int_id;//自增ID
    private String date_entered;//创建时间
    private String date_modified;//修改时间
    /**
     * The int fields default to 0 when never set, so an unset modifier or owner id reads as 0, not
     * as a missing value.
     */
    private int modified_user_id;//修改用户ID
    private int created_by;//所属人
    /**
     * Because an int defaults to 0, a freshly built bean reads as normal, not deleted, until
     * setDeleted(1) is called.
     */
    private int deleted;//删除，0正常数据 1已删除
    private String game_id;//游戏id
    private String season_id;//赛季id
    private String match_id;//赛事id
    private String match_name;//赛事名称
    /**
     * The type codes 0, 1 and 2 are held as text, so checks must compare strings such as "1" and
     * not the int 1.
     */
    private String match_type;//赛事类型，0排位赛 1业余赛 2专业赛
    private String round;//回合
    private String shows;//花絮
    private String show_id;//花絮ID
    private String fixture;//对战
    /**
     * Every home side field is a String, while several away side fields are int or Object. Moving
     * a value from one side to the other, such as a user id, therefore needs an explicit
     * conversion.
     */
    private String home_club_user_id;//主 俱乐部用户id
    private String home_club_user_name;//主 用户昵称
    /**
     * The home sign uses the string codes "1" and "0", while the away sign below is an int, so the
     * same flag is compared differently on each side.
     */
    private String home_club_user_sign;//主 标记1红0白
    /**
     * The home result flag is also text, so "1" and "0" must be compared as strings, unlike the
     * int away result.
     */
    private String home_club_user_result;//主 判断对错1对0错
    private String home_club_user_screen_num;//主 屏幕号
    private String home_club_user_que;//主 队列
    private String home_club_user_que_screen_num;//主 队列屏幕号
    private String home_club_user_player;//主 记录玩3v3玩家
    /**
     * The away user id is an int, so a bean whose away id was never set reads 0 and prints as 0 in
     * toString.
     */
    private int away_club_user_id;//客 俱乐部用户id
    private String away_club_user_name;//客 用户昵称
    private int away_club_user_sign;//客 标志0客队
    private int away_club_user_result;//客 判断对错1对0错
    private int away_club_user_screen_num;//客 屏幕号
    /**
     * The away queue accepts any object, unlike the String home queue. toString prints it through
     * its own string form without quotes, and as null when unset.
     */
    private Object away_club_user_que;//客 队列
    /**
     * The away queue screen number is an int and defaults to 0, while its home counterpart is text
     * and defaults to null.
     */
    private int away_club_user_que_screen_num;//客 队列屏幕号
    private String away_club_user_player;//客 记录玩3v3玩家

    private String remark;//备注
    /**
     * The check and submit flags are text codes ("0"/"1"), so null means never set, which is
     * distinct from "0".
     */
    private String is_check;//是否审核 0不选中1选中
    private String is_submit;//是否提交1提交
    /**
     * Despite its name, this field is typed as free text; nothing here parses it as a date or
     * flag.
     */
    private String battle_date_deleted;//最后一场
    private String home_club_user_screen_url;//主 屏幕链接
    private String home_club_user_backup;//主 备用
    private String away_club_user_screen_url;//客 屏幕链接
    private String away_club_user_backup;//客 备用
    /**
     * The home point is text and the away point below is an int, so summing or comparing the two
     * sides needs a parse of the home value first.
     */
    private String home_club_user_point;//主 绩点
    private int away_club_user_point;//客 绩点
    private String home_club_user_real_game_id;//主 游戏id
    private String away_club_user_real_game_id;//客 游戏id
    private String home_club_user_img;//主 图片
    private String away_club_user_img;//客 图片
    /**
     * This field is reached only through getIS_bool_backup and setIS_bool_backup, whose names
     * differ in letter case from the field name that toString prints.
     */
    private String is_bool_backup;//是否显示提交审核及删除此场次 0都显示1都不显示
    /**
     * This field is public and has no getter or setter, so callers read and write it directly. It
     * is also left out of toString, so it never shows up in logged output.
     */
    public String condition_backup;


    /**
     * Each getter below returns the field as stored, and each setter overwrites it with no checks.
     * Null is accepted for every reference field, and the last write wins.
     */
    public String getInt_id() {
        return int_id;
    }

    public void setInt_id(String int_id) {
        this.int_id = int_id;
    }

    public String getDate_entered() {
        return date_entered;
    }

    public void setDate_entered(String date_entered) {
        this.date_entered = date_entered;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public int getModified_user_id() {
        return modified_user_id;
    }

    public void setModified_user_id(int modified_user_id) {
        this.modified_user_id = modified_user_id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    /**
     * The value returned here is 0 for a bean whose deletion flag was never set, which reads as
     * normal data.
     */
    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getShows() {
        return shows;
    }

    public void setShows(String shows) {
        this.shows = shows;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getFixture() {
        return fixture;
    }

    public void setFixture(String fixture) {
        this.fixture = fixture;
    }

    public String getHome_club_user_id() {
        return home_club_user_id;
    }

    public void setHome_club_user_id(String home_club_user_id) {
        this.home_club_user_id = home_club_user_id;
    }

    public String getHome_club_user_name() {
        return home_club_user_name;
    }

    public void setHome_club_user_name(String home_club_user_name) {
        this.home_club_user_name = home_club_user_name;
    }

    public String getHome_club_user_sign() {
        return home_club_user_sign;
    }

    public void setHome_club_user_sign(String home_club_user_sign) {
        this.home_club_user_sign = home_club_user_sign;
    }

    public String getHome_club_user_result() {
        return home_club_user_result;
    }

    public void setHome_club_user_result(String home_club_user_result) {
        this.home_club_user_result = home_club_user_result;
    }

    public String getHome_club_user_screen_num() {
        return home_club_user_screen_num;
    }

    public void setHome_club_user_screen_num(String home_club_user_screen_num) {
        this.home_club_user_screen_num = home_club_user_screen_num;
    }

    public String getHome_club_user_que() {
        return home_club_user_que;
    }

    public void setHome_club_user_que(String home_club_user_que) {
        this.home_club_user_que = home_club_user_que;
    }

    public String getHome_club_user_que_screen_num() {
        return home_club_user_que_screen_num;
    }

    public void setHome_club_user_que_screen_num(String home_club_user_que_screen_num) {
        this.home_club_user_que_screen_num = home_club_user_que_screen_num;
    }

    public String getHome_club_user_player() {
        return home_club_user_player;
    }

    public void setHome_club_user_player(String home_club_user_player) {
        this.home_club_user_player = home_club_user_player;
    }

    /**
     * The value returned here is 0 when no away id was set, so 0 cannot be told apart from an
     * unset id.
     */
    public int getAway_club_user_id() {
        return away_club_user_id;
    }

    public void setAway_club_user_id(int away_club_user_id) {
        this.away_club_user_id = away_club_user_id;
    }

    public String getAway_club_user_name() {
        return away_club_user_name;
    }

    public void setAway_club_user_name(String away_club_user_name) {
        this.away_club_user_name = away_club_user_name;
    }

    public int getAway_club_user_sign() {
        return away_club_user_sign;
    }

    public void setAway_club_user_sign(int away_club_user_sign) {
        this.away_club_user_sign = away_club_user_sign;
    }

    public int getAway_club_user_result() {
        return away_club_user_result;
    }

    public void setAway_club_user_result(int away_club_user_result) {
        this.away_club_user_result = away_club_user_result;
    }

    public int getAway_club_user_screen_num() {
        return away_club_user_screen_num;
    }

    public void setAway_club_user_screen_num(int away_club_user_screen_num) {
        this.away_club_user_screen_num = away_club_user_screen_num;
    }

    /**
     * The same reference that was stored is returned, so a caller that changes a mutable queue
     * object also changes what this bean holds.
     */
    public Object getAway_club_user_que() {
        return away_club_user_que;
    }

    /**
     * The given object is stored by reference with no copy. Later changes made through the
     * caller's reference show up here and in toString.
     */
    public void setAway_club_user_que(Object away_club_user_que) {
        this.away_club_user_que = away_club_user_que;
    }

    public int getAway_club_user_que_screen_num() {
        return away_club_user_que_screen_num;
    }

    public void setAway_club_user_que_screen_num(int away_club_user_que_screen_num) {
        this.away_club_user_que_screen_num = away_club_user_que_screen_num;
    }

    public String getAway_club_user_player() {
        return away_club_user_player;
    }

    public void setAway_club_user_player(String away_club_user_player) {
        this.away_club_user_player = away_club_user_player;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_submit() {
        return is_submit;
    }

    public void setIs_submit(String is_submit) {
        this.is_submit = is_submit;
    }

    public String getBattle_date_deleted() {
        return battle_date_deleted;
    }

    public void setBattle_date_deleted(String battle_date_deleted) {
        this.battle_date_deleted = battle_date_deleted;
    }

    public String getHome_club_user_screen_url() {
        return home_club_user_screen_url;
    }

    public void setHome_club_user_screen_url(String home_club_user_screen_url) {
        this.home_club_user_screen_url = home_club_user_screen_url;
    }

    public String getHome_club_user_backup() {
        return home_club_user_backup;
    }

    public void setHome_club_user_backup(String home_club_user_backup) {
        this.home_club_user_backup = home_club_user_backup;
    }

    public String getAway_club_user_screen_url() {
        return away_club_user_screen_url;
    }

    public void setAway_club_user_screen_url(String away_club_user_screen_url) {
        this.away_club_user_screen_url = away_club_user_screen_url;
    }

    public String getAway_club_user_backup() {
        return away_club_user_backup;
    }

    public void setAway_club_user_backup(String away_club_user_backup) {
        this.away_club_user_backup = away_club_user_backup;
    }

    public String getHome_club_user_point() {
        return home_club_user_point;
    }

    public void setHome_club_user_point(String home_club_user_point) {
        this.home_club_user_point = home_club_user_point;
    }

    /**
     * The value returned here is a primitive int, unlike the String home point getter, so it never
     * returns null.
     */
    public int getAway_club_user_point() {
        return away_club_user_point;
    }

    public void setAway_club_user_point(int away_club_user_point) {
        this.away_club_user_point = away_club_user_point;
    }

    public String getHome_club_user_real_game_id() {
        return home_club_user_real_game_id;
    }

    public void setHome_club_user_real_game_id(String home_club_user_real_game_id) {
        this.home_club_user_real_game_id = home_club_user_real_game_id;
    }

    public String getAway_club_user_real_game_id() {
        return away_club_user_real_game_id;
    }

    public void setAway_club_user_real_game_id(String away_club_user_real_game_id) {
        this.away_club_user_real_game_id = away_club_user_real_game_id;
    }

    public String getHome_club_user_img() {
        return home_club_user_img;
    }

    public void setHome_club_user_img(String home_club_user_img) {
        this.home_club_user_img = home_club_user_img;
    }

    public String getAway_club_user_img() {
        return away_club_user_img;
    }

    public void setAway_club_user_img(String away_club_user_img) {
        this.away_club_user_img = away_club_user_img;
    }

    /**
     * This getter returns is_bool_backup even though its name is spelled with an upper-case IS
     * prefix.
     */
    public String getIS_bool_backup() {
        return is_bool_backup;
    }

    /**
     * The parameter is named in upper case, but it is assigned to the lower-case is_bool_backup
     * field.
     */
    public void setIS_bool_backup(String IS_bool_backup) {
        this.is_bool_backup = IS_bool_backup;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, and condition_backup is left out. String fields
        // are wrapped in single quotes, while int and Object fields are printed bare, and null
        // references print as the word null. For example, a bean with only int_id set to "5"
        // starts ResTwoCompetBean{int_id='5', date_entered='null', date_modified='null',
        // modified_user_id=0, created_by=0, deleted=0, and continues the same way for the rest.
        return "ResTwoCompetBean{" +
                "int_id='" + int_id + '\'' +
                ", date_entered='" + date_entered + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", modified_user_id=" + modified_user_id +
                ", created_by=" + created_by +
                ", deleted=" + deleted +
                ", game_id='" + game_id + '\'' +
                ", season_id='" + season_id + '\'' +
                ", match_id='" + match_id + '\'' +
                ", match_name='" + match_name + '\'' +
                ", match_type='" + match_type + '\'' +
                ", round='" + round + '\'' +
                ", shows='" + shows + '\'' +
                ", show_id='" + show_id + '\'' +
                ", fixture='" + fixture + '\'' +
                ", home_club_user_id='" + home_club_user_id + '\'' +
                ", home_club_user_name='" + home_club_user_name + '\'' +
                ", home_club_user_sign='" + home_club_user_sign + '\'' +
                ", home_club_user_result='" + home_club_user_result + '\'' +
                ", home_club_user_screen_num='" + home_club_user_screen_num + '\'' +
                ", home_club_user_que='" + home_club_user_que + '\'' +
                ", home_club_user_que_screen_num='" + home_club_user_que_screen_num + '\'' +
                ", home_club_user_player='" + home_club_user_player + '\'' +
                ", away_club_user_id=" + away_club_user_id +
                ", away_club_user_name='" + away_club_user_name + '\'' +
                ", away_club_user_sign=" + away_club_user_sign +
                ", away_club_user_result=" + away_club_user_result +
                ", away_club_user_screen_num=" + away_club_user_screen_num +
                ", away_club_user_que=" + away_club_user_que +
                ", away_club_user_que_screen_num=" + away_club_user_que_screen_num +
                ", away_club_user_player='" + away_club_user_player + '\'' +
                ", remark='" + remark + '\'' +
                ", is_check='" + is_check + '\'' +
                ", is_submit='" + is_submit + '\'' +
                ", battle_date_deleted='" + battle_date_deleted + '\'' +
                ", home_club_user_screen_url='" + home_club_user_screen_url + '\'' +
                ", home_club_user_backup='" + home_club_user_backup + '\'' +
                ", away_club_user_screen_url='" + away_club_user_screen_url + '\'' +
                ", away_club_user_backup='" + away_club_user_backup + '\'' +
                ", home_club_user_point='" + home_club_user_point + '\'' +
                ", away_club_user_point=" + away_club_user_point +
                ", home_club_user_real_game_id='" + home_club_user_real_game_id + '\'' +
                ", away_club_user_real_game_id='" + away_club_user_real_game_id + '\'' +
                ", home_club_user_img='" + home_club_user_img + '\'' +
                ", away_club_user_img='" + away_club_user_img + '\'' +
                ", is_bool_backup='" + is_bool_backup + '\'' +
                '}';
    }
}
