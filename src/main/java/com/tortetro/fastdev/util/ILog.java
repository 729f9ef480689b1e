/*
 * Logging contract with five overloads for each of six levels; DefaultLog implements it, and
 * LogUtils calls it through a static reference.
 */
package com.tortetro.fastdev.util;

/**
 *
 * 日志输出接口类
 *
 *
 */
public interface ILog extends IBaseLog{
    /**
     * Verbose
     **/
    public void v(String msg);
    /**
     * In DefaultLog, this tag replaces the instance tag for this entry.
     */
    public void v(String tag, String msg);
    public void v(Throwable tr);
    /**
     * In DefaultLog, the String is written as the message under the instance tag; LogUtils uses
     * this form for its message-plus-Throwable calls.
     */
    public void v(String tag, Throwable tr);
    /**
     * The only form where the caller chooses both tag and message; DefaultLog passes them to Log
     * without splitting.
     */
    public void v(String tag, String msg, Throwable tr);
    /**
     * Info
     **/
    public void i(String msg);
    public void i(String tag, String msg);
    public void i(Throwable tr);
    public void i(String tag, Throwable tr);
    public void i(String tag, String msg, Throwable tr);
    /**
     * Debug
     **/
    public void d(String msg);
    public void d(String tag, String msg);
    public void d(Throwable tr);
    public void d(String tag, Throwable tr);
    public void d(String tag, String msg, Throwable tr);
    /**
     * Warn
     **/
    public void w(String msg);
    public void w(String tag, String msg);
    public void w(Throwable tr);
    public void w(String tag, Throwable tr);
    public void w(String tag, String msg, Throwable tr);
    /**
     * Error
     **/
    public void e(String msg);
    public void e(String tag, String msg);
    public void e(Throwable tr);
    public void e(String tag, Throwable tr);
    public void e(String tag, String msg, Throwable tr);
    /**
     * What a Terrible Failure!
     **/
    public void wtf(String msg);
    public void wtf(String tag, String msg);
    public void wtf(Throwable tr);
    public void wtf(String tag, Throwable tr);
    public void wtf(String tag, String msg, Throwable tr);
}
