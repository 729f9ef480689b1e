package com.snail.DoSimCard.v2.model;

/**
 * 使用 code 来标记的枚举
 */
public interface EnumCode {

    /**
     * 获取code
     * @return code
     */
    int code();
}
