/*
 * Plain stand-in for the dealer's servers (not the real service): the message centre.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.List;

/**
 * Message paths: whether the user has unread messages (OnlyBoolReqResult: data is a
 * boolean), the message list (pageNo, pageSize), reading, deleting (ids joined with commas) and one
 * message. Each account starts with a welcome message; tests add more with
 * {@link DealerStore#addMessage}.
 */
final class MessagePaths {

    private MessagePaths() {
    }

    static void install(DealerServer s) {
        s.on("/messageCenter/getMessageStatus", MessagePaths::unread);
        s.on("/messageCenter/getMessageList", MessagePaths::list);
        s.on("/messageCenter/updateMessageRead", MessagePaths::read);
        s.on("/messageCenter/deleteMessage", MessagePaths::delete);
        s.on("/messageCenter/getMessageInfo", MessagePaths::info);
    }

    private static Reply unread(Req req) {
        Account user = req.requireUser();
        for (DealerStore.Message m : req.store().messages(user)) {
            if (m.isRead == 0) {
                return Reply.ok(true);
            }
        }
        return Reply.ok(false);
    }

    private static Reply list(Req req) {
        Account user = req.requireUser();
        List<DealerStore.Message> all = req.store().messages(user);
        return Reply.ok(Reply.page(all, req));
    }

    private static DealerStore.Message find(Req req, Account user, String id) {
        try {
            return req.store().message(user, Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Reply read(Req req) {
        Account user = req.requireUser();
        DealerStore.Message m = find(req, user, req.required("id"));
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        synchronized (req.store()) {
            m.isRead = 1;
            m.updateTime = DealerStore.now();
        }
        return Reply.ok(null, "操作成功");
    }

    private static Reply delete(Req req) {
        Account user = req.requireUser();
        int deleted = 0;
        for (String id : req.required("ids").split(",")) {
            DealerStore.Message m = find(req, user, id);
            if (m != null && req.store().deleteMessage(user, m.id)) {
                deleted++;
            }
        }
        if (deleted == 0) {
            return Reply.fail("消息不存在");
        }
        return Reply.ok(null, "删除成功");
    }

    /** Opening a message also marks it read. */
    private static Reply info(Req req) {
        Account user = req.requireUser();
        DealerStore.Message m = find(req, user, req.required("id"));
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        synchronized (req.store()) {
            m.isRead = 1;
        }
        return Reply.ok(m);
    }
}
