package com.snail.DoSimCard.v2.readidcard;

/**
 * Receives the result of reading an ID card.
 */
public interface IReadAllCardResult {
    /**
     *
     * @param name 姓名
     * @param sex 性别
     * @param nation 民族
     * @param birthday 出生日期
     * @param sexCode 性别代码
     * @param nationCode 民族字节
     * @param address 地址
     * @param idCard 身份证号
     * @param issueOrg 发证机关
     * @param cardModel 卡片模式
     */
    void readSuccess(String name, String sex, String nation, String birthday,
                     int sexCode, int nationCode, String address, String idCard, String issueOrg, int cardModel);

    void readFailure(Object error);
}
