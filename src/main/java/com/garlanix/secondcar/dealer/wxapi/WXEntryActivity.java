/*
 * Lets the Umeng WeChat callback activity handle WeChat responses under this package.
 */
package com.garlanix.secondcar.dealer.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
