/*
 * Wraps AOEFinderImpl so that each public request method runs off the caller's thread and each
 * result-delivery hook runs on the Android main thread. A caller gets an instance from
 * getInstance_, which makes a fresh object on every call. That object stores the Context and
 * builds Prefs_ before any request can run, and rebind swaps both later. Every request override
 * returns as soon as it has queued a BackgroundExecutor task, and that task calls the inherited
 * implementation with the same arguments, so callers learn outcomes only through FinderCallBack.
 * The doCallBack, doListCallBack, doStringUI, doVersionUI and doObjectUI overrides move delivery
 * onto the main looper, so when inherited code calls them from a worker, their super versions
 * still execute on the main thread.
 */
package com.evbemex.aoe.finder.Impl;

import android.content.Context;
import android.os.Looper;

import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.get.GetCompetitionListBean;
import com.evbemex.aoe.model.json.JsonVersionModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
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
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Final subclass whose overrides only change which thread the inherited logic runs on. Inner tasks
 * reach that logic through AOEFinderImpl_.super, which skips the overrides here; a plain call
 * would re-enter the override and queue another task instead of doing the work.
 */
public final class AOEFinderImpl_
    extends AOEFinderImpl
{

    /**
     * Holds the Context last passed to the constructor or to rebind. init_ copies it into the
     * inherited mContext, so after each init_ both fields refer to the same object.
     */
    private Context context_;

    /**
     * Private, so getInstance_ is the only way to build one. init_ runs inside the constructor, so
     * prefs and mContext are already set before any request method can be called.
     */
    private AOEFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Not cached: two calls return two distinct objects, each with its own Prefs_. A rebind on one
     * of them leaves the other's context and prefs untouched.
     */
    public static AOEFinderImpl_ getInstance_(Context context) {
        return new AOEFinderImpl_(context);
    }

    /**
     * Builds prefs from context_ first and then assigns mContext, replacing both inherited fields
     * each time it runs. Any Prefs_ made by an earlier init_ is dropped from this object.
     */
    private void init_() {
        prefs = new Prefs_(context_);
        mContext = context_;
    }

    /**
     * Not synchronized with queued work. Pending tasks capture only their method arguments, not
     * prefs or mContext, so any use of those fields by the inherited code sees the values current
     * when the task actually runs, which may be after this rebind.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Queued under task id "101". The method ends once the task is handed to the executor, so the
     * login result can only arrive through callBack.
     */
    @Override
    public void qqLogin2(final PostQQLoginModel model, final FinderCallBack callBack) {
        // Task arguments: the id string lets BackgroundExecutor cancel tasks in groups by id, 0L
        // means no start delay, and the empty serial means the task is not queued behind other
        // tasks. Separate requests can therefore overlap and finish in any order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("101", 0L, "") {


            @Override
            public void execute() {
                // The inherited call runs on the worker thread, so the whole request, including
                // any blocking I/O it does, stays off the caller's thread.
                try {
                    AOEFinderImpl_.super.qqLogin2(model, callBack);
                } catch (final Throwable e) {
                    // Any Throwable, including Errors, is handed to the process-wide default
                    // handler together with the worker thread, so it is not lost inside the
                    // executor. On stock Android that handler ends the app, so a failing request
                    // is fatal unless the inherited code reports it through callBack itself.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "45". model and callBack are final so the anonymous task can capture them; the task
     * forwards the same references to the inherited WXLogin.
     */
    @Override
    public void WXLogin(final PostWXLoginModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("45", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.WXLogin(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "109". Nothing here touches prefs or context_, so any local session clean-up on
     * logout happens in the inherited method or in the caller.
     */
    @Override
    public void loginOut(final PostLogoutBean model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("109", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.loginOut(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "103". PostSelfInfoModel is also the argument type of getGamesByUser,
     * getMoreGamesByUser and dissolveClub, so one model object can be passed to several of these
     * calls at once.
     */
    @Override
    public void getSelfProFile2(final PostSelfInfoModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("103", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getSelfProFile2(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "108", the same id getAllGameList uses, so cancelling by "108" affects both kinds of
     * task. imgFile is captured by reference and is not read when the task is queued, so the file
     * must stay on disk until the inherited upload runs.
     */
    @Override
    public void updateUser2(final PostUpdateUserImgBean model, final File imgFile, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("108", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.updateUser2(model, imgFile, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "104". This is the variant without a File. If it is queued together with
     * updateUser2, the two run unordered against each other.
     */
    @Override
    public void updateUserWithoutAvatar2(final PostUpdateUserBean model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("104", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.updateUserWithoutAvatar2(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "105". Only the callback is captured, so the task carries no per-call input beyond
     * callBack.
     */
    @Override
    public void getAllGames(final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("105", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getAllGames(callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "108", shared with updateUser2. The UserBaseBean info object is handed over as is,
     * so changes the caller makes to it before the task runs are visible to the inherited method.
     */
    @Override
    public void getAllGameList(final UserBaseBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("108", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getAllGameList(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "106". Runs independently of getMoreGamesByUser's task, so callers that need ordered
     * results have to wait for this callback before asking for more.
     */
    @Override
    public void getGamesByUser(final PostSelfInfoModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("106", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getGamesByUser(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "107". Because tasks are not serialized, a follow-up request issued before an
     * earlier one finishes may complete first.
     */
    @Override
    public void getMoreGamesByUser(final PostSelfInfoModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("107", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getMoreGamesByUser(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "201". Both the PostClubInfoBean and imgFile are forwarded by reference, and nothing
     * here checks that the file exists, so a missing or null file reaches the inherited method as
     * given.
     */
    @Override
    public void newCreateClub(final PostClubInfoBean info, final File imgFile, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("201", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newCreateClub(info, imgFile, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "202". teamInfo is captured as is; a list request issued twice produces two
     * independent tasks and two callbacks.
     */
    @Override
    public void newGetTeamList(final PostListClubBean teamInfo, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("202", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamList(teamInfo, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "203". The same QueryClubBean type also drives newQuitTeam, newUpdateTeamImg and
     * newDissolveTeam.
     */
    @Override
    public void newApplyJoinTeam(final QueryClubBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("203", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newApplyJoinTeam(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "204". Takes the same bean type as newDenyJoinApply. Nothing in this class stops
     * admit and deny for one application from both being queued and running concurrently.
     */
    @Override
    public void newAdmitJoinApply(final PostJoinTeamApplyBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("204", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newAdmitJoinApply(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "205". This is the deny counterpart of newAdmitJoinApply and uses the same
     * capture-and-forward pattern.
     */
    @Override
    public void newDenyJoinApply(final PostJoinTeamApplyBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("205", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newDenyJoinApply(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "206", also used by newGetMemberListNew even though that method takes PostClubId2,
     * so cancelling by "206" affects both.
     */
    @Override
    public void newGetMemberList(final PostClubId Model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("206", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetMemberList(Model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "206", the same as newGetMemberList. Only the argument type, PostClubId2, differs
     * from that method.
     */
    @Override
    public void newGetMemberListNew(final PostClubId2 Model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("206", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetMemberListNew(Model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "220". The QueryMyMembersBean is passed through unchanged to the inherited
     * newGetMyMemberList.
     */
    @Override
    public void newGetMyMemberList(final QueryMyMembersBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("220", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetMyMemberList(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "207". The member-removal request and its outcome both happen on the worker, and the
     * result reaches the UI only through the callback path.
     */
    @Override
    public void newDelTeamMember(final PostDelUserBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("207", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newDelTeamMember(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "208". It uses the same QueryClubBean type as newApplyJoinTeam and newDissolveTeam.
     */
    @Override
    public void newQuitTeam(final QueryClubBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("208", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newQuitTeam(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "209". teamInfo is a PostClubUpdateBean, distinct from the QueryClubBean that the
     * image update takes.
     */
    @Override
    public void newUpdateTeamInfo(final PostClubUpdateBean teamInfo, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("209", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newUpdateTeamInfo(teamInfo, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "210". img is captured by reference and read only by the inherited method when the
     * task runs, so the file has to outlive this call.
     */
    @Override
    public void newUpdateTeamImg(final QueryClubBean teamInfo, final File img, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("210", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newUpdateTeamImg(teamInfo, img, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "211". The task and its callback are independent of any other team call still in
     * flight.
     */
    @Override
    public void newDissolveTeam(final QueryClubBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("211", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newDissolveTeam(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "212". It shares the QueryMyGameInfoBean argument type with newGetTeamGameInfo.
     */
    @Override
    public void newGetMyInfoByGame(final QueryMyGameInfoBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("212", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetMyInfoByGame(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "213". The QueryUserGameInfoBean is forwarded exactly as received.
     */
    @Override
    public void newGetUserInfoByGame(final QueryUserGameInfoBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("213", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetUserInfoByGame(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "214". It takes the same QueryMyGameInfoBean type as newGetMyInfoByGame but reaches
     * a different inherited method.
     */
    @Override
    public void newGetTeamGameInfo(final QueryMyGameInfoBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("214", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamGameInfo(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "215". The QueryTeamByIdBean is forwarded unchanged.
     */
    @Override
    public void newGetTeamById(final QueryTeamByIdBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("215", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamById(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "216". The QueryClubHistoryBean is handed to the inherited history call on the
     * worker thread.
     */
    @Override
    public void newGetTeamHistoryGameList(final QueryClubHistoryBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("216", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamHistoryGameList(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "217". The PostUserHistoryBean is forwarded unchanged.
     */
    @Override
    public void newGetUserHistoryGameList(final PostUserHistoryBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("217", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetUserHistoryGameList(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "218". It shares the QueryTeamByMatchBean argument type with newGetUserListByMatch,
     * and the two tasks run unordered.
     */
    @Override
    public void newGetTeamListByMatch(final QueryTeamByMatchBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("218", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamListByMatch(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "219". This is the user-list counterpart of newGetTeamListByMatch and uses the same
     * bean type.
     */
    @Override
    public void newGetUserListByMatch(final QueryTeamByMatchBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("219", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetUserListByMatch(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "44". Arguments keep their declared order (model, upFileList, callBack, battle_id).
     * The task holds the same List object, so adding or removing files after this call returns but
     * before the task runs changes what the inherited method receives.
     */
    @Override
    public void postGameResult(final PostUploadResultBean model, final List<File> upFileList, final FinderCallBack callBack, final String battle_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("44", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.postGameResult(model, upFileList, callBack, battle_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "301". The GetCompetitionListBean is forwarded unchanged; the method name is kept as
     * declared in the superclass.
     */
    @Override
    public void newGetCompettitionList(final GetCompetitionListBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("301", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompettitionList(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "302". matchId comes after callBack in the parameter list and is passed through in
     * that same position.
     */
    @Override
    public void newJoinCompetition(final PostJoinCompetitionBean info, final FinderCallBack callBack, final String matchId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("302", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newJoinCompetition(info, callBack, matchId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "303". match_id is a String forwarded without parsing or checking.
     */
    @Override
    public void newGetCompettitionInfo(final UserBaseBean info, final FinderCallBack callBack, final String match_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("303", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompettitionInfo(info, callBack, match_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "304". It takes the same info and match_id arguments as newGetCompettitionInfo but
     * calls a different inherited method.
     */
    @Override
    public void newCheckJoinCompetition(final UserBaseBean info, final FinderCallBack callBack, final String match_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("304", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newCheckJoinCompetition(info, callBack, match_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "305". page and page_size stay Strings here and are not parsed, so a value such as
     * "abc" reaches the inherited method unchanged.
     */
    @Override
    public void newGetCompetitionGameList(final UserBaseBean info, final FinderCallBack callBack, final String match_id, final String page, final String page_size) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("305", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompetitionGameList(info, callBack, match_id, page, page_size);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "306". Here type is a String argument of the request. It is separate from the int
     * type values that the callback methods receive.
     */
    @Override
    public void newGetMyCompetition(final UserBaseBean info, final FinderCallBack callBack, final String type, final String page, final String page_size) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("306", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetMyCompetition(info, callBack, type, page, page_size);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "307". battle_id is forwarded after callBack, matching the declared order.
     */
    @Override
    public void newCompetSign(final PostSignBean info, final FinderCallBack callBack, final String battle_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("307", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newCompetSign(info, callBack, battle_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "308". In this method upFileList is the third argument, while postGameResult takes
     * it second; the list is shared by reference until the task runs.
     */
    @Override
    public void newUploadCompetResult(final UserBaseBean info, final FinderCallBack callBack, final List<File> upFileList, final String battle_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("308", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newUploadCompetResult(info, callBack, upFileList, battle_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "309". It has the same argument shape as newCheckJoinCompetition: info, callBack,
     * match_id.
     */
    @Override
    public void newCancelJoinMatch(final UserBaseBean info, final FinderCallBack callBack, final String match_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("309", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newCancelJoinMatch(info, callBack, match_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "310". This is the one competition call without a UserBaseBean; only callBack and
     * match_id are captured.
     */
    @Override
    public void newGetCompetResultList(final FinderCallBack callBack, final String match_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("310", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompetResultList(callBack, match_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "311". match_id is forwarded as a String.
     */
    @Override
    public void newGetCompetGameList(final UserBaseBean info, final FinderCallBack callBack, final String match_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("311", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompetGameList(info, callBack, match_id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "312". lastid is forwarded unchanged next to match_id. The task runs unordered
     * against newGetCompetGameDownList.
     */
    @Override
    public void newGetCompetGameUpList(final UserBaseBean info, final FinderCallBack callBack, final String match_id, final String lastid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("312", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompetGameUpList(info, callBack, match_id, lastid);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "313". This is the counterpart of newGetCompetGameUpList with the same argument
     * list.
     */
    @Override
    public void newGetCompetGameDownList(final UserBaseBean info, final FinderCallBack callBack, final String match_id, final String lastid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("313", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetCompetGameDownList(info, callBack, match_id, lastid);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "314". The QueryTwoCompetBean is forwarded as received.
     */
    @Override
    public void newGetTwoGame(final QueryTwoCompetBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("314", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTwoGame(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "32". contentUrl is not checked here, so null or malformed strings reach the
     * inherited method as given.
     */
    @Override
    public void getHtmlContent(final String contentUrl, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("32", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getHtmlContent(contentUrl, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "334". The PostGetNewsModel is forwarded unchanged.
     */
    @Override
    public void newGetNewsByGame(final PostGetNewsModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("334", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetNewsByGame(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "401". It runs independently of newGetUserRank, so the two rank results may arrive
     * in either order.
     */
    @Override
    public void newGetTeamRank(final QueryTeamRankBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("401", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetTeamRank(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "402". The QueryUserRankBean is forwarded unchanged.
     */
    @Override
    public void newGetUserRank(final QueryUserRankBean info, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("402", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.newGetUserRank(info, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "136". Only the callback is captured.
     */
    @Override
    public void listSchool2(final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("136", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.listSchool2(callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "139". This task is separate from the sendSMS2 task, so a login can be queued before
     * an SMS request has completed; any ordering between them is up to the caller.
     */
    @Override
    public void phoneLogin2(final PostPhoneLoginModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("139", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.phoneLogin2(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "140". The PostSendSMSModel is forwarded as received.
     */
    @Override
    public void sendSMS2(final PostSendSMSModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("140", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.sendSMS2(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Package-private override, so only code in this package can reach it. Unlike doCallBack, it
     * always posts, even when already on the main thread, so the inherited version runs only after
     * the current main-thread message finishes.
     */
    @Override
    void doVersionUI(final boolean isSuccess, final int type, final JsonVersionModel model, final FinderCallBack callBack) {
        // The empty id means the runnable gets no id that could later be used to cancel it, and
        // the 0L delay posts it at once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AOEFinderImpl_.super.doVersionUI(isSuccess, type, model, callBack);
            }

        }
        , 0L);
    }

    /**
     * Task id "41". Version results are delivered through the doVersionUI override below, which
     * always moves them to the main thread.
     */
    @Override
    public void getVersion(final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("41", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getVersion(callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "501". The UserBaseBean is forwarded unchanged.
     */
    @Override
    public void getPushList(final UserBaseBean baseBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("501", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getPushList(baseBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "503". The UserNoticeBean is passed by reference, and it is the same bean type
     * readPush uses.
     */
    @Override
    public void delPush(final UserNoticeBean noticeBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("503", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.delPush(noticeBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "502". Marking an item read and deleting it are separate tasks and are not ordered
     * against each other.
     */
    @Override
    public void readPush(final UserNoticeBean userNoticeBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("502", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.readPush(userNoticeBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "504". The UserFindBean is forwarded unchanged.
     */
    @Override
    public void findUserList(final UserFindBean userFindBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("504", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.findUserList(userFindBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "505". The UserInviteBean is forwarded unchanged.
     */
    @Override
    public void inviteUser(final UserInviteBean inviteBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("505", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.inviteUser(inviteBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "506". This is the accept side of an invitation; denyInviteApply uses a different
     * bean type.
     */
    @Override
    public void admitInviteApply(final PostInviteAgreeBean agreeBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("506", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.admitInviteApply(agreeBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "507". The PostInviteDenyBean is forwarded unchanged.
     */
    @Override
    public void denyInviteApply(final PostInviteDenyBean denyBean, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("507", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.denyInviteApply(denyBean, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Always posted to the main thread, as in doVersionUI. The response String is captured at call
     * time and handed over unchanged.
     */
    @Override
    void doStringUI(final boolean isSuccess, final int type, final String response, final FinderCallBack callBack) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AOEFinderImpl_.super.doStringUI(isSuccess, type, response, callBack);
            }

        }
        , 0L);
    }

    /**
     * Delivers on the main thread without an extra hop when possible. Called from the main thread,
     * the inherited version runs before this method returns. Called from a worker, it is posted
     * and runs later, after this method has already returned.
     */
    @Override
    void doCallBack(final boolean isSuccess, final int type, final JsonBaseModel jsonModel, final FinderCallBack callBack) {
        // Compares the current thread with the main looper's thread, so the check holds only on
        // the main thread itself, not on other looper threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AOEFinderImpl_.super.doCallBack(isSuccess, type, jsonModel, callBack);
            // Without this return the posted runnable below would also run, and the callback would
            // be delivered twice.
            return;
        }
        // Worker-thread path: the captured arguments, including jsonModel, are handed to the main
        // thread by reference.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AOEFinderImpl_.super.doCallBack(isSuccess, type, jsonModel, callBack);
            }

        }
        , 0L);
    }

    /**
     * Same main-thread check and direct-or-posted delivery as doCallBack, applied to list results
     * carried in JsonBaseModelList.
     */
    @Override
    void doListCallBack(final boolean isSuccess, final int type, final JsonBaseModelList jsonModel, final FinderCallBack callBack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AOEFinderImpl_.super.doListCallBack(isSuccess, type, jsonModel, callBack);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AOEFinderImpl_.super.doListCallBack(isSuccess, type, jsonModel, callBack);
            }

        }
        , 0L);
    }

    /**
     * Task id "5". Only callBack is captured.
     */
    @Override
    public void getDataMethod(final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("5", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getDataMethod(callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "6". imgFile is shared by reference with the worker, so the file must remain in
     * place until the task runs.
     */
    @Override
    public void createClub(final PostCreateClubModel model, final File imgFile, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("6", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.createClub(model, imgFile, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "7". The PostListClubModel is forwarded unchanged.
     */
    @Override
    public void listClub(final PostListClubModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("7", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.listClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "9". PostTokenIdModel is also the argument type of isJoined and quitClub.
     */
    @Override
    public void getSelfClub(final PostTokenIdModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("9", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getSelfClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "10". The PostJoinClubModel is forwarded unchanged.
     */
    @Override
    public void joinClub(final PostJoinClubModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("10", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.joinClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "11". It takes the same PostApplyModel type as denyApply, and both can be queued for
     * one application at the same time.
     */
    @Override
    public void acceptApply(final PostApplyModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("11", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.acceptApply(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "12". This is the deny counterpart of acceptApply.
     */
    @Override
    public void denyApply(final PostApplyModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("12", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.denyApply(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "13". It shares the PostSelfMemberListModel argument type with getSelfClubMembers.
     */
    @Override
    public void applyList(final PostSelfMemberListModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("13", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.applyList(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "15". The token model is forwarded unchanged.
     */
    @Override
    public void isJoined(final PostTokenIdModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("15", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.isJoined(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "16". The member-list model is forwarded unchanged.
     */
    @Override
    public void getSelfClubMembers(final PostSelfMemberListModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("16", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getSelfClubMembers(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "20". It runs unordered against any other club call still pending.
     */
    @Override
    public void quitClub(final PostTokenIdModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("20", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.quitClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "21". The PostFindClubModel is forwarded unchanged.
     */
    @Override
    public void findClub(final PostFindClubModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("21", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.findClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "22". This variant carries a File; updateClubNoPic takes the same model without one.
     */
    @Override
    public void updateClub(final PostCreateClubModel model, final File imgFile, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("22", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.updateClub(model, imgFile, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "23". The PostGetOtherClubUsersModel is forwarded unchanged.
     */
    @Override
    public void getOtherClubMembers(final PostGetOtherClubUsersModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("23", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getOtherClubMembers(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "27". The PostGetClubCompetitionModel is forwarded unchanged.
     */
    @Override
    public void getClubCompetition(final PostGetClubCompetitionModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("27", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getClubCompetition(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "29". The PostCompetitionClubsModel is forwarded unchanged.
     */
    @Override
    public void getCompetitionClubs(final PostCompetitionClubsModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("29", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getCompetitionClubs(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "33". The PostIndexRoundModel is forwarded unchanged.
     */
    @Override
    public void getIndexRound(final PostIndexRoundModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("33", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getIndexRound(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "36". It uses the same PostCreateClubModel type as createClub and updateClub but
     * sends no image.
     */
    @Override
    public void updateClubNoPic(final PostCreateClubModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("36", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.updateClubNoPic(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "38". It takes a PostSelfInfoModel, the same type as getSelfProFile2.
     */
    @Override
    public void dissolveClub(final PostSelfInfoModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("38", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.dissolveClub(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Task id "43". The model is forwarded unchanged.
     */
    @Override
    public void getUserUnSubmitCompetition(final PostGetUserUnSubmitCompetitionModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("43", 0L, "") {


            @Override
            public void execute() {
                try {
                    AOEFinderImpl_.super.getUserUnSubmitCompetition(model, callBack);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Always posted to the main thread, with no same-thread shortcut. The Object model is captured
     * and passed on without any cast or check.
     */
    @Override
    void doObjectUI(final boolean isSuccess, final int type, final Object model, final FinderCallBack callBack) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AOEFinderImpl_.super.doObjectUI(isSuccess, type, model, callBack);
            }

        }
        , 0L);
    }
}
