/*
 * Stores the cashier's user and floating-button settings in a private SharedPreferences file named
 * after the package. The overridden getSharedPreferences picks that file, and the inherited
 * getString, getInt, getBoolean and put methods back every accessor. Each getter has a fixed key
 * and falls back to "", 0 or false when nothing is stored. CommonUtil.getDeviceID reads and writes
 * the uuid key here.
 */
package com.cyrorel.cashier.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrorel.utils.BaseConfiguration;

/**
 * 公共的配置参数
 */
public class CommonConfiguration extends BaseConfiguration{

    public CommonConfiguration(Context context) {
        super(context);
    }

    @Override
    protected SharedPreferences getSharedPreferences(Context context) {
        // Package com.example.app gives the file com.example.app.SnailLogin, and MODE_PRIVATE
        // limits it to this app.
        String name = context.getPackageName() + ".SnailLogin";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 用户UUID
     * @return
     */
    public String getUUID() {
        // An empty string means no uuid has been stored yet; getDeviceID relies on this to decide
        // whether to create one.
        return getString("uuid", "");
    }

    public void setUUID(String uuid) {
        putString("uuid", uuid, true);
    }

    /**
     * 用户Account
     * @return
     */
    public String getAccount() {
        return getString("account", "");
    }

    public void setAccount(String account) {
        putString("account", account, true);
    }

    /**
     * 用戶sid
     * @return
     */
    public String getSessionID(){
        return getString("sid", "");
    }

    public void setSessionID(String sid){
        putString("sid", sid, true);
    }

    /**
     * useid
     * @return
     */
    public int getAid(){
        // Stored as an int, with 0 when absent, while PaymentParams carries aid as a String.
        return getInt("aid", 0);
    }

    public void setAid(int aid){
        putInt("aid", aid, true);
    }

    /**
     * 用户名
     * @return
     */
    public  String getCurrentAccount(){
        return getString("currentAccount", "");
    }

    public void setCurrentAccount(String currentAccount){
        putString("currentAccount", currentAccount, true);
    }

    public String getAccessToken(){
        return getString("access_token", "");
    }

    public void setAccessToken(String accessToken){
        putString("access_token", accessToken, true);
    }

    /**
     * 获取浮标的坐标 x轴
     * @return
     */
    public int getFloatX(){
        return getInt("float_x", 0);
    }

    /**
     * 获取浮标的坐标 y轴
     * @return
     */
    public int getFloatY(){
        return getInt("float_y", 0);
    }

    /**
     * x and y are written as two separate puts, each passed true.
     */
    public void setFloatPlace(int x, int y){
        putInt("float_x", x, true);
        putInt("float_y", y, true);
    }

    /**
     * 获取浮动球是否是隐藏
     * @return
     */
    public boolean getFloatHide(){
        return getBoolean("float_hide", false);
    }

    public void setFloatHide(boolean hide){
        putBoolean("float_hide", hide, true);
    }

    /**
     * 获取配置信息中是否有发送aidArray的信息
     */
    public String getSendAd(){
        // Returns "" when nothing has been stored under aidArray.
        return getString("aidArray", "");
    }

    /**
     * 将发送aidArray的信息
     * @param sendAd
     */
    public void setSendAd(String sendAd){
        putString("aidArray", sendAd, true);
    }
}
