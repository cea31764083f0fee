/*
 * Plain stand-in for the dealer's servers (not the real service): the marketing activities that
 * earn free coins (精币).
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Marketing paths: /activity/getActivityList (the logged-in user's rows of
 * MarketingActivity, MarketingBean) and /activity/getActivity (the running invitation activity,
 * ActivityInfoBean, whose describtion the mine tab shows and whose goldCount goes into the invite
 * text). clickType 2 shares activityUrl (a bare invite code becomes a registration link in the
 * app), 3 opens the screen whose code activityUrl holds ("1" recharge), 1 is shown disabled: the
 * first-recharge bonus is disabled once the user has recharged.
 */
final class MarketingPaths {

    static final int INVITE_ID = 1;
    static final int FIRST_RECHARGE_ID = 2;
    static final String INVITE_GOLD = "50";
    static final String FIRST_RECHARGE_GOLD = "100";

    private MarketingPaths() {
    }

    static void install(DealerServer s) {
        s.on("/activity/getActivityList", MarketingPaths::list);
        s.on("/activity/getActivity", req -> Reply.ok(invitation()));
    }

    private static Map<String, Object> invitation() {
        return DealerServer.map(
                "id", INVITE_ID,
                "name", "邀请好友注册",
                "describtion", "邀请好友注册并充值，双方各得" + INVITE_GOLD + "枚精币",
                "type", 1,
                "goldCount", INVITE_GOLD,
                "isLimitTime", 0,
                "isShow", 1);
    }

    private static Reply list(Req req) {
        Account user = req.requireUser();
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(DealerServer.map(
                "name", "邀请好友注册",
                "clickType", 2,
                "activityUrl", user.inviteCode,
                "describtion", "好友用您的邀请码注册并充值，双方各得" + INVITE_GOLD + "枚精币",
                "goldCount", "+" + INVITE_GOLD + "精币",
                "limitCount", "不限次数",
                "joinLimitNum", 0,
                "validDays", 0));
        rows.add(DealerServer.map(
                "name", "首次充值赠送",
                "clickType", user.firstRecharge ? 3 : 1,
                "activityUrl", "1",
                "describtion", user.firstRecharge ? "首次充值任意金额，额外赠送" + FIRST_RECHARGE_GOLD + "枚精币" : "您已参加过首充活动",
                "goldCount", "+" + FIRST_RECHARGE_GOLD + "精币",
                "limitCount", "限1次",
                "joinLimitNum", 1,
                "validDays", 0));
        return Reply.ok(Reply.onePage(rows));
    }
}
