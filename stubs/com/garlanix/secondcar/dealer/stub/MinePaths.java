/*
 * Plain stand-in for the dealer's servers (not the real service): the "mine" tab's own requests.
 */
package com.garlanix.secondcar.dealer.stub;

/**
 * Mine paths (job A3): feedback (kept as store records "feedback") and the account cancellation
 * of my/LogoutActivity, which only the logged-in user may ask for his own account.
 */
final class MinePaths {

    static final String FEEDBACK = "feedback";

    private MinePaths() {
    }

    static void install(DealerServer s) {
        s.on("/feedback/setFeedback", MinePaths::feedback);
        s.on("/delCustomer", MinePaths::delCustomer);
    }

    private static Reply feedback(Req req) {
        String content = req.required("content");
        if (content.length() > 500) {
            return Reply.fail("反馈内容不能超过500字");
        }
        Account user = req.user();
        req.store().addRecord(FEEDBACK, DealerServer.map(
                "content", content,
                "phoneNo", req.param("phoneNo", ""),
                "userName", user == null ? "" : user.userName));
        return Reply.ok("", "意见反馈已提交成功");
    }

    private static Reply delCustomer(Req req) {
        Account user = req.requireUser();
        if (req.intParam("userId", -1) != user.customerId) {
            return Reply.fail("只能注销本人账号");
        }
        req.store().removeAccount(user);
        return Reply.ok(true, "注销成功");
    }
}
