/*
 * Exposes each user and app setting as a public static field plus a static getter and setter pair
 * backed by SharedSettings. Each setter writes the static field and then persists the value. Each
 * getter ignores the field and reads the persisted value, so a getter returns what survived a
 * restart or the stored default. A field only holds what a setter assigned in this process.
 * Assigning a field directly changes nothing that a getter returns.
 */
package com.xh.xh_drinktea_lib.client.prefs;

/**
 * 应用配置设置。
 */
public class AppSettings {

    /**
     * The static fields are never loaded from preferences. They start at null, false or 0 until
     * their setter runs, whatever value is stored.
     */
    public static String userTelphone;

    public static String userAccount;

    public static String userId;

    public static String userName;

    public static String userSex;

    public static boolean isPersonalLogin;

    /**
     * The field starts false, but getToggleIsOpen returns true while nothing has been stored.
     */
    public static boolean toggleIsOpen;

    public static String address;

    /**
     * The field starts false, but isFirstDownload returns true until setFirstDownload(false) has
     * been stored.
     */
    public static boolean isFirstDownload;//判断是否第一次下载

    public static boolean isTakeLook;

    public static String orderNum;

    /**
     * Holds the last value set in this process; getLatitude reads the stored value instead, which
     * is 0 when none was saved.
     */
    public static float latitude;//当前纬度

    public static float longitude;//当前经度

    public static int recommendTeaHouseHeight;

    public static int recommendTeaHeight;

    /**
     * Reads the stored height, which is 0 until a setter has run. The field recommendTeaHeight is
     * not consulted.
     */
    public static int getRecommendTeaHeight() {
        return SharedSettings.getInstance().getRecommendTeaHeight();
    }

    public static int getRecommendTeaHouseHeight() {
        return SharedSettings.getInstance().getRecommendTeaHouseHeight();
    }

    public static void setRecommendTeaHouseHeight(int recommendTeaHouseHeight) {
        AppSettings.recommendTeaHouseHeight = recommendTeaHouseHeight;
        SharedSettings.getInstance().setRecommendTeaHouseHeight(recommendTeaHouseHeight);
    }

    public static void setRecommendTeaHeight(int recommendTeaHeight) {
        AppSettings.recommendTeaHeight = recommendTeaHeight;
        SharedSettings.getInstance().setRecommendTeaHeight(recommendTeaHeight);
    }

    public static float getLatitude() {
        return SharedSettings.getInstance().getLatitude();
    }

    /**
     * Unboxing the Float into the primitive field means a null argument throws before anything is
     * saved.
     */
    public static void setLatitude(Float latitude) {
        AppSettings.latitude = latitude;
        SharedSettings.getInstance().setLatitude(latitude);
    }

    public static float getLongitude() {
        return SharedSettings.getInstance().getLongitude();
    }

    /**
     * A null argument throws when it is unboxed, so the preference keeps its previous value.
     */
    public static void setLongitude(Float longitude) {
        AppSettings.longitude = longitude;
        SharedSettings.getInstance().setLongitude(longitude);
    }

    public static void setOrderNum(String orderNum) {
        AppSettings.orderNum = orderNum;
        SharedSettings.getInstance().setOrderNum(orderNum);
    }

    /**
     * Returns an empty string when nothing was saved, whereas the field orderNum is null until
     * set.
     */
    public static String getOrderNum() {
        return SharedSettings.getInstance().getOrderNum();
    }

    public static void setTakeLook(boolean takeLook) {
        AppSettings.isTakeLook = takeLook;
        SharedSettings.getInstance().setTakeLook(takeLook);
    }

    public static boolean isTakeLook() {
        return SharedSettings.getInstance().isTakeLook();
    }

    public static void setFirstDownload(boolean firstDownload) {
        AppSettings.isFirstDownload = firstDownload;
        SharedSettings.getInstance().setFirstDownload(firstDownload);
    }

    public static boolean isFirstDownload(){
        return SharedSettings.getInstance().isFirstDownload();
    }

    public static void setAddress(String address){
        AppSettings.address = address;
        SharedSettings.getInstance().setAddress(address);
    }

    public static void setToggleIsOpen(boolean toggleIsOpen) {
        AppSettings.toggleIsOpen = toggleIsOpen;
        SharedSettings.getInstance().setToggleIsOpen(toggleIsOpen);
    }

    /**
     * Defaults to true when the value was never stored.
     */
    public static boolean getToggleIsOpen() {
        return SharedSettings.getInstance().isToggleIsOpen();
    }

    /**
     * Reads the value that setAddress saved under SharedSettings.lastAddressKey, or an empty
     * string if none was saved.
     */
    public static String getAddress(){
        return SharedSettings.getInstance().getAddress();
    }

    public static void setPersonalLogin(boolean personalLogin) {
        AppSettings.isPersonalLogin = personalLogin;
        SharedSettings.getInstance().setPersonalLogin(personalLogin);
    }

    public static boolean isPersonalLogin() {
        return SharedSettings.getInstance().isPersonalLogin();
    }


    /**
     * Setters with a String argument follow the same order: the field is set first and the value
     * is persisted second.
     */
    public static void setUserTelphone(String userTelphone) {
        AppSettings.userTelphone = userTelphone;
        SharedSettings.getInstance().setUserTelphone(userTelphone);
    }

    public static String getUserTelphone() {
        return SharedSettings.getInstance().getUserTelphone();
    }

    public static void setUserAccount(String userAccount) {
        AppSettings.userAccount = userAccount;
        SharedSettings.getInstance().setUserAccount(userAccount);
    }

    public static String getUserAccount() {
        return SharedSettings.getInstance().getUserAccount();
    }

    public static void setUserId(String userId) {
        AppSettings.userId = userId;
        SharedSettings.getInstance().setUserId(userId);
    }

    /**
     * Returns an empty string, not null, when no user id was stored. Callers that test for "no
     * user" must check for an empty value.
     */
    public static String getUserId() {
        return SharedSettings.getInstance().getUserId();
    }

    public static void setUserName(String userName) {
        AppSettings.userName = userName;
        SharedSettings.getInstance().setUserName(userName);
    }

    public static String getUserName() {
        return SharedSettings.getInstance().getUserName();
    }

    public static void setUserSex(String userSex) {
        AppSettings.userSex = userSex;
        SharedSettings.getInstance().setUserSex(userSex);
    }

    public static String getUserSex() {
        return SharedSettings.getInstance().getUserSex();
    }

}
