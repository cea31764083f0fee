/*
 * Plain stand-in for the dealer's servers (not the real service): login, SMS codes, user info.
 */
package com.garlanix.secondcar.dealer.stub;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Account paths (jobs A2, A3): the SMS code it "sends" (kept, printed, and readable by tests
 * through {@link DealerServer#lastSmsCode}), login by phone + code (registers a new phone), login by
 * password (the seeded {@link DealerStore#DEMO_PHONE} / {@link DealerStore#DEMO_PASSWORD}, or an
 * account added with {@link DealerStore#addAccount}), the user info, the login check and the push
 * switch.
 */
final class AccountPaths {

    static final String SMS_LOGIN = "login";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AccountPaths() {
    }

    static void install(DealerServer s) {
        s.on("/smsCode", AccountPaths::smsCode);
        s.on("/registerLogin", AccountPaths::registerLogin);
        s.on("/registerLoginByPass", AccountPaths::registerLoginByPass);
        s.on("/getpersonal", req -> Reply.ok(req.requireUser()));
        s.on("/getPersonalForIndex", AccountPaths::personalForIndex);
        s.on("/isLogin", req -> Reply.ok(req.user() != null));
        s.on("/modifyPushStatus", AccountPaths::modifyPushStatus);
    }

    static String requirePhone(Req req) {
        String phone = req.param("userName", "").trim();
        if (!MOBILE.matcher(phone).matches()) {
            throw new Reply.Failure(Reply.FAIL, "请输入正确的手机号");
        }
        return phone;
    }

    private static Reply smsCode(Req req) {
        String phone = requirePhone(req);
        String code = req.store().sendSmsCode(phone, SMS_LOGIN);
        if (code == null) {
            return Reply.fail("验证码发送过于频繁，请稍后再试");
        }
        return Reply.ok("", "验证码已发送");
    }

    private static Reply registerLogin(Req req) {
        String phone = requirePhone(req);
        String code = req.param("verifyCode", "");
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        DealerStore store = req.store();
        String inviteCode = req.param("inviteCode", "").trim();
        Account inviter = null;
        if (!inviteCode.isEmpty()) {
            inviter = store.accountByInviteCode(inviteCode);
            if (inviter == null || phone.equals(inviter.userName)) {
                return Reply.fail("邀请码不存在");
            }
        }
        if (!store.checkSmsCode(phone, SMS_LOGIN, code)) {
            return Reply.fail("验证码错误或已过期");
        }
        Account account = store.account(phone);
        if (account == null) {
            int cityId = req.intParam("cityId", 201);
            String cityName = AreaPaths.cityName(cityId);
            if (cityName == null) {
                cityId = 201;
                cityName = AreaPaths.cityName(cityId);
            }
            account = store.newAccount(phone, cityId, cityName);
            if (inviter != null) {
                account.invitedBy = inviter.inviteCode;
            }
        }
        store.login(account);
        return Reply.ok(account, "登录成功");
    }

    private static Reply registerLoginByPass(Req req) {
        String phone = req.param("userName", "").trim();
        String password = req.param("password", "");
        Account account = req.store().account(phone);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return Reply.fail("手机号或密码错误");
        }
        req.store().login(account);
        return Reply.ok(account, "登录成功");
    }

    /** Like getpersonal, but a token from an earlier login still gets the user's info. */
    private static Reply personalForIndex(Req req) {
        Account account = req.user();
        if (account != null) {
            return Reply.ok(account);
        }
        account = req.store().accountByOldToken(req.param("token"));
        if (account == null) {
            return Reply.fail(Reply.NO_LOGIN, "请先登录");
        }
        // The current session's token is not handed to an earlier one.
        JsonObject info = Reply.GSON.toJsonTree(account).getAsJsonObject();
        info.remove("token");
        return Reply.ok(info);
    }

    private static Reply modifyPushStatus(Req req) {
        Account account = req.requireUser();
        String status = req.required("pushStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("推送状态不正确");
        }
        account.pushStatus = Integer.parseInt(status);
        return Reply.ok(account.pushStatus);
    }
}
