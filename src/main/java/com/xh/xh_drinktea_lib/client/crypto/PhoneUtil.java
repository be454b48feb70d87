/*
 * Static helpers that read display metrics and package info from a Context, plus a phone-number
 * format check.
 */
package com.xh.xh_drinktea_lib.client.crypto;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 屏幕、版本与手机号工具
 */
public class PhoneUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields 0 instead of an exception.
            return 0;
        }
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the int cast rounds the result: 15 dip at density 1.5 gives 22.5 + 0.5
        // = 23 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 中国大陆手机号: 11 位, 以 1 开头 */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit, so spaces or a leading country code fail; null
        // gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
