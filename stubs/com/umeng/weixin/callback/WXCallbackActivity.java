/*
 * Plain stand-in for the Umeng share service's WeChat callback screen: the service is not
 * rebuilt. WeChat opens this screen to hand back a share or login result; with no share ever
 * sent there is nothing to hand on, so it closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
