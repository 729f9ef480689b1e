/*
 * Defines event identifier strings as public static final constants, grouped by prefix into flows:
 * SIM query, bill, docard, transfer, buypkg, remitAccount, game, facial checks, shop, withdraw and
 * add_paragraph. Only the string values exist at run time, and the field names are just the
 * handles code uses to reach them. Each value is a compile-time constant, so javac copies it into
 * every class that reads it, and a changed value reaches a caller only after that caller is
 * recompiled. For most fields the value repeats the field name; the comments below mark the fields
 * where it does not.
 */
package com.snail.DoSimCard.config;

/**
 * Holds only constants and no state, so nothing in it needs an instance; every member is read
 * statically.
 */
public class EventID {
    /**
     * The sim_query_ pair covers entering the query and scanning a SIM; bill_enter is a single
     * entry point with no follow-up steps.
     */
    public static final String sim_query_enter = "sim_query_enter";
    public static final String sim_query_scan_sim = "sim_query_scan_sim";
    public static final String bill_enter = "bill_enter";
    /**
     * The docard_ group runs from entry through verify method and device choice, ID card uploads
     * and device scan to submit and success. The empty-card, module and phone-pool entries are
     * alternative ways into it, and the xuanhao pair further down shares its prefix.
     */
    public static final String docard_enter = "docard_enter";
    public static final String docard_scan_sim = "docard_scan_sim";
    public static final String docard_enter_empty_card = "docard_enter_empty_card";
    public static final String docard_enter_empty_card_module = "docard_enter_empty_card_module";
    public static final String docard_enter_empty_card_module_phone_pool = "docard_enter_empty_card_module_phone_pool";
    public static final String docard_next_step = "docard_next_step";
    /**
     * The value spells choose where the field name spells chooce. Code refers to the field, but
     * the string is the identifier itself, so renaming the field is harmless while editing the
     * value changes the ID.
     */
    public static final String docard_chooce_verify_method = "docard_choose_verify_method";
    public static final String docard_choose_device = "docard_choose_device";
    public static final String docard_device_type = "docard_device_type";
    public static final String docard_upload_IDcard = "docard_upload_IDcard";
    public static final String docard_IDcard_photo = "docard_IDcard_photo";
    public static final String docard_upload_backIDcard = "docard_upload_backIDcard";
    public static final String docard_upload_handIDcard = "docard_upload_handIDcard";
    public static final String docard_device_scan_success = "docard_device_scan_success";
    public static final String docard_id_card_valid_success = "docard_id_card_valid_success";
    public static final String docard_submit = "docard_submit";
    public static final String docard_success = "docard_success";
    /**
     * The transfer_ group mirrors the docard flow but splits submission into new and old and adds
     * a message-sending step; its device-type ID sits apart, further down.
     */
    public static final String transfer_enter = "transfer_enter";
    public static final String transfer_record = "transfer_record";
    public static final String transfer_module_enter = "transfer_module_enter";
    public static final String transfer_next_step = "transfer_next_step";
    /**
     * The value ends in mathod while the field name ends in method; only the value is the
     * identifier, so keep it as it is.
     */
    public static final String transfer_choose_verify_method = "transfer_choose_verify_mathod";
    public static final String transfer_choose_device = "transfer_choose_device";
    public static final String transfer_upload_IDcard = "transfer_upload_IDcard";
    public static final String transfer_send_msg = "transfer_send_msg";
    public static final String transfer_submit_new = "transfer_submit_new";
    public static final String transfer_submit_old = "transfer_submit_old";
    public static final String transfer_success = "transfer_success";
    public static final String bss_data_enter = "bss_data_enter"; //最新业务信息
    public static final String apply_free_card = "apply_free_card"; //免费领卡
    public static final String confirm_apply_free_card = "confirm_apply_free_card";
    public static final String free_card_enter = "free_card_enter"; //免费领卡推进入口
    public static final String yesterday_income_enter = "yesterday_income_enter";//收益看板昨日收益入口
    public static final String card_yesterday_enter = "card_yesterday_enter";
    /**
     * The value spells commision with one s, unlike the field name; as elsewhere, the value is the
     * identifier.
     */
    public static final String card_commission_enter = "card_commision_enter";
    public static final String new_new_card_enter = "new_new_card_enter"; //新开激活入口
    public static final String recover_num_enter = "recover_num_enter";
    public static final String purse_enter = "purse_enter"; //运营钱包入口
    public static final String phone_pool_enter = "phone_pool_enter"; //号码池
    /**
     * The buypkg_ group covers type choice, first entry, package choice, next step, goumai and its
     * confirmation, success and the record view.
     */
    public static final String buypkg_type = "buypkg_type"; //人包合一购买类型
    public static final String buypkg_buy_success = "buypkg_buy_success"; //人包合一购买成功
    public static final String buypkg_first_enter = "buypkg_first_enter"; //人包合一第一次通过(第一步填资金)加入人包合一
    public static final String buypkg_choose_pkg = "buypkg_choose_pkg";
    public static final String buypkg_next_step = "buypkg_next_step";
    public static final String buypkg_goumai = "buypkg_goumai";
    public static final String buypkg_confirm_goumai = "buypkg_confirm_goumai";
    public static final String buypkg_record = "buypkg_record";
    /**
     * The remitAccount_ group follows the same shape as buypkg: entry, jiaofei and its
     * confirmation, type, success and record. Its values keep the camel-case remitAccount prefix.
     */
    public static final String remitAccount_enter = "remitAccount_enter"; //现金汇款入口
    public static final String remitAccount_jiaofei = "remitAccount_jiaofei";
    public static final String remitAccount_confirm_jiaofei = "remitAccount_confirm_jiaofei"; //现金汇款确认缴费
    public static final String remitAccount_type = "remitAccount_type"; //现金汇款类型
    public static final String remitAccount_success = "remitAccount_success"; //现金汇款成功
    public static final String remitAccount_record = "remitAccount_record";
    /**
     * Belongs to the transfer_ group above even though it is declared here.
     */
    public static final String transfer_device_type= "transfer_device_type"; //转户全流程设备类型
    /**
     * The game_ group holds entry, apply and confirm, income and yesterday entries, detail, share,
     * platform, spread and type.
     */
    public static final String game_enter = "game_enter"; //老玩家游戏发表入口
    public static final String apply_game = "apply_game";
    public static final String confirm_apply_game = "confirm_apply_game";
    public static final String game_income_enter = "game_income_enter"; //游戏汇总收益点击
    public static final String game_yesterday_enter = "game_yesterday_enter"; //游戏昨日收益点击
    public static final String game_detail = "game_detail"; //游戏详情
    public static final String game_share = "game_share"; //游戏分享
    public static final String game_platform = "game_platform";
    public static final String game_spread = "game_spread";
    public static final String game_type = "game_type";
    /**
     * These two reuse the docard_ prefix with a _xuanhao suffix, so they stay distinct from
     * docard_enter and docard_device_scan_success.
     */
    public static final String docard_enter_xuanhao = "docard_enter_xuanhao"; //选靓号入网入口点击
    public static final String docard_device_scan_success_xuanhao = "docard_device_scan_success_xuanhao"; //选靓号入网设备核验成功
    public static final String realname_enter = "realname_enter"; //统一实名请求
    /**
     * Named in upper case unlike its neighbours, but its value is lower case like the rest.
     */
    public static final String BUY_PHONE_ENTER = "buy_phone_enter"; //我的余额-购机业务点击
    public static final String buy_phone_choose_device_read_id = "buy_phone_choose_device_read_id"; //购机业务 读取设备
    public static final String buy_phone_choose_device_write_sim = "buy_phone_choose_device_write_sim"; //购机业务 写入SIM卡
    public static final String buy_phone_choose_verify_method = "buy_phone_choose_verify_method"; //购机业务 认证方式
    /**
     * Also upper case in name only; the value is lower case.
     */
    public static final String RNA_ENTER = "rna_enter"; //免认证入网业务_我的余额_点击

    /**
     * The _ingame group parallels the game apply and confirm IDs with an _ingame suffix, so these
     * values never collide with the plain game ones.
     */
    public static final String login_again_ingame = "login_again_ingame"; //游戏换绑号码点击
    public static final String apply_game_ingame = "apply_game_ingame"; //游戏游戏发表
    public static final String apply_game_again_ingame = "apply_game_again_ingame"; //游戏游戏发表
    public static final String confirm_apply_game_ingame = "confirm_apply_game_ingame"; //游戏游戏发表

    /**
     * Facial check outcomes come as server and local pairs of success and fail, plus a cancel case
     * that exists only for local.
     */
    public static final String facial_server_success = "facial_server_success";
    public static final String facial_server_fail = "facial_server_fail";
    public static final String facial_local_success = "facial_local_success";
    public static final String facial_local_fail = "facial_local_fail";
    public static final String facial_local_cancel = "facial_local_cancel";
    //打开网店
    public static final String my_shop_entrance = "my_shop_entrance"; //我的网店入口点击
    /**
     * The my_shop_ IDs follow the shop opening steps: information, submit, confirm and success.
     * The shop_access_ pair and the online shop pair cover other ways in.
     */
    public static final String my_shop_information = "my_shop_information"; //点击网店中去填信息
    public static final String my_shop_submit= "my_shop_submit"; //填写网店基础信息-提交
    public static final String my_shop_confirm = "my_shop_confirm"; //网店确认按钮点击
    public static final String my_shop_success = "my_shop_success"; //金流回调
    public static final String shop_access_entrance = "shop_access_entrance"; //APP入口点击网店
    public static final String shop_access_share = "shop_access_share"; //网店分享
    public static final String online_shop_enter = "online_shop_enter";
    public static final String apply_online_shop = "apply_online_shop";
    //网店的昨日收益和提现
    public static final String shop_yesterday_enter = "shop_yesterday_enter";
    /**
     * Withdraw has three IDs, for click, enter and success, kept apart from shop_yesterday_enter
     * above.
     */
    public static final String shop_withdraw_click = "shop_withdraw_click";
    public static final String shop_withdraw_enter = "shop_withdraw_enter";
    public static final String shop_withdraw_success = "shop_withdraw_success";

    //提现配置
    public static final String act_money_enter="act_money_enter";

    //加款
    public static final String add_paragraph_entrance_person = "add_paragraph_entrance_person";
    /**
     * add_paragraph_ has two entry points, one each for person and purse, then one ID per fixed
     * ttb amount. Amounts outside those buttons use add_paragraph_other_ttb.
     */
    public static final String add_paragraph_entrance_purse = "add_paragraph_entrance_purse";
    public static final String add_paragraph_fifty_ttb = "add_paragraph_fifty_ttb";
    public static final String add_paragraph_one_hundred_ttb = "add_paragraph_one_hundred_ttb";
    public static final String add_paragraph_three_hundred_ttb = "add_paragraph_three_hundred_ttb";
    public static final String add_paragraph_five_hundred_ttb = "add_paragraph_five_hundred_ttb";
    public static final String add_paragraph_one_thousand_ttb = "add_paragraph_one_thousand_ttb";
    public static final String add_paragraph_other_ttb = "add_paragraph_other_ttb";
    /**
     * The last three add_paragraph_ IDs mark the recharge, confirm and success steps that follow
     * the amount choice.
     */
    public static final String add_paragraph_recharge = "add_paragraph_recharge";
    public static final String add_paragraph_confirm = "add_paragraph_confirm";
    public static final String add_paragraph_success = "add_paragraph_success";

    //自服恢复号码
    public static final String recover_num_success = "recover_num_success";//自服恢复号码，提交成功
}
