package com.evbemex.aoe.model.json.bean;

/**
 * 车队管理结果
 * <p>
 * data of club/acceptApply, denyApply, delMember, quitClub and dissolveClub; the app reads
 * none of it, only the envelope.
 */
public class ResAfterManageTeamBean {

}
