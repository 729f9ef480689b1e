package com.snail.DoSimCard.ProcessManager;

/**
 * 流程配置的一些公共属性
 */
public class ProcessConstant {

    /**
     * 平台Id
     */
    public static final String PLATFORM_ID = "1";

    /**
     * 协议机业务BizId
     */
    public static final String BIZ_ID_PROTOCOL_MACHINE = "2";

    /**
     * 做卡的业务BizId
     */
    public static final String BIZ_ID_DO_CARD = "3";
}
