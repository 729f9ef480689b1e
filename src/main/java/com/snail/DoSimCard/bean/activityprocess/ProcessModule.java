package com.snail.DoSimCard.bean.activityprocess;

/**
 * 流程模块
 */
public class ProcessModule {
    /**
     * 验证码校验(检测)
     */
    public static final String MSG_CHECK = "MSG_CHECK";

    /**
     * 实人认证(检测)
     */
    public static final String IDENTITY_CHECK = "IDENTITY_CHECK";

    /**
     * 预置卡(检测)
     */
    public static final String PRE_CARD = "PRE_CARD";

    /**
     * 上传身份证照片
     */
    public static final String UPLOAD_PIC = "UPLOAD_PIC";

    /**
     * 重新上传身份证照片
     */
    public static final String REUPLOAD_PIC = "REUPLOAD_PIC";

    /**
     * 提交审核
     */
    public static final String SUBMIT_REVIEW = "SUBMIT_REVIEW";

    /**
     * 写卡
     */
    public static final String WRITE_CARD = "WRITE_CARD";

    /**
     * 开户
     */
    public static final String OPEN_CARD = "OPEN_CARD";

    /**
     * 开户查询
     */
    public static final String OPEN_DISPLAY = "OPEN_DISPLAY";

    /**
     * 配卡驻网
     */
    public static final String CAMP_PHONE = "CAMP_PHONE";

    /**
     * 下单
     */
    public static final String CREATE_ORDER = "CREATE_ORDER";

    /**
     * 支付
     */
    public static final String PAY_MENT = "PAY_MENT";

    /**
     * 正在验证中,检测
     */
    public static final String WAIT_VERIFY = "WAIT_VERIFY";

    /**
     * 号码检测
     */
    public static final String PHONE_CHECK = "PHONE_CHECK";

    /**
     * 可转检测
     */
    public static final String TRANSFER_CHECK = "TRANSFER_CHECK";

    /**
     * 自动返回
     */
    public static final String AUTO_RETURN = "AUTO_RETURN";
}
