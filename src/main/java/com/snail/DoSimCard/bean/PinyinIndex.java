/*
 * Accessor contract for a letter and for short and long pinyin; CityIndex extends it.
 */
package com.snail.DoSimCard.bean;

public interface PinyinIndex {
    String getAlpha();

    void setAlpha(String alpha);

    String getShortPinyin();

    void setShortPinyin(String shortPinyin);

    String getLongPinyin();

    void setLongPinyin(String longPinyin);
}
