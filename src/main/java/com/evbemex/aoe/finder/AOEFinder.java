/*
 * Declares the server requests the app makes. Each is a void method that takes a request bean and
 * reports through a FinderCallBack, so callers get nothing back directly. FinderController hands
 * out the AOEFinderImpl bean that implements this interface. Several methods take plain String ids
 * after the callback, and their order differs from method to method, so arguments must follow each
 * signature exactly.
 */
package com.evbemex.aoe.finder;

import com.evbemex.aoe.model.get.GetCompetitionListBean;
import com.evbemex.aoe.model.post.PostApplyModel;
import com.evbemex.aoe.model.post.PostCompetitionClubsModel;
import com.evbemex.aoe.model.post.PostCreateClubModel;
import com.evbemex.aoe.model.post.PostFindClubModel;
import com.evbemex.aoe.model.post.PostGetClubCompetitionModel;
import com.evbemex.aoe.model.post.PostGetNewsModel;
import com.evbemex.aoe.model.post.PostGetOtherClubUsersModel;
import com.evbemex.aoe.model.post.PostGetUserUnSubmitCompetitionModel;
import com.evbemex.aoe.model.post.PostIndexRoundModel;
import com.evbemex.aoe.model.post.PostJoinClubModel;
import com.evbemex.aoe.model.post.PostListClubModel;
import com.evbemex.aoe.model.post.PostPhoneLoginModel;
import com.evbemex.aoe.model.post.PostQQLoginModel;
import com.evbemex.aoe.model.post.PostRecruitSwitchModel;
import com.evbemex.aoe.model.post.PostSelfInfoModel;
import com.evbemex.aoe.model.post.PostSelfMemberListModel;
import com.evbemex.aoe.model.post.PostSendSMSModel;
import com.evbemex.aoe.model.post.PostTokenIdModel;
import com.evbemex.aoe.model.post.PostWXLoginModel;
import com.evbemex.aoe.model.post.bean.PostClubId;
import com.evbemex.aoe.model.post.bean.PostClubId2;
import com.evbemex.aoe.model.post.bean.PostClubInfoBean;
import com.evbemex.aoe.model.post.bean.PostClubUpdateBean;
import com.evbemex.aoe.model.post.bean.PostDelUserBean;
import com.evbemex.aoe.model.post.bean.PostInviteAgreeBean;
import com.evbemex.aoe.model.post.bean.PostInviteDenyBean;
import com.evbemex.aoe.model.post.bean.PostJoinCompetitionBean;
import com.evbemex.aoe.model.post.bean.PostJoinTeamApplyBean;
import com.evbemex.aoe.model.post.bean.PostListClubBean;
import com.evbemex.aoe.model.post.bean.PostLogoutBean;
import com.evbemex.aoe.model.post.bean.PostSignBean;
import com.evbemex.aoe.model.post.bean.PostUpdateUserBean;
import com.evbemex.aoe.model.post.bean.PostUpdateUserImgBean;
import com.evbemex.aoe.model.post.bean.PostUploadResultBean;
import com.evbemex.aoe.model.post.bean.PostUserHistoryBean;
import com.evbemex.aoe.model.post.bean.QueryClubBean;
import com.evbemex.aoe.model.post.bean.QueryClubHistoryBean;
import com.evbemex.aoe.model.post.bean.QueryMyGameInfoBean;
import com.evbemex.aoe.model.post.bean.QueryMyMembersBean;
import com.evbemex.aoe.model.post.bean.QueryTeamByIdBean;
import com.evbemex.aoe.model.post.bean.QueryTeamByMatchBean;
import com.evbemex.aoe.model.post.bean.QueryTeamRankBean;
import com.evbemex.aoe.model.post.bean.QueryTwoCompetBean;
import com.evbemex.aoe.model.post.bean.QueryUserGameInfoBean;
import com.evbemex.aoe.model.post.bean.QueryUserRankBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.model.post.bean.UserFindBean;
import com.evbemex.aoe.model.post.bean.UserInviteBean;
import com.evbemex.aoe.model.post.bean.UserNoticeBean;

import java.io.File;
import java.util.List;

/**
 * 数据请求接口：每个方法的结果通过FinderCallBack回调
 */
public interface AOEFinder {

    /**
     * Each login takes its own model type; loginOut takes a PostLogoutBean.
     */
    void qqLogin2(PostQQLoginModel model, FinderCallBack callBack);

    void WXLogin(PostWXLoginModel model, FinderCallBack callBack);

    void loginOut(PostLogoutBean model, FinderCallBack callBack);

    void getSelfProFile2(PostSelfInfoModel model, FinderCallBack callBack);

    /**
     * updateUser2 sends imgFile along with the bean. updateUserWithoutAvatar2 takes a different
     * bean type and no file.
     */
    void updateUser2(PostUpdateUserImgBean model, File imgFile, FinderCallBack callBack);

    void updateUserWithoutAvatar2(PostUpdateUserBean model, FinderCallBack callBack);

    /**
     * getAllGames sends no user data, while getAllGameList takes a UserBaseBean. getGamesByUser
     * and getMoreGamesByUser take the same PostSelfInfoModel.
     */
    void getAllGames(FinderCallBack callBack);

    void getAllGameList(UserBaseBean info, FinderCallBack callBack);

    void getGamesByUser(PostSelfInfoModel model, FinderCallBack callBack);

    void getMoreGamesByUser(PostSelfInfoModel model, FinderCallBack callBack);

    /**
     * Sends the image File along with the club bean.
     */
    void newCreateClub(PostClubInfoBean info, File imgFile, FinderCallBack callBack);

    void newGetTeamList(PostListClubBean teamInfo, FinderCallBack callBack);

    /**
     * newApplyJoinTeam, newQuitTeam, newUpdateTeamImg and newDissolveTeam all take QueryClubBean.
     * Admit and deny below share PostJoinTeamApplyBean, so the same bean fits either one.
     */
    void newApplyJoinTeam(QueryClubBean info, FinderCallBack callBack);

    void newAdmitJoinApply(PostJoinTeamApplyBean info, FinderCallBack callBack);

    void newDenyJoinApply(PostJoinTeamApplyBean info, FinderCallBack callBack);

    /**
     * The two member-list calls differ only in their id bean type, PostClubId or PostClubId2.
     */
    void newGetMemberList(PostClubId Model, FinderCallBack callBack);

    void newGetMemberListNew(PostClubId2 Model, FinderCallBack callBack);

    void newGetMyMemberList(QueryMyMembersBean info, FinderCallBack callBack);

    void newDelTeamMember(PostDelUserBean info, FinderCallBack callBack);

    void newQuitTeam(QueryClubBean info, FinderCallBack callBack);

    void newUpdateTeamInfo(PostClubUpdateBean teamInfo, FinderCallBack callBack);

    void newUpdateTeamImg(QueryClubBean teamInfo, File img, FinderCallBack callBack);

    void newDissolveTeam(QueryClubBean info, FinderCallBack callBack);

    /**
     * newGetMyInfoByGame and newGetTeamGameInfo take the same QueryMyGameInfoBean type.
     */
    void newGetMyInfoByGame(QueryMyGameInfoBean info, FinderCallBack callBack);

    void newGetUserInfoByGame(QueryUserGameInfoBean info, FinderCallBack callBack);

    void newGetTeamGameInfo(QueryMyGameInfoBean info, FinderCallBack callBack);

    void newGetTeamById(QueryTeamByIdBean info, FinderCallBack callBack);

    void newGetTeamHistoryGameList(QueryClubHistoryBean info, FinderCallBack callBack);

    void newGetUserHistoryGameList(PostUserHistoryBean info, FinderCallBack callBack);

    /**
     * The team and user lists by match take the same QueryTeamByMatchBean type.
     */
    void newGetTeamListByMatch(QueryTeamByMatchBean info, FinderCallBack callBack);

    void newGetUserListByMatch(QueryTeamByMatchBean info, FinderCallBack callBack);

    void recruitSwitch(PostRecruitSwitchModel model, FinderCallBack callBack);

    /**
     * battle_id comes after the callback and upFileList before it. newUploadCompetResult below
     * puts its file list after the callback, so the two upload calls order their arguments
     * differently.
     */
    void postGameResult(PostUploadResultBean model, List<File> upFileList, FinderCallBack callBack, String battle_id);

    void newGetCompettitionList(GetCompetitionListBean info, FinderCallBack callBack);

    /**
     * From here most match calls pass the match id as a String after the callback.
     * newGetCompetResultList takes the callback first and no bean at all.
     */
    void newJoinCompetition(PostJoinCompetitionBean info, FinderCallBack callBack, String matchId);

    void newGetCompettitionInfo(UserBaseBean info, FinderCallBack callBack, String match_id);

    void newCheckJoinCompetition(UserBaseBean info, FinderCallBack callBack, String match_id);

    /**
     * page and page_size are Strings, so callers convert any numeric paging values themselves.
     */
    void newGetCompetitionGameList(UserBaseBean info, FinderCallBack callBack, String match_id, String page, String page_size);

    void newGetMyCompetition(UserBaseBean info, FinderCallBack callBack, String type, String page, String page_size);

    void newCompetSign(PostSignBean info, FinderCallBack callBack, String battle_id);

    void newUploadCompetResult(UserBaseBean info, FinderCallBack callBack, List<File> upFileList, String battle_id);

    void newCancelJoinMatch(UserBaseBean info, FinderCallBack callBack, String match_id);

    void newGetCompetResultList(FinderCallBack callBack, String match_id);

    void newGetCompetGameList(UserBaseBean info, FinderCallBack callBack, String match_id);

    /**
     * The up and down variants add lastid after match_id and otherwise match newGetCompetGameList.
     */
    void newGetCompetGameUpList(UserBaseBean info, FinderCallBack callBack, String match_id, String lastid);

    void newGetCompetGameDownList(UserBaseBean info, FinderCallBack callBack, String match_id, String lastid);

    void newGetTwoGame(QueryTwoCompetBean info, FinderCallBack callBack);

    /**
     * Takes a url string instead of a request bean.
     */
    void getHtmlContent(String contentUrl, FinderCallBack callBack);

    void newGetNewsByGame(PostGetNewsModel model, FinderCallBack callBack);

    void newGetTeamRank(QueryTeamRankBean info, FinderCallBack callBack);

    void newGetUserRank(QueryUserRankBean info, FinderCallBack callBack);

    /**
     * listSchool2 and getVersion send nothing besides the callback.
     */
    void listSchool2(FinderCallBack callBack);

    void phoneLogin2(PostPhoneLoginModel model, FinderCallBack callBack);

    void sendSMS2(PostSendSMSModel model, FinderCallBack callBack);

    void getVersion(FinderCallBack callBack);

    /**
     * The notice list takes a UserBaseBean, while delete and read take a UserNoticeBean.
     */
    void getPushList(UserBaseBean baseBean, FinderCallBack callBack);

    void delPush(UserNoticeBean noticeBean, FinderCallBack callBack);

    void readPush(UserNoticeBean userNoticeBean, FinderCallBack callBack);

    void findUserList(UserFindBean userFindBean, FinderCallBack callBack);

    /**
     * The invite agree and deny calls each take their own bean type, unlike the team join-apply
     * admit and deny, which share one.
     */
    void inviteUser(UserInviteBean inviteBean, FinderCallBack callBack);

    void admitInviteApply(PostInviteAgreeBean agreeBean, FinderCallBack callBack);

    void denyInviteApply(PostInviteDenyBean denyBean, FinderCallBack callBack);

    /**
     * Takes only the callback.
     */
    void getDataMethod(FinderCallBack callBack);

    /**
     * createClub and updateClub send a File. updateClubNoPic takes the same PostCreateClubModel
     * without one.
     */
    void createClub(PostCreateClubModel model, File imgFile, FinderCallBack callBack);

    void listClub(PostListClubModel model, FinderCallBack callBack);

    /**
     * getSelfClub, isJoined and quitClub each take only a PostTokenIdModel.
     */
    void getSelfClub(PostTokenIdModel model, FinderCallBack callBack);

    void joinClub(PostJoinClubModel model, FinderCallBack callBack);

    /**
     * acceptApply and denyApply share PostApplyModel, so the same model fits either call.
     */
    void acceptApply(PostApplyModel model, FinderCallBack callBack);

    void denyApply(PostApplyModel model, FinderCallBack callBack);

    /**
     * applyList and getSelfClubMembers take the same PostSelfMemberListModel type.
     */
    void applyList(PostSelfMemberListModel model, FinderCallBack callBack);

    void isJoined(PostTokenIdModel model, FinderCallBack callBack);

    void getSelfClubMembers(PostSelfMemberListModel model, FinderCallBack callBack);

    void quitClub(PostTokenIdModel model, FinderCallBack callBack);

    void findClub(PostFindClubModel model, FinderCallBack callBack);

    void updateClub(PostCreateClubModel model, File imgFile, FinderCallBack callBack);

    void getOtherClubMembers(PostGetOtherClubUsersModel model, FinderCallBack callBack);

    void getClubCompetition(PostGetClubCompetitionModel model, FinderCallBack callBack);

    void getCompetitionClubs(PostCompetitionClubsModel model, FinderCallBack callBack);

    void getIndexRound(PostIndexRoundModel model, FinderCallBack callBack);

    void updateClubNoPic(PostCreateClubModel model, FinderCallBack callBack);

    /**
     * Takes the same PostSelfInfoModel as getSelfProFile2 and the game-by-user calls.
     */
    void dissolveClub(PostSelfInfoModel model, FinderCallBack callBack);

    void getUserUnSubmitCompetition(PostGetUserUnSubmitCompetitionModel model, FinderCallBack callBack);

}
