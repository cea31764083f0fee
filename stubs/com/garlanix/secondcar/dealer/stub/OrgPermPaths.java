/*
 * Plain stand-in for the dealer's servers (not the real service): the services an enterprise
 * account has bought.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * /getOrgOrderPerm (the home tools and the report screens): whether the logged-in account's enterprise
 * may order the goods (goodsId: the tool ids of HomeToolsEnum). An enterprise account
 * (customerType 1) may when it has bought that service: a record of kind "orgGoods" with its
 * customerId and the goodsId (DealerStore.addRecord). Other accounts are personal ones, who pay
 * per order: the answer is true for them (the report screens ask for every account).
 */
final class OrgPermPaths {

    static final String KIND = "orgGoods";
    private static final Set<Integer> GOODS = new HashSet<>(Arrays.asList(
            0, 1, 2, 3, 4, 5, 14, 15, 16, 17, 99, 102, 1001, 1002, 10001));

    private OrgPermPaths() {
    }

    static void install(DealerServer s) {
        s.on("/getOrgOrderPerm", OrgPermPaths::perm);
    }

    private static Reply perm(Req req) {
        Account user = req.requireUser();
        int goodsId = req.intParam("goodsId", -1);
        if (!GOODS.contains(goodsId)) {
            return Reply.fail("服务不存在");
        }
        boolean bought = user.customerType != 1;
        if (!bought) {
            DealerStore store = req.store();
            synchronized (store) {
                for (Map<String, Object> r : store.records(KIND)) {
                    if (Integer.valueOf(user.customerId).equals(r.get("customerId"))
                            && Integer.valueOf(goodsId).equals(r.get("goodsId"))) {
                        bought = true;
                        break;
                    }
                }
            }
        }
        return Reply.ok(bought);
    }
}
