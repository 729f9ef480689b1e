/*
 * Builds a SparseArray that maps each constant's integer code() to that constant, once per enum
 * class. get turns a code back into its constant and throws IllegalArgumentException for a code
 * that no constant has.
 */
package com.snail.DoSimCard.v2.model;

import android.support.annotation.NonNull;
import android.util.SparseArray;

/**
 * 将 code 和 EnumCode 的对应关系存放到SparseArray中
 */
public class EnumCodeMap<T extends Enum<T> & EnumCode> {

    @NonNull
    private final SparseArray<T> map;

    public EnumCodeMap(@NonNull Class<T> cld) {
        this.map = codeToEnumMap(cld);
    }

    @NonNull
    public T get(int code) {
        T t = this.map.get(code);
        if (t != null) {
            return t;
        }
        // An unknown code throws instead of returning null, which keeps the @NonNull contract on
        // get.
        throw new IllegalArgumentException("code=" + code);
    }

    @NonNull
    private SparseArray<T> codeToEnumMap(@NonNull Class<T> cld) {
        SparseArray<T> map = new SparseArray<>();
        for (T e : cld.getEnumConstants()) {
            // If two constants share a code, the later-declared one replaces the earlier, so
            // size() counts distinct codes rather than constants.
            map.put(e.code(), e);
        }
        return map;
    }

    public int size() {
       return this.map.size();
    }
}
