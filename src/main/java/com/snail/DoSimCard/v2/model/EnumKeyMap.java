/*
 * Builds a HashMap that maps each constant's key() string to that constant, once per enum class.
 * get turns a key back into its constant and throws IllegalArgumentException when no constant has
 * that key.
 */
package com.snail.DoSimCard.v2.model;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EnumKeyMap<T extends Enum<T> & EnumKey> {

    @NonNull
    private final Map<String, T> map;

    public EnumKeyMap(@NonNull Class<T> cld) {
        this.map = codeToEnumMap(cld);
    }

    @NonNull
    public T get(String key) {
        T t = this.map.get(key);
        if (t != null) {
            return t;
        }
        throw new IllegalArgumentException("key=" + key);
    }

    @NonNull
    private Map<String, T> codeToEnumMap(@NonNull Class<T> cld) {
        Map<String, T> map = new HashMap<>();
        for (T e : cld.getEnumConstants()) {
            // If two constants share a key, only the later-declared one is kept, so size() counts
            // distinct keys rather than constants.
            map.put(e.key(), e);
        }
        return map;
    }

    public int size() {
        return this.map.size();
    }
}
