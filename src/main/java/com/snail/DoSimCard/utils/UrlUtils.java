/*
 * Builds a GET URL by appending map entries as a query string, optionally percent-encoding each
 * value as UTF-8.
 */
package com.snail.DoSimCard.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class UrlUtils
{

    public static String createGetUrl(String addr, Map<String, String> params)
    {
        return createGetUrl(addr, params, true);
    }

    public static String createGetUrl(String addr, Map<String, String> params, boolean enCode)
    {
        // A null address yields an empty string, and a null or empty map returns the address
        // untouched with no question mark.
        if (addr == null)
        {
            return "";
        }
        if (params == null || params.size() == 0)
        {
            return addr;
        }
        Set<String> keys = params.keySet();
        StringBuilder result = new StringBuilder();
        for (String key : keys)
        {
            String value = params.get(key);
            // Entries with null or empty values are dropped; if all are dropped the result is the
            // address followed by a bare question mark.
            if (TextUtils.isEmpty(value))
            {
                continue;
            }

            if (result.length() > 0)
            {
                result.append("&");
            }
            try
            {
                if (enCode)
                {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                // Keys are never encoded, and pair order follows the map's iteration order, e.g.
                // {a="x y"} gives addr?a=x+y.
                result.append(key);
                result.append("=");
                result.append(value);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

        String full = addr + "?" + result.toString();

        return full;
    }
}
