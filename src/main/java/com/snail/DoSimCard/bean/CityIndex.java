/*
 * Adds short-name and cz accessors to the pinyin index for city entries.
 */
package com.snail.DoSimCard.bean;

/**
 * 城市索引
 */
public interface CityIndex extends PinyinIndex{

    String getsName();

    void setsName(String name);

    String getCz();


    void setCz(String cz);
}
