/*
 * Stores settings in one private SharedPreferences file named "system_share", opened from the
 * application context. Each setter writes one key and calls commit(), which writes synchronously
 * on the calling thread. Each getter returns the stored value or a fixed default. getInstance
 * hands out the one instance held by SettingsHolder. The constructor is public, so other instances
 * can be created, but they all open the same file.
 */
package com.xh.xh_drinktea_lib.client.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.xh.xh_drinktea_lib.CRApplication;

/**
 * 保存设置到SharedPreferences。
 */
public class SharedSettings {

    /**
     * Three keys live in public, non-final static fields, so reassigning one redirects later reads
     * and writes to a different key.
     */
    public static String lastAddressKey = "lastAddress";
    public static String recommendTeaHouseHeightKey = "recommendTeaHouseHeight";
    public static String recommendTeaHeightKey = "recommendteaheight";
    private SharedPreferences preferences;

    /**
     * CRApplication.getAppContext() must already return a context when the first instance is
     * built. Otherwise the getSharedPreferences call throws.
     */
    public SharedSettings(){
        System.out.println(CRApplication.getAppContext());
        preferences = CRApplication.getAppContext().getSharedPreferences(
                "system_share", Context.MODE_PRIVATE);
    }

    /**
     * 取得实例。
     */
    public static SharedSettings getInstance() {
        return SettingsHolder.instance;
    }

    public void setRecommendTeaHouseHeight(int recommendTeaHouseHeight){
        // The boolean result of commit() is ignored, so a failed write goes unnoticed by the
        // caller.
        preferences.edit().putInt(recommendTeaHouseHeightKey, recommendTeaHouseHeight).commit();
    }

    public int getRecommendTeaHouseHeight(){
        return preferences.getInt(recommendTeaHouseHeightKey, 0);
    }

    public void setLatitude(Float latitude){
        // putFloat takes a primitive float, so a null Float throws when it is unboxed.
        preferences.edit().putFloat("latitude", latitude).commit();
    }

    public Float getLatitude(){
        return preferences.getFloat("latitude", 0f);
    }

    public void setOrderNum(String orderNum){
        // SharedPreferences treats putString with null as a removal, so saving null makes
        // getOrderNum return "" again.
        preferences.edit().putString("ordernum", orderNum).commit();
    }

    public String getOrderNum(){
        return preferences.getString("ordernum", "");
    }

    public void setFirstDownload(boolean firstDownload) {
        preferences.edit().putBoolean("isfirstdownload",firstDownload).commit();
    }

    public boolean isFirstDownload(){
       // Defaults to true, so the value reads as a first download until false has been stored.
       return preferences.getBoolean("isfirstdownload",true);
    }




    public void setRecommendTeaHeight(int recommendTeaHeight){
        preferences.edit().putInt(recommendTeaHeightKey, recommendTeaHeight).commit();
    }

    public int getRecommendTeaHeight(){
        return preferences.getInt(recommendTeaHeightKey, 0);
    }


    public void setLongitude(Float longitude){
        preferences.edit().putFloat("longitude", longitude).commit();
    }

    public Float getLongitude(){
        return preferences.getFloat("longitude", 0f);
    }



    public void setUserAccount(String userAccount){
        preferences.edit().putString("user_account", userAccount).commit();
    }

    public String getUserAccount(){
        return preferences.getString("user_account", "");
    }

    public void setPersonalLogin(boolean isPersonalLogin){
        preferences.edit().putBoolean("ispersonallogin", isPersonalLogin).commit();
    }

    public boolean isPersonalLogin(){
        // Defaults to false when no login flag was stored.
        return preferences.getBoolean("ispersonallogin", false);
    }

    public void setTakeLook(boolean takeLook){
        preferences.edit().putBoolean("istakelook", takeLook).commit();
    }

    public boolean isTakeLook(){
        return preferences.getBoolean("istakelook", false);
    }

    public void setUserTelphone(String userTelphone){
        preferences.edit().putString("user_telphone", userTelphone).commit();
    }

    public String getUserTelphone(){
        return preferences.getString("user_telphone", "");
    }



    public void setUserId(String userId){
        preferences.edit().putString("user_id", userId).commit();
    }

    public String getUserId(){
        return preferences.getString("user_id","");
    }

    public void setUserName(String userName){
        preferences.edit().putString("user_name", userName).commit();
    }

    public String getUserName(){
        return preferences.getString("user_name","");
    }



    public void setUserSex(String userSex){
        preferences.edit().putString("user_sex", userSex).commit();
    }

    public String getUserSex(){
        return preferences.getString("user_sex","");
    }
    public void setToggleIsOpen(boolean toggleIsOpen) {
        preferences.edit().putBoolean("toggleisopen",toggleIsOpen).commit();
    }

    public boolean isToggleIsOpen(){
        // Defaults to true, unlike the other boolean settings, which default to false.
        return preferences.getBoolean("toggleisopen",true);
    }

    public void setAddress(String address){
        // Uses the shared lastAddressKey rather than an inline literal. Changing that field moves
        // where addresses are stored and read.
        preferences.edit().putString(lastAddressKey, address).commit();
    }

    public String getAddress(){
        return preferences.getString(lastAddressKey, "");
    }
}
