/*
 * On/off switch for a logger; DefaultLog tests the flag before every write.
 */
package com.tortetro.fastdev.util;

/**
 *
 * 日志输出基类
 *
 *
 */
public interface IBaseLog {
    public void setLogEnable(boolean logEnable);
    public boolean isLogEnable();
}
