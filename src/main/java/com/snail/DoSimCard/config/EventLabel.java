/*
 * Defines label strings used alongside the EventID identifiers, mostly naming whole processes such
 * as docard, transfer, buypkg, remit, rna, buy phone, recover, SIM query, add user and shop
 * opening. A few label a value rather than a process, such as package type, remit type, chosen
 * device and the game pair.
 */
package com.snail.DoSimCard.config;

/**
 * A constants-only holder; each value is a compile-time constant that javac inlines into any class
 * reading it.
 */
public class EventLabel {
    /**
     * 专用于自定义事件
     */
    public static final String LABEL_PKG_TYPE = "pkg_type";
    public static final String LABEL_REMIT_TYPE = "remit_type"; // 现金汇款 套餐类型
    public static final String LABEL_REMIT_ACCOUNT_PROCESS = "remit_account_process";  // 现金汇款
    public static final String LABEL_DOCARD_PROCESS = "docard_process";  // 人卡合一
    public static final String LABEL_DOCARD_PROCESS_XUANHAO = "docard_process_xuanhao";  // 选靓号人卡合一
    public static final String LABEL_DOCARD_PROCESS_EMPTY_CARD = "docard_process_empty_card";  // 人卡合一
    public static final String LABEL_TRANSFER_PROCESS = "transfer_process"; // 转户过程
    public static final String LABEL_BUYPKG_PROCESS = "buypkg_process"; // 人包合一过程
    public static final String LABEL_RNA_PROCESS = "rna_process"; // 免认证入网过程
    /**
     * The value is buy_phone, with no process or progress suffix, unlike the labels around it.
     */
    public static final String LABEL_BUYPHONE_PROGRESS = "buy_phone"; // 购机过程
    public static final String LABEL_RECOVER_NUM_PROCESS = "recover_num_process"; // 恢复号码
    /**
     * Ends in progress rather than the process used by most labels, and the value keeps that
     * spelling.
     */
    public static final String LABEL_SIM_QUERY_PROGRESS = "sim_query_progress"; // 查卡
    public static final String LABEL_DEVICE_CHOOSED = "device"; // 选中设备种类
    public static final String LABEL_ADD_USER_PROCESS = "add_user_process"; // 个人加粉受理整个流程
    public static final String LABEL_OPEN_SHOP_PROCESS = "open_shop_process"; // 开《我的网店》受理整个流程
    //player customer
    public static final String LABEL_GAME_DETAIL = "game_detail";
    public static final String LABEL_GAME_SHARE = "game_share";
}
