/*
 * Plain stand-in for the dealer's servers (not the real service): the app update check.
 */
package com.garlanix.secondcar.dealer.stub;

/**
 * Update path: the latest release (UpdateAppBean: versionCode, versionName, url, comment,
 * isForce). The app offers an update when versionCode is above its own. By default the release is
 * version code 1, "1.0.0" (settings dealer.stub.versionCode / dealer.stub.versionName), so no update
 * is offered to an app of that version; tests set a newer one with {@link DealerStore#setRelease}.
 * The url is this server's download path ({@link FilePaths}).
 */
final class UpdatePaths {

    private UpdatePaths() {
    }

    static void install(DealerServer s) {
        s.on("/appVersion/getAppVersionInfo", UpdatePaths::latest);
    }

    private static Reply latest(Req req) {
        DealerStore.Release r = req.store().release();
        return Reply.ok(DealerServer.map(
                "versionCode", r.versionCode,
                "versionName", r.versionName,
                "comment", r.comment,
                "isForce", r.isForce,
                "url", req.baseUrl() + "/download/dealer-" + r.versionName + ".apk"));
    }
}
