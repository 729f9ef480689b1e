/*
 * Carries an int msg, a path and a phone string, all fixed by the constructor and read through
 * getters.
 */
package com.snail.DoSimCard.event;

/**
 * 读取身份证信息事件
 */
public class IdCardEvent {
    private int msg;
    private String path;
    private String phone;

    public IdCardEvent(int msg, String path, String phone) {
        this.msg = msg;
        this.path = path;
        this.phone = phone;
    }

    public int getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public String getPhone() {
        return phone;
    }
}
