/*
 * Wraps every server call the app makes behind the AOEFinder interface. Each request runs on a
 * background thread and hands the parsed reply to a FinderCallBack on the UI thread. Each public
 * method builds a Gson reply type and sends its request through the shared OkHttpClientManager
 * singleton as a GET, POST, single-file or multi-file upload. It then compares the reply code with
 * the one value treated as success and passes the result to a private dispatcher. Every dispatcher
 * calls the success or failure callback and then the finished callback, tagged with an int type so
 * one listener can tell requests apart. Any exception inside a request's try block becomes a
 * failure carrying a freshly built empty model.
 */
package com.evbemex.aoe.finder.Impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.db.model.NewsBean;
import com.evbemex.aoe.finder.AOEFinder;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.http.OkHttpClientManager;
import com.evbemex.aoe.model.get.GetCompetitionListBean;
import com.evbemex.aoe.model.json.AnotherBaseModel;
import com.evbemex.aoe.model.json.JsonGameModel;
import com.evbemex.aoe.model.json.JsonNewsModel;
import com.evbemex.aoe.model.json.JsonRoundModel;
import com.evbemex.aoe.model.json.JsonSaishiModel;
import com.evbemex.aoe.model.json.JsonStringModel;
import com.evbemex.aoe.model.json.JsonVersionModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.JsonSchoolModelBean;
import com.evbemex.aoe.model.json.bean.ResAfterManageTeamBean;
import com.evbemex.aoe.model.json.bean.ResAwardListBean;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.model.json.bean.ResCreateTeamBean;
import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.model.json.bean.ResInviteUserBean;
import com.evbemex.aoe.model.json.bean.ResLoginBean;
import com.evbemex.aoe.model.json.bean.ResMatchInfoBean;
import com.evbemex.aoe.model.json.bean.ResMatchTeamListBean2;
import com.evbemex.aoe.model.json.bean.ResMatchUserListBean2;
import com.evbemex.aoe.model.json.bean.ResPostImgBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.model.json.bean.ResTeamInfoBean;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.model.json.bean.ResTeamRankBean;
import com.evbemex.aoe.model.json.bean.ResTwoCompetBean;
import com.evbemex.aoe.model.json.bean.ResUserGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResUserRankBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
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
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * AndroidAnnotations generates a subclass of this bean that fills the injected fields and moves
 * the Background and UiThread methods onto their threads. Instances must therefore come from that
 * generated class or an injection point, not from new AOEFinderImpl; a plain instance would run
 * every request on the calling thread, and its injected fields would stay null.
 */
@EBean
public class AOEFinderImpl implements AOEFinder {
    /**
     * Set by the generated subclass to the context the bean was created with, before any request
     * method can run.
     */
    @RootContext
    Context mContext;
    /**
     * Typed shared-preferences accessor injected by the generated subclass when the bean is built.
     */
    @Pref
    Prefs_ prefs;
    /**
     * 用户
     */
    //qq登录
    @Override
    @Background(id = "101")
    public void qqLogin2(PostQQLoginModel model, FinderCallBack callBack) {
        // Runs on an AndroidAnnotations background thread under task id 101, and the callback type
        // it reports is the same number. Most request methods below mirror this: the task id
        // equals the type passed to the callback, so a listener can switch on that value and a
        // caller can cancel the task by the same id.
        try {
            // The anonymous TypeToken subclass keeps the generic argument visible at run time
            // despite erasure, so Gson can build ResLoginBean for the data field instead of
            // falling back to an untyped structure.
            Type jsonType = new TypeToken<JsonBaseModel<ResLoginBean>>() {
            }.getType();
            // The request bean is handed over unchanged. The cast is unchecked: only the raw
            // JsonBaseModel class is verified here, not the ResLoginBean argument.
            JsonBaseModel<ResLoginBean> jsonModel = (JsonBaseModel<ResLoginBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/qqLogin", jsonType, model);
            // Serialising the reply back to JSON only feeds the log and leaves the model passed to
            // the callback untouched.
            Logger.json(new Gson().toJson(jsonModel));
            // Calling equals on the code means a reply whose code is null throws
            // NullPointerException, which the catch turns into a failure. Any other non-success
            // code reaches onFailedCallBack with the server's own model intact.
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 101, jsonModel, callBack);
            } else {
                doCallBack(false, 101, jsonModel, callBack);
            }
        } catch (Exception e) {
            // The failure path passes a new, empty model instead of null, so listeners can read
            // its fields without a null check on the model itself; they only see default values.
            // The callback is scheduled before the stack trace prints.
            doCallBack(false, 101, new JsonBaseModel<ResLoginBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the QQ login but with the WX request bean, reporting under type 45. Both, along
     * with phoneLogin2, deliver a ResLoginBean, so one login handler can consume all three as long
     * as it checks the type.
     */
    @Override
    @Background(id = "45")
    public void WXLogin(PostWXLoginModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResLoginBean>>() {
            }.getType();
            JsonBaseModel<ResLoginBean> jsonModel = (JsonBaseModel<ResLoginBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/weixinLogin", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 45, jsonModel, callBack);
            } else {
                doCallBack(false, 45, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 45, new JsonBaseModel<ResLoginBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * The reply data is a plain String, hence the JsonBaseModel<String> token; the result goes to
     * the callback as type 109.
     */
    @Override
    @Background(id = "109")
    public void loginOut(PostLogoutBean model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/logout", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 109, jsonModel, callBack);
            } else {
                doCallBack(false, 109, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 109, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    //用户信息
    @Override
    @Background(id = "103")
    public void getSelfProFile2(PostSelfInfoModel model, FinderCallBack callBack) {
        // Reports under type 103 with a UserInfoBean payload. Unlike the neighbouring methods, its
        // log line carries only the reply code, never the serialised model.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<UserInfoBean>>() {
            }.getType();
            JsonBaseModel<UserInfoBean> jsonModel = (JsonBaseModel<UserInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/getUser", jsonType, model);
            // The profile (real name, phone, identity number) stays out of the log.
            Logger.e("getUser: " + jsonModel.code);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 103, jsonModel, callBack);
            } else {
                doCallBack(false, 103, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 103, new JsonBaseModel<UserInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Hands the image file to sendFilePost under the form field name img_url, together with the
     * bean, and reports under type 108. Task id and type 108 are shared with getAllGameList, so a
     * listener receiving both sees the same number, and cancelling task 108 targets both.
     */
    @Override
    @Background(id = "108")
    public void updateUser2(PostUpdateUserImgBean model, File imgFile, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResPostImgBean>>() {
            }.getType();
            JsonBaseModel<ResPostImgBean> jsonModel = (JsonBaseModel<ResPostImgBean>) OkHttpClientManager.getInstance().sendFilePost("http://api.example/user/uploadAvatar", jsonType, imgFile, "img_url", model);
            Logger.e(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 108, jsonModel, callBack);
            } else {
                doCallBack(false, 108, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 108, new JsonBaseModel<ResPostImgBean>(), callBack);
            e.printStackTrace();
        }
    }

    //不上传头像的数据
    @Override
    @Background(id = "104")
    public void updateUserWithoutAvatar2(PostUpdateUserBean model, FinderCallBack callBack) {
        // Profile update without an image, so it takes the plain POST path and expects a String
        // reply under type 104. The reply is logged twice, once as formatted JSON and once as an
        // error-level line.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/updateUser", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            Logger.e(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 104, jsonModel, callBack);
            } else {
                doCallBack(false, 104, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 104, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * 游戏
     */
    @Override
    @Background(id = "105")
    public void getAllGames(FinderCallBack callBack) {
        // A GET with no request body, so no token or user data accompanies it; the ResGameInfoBean
        // reply is reported under type 105.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResGameInfoBean> jsonModel = (JsonBaseModel<ResGameInfoBean>) OkHttpClientManager.getInstance().sendHttpGet("http://api.example/game/gameList", jsonType);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 105, jsonModel, callBack);
            } else {
                doCallBack(false, 105, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 105, new JsonBaseModel<ResGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Posts the user base bean to a different game list endpoint than getAllGames but parses into
     * the same ResGameInfoBean, reporting under type 108 like updateUser2.
     */
    @Override
    @Background(id = "108")
    public void getAllGameList(UserBaseBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResGameInfoBean> jsonModel = (JsonBaseModel<ResGameInfoBean>) OkHttpClientManager.getInstance().sendHttpPost(
                    "http://api.example/game/gameAllList", jsonType, info);
            Logger.e(jsonModel.data.getList().toString());
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 108, jsonModel, callBack);
            } else {
                doCallBack(false, 108, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 108, new JsonBaseModel<ResGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Sends PostSelfInfoModel and reports under type 106. The reply is logged through its toString
     * rather than as JSON.
     */
    @Override
    @Background(id = "106")
    public void getGamesByUser(PostSelfInfoModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResGameInfoBean> jsonModel = (JsonBaseModel<ResGameInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/game/getGameListByUser", jsonType, model);
            Logger.e(jsonModel.toString());
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 106, jsonModel, callBack);
            } else {
                doCallBack(false, 106, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 106, new JsonBaseModel<ResGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Takes the same request type and reply type as getGamesByUser but a different endpoint,
     * reporting under type 107, so listeners can tell the two game lists apart only by type.
     */
    @Override
    @Background(id = "107")
    public void getMoreGamesByUser(PostSelfInfoModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResGameInfoBean> jsonModel = (JsonBaseModel<ResGameInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/game/getMoreGameListByUser", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 107, jsonModel, callBack);
            } else {
                doCallBack(false, 107, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 107, new JsonBaseModel<ResGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * 战队
     */
    @Override
    @Background(id = "201")
    public void newCreateClub(PostClubInfoBean info, File imgFile, FinderCallBack callBack) {
        // Opens the team group, whose types run in the 2xx range. It creates a club by uploading
        // the image under the img_url field along with the bean's data, and returns a
        // ResCreateTeamBean as type 201.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResCreateTeamBean>>() {
            }.getType();
            JsonBaseModel<ResCreateTeamBean> jsonModel = (JsonBaseModel<ResCreateTeamBean>) OkHttpClientManager.getInstance().sendFilePost("http://api.example/club/createClub", jsonType, imgFile, "img_url", info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 201, jsonModel, callBack);
            } else {
                doCallBack(false, 201, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 201, new JsonBaseModel<ResCreateTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Club listing under type 202; this team call does not log its reply before dispatching.
     */
    @Override
    @Background(id = "202")
    public void newGetTeamList(PostListClubBean teamInfo, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResTeamListBean>>() {
            }.getType();
            JsonBaseModel<ResTeamListBean> jsonModel = (JsonBaseModel<ResTeamListBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/listClub", jsonType, teamInfo);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 202, jsonModel, callBack);
            } else {
                doCallBack(false, 202, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 202, new JsonBaseModel<ResTeamListBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * The reply is declared as JsonBaseModel<Object>, so its data has no concrete bean and Gson
     * maps it generically. Listeners of type 203 can rely on the code and the model's other typed
     * fields.
     */
    @Override
    @Background(id = "203")
    public void newApplyJoinTeam(QueryClubBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<Object>>() {
            }.getType();
            JsonBaseModel<Object> jsonModel = (JsonBaseModel<Object>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/joinClub", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 203, jsonModel, callBack);
            } else {
                doCallBack(false, 203, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 203, new JsonBaseModel<Object>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Accepting and denying an application share the request bean and reply type; only the
     * endpoint and the type (204 here, 205 for deny) differ. The type is therefore the only way a
     * shared listener knows which action finished.
     */
    @Override
    @Background(id = "204")
    public void newAdmitJoinApply(PostJoinTeamApplyBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResAfterManageTeamBean>>() {
            }.getType();
            JsonBaseModel<ResAfterManageTeamBean> jsonModel = (JsonBaseModel<ResAfterManageTeamBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/acceptApply", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 204, jsonModel, callBack);
            } else {
                doCallBack(false, 204, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 204, new JsonBaseModel<ResAfterManageTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Deny counterpart of newAdmitJoinApply, reporting under type 205 with the same
     * ResAfterManageTeamBean reply.
     */
    @Override
    @Background(id = "205")
    public void newDenyJoinApply(PostJoinTeamApplyBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResAfterManageTeamBean>>() {
            }.getType();
            JsonBaseModel<ResAfterManageTeamBean> jsonModel = (JsonBaseModel<ResAfterManageTeamBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/denyApply", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 205, jsonModel, callBack);
            } else {
                doCallBack(false, 205, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 205, new JsonBaseModel<ResAfterManageTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * List-shaped replies use JsonBaseModelList and are dispatched through doListCallBack, because
     * doCallBack only accepts JsonBaseModel. Type 206.
     */
    @Override
    @Background(id = "206")
    public void newGetMemberList(PostClubId Model, FinderCallBack callBack) {
        try {
            // Reads Model before any request, so a null argument throws here inside the try and
            // still produces a failure callback of type 206.
            Logger.e("" + Model.club_id);
            Type jsonType = new TypeToken<JsonBaseModelList<ResTeamMemberListBean>>() {
            }.getType();
            JsonBaseModelList<ResTeamMemberListBean> jsonModel = (JsonBaseModelList<ResTeamMemberListBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getClubUsers", jsonType, Model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 206, jsonModel, callBack);
            } else {
                doListCallBack(false, 206, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 206, new JsonBaseModelList<ResTeamMemberListBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Same task id and type 206 as newGetMemberList, but with the PostClubId2 request and a detail
     * endpoint. Listeners cannot separate the two replies by type, and cancelling id 206 covers
     * both.
     */
    @Override
    @Background(id = "206")
    public void newGetMemberListNew(PostClubId2 Model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResTeamMemberListBean>>() {
            }.getType();
            JsonBaseModelList<ResTeamMemberListBean> jsonModel = (JsonBaseModelList<ResTeamMemberListBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getClubUsersDetail", jsonType, Model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 206, jsonModel, callBack);
            } else {
                doListCallBack(false, 206, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 206, new JsonBaseModelList<ResTeamMemberListBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Member list for the caller's own club via QueryMyMembersBean, delivered as a list model
     * under type 220 while the surrounding methods use 206 and 207.
     */
    @Override
    @Background(id = "220")
    public void newGetMyMemberList(QueryMyMembersBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResTeamMemberListBean>>() {
            }.getType();
            JsonBaseModelList<ResTeamMemberListBean> jsonModel = (JsonBaseModelList<ResTeamMemberListBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getMyClubUsers", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 220, jsonModel, callBack);
            } else {
                doListCallBack(false, 220, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 220, new JsonBaseModelList<ResTeamMemberListBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Removes a member and reports the ResAfterManageTeamBean reply under type 207.
     */
    @Override
    @Background(id = "207")
    public void newDelTeamMember(PostDelUserBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResAfterManageTeamBean>>() {
            }.getType();
            JsonBaseModel<ResAfterManageTeamBean> jsonModel = (JsonBaseModel<ResAfterManageTeamBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/delMember", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 207, jsonModel, callBack);
            } else {
                doCallBack(false, 207, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 207, new JsonBaseModel<ResAfterManageTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Leaving a club uses the same QueryClubBean as applying, dissolving and changing the club
     * image; only the endpoint and type 208 distinguish it.
     */
    @Override
    @Background(id = "208")
    public void newQuitTeam(QueryClubBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResAfterManageTeamBean>>() {
            }.getType();
            JsonBaseModel<ResAfterManageTeamBean> jsonModel = (JsonBaseModel<ResAfterManageTeamBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/quitClub", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 208, jsonModel, callBack);
            } else {
                doCallBack(false, 208, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 208, new JsonBaseModel<ResAfterManageTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Sends the updated club fields and receives the refreshed ResTeamInfoBean under type 209.
     */
    @Override
    @Background(id = "209")
    public void newUpdateTeamInfo(PostClubUpdateBean teamInfo, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResTeamInfoBean>>() {
            }.getType();
            JsonBaseModel<ResTeamInfoBean> jsonModel = (JsonBaseModel<ResTeamInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/updateClub", jsonType, teamInfo);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 209, jsonModel, callBack);
            } else {
                doCallBack(false, 209, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 209, new JsonBaseModel<ResTeamInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Image-only club update: the file goes under the img_url field with the club bean, and the
     * reply is the same ResTeamInfoBean as newUpdateTeamInfo but with type 210.
     */
    @Override
    @Background(id = "210")
    public void newUpdateTeamImg(QueryClubBean teamInfo, File img, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResTeamInfoBean>>() {
            }.getType();
            JsonBaseModel<ResTeamInfoBean> jsonModel = (JsonBaseModel<ResTeamInfoBean>) OkHttpClientManager.getInstance().sendFilePost("http://api.example/club/uploadAvatar", jsonType, img, "img_url", teamInfo);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 210, jsonModel, callBack);
            } else {
                doCallBack(false, 210, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 210, new JsonBaseModel<ResTeamInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Dissolves a club, reporting under type 211 with a ResAfterManageTeamBean reply.
     */
    @Override
    @Background(id = "211")
    public void newDissolveTeam(QueryClubBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResAfterManageTeamBean>>() {
            }.getType();
            JsonBaseModel<ResAfterManageTeamBean> jsonModel = (JsonBaseModel<ResAfterManageTeamBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/dissolveClub", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 211, jsonModel, callBack);
            } else {
                doCallBack(false, 211, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 211, new JsonBaseModel<ResAfterManageTeamBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Logs the request through toString before sending, so a null info throws inside the try and
     * yields a failure of type 212.
     */
    @Override
    @Background(id = "212")
    public void newGetMyInfoByGame(QueryMyGameInfoBean info, FinderCallBack callBack) {
        try {
            Logger.e(info.toString());
            Type jsonType = new TypeToken<JsonBaseModel<ResUserGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResUserGameInfoBean> jsonModel = (JsonBaseModel<ResUserGameInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getMyInfo", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 212, jsonModel, callBack);
            } else {
                doCallBack(false, 212, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 212, new JsonBaseModel<ResUserGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Same reply bean as newGetMyInfoByGame, but it queries another user by a
     * QueryUserGameInfoBean and reports under type 213.
     */
    @Override
    @Background(id = "213")
    public void newGetUserInfoByGame(QueryUserGameInfoBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResUserGameInfoBean>>() {
            }.getType();
            JsonBaseModel<ResUserGameInfoBean> jsonModel = (JsonBaseModel<ResUserGameInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getInfoByUserId", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 213, jsonModel, callBack);
            } else {
                doCallBack(false, 213, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 213, new JsonBaseModel<ResUserGameInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Takes the same QueryMyGameInfoBean as newGetMyInfoByGame but returns club data
     * (ResTeamInfoBean) under type 214.
     */
    @Override
    @Background(id = "214")
    public void newGetTeamGameInfo(QueryMyGameInfoBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResTeamInfoBean>>() {
            }.getType();
            JsonBaseModel<ResTeamInfoBean> jsonModel = (JsonBaseModel<ResTeamInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getMyClub", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 214, jsonModel, callBack);
            } else {
                doCallBack(false, 214, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 214, new JsonBaseModel<ResTeamInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Looks up a club by id and returns ResTeamInfoBean under type 215, the same reply shape as
     * types 209, 210 and 214.
     */
    @Override
    @Background(id = "215")
    public void newGetTeamById(QueryTeamByIdBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResTeamInfoBean>>() {
            }.getType();
            JsonBaseModel<ResTeamInfoBean> jsonModel = (JsonBaseModel<ResTeamInfoBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getClubById", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 215, jsonModel, callBack);
            } else {
                doCallBack(false, 215, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 215, new JsonBaseModel<ResTeamInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Club match history under type 216. It shares the ResGameHistoryBean reply with the user
     * history call below, so listeners must branch on 216 versus 217.
     */
    @Override
    @Background(id = "216")
    public void newGetTeamHistoryGameList(QueryClubHistoryBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameHistoryBean>>() {
            }.getType();
            JsonBaseModel<ResGameHistoryBean> jsonModel = (JsonBaseModel<ResGameHistoryBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getClubHistoryRecords", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 216, jsonModel, callBack);
            } else {
                doCallBack(false, 216, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 216, new JsonBaseModel<ResGameHistoryBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * User match history under type 217, with the same reply bean as the club history.
     */
    @Override
    @Background(id = "217")
    public void newGetUserHistoryGameList(PostUserHistoryBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameHistoryBean>>() {
            }.getType();
            JsonBaseModel<ResGameHistoryBean> jsonModel = (JsonBaseModel<ResGameHistoryBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getUserHistoryRecords", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 217, jsonModel, callBack);
            } else {
                doCallBack(false, 217, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 217, new JsonBaseModel<ResGameHistoryBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * This and newGetUserListByMatch post the same bean to the same endpoint. They differ only in
     * the bean Gson fills (team list here, user list there) and in types 218 and 219.
     */
    @Override
    @Background(id = "218")
    public void newGetTeamListByMatch(QueryTeamByMatchBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResMatchTeamListBean2>>() {
            }.getType();
            JsonBaseModel<ResMatchTeamListBean2> jsonModel = (JsonBaseModel<ResMatchTeamListBean2>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getListByMatchId", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 218, jsonModel, callBack);
            } else {
                doCallBack(false, 218, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 218, new JsonBaseModel<ResMatchTeamListBean2>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Same request as newGetTeamListByMatch, but the reply is parsed as ResMatchUserListBean2 and
     * reported under type 219.
     */
    @Override
    @Background(id = "219")
    public void newGetUserListByMatch(QueryTeamByMatchBean info, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResMatchUserListBean2>>() {
            }.getType();
            JsonBaseModel<ResMatchUserListBean2> jsonModel = (JsonBaseModel<ResMatchUserListBean2>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getListByMatchId", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 219, jsonModel, callBack);
            } else {
                doCallBack(false, 219, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 219, new JsonBaseModel<ResMatchUserListBean2>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    public void recruitSwitch(PostRecruitSwitchModel model, FinderCallBack callBack) {

    }

    /**
     * 对战
     */
    @Override
    @Background(id = "44")
    public void postGameResult(PostUploadResultBean model, List<File> upFileList, FinderCallBack callBack, String battle_id) {
        // Opens the battle group. The battle id is appended as a path segment, so with battle_id
        // "12" the path ends in battle_id/12; a null id is concatenated as the text null. Building
        // the string cannot throw, so its position before the try changes nothing.
        String baseURl = "http://api.example/battle/uploadResult/battle_id/" + battle_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            // Sends every file in upFileList plus the model in one multi-file request. The same
            // upload endpoint is reached by newUploadCompetResult, which sends a user base bean
            // instead and reports 308 rather than 44.
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendMutiFilePost(baseURl,
                    jsonType, upFileList, model);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 44, jsonModel, callBack);
            } else {
                doCallBack(false, 44, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 44, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }
    /**
     * 赛事
     * */
    @Override
    @Background(id = "301")
    public void newGetCompettitionList(GetCompetitionListBean info, FinderCallBack callBack) {
        // Opens the competition group, with types in the 3xx range. The address comes entirely
        // from info.getURL(), so the bean alone decides the path and any parameters; a null info
        // throws inside the try and reports failure under 301.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResCompetListBean>>() {
            }.getType();
            JsonBaseModel<ResCompetListBean> jsonModel = (JsonBaseModel<ResCompetListBean>) OkHttpClientManager.getInstance().sendHttpGet(info.getURL(), jsonType);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 301, jsonModel, callBack);
            } else {
                doCallBack(false, 301, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 301, new JsonBaseModel<ResCompetListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "302")
    public void newJoinCompetition(PostJoinCompetitionBean info, FinderCallBack callBack,String matchId) {
        // The match id goes into the path after match_id, and the join bean travels as the POST
        // body; type 302.
        String baseURl = "http://api.example/match/joinMatch/match_id/" + matchId;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendHttpPost(baseURl,
                    jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 302, jsonModel, callBack);
            } else {
                doCallBack(false, 302, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 302, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "303")
    public void newGetCompettitionInfo(UserBaseBean info, FinderCallBack callBack, String match_id) {
        // Reads one match. The match id is a path segment, the user base bean is the body, and a
        // ResMatchInfoBean comes back as type 303.
        String baseURl = "http://api.example/match/readMatch/match_id/" + match_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResMatchInfoBean>>() {
            }.getType();
            JsonBaseModel<ResMatchInfoBean> jsonModel = (JsonBaseModel<ResMatchInfoBean>) OkHttpClientManager.getInstance().sendHttpPost(baseURl, jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 303, jsonModel, callBack);
            } else {
                doCallBack(false, 303, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 303, new JsonBaseModel<ResMatchInfoBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "304")
    public void newCheckJoinCompetition(UserBaseBean info, FinderCallBack callBack, String match_id) {
        String baseURl = "http://api.example/match/joinValidate/match_id/" + match_id;
        try {
            // The raw JsonBaseModel token gives data no concrete type, so only the code of a join
            // validation (type 304) carries meaning for the listener.
            Type jsonType = new TypeToken<JsonBaseModel>() {
            }.getType();
            // The raw type also lets the model pass straight to doCallBack without a cast to a
            // parameterised type.
            JsonBaseModel jsonModel = (JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost(baseURl, jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 304, jsonModel, callBack);
            } else {
                doCallBack(false, 304, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 304, new JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "305")
    public void newGetCompetitionGameList(UserBaseBean info, FinderCallBack callBack,
                                          String match_id, String page, String page_size) {
        // GET with credentials in the path: info.token and info.device_id are read here, before
        // the try, so info must not be null or the method throws with no callback at all. With
        // match_id "7", page "1" and page_size "20", the segments read
        // match_id/7/token/…/device_id/…/page/1/page_size/20.
        String baseURl = "http://api.example/battle/listBattle"
                + "/match_id/" + match_id
                + "/token/" + info.token
                + "/device_id/" + info.device_id
                + "/page/" + page
                + "/page_size/" + page_size;
        try {
            // Paged battle list parsed as ResSignListBean2, a single object, unlike the
            // list-shaped ResSignListBean replies used by types 311 to 313.
            Type jsonType = new TypeToken<JsonBaseModel<ResSignListBean2>>() {
            }.getType();
            JsonBaseModel<ResSignListBean2> jsonModel = (JsonBaseModel<ResSignListBean2>) OkHttpClientManager.getInstance().sendHttpGet(
                    baseURl, jsonType);
            Logger.e("对战列表:" + jsonModel.data.toString());
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 305, jsonModel, callBack);
            } else {
                doCallBack(false, 305, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 305, new JsonBaseModel<ResSignListBean2>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "306")
    public void newGetMyCompetition(UserBaseBean info, FinderCallBack callBack, String type, String page, String page_size) {
        // Paging values go into the path and the user base bean goes into the POST body. With type
        // "1", page "2" and page_size "10", the segments read type/1/page/2/page_size/10. Reported
        // under 306.
        String baseURl = "http://api.example/match/myMatch/type/" + type + "/page/" + page + "/page_size/" + page_size;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResCompetListBean>>() {
            }.getType();
            JsonBaseModel<ResCompetListBean> jsonModel = (JsonBaseModel<ResCompetListBean>) OkHttpClientManager.getInstance().sendHttpPost(baseURl, jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 306, jsonModel, callBack);
            } else {
                doCallBack(false, 306, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 306, new JsonBaseModel<ResCompetListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "307")
    public void newCompetSign(PostSignBean info, FinderCallBack callBack, String battle_id) {
        // Signs in for a battle: the battle id is a path segment and PostSignBean is the body,
        // with a String reply under type 307.
        String baseURl = "http://api.example/battle/battleSign/battle_id/" + battle_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendHttpPost(baseURl, jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 307, jsonModel, callBack);
            } else {
                doCallBack(false, 307, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 307, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "308")
    public void newUploadCompetResult(UserBaseBean info, FinderCallBack callBack, List<File> upFileList, String battle_id) {
        // Same upload endpoint and URL shape as postGameResult, but with a UserBaseBean body, and
        // reported under type 308.
        String baseURl = "http://api.example/battle/uploadResult/battle_id/" + battle_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendMutiFilePost(baseURl,
                    jsonType, upFileList, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 308, jsonModel, callBack);
            } else {
                doCallBack(false, 308, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 308, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "309")
    public void newCancelJoinMatch(UserBaseBean info, FinderCallBack callBack, String match_id) {
        // Cancels a match entry; the raw reply type means only the code is meaningful, reported
        // under 309.
        String baseURl = "http://api.example/match/cancel/match_id/" + match_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModel>() {
            }.getType();
            JsonBaseModel jsonModel = (JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost(baseURl, jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 309, jsonModel, callBack);
            } else {
                doCallBack(false, 309, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 309, new JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "310")
    public void newGetCompetResultList(FinderCallBack callBack, String match_id) {
        // No credentials and no body: a plain GET whose path holds the match id and a fixed order
        // segment. The award list comes back through doListCallBack under type 310.
        String baseURl = "http://api.example/match/winer/match_id/" + match_id + "/order/0";
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResAwardListBean>>() {
            }.getType();
            JsonBaseModelList<ResAwardListBean> jsonModel = (JsonBaseModelList<ResAwardListBean>) OkHttpClientManager.getInstance().sendHttpGet(baseURl, jsonType);
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 310, jsonModel, callBack);
            } else {
                doListCallBack(false, 310, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 310, new JsonBaseModelList<ResAwardListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "311")
    public void newGetCompetGameList(UserBaseBean info, FinderCallBack callBack, String match_id) {
        // Like newGetCompetitionGameList, this reads info.token and info.device_id before the try,
        // so a null info escapes without any callback. The reply is list-shaped, type 311.
        String baseURl = "http://api.example/battle/battleIndex/match_id/" + match_id + "/token/" + info.token + "/device_id/" + info.device_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResSignListBean>>() {
            }.getType();
            JsonBaseModelList<ResSignListBean> jsonModel = (JsonBaseModelList<ResSignListBean>) OkHttpClientManager.getInstance().sendHttpGet(baseURl, jsonType);
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 311, jsonModel, callBack);
            } else {
                doListCallBack(false, 311, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 311, new JsonBaseModelList<ResSignListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "312")
    public void newGetCompetGameUpList(UserBaseBean info, FinderCallBack callBack, String match_id, String lastid) {
        // Adds lastid between the match id and the credentials. With match_id "7" and lastid "40",
        // the path reads match_id/7/lastid/40/token/…/device_id/…. A null info again throws before
        // the try.
        String baseURl = "http://api.example/battle/battleIndex"
                + "/match_id/" + match_id
                + "/lastid/" + lastid
                + "/token/" + info.token
                + "/device_id/" + info.device_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResSignListBean>>() {
            }.getType();
            JsonBaseModelList<ResSignListBean> jsonModel = (JsonBaseModelList<ResSignListBean>) OkHttpClientManager.getInstance().sendHttpGet(baseURl, jsonType);
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 312, jsonModel, callBack);
            } else {
                doListCallBack(false, 312, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 312, new JsonBaseModelList<ResSignListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "313")
    public void newGetCompetGameDownList(UserBaseBean info, FinderCallBack callBack, String match_id, String lastid) {
        // Builds exactly the same address as newGetCompetGameUpList; the only thing separating the
        // two results is the type, 313 here versus 312.
        String baseURl = "http://api.example/battle/battleIndex/match_id/" + match_id + "/lastid/" + lastid + "/token/" + info.token + "/device_id/" + info.device_id;
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResSignListBean>>() {
            }.getType();
            JsonBaseModelList<ResSignListBean> jsonModel = (JsonBaseModelList<ResSignListBean>) OkHttpClientManager.getInstance().sendHttpGet(baseURl, jsonType);
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 313, jsonModel, callBack);
            } else {
                doListCallBack(false, 313, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 313, new JsonBaseModelList<ResSignListBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "314")
    public void newGetTwoGame(QueryTwoCompetBean info, FinderCallBack callBack) {
        // Posts QueryTwoCompetBean and receives a list of ResTwoCompetBean through the list
        // dispatcher under type 314.
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<ResTwoCompetBean>>() {
            }.getType();
            JsonBaseModelList<ResTwoCompetBean> jsonModel = (JsonBaseModelList<ResTwoCompetBean>) OkHttpClientManager.getInstance().sendHttpPost(
                    "http://api.example/battle/battleList", jsonType, info);
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 314, jsonModel, callBack);
            } else {
                doListCallBack(false, 314, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 314, new JsonBaseModelList<ResTwoCompetBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * 资讯
     */
    @Override
    @Background(id = "32")
    public void getHtmlContent(String contentUrl, FinderCallBack callBack) {
        // Starts empty so that, if the GET throws, the failure callback receives this initial text
        // rather than null.
        String html = "";
        try {
            // The raw response body is passed on unparsed. No code is checked, so any request that
            // completes without an exception counts as success for type 32.
            html = OkHttpClientManager.getInstance().sendHttpGet(contentUrl);
            doStringUI(true, 32, html, callBack);
        } catch (Exception e) {
            doStringUI(false, 32, html, callBack);
            e.printStackTrace();
        }
    }

    //游戏资讯
    @Override
    @Background(id = "334")
    public void newGetNewsByGame(PostGetNewsModel model, FinderCallBack callBack) {
        // News for a game, posted with PostGetNewsModel and returned as ResGameNewsBean under type
        // 334, without logging the reply.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResGameNewsBean>>() {
            }.getType();
            JsonBaseModel<ResGameNewsBean> jsonModel = (JsonBaseModel<ResGameNewsBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/news/listNews", jsonType, model);
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 334, jsonModel, callBack);
            } else {
                doCallBack(false, 334, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 334, new JsonBaseModel<ResGameNewsBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * 排行
     */
    //获取战队排行榜
    @Override
    @Background(id = "401")
    public void newGetTeamRank(QueryTeamRankBean info, FinderCallBack callBack) {
        // Opens the ranking group, with types in the 4xx range. The request is logged through
        // toString before sending, so a null info fails inside the try; the ranking list arrives
        // via doListCallBack as type 401.
        try {
            Logger.e(info.toString());
            Type jsonType = new TypeToken<JsonBaseModelList<ResTeamRankBean>>() {
            }.getType();
            JsonBaseModelList<ResTeamRankBean> jsonModel = (JsonBaseModelList<ResTeamRankBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getClubRank", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 401, jsonModel, callBack);
            } else {
                doListCallBack(false, 401, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 401, new JsonBaseModelList<ResTeamRankBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "402")
    public void newGetUserRank(QueryUserRankBean info, FinderCallBack callBack) {
        // User ranking counterpart of newGetTeamRank: same logging and list handling, reported
        // under type 402.
        try {
            Logger.e(info.toString());
            Type jsonType = new TypeToken<JsonBaseModelList<ResUserRankBean>>() {
            }.getType();
            JsonBaseModelList<ResUserRankBean> jsonModel = (JsonBaseModelList<ResUserRankBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/club/getUserRank", jsonType, info);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 402, jsonModel, callBack);
            } else {
                doListCallBack(false, 402, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 402, new JsonBaseModelList<ResUserRankBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "136")
    public void listSchool2(FinderCallBack callBack) {
        // GET with no body returning the school list as a list model under type 136.
        try {
            Type jsonType = new TypeToken<JsonBaseModelList<JsonSchoolModelBean>>() {
            }.getType();
            JsonBaseModelList<JsonSchoolModelBean> jsonModel = (JsonBaseModelList<JsonSchoolModelBean>) OkHttpClientManager.getInstance().sendHttpGet("http://api.example/user/listSchool", jsonType);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doListCallBack(true, 136, jsonModel, callBack);
            } else {
                doListCallBack(false, 136, jsonModel, callBack);
            }
        } catch (Exception e) {
            doListCallBack(false, 136, new JsonBaseModelList<JsonSchoolModelBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "139")
    public void phoneLogin2(PostPhoneLoginModel model, FinderCallBack callBack) {
        // Phone login delivering the same ResLoginBean as the QQ and WX logins, under type 139.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResLoginBean>>() {
            }.getType();
            JsonBaseModel<ResLoginBean> jsonModel = (JsonBaseModel<ResLoginBean>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/phoneLogin", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 139, jsonModel, callBack);
            } else {
                doCallBack(false, 139, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 139, new JsonBaseModel<ResLoginBean>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "140")
    public void sendSMS2(PostSendSMSModel model, FinderCallBack callBack) {
        // Requests a verification SMS; the reply data is a String and the type is 140.
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonModel = (JsonBaseModel<String>) OkHttpClientManager.getInstance().sendHttpPost("http://api.example/user/sendSMS", jsonType, model);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.code.equals("100000")) {
                doCallBack(true, 140, jsonModel, callBack);
            } else {
                doCallBack(false, 140, jsonModel, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 140, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Dispatcher for the version check. Without REUSE propagation it is always queued on the main
     * thread, even when called from it. Like the others, it calls success or failure first and the
     * finished callback last.
     */
    @UiThread
    void doVersionUI(boolean isSuccess, int type, JsonVersionModel model, FinderCallBack callBack) {
        if (isSuccess) {
            callBack.onFindDataCallBack(type, model);
        } else {
            callBack.onFailedCallBack(type, model);
        }
        callBack.onFinderFinishedCallBack(type, model);
    }

    @Override
    @Background(id = "41")
    public void getVersion(FinderCallBack callBack) {
        try {
            // JsonVersionModel is not generic, so the Class overload of sendHttpGet is enough and
            // no TypeToken is built. The code is read through its getter.
            JsonVersionModel jsonModel = OkHttpClientManager.getInstance().sendHttpGet("http://api.example/ko/getVersion", JsonVersionModel.class);
            Logger.json(new Gson().toJson(jsonModel));
            if (jsonModel.getCode().equals("100000")) {
                doVersionUI(true, 41, jsonModel, callBack);
            } else {
                doVersionUI(false, 41, jsonModel, callBack);
            }
        } catch (Exception e) {
            // As elsewhere, an exception sends a new empty version model to the failure callback,
            // never null.
            doVersionUI(false, 41, new JsonVersionModel(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Notice list for the user, parsed as JsonBaseModel<NewsBean> under type 501. The group's
     * types do not follow method order: delete is 503 and read is 502.
     */
    @Override
    @Background(id = "501")
    public void getPushList(UserBaseBean baseBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<NewsBean>>() {
            }.getType();
            JsonBaseModel<NewsBean> jsonList = (JsonBaseModel<NewsBean>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/notice/noticeAllList", jsonType, baseBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 501, jsonList, callBack);
            } else {
                doCallBack(false, 501, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 501, new JsonBaseModel<NewsBean>(), callBack);

            e.printStackTrace();
        }
    }

    /**
     * Deletes a notice identified by UserNoticeBean; String reply, type 503.
     */
    @Override
    @Background(id = "503")
    public void delPush(UserNoticeBean noticeBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonList = (JsonBaseModel<String>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/notice/delNotice", jsonType, noticeBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 503, jsonList, callBack);
            } else {
                doCallBack(false, 503, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 503, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Marks a notice as read with the same UserNoticeBean as delPush; type 502.
     */
    @Override
    @Background(id = "502")
    public void readPush(UserNoticeBean userNoticeBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonList = (JsonBaseModel<String>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/notice/readNotice", jsonType, userNoticeBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 502, jsonList, callBack);
            } else {
                doCallBack(false, 502, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 502, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Searches users to invite into a club; ResInviteUserBean reply under type 504.
     */
    @Override
    @Background(id = "504")
    public void findUserList(UserFindBean userFindBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<ResInviteUserBean>>() {
            }.getType();
            JsonBaseModel<ResInviteUserBean> jsonList = (JsonBaseModel<ResInviteUserBean>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/club/searchClubUser", jsonType, userFindBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 504, jsonList, callBack);
            } else {
                doCallBack(false, 504, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 504, new JsonBaseModel<ResInviteUserBean>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Sends an invitation; String reply under type 505.
     */
    @Override
    @Background(id = "505")
    public void inviteUser(UserInviteBean inviteBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonList = (JsonBaseModel<String>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/club/inviteTeamer", jsonType, inviteBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 505, jsonList, callBack);
            } else {
                doCallBack(false, 505, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 505, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * Accepting and denying an invitation differ in request bean, endpoint, reply type (String
     * here, raw for deny) and type number, 506 versus 507.
     */
    @Override
    @Background(id = "506")
    public void admitInviteApply(PostInviteAgreeBean agreeBean, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonBaseModel<String>>() {
            }.getType();
            JsonBaseModel<String> jsonList = (JsonBaseModel<String>) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/club/acceptInvitation", jsonType, agreeBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 506, jsonList, callBack);
            } else {
                doCallBack(false, 506, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 506, new JsonBaseModel<String>(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "507")
    public void denyInviteApply(PostInviteDenyBean denyBean, FinderCallBack callBack) {
        try {
            // Raw JsonBaseModel again, so for type 507 only the code is meaningful.
            Type jsonType = new TypeToken<JsonBaseModel>() {
            }.getType();
            JsonBaseModel jsonList = (JsonBaseModel) OkHttpClientManager
                    .getInstance().sendHttpPost(
                            "http://api.example/club/denyInvitation", jsonType, denyBean);
            if (jsonList.code.equals("100000")) {
                doCallBack(true, 507, jsonList, callBack);
            } else {
                doCallBack(false, 507, jsonList, callBack);
            }
        } catch (Exception e) {
            doCallBack(false, 507, new JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }
    /**
     * 通用数据请求----String包含html界面
     */
    @UiThread
    void doStringUI(boolean isSuccess, int type, String response, FinderCallBack callBack) {
        // Queued on the main thread every time (no REUSE). It passes the String unchanged to
        // success or failure, then always to the finished callback, so listeners can clear
        // progress state in that last call.
        if (isSuccess) {
            callBack.onFindDataCallBack(type, response);
        } else {
            callBack.onFailedCallBack(type, response);
        }
        callBack.onFinderFinishedCallBack(type, response);
    }

    /**
     * 通用UI回调------普通数据
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void doCallBack(boolean isSuccess, int type, JsonBaseModel jsonModel, FinderCallBack callBack) {
        // REUSE runs this inline when the caller is already on the UI thread and posts it
        // otherwise; the background request methods always reach it through a post. Exactly one of
        // success or failure fires, followed by finished with the same type and model.
        if (isSuccess) {
            callBack.onFindDataCallBack(type, jsonModel);
        } else {
            callBack.onFailedCallBack(type, jsonModel);
        }
        callBack.onFinderFinishedCallBack(type, jsonModel);
    }

    /**
     * 通用UI回调-----列表数据回调
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void doListCallBack(boolean isSuccess, int type, JsonBaseModelList jsonModel, FinderCallBack callBack) {
        // Same contract as doCallBack for list-shaped replies. It is a separate method because
        // JsonBaseModelList is a different parameter type from JsonBaseModel.
        if (isSuccess) {

            callBack.onFindDataCallBack(type, jsonModel);
        } else {
            callBack.onFailedCallBack(type, jsonModel);
        }
        callBack.onFinderFinishedCallBack(type, jsonModel);
    }

    /**
     * 旧接口(old API): form fields from getParams(), payloads are the model.json.* models
     */
    @Override
    @Background(id = "5")
    public void getDataMethod(FinderCallBack callBack) {
        // Old-interface game list under type 5. On a non-success code it sends a new empty model
        // rather than the parsed JsonGameModel, so failure listeners never see the server's reply
        // here.
        try {
            Type jsonType = new TypeToken<JsonGameModel>() {
            }.getType();
            JsonGameModel jsonModel = (JsonGameModel) OkHttpClientManager.getInstance().sendHttpGet("http://api.example//game/gameList", jsonType);
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 5, jsonModel, callBack);
            } else {
                // the callers read every failure as model.json.JsonBaseModel
                doObjectUI(false, 5, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 5, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "6")
    public void createClub(PostCreateClubModel model, File imgFile, FinderCallBack callBack) {
        try {
            // Fully qualified because the new-style JsonBaseModel in the base package is imported
            // under the same simple name; dropping the package would silently switch to the
            // generic new model.
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // Old-style club creation: the image goes under img_url and the model's getParams()
            // supplies the other fields. Success and failure both pass the parsed model under type
            // 6.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendFilePost("http://api.example//club/createClub", jsonType, imgFile, "img_url", model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 6, jsonModel, callBack);
            } else {
                doObjectUI(false, 6, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 6, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "7")
    public void listClub(PostListClubModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // The full address comes from model.getUrl(), so this GET sends nothing else. Type 7.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpGet(model.getUrl(), jsonType);
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 7, jsonModel, callBack);
            } else {
                doObjectUI(false, 7, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 7, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "9")
    public void getSelfClub(PostTokenIdModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // Posts the model's params and returns the old JsonBaseModel under type 9.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/getMyClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 9, jsonModel, callBack);
            } else {
                doObjectUI(false, 9, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 9, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "10")
    public void joinClub(PostJoinClubModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // Old join request, reported under type 10; the new-style equivalent is
            // newApplyJoinTeam at type 203.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/joinClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 10, jsonModel, callBack);
            } else {
                doObjectUI(false, 10, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 10, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "11")
    public void acceptApply(PostApplyModel model, FinderCallBack callBack) {
        try {
            // The old accept, deny and apply-list calls all parse into JsonNewsModel, whatever the
            // endpoint, and differ only by type: 11, 12 and 13.
            Type jsonType = new TypeToken<JsonNewsModel>() {
            }.getType();
            JsonNewsModel jsonModel = (JsonNewsModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/acceptApply", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 11, jsonModel, callBack);
            } else {
                doObjectUI(false, 11, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 11, new JsonNewsModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "12")
    public void denyApply(PostApplyModel model, FinderCallBack callBack) {
        try {
            // Old deny call, reported under type 12 with a JsonNewsModel reply.
            Type jsonType = new TypeToken<JsonNewsModel>() {
            }.getType();
            JsonNewsModel jsonModel = (JsonNewsModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/denyApply", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 12, jsonModel, callBack);
            } else {
                doObjectUI(false, 12, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 12, new JsonNewsModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "13")
    public void applyList(PostSelfMemberListModel model, FinderCallBack callBack) {
        try {
            // Lists pending applications as a JsonNewsModel under type 13.
            Type jsonType = new TypeToken<JsonNewsModel>() {
            }.getType();
            JsonNewsModel jsonModel = (JsonNewsModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/applyList", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 13, jsonModel, callBack);
            } else {
                doObjectUI(false, 13, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 13, new JsonNewsModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "15")
    public void isJoined(PostTokenIdModel model, FinderCallBack callBack) {
        try {
            // Membership check returning the old JsonBaseModel under type 15.
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/isJoined", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 15, jsonModel, callBack);
            } else {
                doObjectUI(false, 15, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 15, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "16")
    public void getSelfClubMembers(PostSelfMemberListModel model, FinderCallBack callBack) {
        try {
            // Member list for the caller's own club, parsed as AnotherBaseModel, the same shape
            // getOtherClubMembers uses; type 16.
            Type jsonType = new TypeToken<AnotherBaseModel>() {
            }.getType();
            AnotherBaseModel jsonModel = (AnotherBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/getMyClubUsers", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 16, jsonModel, callBack);
            } else {
                doObjectUI(false, 16, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 16, new AnotherBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "20")
    public void quitClub(PostTokenIdModel model, FinderCallBack callBack) {
        try {
            // Old quit call with a JsonStringModel reply under type 20; dissolveClub uses the same
            // reply shape.
            Type jsonType = new TypeToken<JsonStringModel>() {
            }.getType();
            JsonStringModel jsonModel = (JsonStringModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/quitClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 20, jsonModel, callBack);
            } else {
                doObjectUI(false, 20, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 20, new JsonStringModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "21")
    public void findClub(PostFindClubModel model, FinderCallBack callBack) {
        try {
            // Club search posts the model's params and returns the old JsonBaseModel under type
            // 21.
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/listClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 21, jsonModel, callBack);
            } else {
                doObjectUI(false, 21, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 21, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "22")
    public void updateClub(PostCreateClubModel model, File imgFile, FinderCallBack callBack) {
        try {
            // Club update with a new image under img_url; updateClubNoPic posts to the same
            // endpoint without a file. Here the type is 22, there it is 36.
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendFilePost("http://api.example//club/updateClub", jsonType, imgFile, "img_url", model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 22, jsonModel, callBack);
            } else {
                doObjectUI(false, 22, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 22, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "23")
    public void getOtherClubMembers(PostGetOtherClubUsersModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<AnotherBaseModel>() {
            }.getType();
            // Address supplied whole by model.getUrl(), as in listClub and getIndexRound;
            // AnotherBaseModel reply under type 23.
            AnotherBaseModel jsonModel = (AnotherBaseModel) OkHttpClientManager.getInstance().sendHttpGet(model.getUrl(), jsonType);
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 23, jsonModel, callBack);
            } else {
                doObjectUI(false, 23, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 23, new AnotherBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "27")
    public void getClubCompetition(PostGetClubCompetitionModel model, FinderCallBack callBack) {
        try {
            // Competitions for a club, parsed as JsonSaishiModel, the same model
            // getUserUnSubmitCompetition uses; type 27.
            Type jsonType = new TypeToken<JsonSaishiModel>() {
            }.getType();
            JsonSaishiModel jsonModel = (JsonSaishiModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//competition/getClubCompetition", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 27, jsonModel, callBack);
            } else {
                doObjectUI(false, 27, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 27, new JsonSaishiModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "29")
    public void getCompetitionClubs(PostCompetitionClubsModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // Clubs in a competition, returned as the old JsonBaseModel under type 29.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//competition/getCompetitionClubs", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 29, jsonModel, callBack);
            } else {
                doObjectUI(false, 29, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 29, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "33")
    public void getIndexRound(PostIndexRoundModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonRoundModel>() {
            }.getType();
            // GET whose address comes from model.getUrl(), parsed as JsonRoundModel under type 33.
            JsonRoundModel jsonModel = (JsonRoundModel) OkHttpClientManager.getInstance().sendHttpGet(model.getUrl(), jsonType);
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 33, jsonModel, callBack);
            } else {
                doObjectUI(false, 33, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 33, new JsonRoundModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "36")
    public void updateClubNoPic(PostCreateClubModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<com.evbemex.aoe.model.json.JsonBaseModel>() {
            }.getType();
            // Text-only club update: same endpoint as updateClub, but a plain POST of the params,
            // reported as type 36.
            com.evbemex.aoe.model.json.JsonBaseModel jsonModel = (com.evbemex.aoe.model.json.JsonBaseModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/updateClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 36, jsonModel, callBack);
            } else {
                doObjectUI(false, 36, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 36, new com.evbemex.aoe.model.json.JsonBaseModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "38")
    public void dissolveClub(PostSelfInfoModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonStringModel>() {
            }.getType();
            // Old dissolve call returning JsonStringModel under type 38; the new-style path is
            // newDissolveTeam at type 211.
            JsonStringModel jsonModel = (JsonStringModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//club/dissolveClub", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 38, jsonModel, callBack);
            } else {
                doObjectUI(false, 38, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 38, new JsonStringModel(), callBack);
            e.printStackTrace();
        }
    }

    @Override
    @Background(id = "43")
    public void getUserUnSubmitCompetition(PostGetUserUnSubmitCompetitionModel model, FinderCallBack callBack) {
        try {
            Type jsonType = new TypeToken<JsonSaishiModel>() {
            }.getType();
            // Competitions the user has not yet submitted for, parsed as JsonSaishiModel under
            // type 43.
            JsonSaishiModel jsonModel = (JsonSaishiModel) OkHttpClientManager.getInstance().sendHttpPost("http://api.example//competition/getUserUnSubmitCompetition", jsonType, model.getParams());
            if (jsonModel.getCode().equals("100000")) {
                doObjectUI(true, 43, jsonModel, callBack);
            } else {
                doObjectUI(false, 43, jsonModel, callBack);
            }
        } catch (Exception e) {
            doObjectUI(false, 43, new JsonSaishiModel(), callBack);
            e.printStackTrace();
        }
    }

    /**
     * 旧接口UI回调------model.json.*数据
     */
    @UiThread
    void doObjectUI(boolean isSuccess, int type, Object model, FinderCallBack callBack) {
        // Takes Object so every old-style model fits one dispatcher; listeners must cast by the
        // type number. It has no REUSE, so it is always queued on the main thread, with success or
        // failure first and finished last.
        if (isSuccess) {
            callBack.onFindDataCallBack(type, model);
        } else {
            callBack.onFailedCallBack(type, model);
        }
        callBack.onFinderFinishedCallBack(type, model);
    }
}
