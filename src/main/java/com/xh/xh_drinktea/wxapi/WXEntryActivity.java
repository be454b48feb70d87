/*
 * Handles messages that WeChat sends to this app through the ShareSDK handler activity. A
 * get-message request brings the app to the front. A show-message request carrying an app-extend
 * payload shows its extInfo in a toast.
 */
package com.xh.xh_drinktea.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        // Starts whichever activity the package manager lists as this package's launcher.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        // Null messages, and payloads of any other media type, are ignored without feedback.
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            Toast.makeText(this, ((WXAppExtendObject) message.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
