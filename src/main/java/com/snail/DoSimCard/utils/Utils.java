/*
 * Holds two helpers: a ViewPager page switch without scroll animation, and a reflection-based
 * parser that fills an object's public fields from a key=value&key=value string.
 */
package com.snail.DoSimCard.utils;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class Utils
{
    public static void changeViewPagerTabWithOutAnimation(ViewPager vp, int index)
    {
        if (vp == null)
        {
            return;
        }
        PagerAdapter adapter = vp.getAdapter();
        // Switches only when an adapter is set and its count is at least index; otherwise the call
        // does nothing.
        if (adapter != null && adapter.getCount() >= index)
        {
            vp.setCurrentItem(index, false);
        }
    }

    /**
     * clz needs an accessible no-argument constructor; getFields returns only public fields,
     * inherited ones included.
     */
    public static <T> T parseToObject(String result, Class<T> clz) throws IllegalAccessException, InstantiationException
    {
        T t = clz.newInstance();
        Field[] fields = clz.getFields();
        Field field;
        for (int i = 0; i < fields.length; i++)
        {
            field = fields[i];
            field.setAccessible(true);
            String name = field.getName();

            // The leading & lets the first pair match like the rest and keeps a name from matching
            // the tail of a longer key; the index found is where the name starts in result, e.g. b
            // in a=1&b=2 gives 4, value 2.
            int start = ("&" + result).indexOf("&" + name + "=");
            if (start > -1)
            {
                int end = result.indexOf('&', start + name.length() + 1);
                if (end == -1)
                {
                    end = result.length();
                }
                String value = result.substring(start + name.length() + 1, end);
                String type = field.getGenericType().toString();
                // Only String, Integer and Boolean fields are set; primitive int or boolean fields
                // report other type names and keep their defaults, and non-numeric Integer text
                // throws NumberFormatException.
                if (type.equals("class java.lang.String"))
                { // 如果type是类类型，则前面包含"class "，后面跟类名
                    field.set(t, value);
                } else if (type.equals("class java.lang.Integer"))
                {
                    if (TextUtils.isEmpty(value))
                    {
                        field.set(t, 0);
                    }
                    else
                    {
                        field.set(t, Integer.parseInt(value));
                    }
                } else if (type.equals("class java.lang.Boolean"))
                {
                    if (TextUtils.isEmpty(value))
                    {
                        field.set(t, false);
                    }
                    else
                    {
                        field.set(t, Boolean.parseBoolean(value));
                    }
                }
            }
        }

        return t;
    }
}
