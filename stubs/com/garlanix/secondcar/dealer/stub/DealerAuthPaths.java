/*
 * Plain stand-in for the dealer's servers (not the real service): dealer certification.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Certification paths. A dealer sends name, ID number, company name, phone, address and
 * a licence or shop photo (multipart); the stand-in keeps it as an "authentication" record with
 * the photo served under /img/, marks the account 认证中 (authStatus 1) and answers the
 * AuthResultBean shape {result, reason}. The ID number must be a valid 18-digit number not
 * certified by another account; /authentication/queryAuthentication answers the user's latest
 * application (AuthCarDealerBean, status 0 pending).
 */
final class DealerAuthPaths {

    static final String AUTH = "authentication";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    private DealerAuthPaths() {
    }

    static void install(DealerServer s) {
        s.on("/authentication/queryIdcard", DealerAuthPaths::queryIdcard);
        s.on("/authentication/queryCompanyName", DealerAuthPaths::queryCompanyName);
        s.on("/authentication/setAuthentication", DealerAuthPaths::apply);
        s.on("/authentication/queryAuthentication", DealerAuthPaths::latest);
    }

    /** True for 17 digits plus the check character of GB 11643. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK.charAt(sum % 11);
    }

    private static Reply queryIdcard(Req req) {
        Account user = req.requireUser();
        String id = req.required("idcard").toUpperCase(Locale.US);
        if (!validIdCard(id)) {
            return Reply.ok(DealerServer.map("result", false, "reason", ""));
        }
        // An ID number held by another account answers with that account's user name masked, so
        // 13800000000 comes back as 138****0000. A malformed number answers result false with an
        // empty reason.
        Account other = certifiedBy(req.store(), "idcard", id, user);
        if (other != null) {
            return Reply.ok(DealerServer.map("result", false, "reason", masked(other.userName)));
        }
        return Reply.ok(DealerServer.map("result", true, "reason", ""));
    }

    private static Reply queryCompanyName(Req req) {
        Account user = req.requireUser();
        return Reply.ok(certifiedBy(req.store(), "companyName", req.required("companyName"), user) != null);
    }

    private static Reply apply(Req req) {
        Account user = req.requireUser();
        String name = req.required("name");
        String id = req.required("idcard").toUpperCase(Locale.US);
        String company = req.required("companyName");
        String phone = req.required("companyPhone");
        String address = req.required("companyAddress");
        if (!validIdCard(id)) {
            return Reply.ok(DealerServer.map("result", false, "reason", "身份证号格式错误"));
        }
        if (certifiedBy(req.store(), "idcard", id, user) != null) {
            return Reply.ok(DealerServer.map("result", false, "reason", "该身份证已被其他用户认证"));
        }
        Req.Part photo = null;
        // The upload is taken from whatever multipart field name was used. When several files are
        // sent, the last one the map yields is kept.
        for (Req.Part p : req.files.values()) {
            photo = p;
        }
        if (photo == null || photo.content.length == 0) {
            return Reply.ok(DealerServer.map("result", false, "reason", "请上传营业执照或门店照片"));
        }
        if (user.authStatus == 2) {
            return Reply.ok(DealerServer.map("result", false, "reason", "您已认证"));
        }
        Map<String, Object> record = req.store().addRecord(AUTH, DealerServer.map(
                "customerId", user.customerId, "name", name, "idcard", id, "companyName", company,
                "companyPhone", phone, "companyAddress", address, "status", 0, "reason", "",
                "fileName", photo.fileName == null ? "" : photo.fileName,
                "contentType", photo.contentType == null ? "" : photo.contentType,
                "bytes", photo.content.length));
        record.put("imgUrl", "/img/auth-" + record.get("id") + ".png");
        user.authStatus = 1;
        return Reply.ok(DealerServer.map("result", true, "reason", ""), "提交成功");
    }

    private static Reply latest(Req req) {
        Account user = req.requireUser();
        Map<String, Object> r = latest(req.store(), user);
        if (r == null) {
            return Reply.fail("暂无认证信息");
        }
        return Reply.ok(DealerServer.map(
                "name", r.get("name"), "idcard", r.get("idcard"), "companyName", r.get("companyName"),
                "companyPhone", r.get("companyPhone"), "companyAddress", r.get("companyAddress"),
                "idcardImg", req.baseUrl() + r.get("imgUrl"), "storeImg", "",
                "status", r.get("status"), "reason", r.get("reason")));
    }

    /** The user's latest application, or null. */
    static Map<String, Object> latest(DealerStore store, Account user) {
        synchronized (store) {
            for (Map<String, Object> r : store.records(AUTH)) {
                if (BuySellPaths.num(r.get("customerId")) == user.customerId) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Another account whose application carries that value in that field, or null. */
    private static Account certifiedBy(DealerStore store, String field, String value, Account user) {
        synchronized (store) {
            List<Map<String, Object>> all = store.records(AUTH);
            for (Map<String, Object> r : all) {
                int owner = BuySellPaths.num(r.get("customerId"));
                if (owner != user.customerId && value.equalsIgnoreCase(String.valueOf(r.get(field)))) {
                    return BuySellPaths.accountById(store, owner);
                }
            }
        }
        return null;
    }

    private static String masked(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
