/*
 * Keeps the logged-in user and login state in shared preferences and switches between the login
 * and main screens. The user record is stored as JSON under "userjson" and the login flag
 * separately under the user's name, so isLoginFromLocal needs both a parsed user and a true flag.
 * The requestUserInfo variants refresh the record from the server, keep the local token and
 * createTime, and save the result. The navigation methods must run on the main thread and throw
 * IllegalThreadStateException otherwise.
 */
package com.garlanix.secondcar.dealer.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.common.base.Throwables;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.ActivityInfoBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.LoginPresenter;
import com.garlanix.secondcar.dealer.presenter.UserInfoPresenter;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.utils.GsonUtil;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.lang.ref.SoftReference;
import java.util.Map;

public class AccountHelper {
    /**
     * With no user, getAuthStatus returns AUTH_WAIT_FOR_AUTH (0), not AUTH_UNDEFINED.
     */
    public static final int AUTH_UNDEFINED = -1, AUTH_WAIT_FOR_AUTH = 0/*待认证*/, AUTH_PROCESS_FOR_AUTH = 1,/*认证中*/
            AUTH_AFTER_FOR_AUTH = 2, /*已认证*/
            AUTH_FAIL_FOR_AUTH = 3;/*认证失败*/
    /**
     * Soft cache of the last user read or written; getUserInfo always re-reads preferences and
     * replaces it.
     */
    private static SoftReference<UserInfo> mUserInfo;

    public UserInfo getUserInfo(Context context) {
        String userJson = SharePreferenceUtil.getString(context, "userjson");
        mUserInfo = new SoftReference<UserInfo>(GsonUtil.GsonToBean(userJson, UserInfo.class));
        return mUserInfo.get();
    }

    /**
     * 是否登录（本地缓存判断）
     */
    public boolean isLoginFromLocal(Context context) {
        UserInfo info = getUserInfo(context);
        boolean status = false;
        if (info != null) {
            // The flag is stored per user name and defaults to "false". new Boolean(String) is
            // true only for "true", ignoring case, so any other stored value means not logged in.
            String login_status = SharePreferenceUtil.getString(context, info.getUserName(), "login_status", String.valueOf(false));
            status = new Boolean(login_status);
        }
        return status;
    }

    /**
     * Persists the whole user as JSON; the login flag read by isLoginFromLocal is not touched
     * here.
     */
    public void setUserInfo(Context context, UserInfo userInfo) {
        SharePreferenceUtil.put(context, "userjson", GsonUtil.GsonString(userInfo));
        mUserInfo = new SoftReference<UserInfo>(userInfo);
    }

    public int getAuthStatus(UserInfo userInfo) {
        if (userInfo == null) {
            return AUTH_WAIT_FOR_AUTH;
        }
        return userInfo.getAuthStatus();
    }

    /**
     * With no user this returns the fixed pending-auth text, matching getAuthStatus's default.
     */
    public String getAuthStatusStr(UserInfo userInfo) {
        if (userInfo == null) {
            return "待认证";
        }
        return userInfo.getAuthStatusStr();
    }

    public int getMemberLevel(UserInfo userInfo) {
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getMemberLevel();
    }


    //统一登录判断处理
    public void requestUserInfo(Context context, Number tag, UserInfo localUserInfo, ICommonView<Number, UserInfo> iView) {
        requestUserInfo(context, true, tag, localUserInfo, iView);
    }

    public void requestUserInfo(Context context, boolean isNeedCheckSingle, Number tag, UserInfo localUserInfo, ICommonView<Number, UserInfo> iView) {
        // Fails with a login prompt unless a local user object is given and the stored flag says
        // logged in. Only userName is sent, plus the common fields. A null name is stored as
        // empty, so addCommonParameter then fills it from the app-level user.
        if (localUserInfo == null || !isLoginFromLocal(context)) {
            iView.onFailure(tag, "请先登录！");
            return;
        }
        // Copied onto the fetched user before it is saved, so the saved JSON keeps this token and
        // createTime.
        final String token = localUserInfo.getToken();
        final String createTime = localUserInfo.getCreateTime();
        localUserInfo.getCityId();
        localUserInfo.getCityName();
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("userName", localUserInfo.getUserName())
                .build();
        UserInfoPresenter presenter = new UserInfoPresenter(new ACommonView<Number, UserInfo>(iView) {
            @Override
            public void onSuccess(Number i, UserInfo newUserInfo) {
                // A null body becomes a failure carrying the no_data string, routed through this
                // wrapper's own onFailure.
                if (newUserInfo == null) {
                    onFailure(i, context.getString(R.string.no_data));
                    return;
                }
                newUserInfo.token = token;
                newUserInfo.createTime = createTime;
                AccountHelper.this.setUserInfo(context, newUserInfo);
                iView.onSuccess(i, newUserInfo);
            }

            @Override
            public void onFailure(Number i, String info) {
                iView.onFailure(i, info);
            }
        });
        presenter.requestUserInfo(tag, isNeedCheckSingle, params);

    }

    /**
     * Same flow as requestUserInfo, except that it calls the presenter's
     * requestUserInfoWithoutSingleLogin; isNeedCheckSingle is still passed through.
     */
    public void requestUserInfoWithoutSingleLogin(Context context, boolean isNeedCheckSingle, Number tag, UserInfo localUserInfo, ICommonView<Number, UserInfo> iView) {
        if (localUserInfo == null || !isLoginFromLocal(context)) {
            iView.onFailure(tag, "请先登录！");
            return;
        }
        final String token = localUserInfo.getToken();
        final String createTime = localUserInfo.getCreateTime();
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("userName", localUserInfo.getUserName())
                .build();
        UserInfoPresenter presenter = new UserInfoPresenter(new ACommonView<Number, UserInfo>(iView) {
            @Override
            public void onSuccess(Number i, UserInfo newUserInfo) {
                if (newUserInfo == null) {
                    onFailure(i, context.getString(R.string.no_data));
                    return;
                }
                newUserInfo.token = token;
                newUserInfo.createTime = createTime;
                AccountHelper.this.setUserInfo(context, newUserInfo);
                iView.onSuccess(i, newUserInfo);
            }

            @Override
            public void onFailure(Number i, String info) {
                iView.onFailure(i, info);
            }
        });
        presenter.requestUserInfoWithoutSingleLogin(tag, isNeedCheckSingle, params);

    }

    public void requestLoginStatusFromRemote(Context context, Number tag, UserInfo localUserInfo, ICommonView<Number, Boolean> iView) {
        if (localUserInfo == null || !isLoginFromLocal(context)) {
            iView.onFailure(tag, "请先登录！");
            return;
        }
        // Only the common fields are sent, such as the token and device data. The presenter
        // reports the Boolean result to iView directly.
        Map<String, String> params = RequestParameterBuilder.builder()
                .build();
        LoginPresenter presenter = new LoginPresenter<>(iView);
        presenter.requestLoginStatus(tag, params);
    }

    /**
     * 是否设置了支付密码
     */
    public boolean isSettingPayPassword(UserInfo userInfo) {
        // userInfo must not be null here or in the member checks below; unlike getMemberLevel,
        // they have no null guard.
        return userInfo.isSetPayPassword();
    }

    /**
     * 是否是购买首月会员
     *
     * @param userInfo 用户信息
     */
    public boolean isFirstRecharge(UserInfo userInfo) {
        return userInfo.isFirstRecharge();
    }

    /**
     * 会员是否过期
     */
    public boolean memberOutOfTime(UserInfo userInfo) {
        // Only memberStatus 2 counts as expired.
        return userInfo.memberStatus == 2;
    }

    /**
     * 是否是会员
     */
    public boolean isMember(UserInfo userInfo) {
        // Level 0 means not a member; any positive level means a member.
        return userInfo.getMemberLevel() > 0;
    }

    /**
     * 会员等级 0 非会员，1,2,3,4,--- 为会员
     */
    public int memberLevel(UserInfo userInfo) {
        return userInfo.getMemberLevel();
    }

    /**
     * 进入到登录页面
     */
    public void goLoginActivity(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Throwables.propagate rethrows this unchecked exception unchanged, so a call off the
            // main thread fails here.
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void goLoginActivityWithTag(Context context, Integer requestCode) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        // startActivityForResult needs an Activity, so any other context is rejected with an
        // exception.
        if (!(context instanceof Activity)) {
            Throwables.propagate(new IllegalThreadStateException("Context 必须是activity"));
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // requestCode must not be null, because it is unboxed for startActivityForResult.
        intent.putExtra("key_tag", 10001);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * 退出登录
     */
    public void goLoginActivityWithLogout(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        // Logs out first, so the login screen opens with no local session.
        logOut(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // Outside MainActivity the login screen starts in a new, cleared task, so earlier screens
        // are removed and Back does not return to them.
        if (!(context instanceof MainActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        intent.putExtra("mode_logout", true);
        context.startActivity(intent);

    }

    public void logOut(Context context) {
        // Does nothing when there is no local login. The saved user JSON stays in preferences;
        // only its flag is set to false, which is enough to make isLoginFromLocal return false.
        if (DealerApp.isLoginFromLocal(context)) {
            SharePreferenceUtil.put(context, DealerApp.getUserInfo().getUserName(), "login_status", String.valueOf(false));//设置为false
            DealerApp.setUserInfo(null);
        }
    }

    public void goMainActivityWithLogout(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        logOut(context);
        goMainActivity(context);
    }

    public void goMainActivity(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        context.startActivity(new Intent(context, MainActivity.class));
    }


    /**
     * 进入到登录页面 如果本地用户没有登录
     */
    public boolean goLoginActivityIfNoLogin(Context context) {
        // Returns true when it opened the login screen and false when the user was already logged
        // in; AbsToolsHelper.isLogin passes this value on.
        if (isLoginFromLocal(context)) {
            return false;
        }
        goLoginActivity(context);
        return true;
    }

    public boolean goLoginActivityIfNoLoginWithTag(Context context, Integer requestCode) {
        // Same as goLoginActivityIfNoLogin, but it opens login for a result, so context must be an
        // Activity and requestCode non-null.
        if (isLoginFromLocal(context)) {
            return false;
        }
        goLoginActivityWithTag(context, requestCode);
        return true;
    }


    public static void setActivityInfoBean(Context context, ActivityInfoBean bean) {
        // getActivityInfoBean parses the bean back from this same key.
        SharePreferenceUtil.put(context, "Key_Activity_Info_Bean", GsonUtil.GsonString(bean));
    }

    public static ActivityInfoBean getActivityInfoBean(Context context) {
        String jsonStr = SharePreferenceUtil.getString(context, "Key_Activity_Info_Bean");
        ActivityInfoBean bean = GsonUtil.GsonToBean(jsonStr, ActivityInfoBean.class);
        return bean;
    }


}
