/*
 * Reads a field's value by reflection, making non-public fields accessible first. An
 * IllegalAccessException is printed and null is returned.
 */
package com.snail.DoSimCard.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtil {

    public static <T> T getFieldValue(Object object, Field field) {
        T value = null;
        try {
            boolean isPublic = Modifier.isPublic(field.getModifiers());
            if (!isPublic) {
                field.setAccessible(true);
            }
            value = (T) field.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }
}
