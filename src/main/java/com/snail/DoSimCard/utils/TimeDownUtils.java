/*
 * Formats a second count as a zero-padded minutes-and-seconds string.
 */
package com.snail.DoSimCard.utils;

/**
 * 时间转换支持
 */
public class TimeDownUtils
{
    public static String TimeDownUtils(long second)
    {
        // Zero and negative counts both give the full 00分00秒 form.
        if (second <= 0)
        {
            return "00分00秒";
        }

        String result = "";
        if (second < 60)
        {
            // Under a minute only seconds appear: 7 gives 07秒.
            result = second < 10 ? "0" + second : second + "";
            result += "秒";
        }
        else
        {
            // Minutes are not capped at 59: 3725 gives 62分05秒.
            int min = (int)(second / 60);
            int sed = (int)(second % 60);
            result = min < 10 ? "0" + min : min + "";
            result += "分";
            result = sed < 10 ? result + "0" + sed : result + sed;
            result += "秒";
        }
        return result;
    }
}
