package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 实名认证 result, posted on EventBus; only the code is read.
 */
public class RealNameAuthModel extends DataModel {
}
