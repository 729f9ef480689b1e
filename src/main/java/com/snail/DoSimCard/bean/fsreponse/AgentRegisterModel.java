package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 注册
 */
public class AgentRegisterModel extends DataModel {

}
