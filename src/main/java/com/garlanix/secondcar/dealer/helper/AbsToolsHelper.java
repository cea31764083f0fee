/*
 * Base for helpers that need a context and the stored login user. The constructor saves the
 * context, loads the user through the app's account helper, and only then calls the subclass's
 * init. Because init runs from this constructor, subclass field initializers have not run yet when
 * it is called.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.common.base.Throwables;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;

public abstract class AbsToolsHelper {
    public String TAG = AbsToolsHelper.class.getSimpleName();
    public UserInfo userInfo; //登录用户信息
    public Context context;

    public AbsToolsHelper(Context context) {
        this.context = context;
        userInfo = getUserInfo();
        init();
    }

    public abstract void init();


    /**
     * Returns true when no local login exists and the login screen was started, false when the
     * user is already logged in.
     */
    public boolean isLogin() {
        return DealerApp.getAppContext().getAccountHelper()
                .goLoginActivityIfNoLogin(context);
    }
    public UserInfo getUserInfo() {
        return DealerApp.getAppContext().getAccountHelper()
                .getUserInfo(context);

    }
    public void goLoginActivity(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
            return;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
