package com.snail.DoSimCard.bean.fsreponse;

/**
 * Adds no fields beyond DataModel; the note below lists result codes.
 */
public class B2bCancelModel extends DataModel {

   /* 9995006（用户不存在）
    金额充足的只有过一次充值就提现完了的这种必须是9995012。
    金额不足或未有过充值行为的必须是9995005 。
    9999998 未登录
    9995009 失败                             系统繁忙，请稍后重试
    9995014 操作时间过于频繁，请稍后再试
    9995021 体现的金额小于系统设置的提现最低标准，上不封顶*/

}
