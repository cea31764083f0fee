/*
 * Plain stand-in for the dealer's servers (not the real service): home data and ad banners.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home paths: /index (the banner list and the order flag, HomeDataBean) and
 * /adprice/getADs (the ads of one slot, AdvertBean: id, bannerName, bannerUrl, picPath, linkType).
 * The slots are enums/AdType's codes. linkType 0 opens bannerUrl as a web page (served by
 * {@link FilePaths}), 1 reads bannerUrl as a page code of utils/AdClickUtil. Pictures are PNGs
 * the stand-in draws.
 */
final class HomePaths {

    /** slot, id, name, linkType, bannerUrl (a page code, or null for the stand-in's own page). */
    private static final Object[][] ADS = {
            {34, 1, "车商节：认证车商免费查维保", 0, null},
            {34, 2, "快速估值，一键出价", 1, "35"},
            {34, 11, "车源线索，先人一步", 1, "32"},
            {44, 3, "邀请好友，得聚币", 0, null},
            {41, 4, "维保记录查询八折", 0, null},
            {42, 5, "出险理赔早知道", 0, null},
            {43, 6, "拍照识别车架号", 0, null},
            {45, 7, "估值定价新功能", 0, null},
            {46, 8, "违章查询，一键直达", 0, null},
            {123, 9, "保单查询", 0, null},
            {125, 10, "行驶证查询", 0, null},
    };

    private HomePaths() {
    }

    static void install(DealerServer s) {
        s.on("/index", HomePaths::index);
        s.on("/adprice/getADs", req -> Reply.ok(Reply.onePage(ads(req, req.intParam("type", -1)))));
    }

    private static Reply index(Req req) {
        Account user = req.user();
        int placeOrderFlag = user != null && user.authStatus == 2 ? 1 : 0;
        return Reply.ok(DealerServer.map(
                "placeOrderFlag", placeOrderFlag,
                "advertList", ads(req, 34)));
    }

    /** The ads of one slot, with URLs on this server. */
    static List<Map<String, Object>> ads(Req req, int slot) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] ad : ADS) {
            if ((Integer) ad[0] != slot) {
                continue;
            }
            int id = (Integer) ad[1];
            String url = ad[4] != null ? (String) ad[4] : req.baseUrl() + "/h5/ad/" + id;
            list.add(DealerServer.map(
                    "id", id,
                    "bannerName", ad[2],
                    "linkType", ad[3],
                    "bannerUrl", url,
                    "picPath", req.baseUrl() + "/img/ad-" + id + ".png"));
        }
        return list;
    }

    /** The name of the ad with that id, or null. */
    static String adName(int id) {
        for (Object[] ad : ADS) {
            if ((Integer) ad[1] == id) {
                return (String) ad[2];
            }
        }
        return null;
    }
}
