package com.snail.DoSimCard.config;

/**
 * Has no instance members; its implicit public constructor is its only non-static member, so an
 * instance of it would carry nothing, and all access goes through the class name.
 */
public class URLs {
    public static final String BASE_URL = "https://platform.example";
    /**
     * Root for the /store, /platform/jxs and /platform/account paths. BASE_O2O_URL on the next
     * line holds the same text, but the two are separate literals: only constants built on
     * DEFAULT_DOMAIN follow an edit here. ADV_URL, SHARE_URL, URL_HINT and the URL_NEW_ORDER group
     * also spell out this host directly, so they do not follow it either.
     */
    public static final String DEFAULT_DOMAIN = "https://dealer.example";
    public static final String BASE_O2O_URL = "https://dealer.example";
    /**电子烟卡h5页面**/
    public static final String ELECTRONIC_CARD = "https://dealer.example/jxsplatform/h5nc.html?userId=";

    /**
     * Root for the three store calls STORE_LOGO, ONLINE_STORE and OPEN_STORE only. Those add a
     * query string to /mobile/index.php rather than a REST-style path.
     */
    public static final String MALL_O2O_URL = "https://mall.example";
    public static final String MALL_URL = DEFAULT_DOMAIN + "/purchase";
    /**
     * Separate host, read only by FACIAL_BURIED_POINT in this class.
     */
    public static final String FACIAL_BASE_URL = "https://face.example";
    //人脸识别埋点
    public static final String FACIAL_BURIED_POINT = FACIAL_BASE_URL + "/identityCard/BuriedPoint";
    /**
     * Built on BASE_URL, not on FACIAL_BASE_URL, so this second logging address goes to a
     * different host from FACIAL_BURIED_POINT.
     */
    public static final String FACIAL_BURIED_POINT_V2 = BASE_URL + "/platform/app/agent/feitian/check/log";

    /**
     * Shares the /platform/app/agent/activity/detail prefix with URL_ACT_MONEY_WEEK and the
     * ACTIVITY_* and GET_ACTIVITY_GOLD addresses further down.
     */
    public static final String URL_ACT_MONEY_DETAIL = BASE_URL + "/platform/app/agent/activity/detail/info";//定额流量积分详情
    public static final String URL_ACT_MONEY_MONTH_DETAIL = BASE_URL + "/platform/app/agent/activity/detail/month/record/tatol";//包月流量积分详情


    /**
     * Full literal, not derived from BASE_URL. It ends in 'activityType=', so the type is
     * concatenated straight on: ACT_MONEY + "2" gives .../activityGold/index.html?activityType=2.
     */
    public static final String ACT_MONEY = "http://platform.example/activityGold/index.html?activityType=";//活动跳转-金币标题

    /**
     * 代理商用户id转换
     */
    public static final String CHECK_OLD_ID_CARD = BASE_URL + "/platform/app/agent/transfer/check";

    /**
     * 用户转移
     */
    public static final String TRANSFER_USER = BASE_URL + "/platform/app/agent/transfer/operate";


    /**
     * Differs from USER_ID_CARD_VALIDATE on the next line only by the /transfer segment: this one
     * is /agent/transfer/cust/validate, that one /agent/cust/validate.
     */
    public static final String TRANSFER_USER_ID_VALIDATE = BASE_URL + "/platform/app/agent/transfer/cust/validate";
    public static final String USER_ID_CARD_VALIDATE = BASE_URL + "/platform/app/agent/cust/validate";
    /**
     * Points at an .html page on DEFAULT_DOMAIN rather than at a /platform path.
     */
    public static final String JOIN_US = DEFAULT_DOMAIN + "/jxsplatform/joinus.html";

    /**
     SIM卡查询
     */
    public static final String SIM_QUERY = BASE_URL + "/platform/app/agent/business/sim";

    //查询用户状态
    public static final String QUERY_BALANCE = BASE_URL + "/platform/app/agent/order/tubi/balance";


    public static final String CHECK_PHONE_NUM_IS_TRANSFERD = BASE_URL + "/platform/app/agent/transfer/master";//判断服务密码是否为空

    /**
     * 资源验证
     */

    public static final String CHECK_ICCID_AND_PHONE = BASE_URL + "/platform/app/agent/resource/validate";

    public static final String QUERY_ACCOUNT_TUTU_BALANCE = BASE_URL + "/platform/app/agent/balance/";// 账户查询


    /**
     * Lives under /platform/web/agent, unlike most nearby entries, which sit under
     * /platform/app/agent; both hang off BASE_URL.
     */
    public static final String ROLE_LIST = BASE_URL + "/platform/web/agent/role/list";// 获取角色列表
    /**
     * 修改密码
     */
    public static final String MODI_PWD_URL = BASE_URL + "/platform/app/agent/pwd/modify";
    /**
     * 获取用户信息
     */
    public static final String NEW_USERINFO_GET = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/userinfo";
    /**
     * 获取一级流量积分
     */
    public static final String URL_ACT_MONEY_WEEK = BASE_URL + "/platform/app/agent/activity/detail/week/record";

    /**
     * 重置密码
     */
    public static final String RESET_PWD = BASE_URL + "/platform/base/operation/reset/password";

    /**
     * 获取验证码
     */
    public static final String GET_VALIDATE_CODE_REGISTER = BASE_URL + "/platform/app/agent/register";// 注册

    /**
     * Carries the same trailing note as GET_VALIDATE_CODE_REGISTER above, but the path differs:
     * /addagentuser here, /register there.
     */
    public static final String ADD_USER_URL = BASE_URL + "/platform/app/agent/addagentuser";// 注册

    /**
     * 获取验证码重置密码
     */
    public static final String RESET_PWD_VALIDATE_CODE = BASE_URL + "/platform/base/operation/send/code";

    public static final String VALIDATE_SMS_CODE = BASE_URL + "/platform/app/agent/msg/check";// 检验验证码
    //提交意见反馈
    public static final String FEED_BACK = DEFAULT_DOMAIN + "/platform/app/feedback/save";

    /**
     * Sits under /store on DEFAULT_DOMAIN, while FEED_BACK, which saves feedback, sits under
     * /platform/app on the same root.
     */
    public static final String FEED_BACK_LIST_GET = DEFAULT_DOMAIN + "/store/account/feedbacklist";

    public static final String HOME_PAGE = DEFAULT_DOMAIN + "/platform/app/homepage/info";

    /**
     * 今日营业额统计
     */
    public static final String HOME_MONEY_TOTAL = DEFAULT_DOMAIN + "/platform/jxs/account/total/income";

    /**
     * 昨日登时收益总收入
     */
    public static final String HOME_PAGE_GET = DEFAULT_DOMAIN + "/platform/jxs/account/app/homepage";


    /**
     * 用户登录
     */

    public static final String LOGIN_URL = BASE_URL + "/platform/app/agent/login";

    /**
     * 登出
     */

    public static final String LOGOUT_URL = BASE_URL + "/platform/app/agent/logout";


    /**
     * BIND_URL and UNBIND_URL both live under /platform/app/agent/order, as /bundling and /cancel.
     */
    public static final String BIND_URL = BASE_URL + "/platform/app/agent/order/bundling";

    /**
     * 获取版本信息
     */
    public static final String CHECK_VERSION = BASE_URL + "/platform/apk/check/version";
    /**
     * 查询可绑定号码
     */
    public static final String QUERRY_HUAZHANG = BASE_URL + "/platform/app/agent/order/transfer";
    /**
     * The TUIGUANG_GAME_* entries share the prefix DEFAULT_DOMAIN +
     * "/store/freestore/game/tuiguang/" and differ only in the last segment.
     */
    public static final String TUIGUANG_GAME_LIST = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/list";  //推广游戏列表
    public static final String TUIGUANG_GAME_DOWNLOADCNT = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/downloadcnt";  //推广游戏下载
    //免费店首页流水
    public static final String MY_INCOME_LIST = DEFAULT_DOMAIN + "/platform/jxs/account/myincome/list";
    public static final String BALANCECHART_GET = DEFAULT_DOMAIN + "/platform/jxs/account/myincome/chart";
    /**
     * Resolves to exactly the same address as PROMOTION_GAME_POST further down. Each is its own
     * constant expression, so editing one leaves the other on the old path.
     */
    public static final String TUIGUANG_GAME_PROMOTCNT = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/promotcnt";  //游戏上架
    public static final String TUIGUANG_GAME_DETAIL = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/detail";  //游戏详情
    public static final String TUIGUANG_GAME_COMMENT = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/comment"; // 游戏评论
    public static final String CHECK_REASON = DEFAULT_DOMAIN + "/platform/account/check/reason";    //审核不通过原因
    public static final String ADV_URL = "https://dealer.example/backend/home/adv/";    //广告页地址
    /**
     * Full literal as well, so it keeps this host even if DEFAULT_DOMAIN changes.
     */
    public static final String SHARE_URL = "https://dealer.example/games/detail.html";  //游戏详情界面的分享链接
    public static final String SUB_USER_INFO = BASE_URL + "/platform/app/agent/user/info";  //某位子用户的信息

    /**
     * One of the /platform/jxs/esim/v2 addresses, together with ONLINE_MARKET_GOODS_DETAIL,
     * ONLINE_MARKEY_SELETE_NUM, ONLINE_ORDER_CONFIRM, ONLINE_PAY_ORDERTYPE and ORDER_LIST_DETAIL.
     */
    public static final String PRETTY_NO_TYPE = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/prettyno/feature/list";

    /**
     * Literal on the contract host. CONTRACT_MACHINE, declared further down with the same host
     * text, does not feed it, so a host change must be repeated on every such literal.
     */
    public static final String URL_GET_NUM_BY_TYPE = "https://contract.example/card/phonenum";
    /**
     * Static JSON resource under BASE_URL + /clientConfig/json, the same folder CLIENT_CONFIG uses
     * as its prefix.
     */
    public static final String PROVINCE_CITY_JSON = BASE_URL + "/clientConfig/json/provinceCity.json";
    public static final String LOCALCITY = "https://contract.example/card/localCity";
    public static final String URL_GET_NUM_TYPE = "https://contract.example/card/getNumberType";


    public static final String USER_BALANCE_CHECK = BASE_URL + "/platform/web/agent/order/user/balance/check/";
    public static final String USER_ACTIVITY = BASE_URL + "/platform/app/agent/order/user/activity/";
    public static final String PHONE_CHECK = BASE_URL + "/platform/web/agent/order/user/check/";
    public static final String PHONE_INFO = BASE_URL + "/platform/web/agent/order/user/info/";


    public static final String MESSAGE_LIST = DEFAULT_DOMAIN + "/store/home/message/list";   //消息列表
    public static final String MESSAGE_DTAIL = DEFAULT_DOMAIN + "/store/home/message/detail";   //消息详情
    public static final String NOTIC_LIST = DEFAULT_DOMAIN + "/store/notice/info/list";    //公告列表
    public static final String NOTIC_DTAIL = DEFAULT_DOMAIN + "/store/notice/info/detail";       //公告详情
    /**
     * The FREE_CARD_* addresses all sit under DEFAULT_DOMAIN + "/store/jxs/account/". The daily
     * and monthly variants further down add a trailing segment such as /daily or /month.
     */
    public static final String FREE_CARD_STYLE = DEFAULT_DOMAIN + "/store/jxs/account/freecardIncomeList";
    public static final String FREE_CARD_SUMMARY_LIST = DEFAULT_DOMAIN + "/store/jxs/account/freecardActivitySummaryList";
    public static final String NoticeInfoDetail = DEFAULT_DOMAIN + "/jxsplatform/notice/detail.html?noticeId=";
    /**
     * MESSAGE_UNREAD, NOTICE_READ and MESSAGE_READ share the /store/home/message and
     * /store/notice/info prefixes with the list and detail entries just above.
     */
    public static final String MESSAGE_UNREAD = DEFAULT_DOMAIN + "/store/home/message/unRead";
    public static final String NOTICE_READ = DEFAULT_DOMAIN + "/store/notice/info/read";
    public static final String MESSAGE_READ = DEFAULT_DOMAIN + "/store/home/message/read";
    /**
     * Same address as QUERRY_HUAZHANG above (BASE_URL + /platform/app/agent/order/transfer), held
     * in a second, independent constant.
     */
    public static final String REMIT_ACCOUNT = BASE_URL + "/platform/app/agent/order/transfer";
    public static final String FREE_CARD_USER_LOGIN = DEFAULT_DOMAIN + "/store/account/check/miancard";
    /**
     * Ends with '/', so a page path appended to it stays under /college/.
     */
    public static final String MIAN_UNIVERSITY = DEFAULT_DOMAIN + "/college/";
    public static final String QR_UPFILE = BASE_URL + "/platform/app/agent/qr/upfile";
    public static final String URL_CID = DEFAULT_DOMAIN + "/backend/getui/app/report/clientid";
    //*********************************************充话币相关
    public static final String GET_RECHARGE_CHANNEL = BASE_URL + "/platform/channels/pay/";//获取充值渠道方式
    public static final String GET_RMB_TUTU_RATE = BASE_URL + "/platform/mobile/recharge/rate";//充值汇率
    public static final String RECHARGE_REC_BY_ORDER = BASE_URL + "/platform/mobile/recharge/paystate/";//根据订单id充值查询
    public static final String RECHARGETU_RECORD = BASE_URL + "/platform/web/agent/imprest/records/bydate";
    public static final String TTB_CFG = BASE_URL + "/platform/app/agent/order/ttb/cfg";
    public static final String UNBIND_URL = BASE_URL + "/platform/app/agent/order/cancel";
    public static final String BIND_MOBILE = BASE_URL + "/platform/app/agent/mobile/bundling";
    /**
     * Ends with '/', so an appended value becomes the last segment under /order/product/info/.
     */
    public static final String QUERY_PACKAGES = BASE_URL + "/platform/app/agent/order/product/info/";
    /**
     * ORDER_PAY and GET_RMB_TUTU_RATE are the two entries here under /platform/mobile/recharge
     * without a trailing slash; RECHARGE_REC_BY_ORDER, under the same prefix, needs a value
     * appended.
     */
    public static final String ORDER_PAY = BASE_URL + "/platform/mobile/recharge/pay/order";
    public static final String BUY_PKG_GROUP = BASE_URL + "/platform/app/agent/order/products/group";


    //*********************************************购买流量活动----我的订单
    public static final String QUERY_BUY_PACKAGE_ORDERLIST = BASE_URL + "/platform/app/agent/order/orderinfo";
    //**********************************************验证
    public static final String GET_NOTICE = DEFAULT_DOMAIN + "/backend/gonggao/info/check";
    /**
     * Lives on BASE_URL. BUY_PHONE_DEVICE_SALT further down is a separate literal on the contract
     * host, so the two go to different servers.
     */
    public static final String DEVICE_SALT = BASE_URL + "/platform/web/agent/device/salt";

    public static final String URL_RECHARGE_TUTUBI = BASE_URL + "/mpay/mpay.html";
    public static final String URL_RED_PACKET = DEFAULT_DOMAIN + "/dlsSpace/client/esim/b2b/content/";    //推广抢红包的说明地址
    //************************************************流量购买
    public static final String BUY_PKG_MONTH_SUBSCRIBE_AND_UNSUBSCRIBE = BASE_URL + "/platform/app/agent/order//product/draw/monthpkg";
    /**
     * Ends with '/', under /order/product/. BUY_PACKAGES on the next line shares that prefix, so
     * BUY_PKG_QUERY_GOOGS + "draw" yields the same text as BUY_PACKAGES.
     */
    public static final String BUY_PKG_QUERY_GOOGS = BASE_URL + "/platform/app/agent/order/product/";
    public static final String BUY_PACKAGES = BASE_URL + "/platform/app/agent/order/product/draw";

    /**
     * 返回某天的收益详情合集
     */
    public static final String SINGLEDAY_TOTALINCOME_GET = DEFAULT_DOMAIN + "/platform/jxs/account/singleday/totalincome";

    /**
     * 昨日日期
     */
    public static final String YESTERDAY_DATE_GET = DEFAULT_DOMAIN + "/platform/jxs/account/querry/yesterday";

    /**
     * 昨日收益汇总
     */
    public static final String YESTERDAY_TOTAL_INCOME = DEFAULT_DOMAIN + "/platform/jxs/account/yesterday/total/income";
    public static final String BUY_PKG_SEND_MSG_VALIDATE_CODE = BASE_URL + "/platform/app/agent/order/send/msg";

    /**
     * The ACTIVITY_* and GET_ACTIVITY_GOLD addresses all share BASE_URL +
     * "/platform/app/agent/activity/detail/" and differ only in the segments after it.
     */
    public static final String ACTIVITY_GOLD_RECORD = BASE_URL + "/platform/app/agent/activity/detail/record";
    public static final String ACTIVITY_RECHARGE = BASE_URL + "/platform/app/agent/activity/detail/recharge/record";
    public static final String ACTIVITY_IMPREST = BASE_URL + "/platform/app/agent/activity/detail/imprest/record";
    public static final String ACTIVITY_MONEY_FLOW = BASE_URL + "/platform/app/agent/activity/detail/pkg/reward";
    public static final String GET_ACTIVITY_GOLD = BASE_URL + "/platform/app/agent/activity/detail/all/reward";
    public static final String ACTIVITY_DIV_COMMSION = BASE_URL + "/platform/app/agent/activity/detail/xinlianDivide/commissiom";
    public static final String ACTIVITY_DIV_COMMSION_DETAIL = BASE_URL + "/platform/app/agent/activity/detail/xinlianDivide/record";
    public static final String ACTIVITY_DLP_COMMSION = BASE_URL + "/platform/app/agent/activity/detail/xinlian/commissiom";
    public static final String ACTIVITY_DLP_COMMSION_DETAIL = BASE_URL + "/platform/app/agent/activity/detail/xinlian/record";
    public static final String ACTIVITY_DOOR_SHOP = BASE_URL + "/platform/app/agent/activity/detail/month/record";
    public static final String ACTIVITY_DOOR_SHOP_DETAIL = BASE_URL + "/platform/app/agent/activity/detail/month/detail/record";
    /**
     * The DO_CARD_* and GET_DO_CARD_* group sits under BASE_URL +
     * "/platform/web/agent/open/card/module/".
     */
    public static final String GET_DO_CARD_MODULE = BASE_URL + "/platform/web/agent/open/card/module/info";//获取开卡模块
    public static final String GET_DO_CARD_NEXT_STEP = BASE_URL + "/platform/web/agent/open/card/module/step";//获取下一步
    public static final String DO_CARD_VALIDATE_SIM_CARD = BASE_URL + "/platform/web/agent/open/card/module/user/info";// 通过 iccid 和手机号码查询
    public static final String DO_CARD_VALIDATE_ID_CARD = BASE_URL + "/platform/web/agent/open/card/module/cust/validate";// 人像比对
    public static final String DO_CARD_UPLOAD_PIC = BASE_URL + "/platform/web/agent/open/card/module/upfile";//文件上传
    /**
     * Same address as DO_CARD_VALIDATE_SIM_CARD three lines up (/open/card/module/user/info). Both
     * names lead to one endpoint, and each must be edited if the path moves.
     */
    public static final String DO_CARD_OPEN_CARD = BASE_URL + "/platform/web/agent/open/card/module/user/info";//提交开卡
    public static final String QR_UPFILE_VALIDATE = BASE_URL + "/platform/web/agent/open/card/module/qr/upfile/validate";
    public static final String OPEN_CARD_CHARGE = BASE_URL + "/platform/web/agent/validate/openCard/charge";
    public static final String OPEN_OR_RECOVERY_VALIDATE = BASE_URL + "/platform/web/agent/platform/validate";
    /**
     * Literal on the contract host ending in '/', so the order id is appended as the last segment.
     */
    public static final String BUY_PHONE_ORDER_INFO = "https://contract.example/order/Info/";

    public static final String HOME_PAGE_REFRESH = DEFAULT_DOMAIN + "/platform/app/homepage/refresh";
    public static final String DO_CARD_VALIDATE_FACE = BASE_URL + "/platform/web/agent/open/card/module/face/validate";
    public static final String BALANCE_DETAIL = DEFAULT_DOMAIN + "/store/account/balance/app/detail/money";//账户余额-->明细
    //一般员工的营收明细
    public static final String GAME_EMPLOYEE_INCOME_SINGLEDAY_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/account/admin/personal/detail";

    //游戏营收明细
    public static final String GAME_INCOME_SINGLEDAY_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/account/singleday/detail";
    public static final String GAME_DOWNLOAD_DETAIL_FOR_NORMAL = DEFAULT_DOMAIN + "/platform/jxs/account/game/download/detail";

    /**
     * FREE_CARD_DAILY extends FREE_CARD_STYLE's path with /daily. The two FREE_CARD_INCOME_*
     * entries share /freecardCommissionIncome and differ by /month versus /daily.
     */
    public static final String FREE_CARD_DAILY = DEFAULT_DOMAIN + "/store/jxs/account/freecardIncomeList/daily";
    public static final String FREE_CARD_INCOME_MONTH = DEFAULT_DOMAIN + "/store/jxs/account/freecardCommissionIncome/month";
    public static final String FREE_CARD_INCOME_DAILY = DEFAULT_DOMAIN + "/store/jxs/account/freecardCommissionIncome/daily";
    public static final String YESTERDAY_BALANCE_GET = DEFAULT_DOMAIN + "/store/account/balance/app/commission/detail";

    public static final String MYACCOUNT_DETAIL_GET = DEFAULT_DOMAIN + "/platform/account/info/get";
    /**
     * These three addresses differ only in the op query value on one /mobile/index.php path under
     * MALL_O2O_URL. Each already holds '?' and '&', so any further parameter must be joined with
     * '&', not '?'.
     */
    public static final String STORE_LOGO = MALL_O2O_URL + "/mobile/index.php?act=store&op=logoUpload";
    public static final String ONLINE_STORE = MALL_O2O_URL + "/mobile/index.php?act=store&op=getStore";
    public static final String OPEN_STORE = MALL_O2O_URL + "/mobile/index.php?act=store&op=openStore";
    //上传员工其他图片
    public static final String UPLOAD_ID_CARD_PIC = BASE_URL + "/platform/app/agent/upfile";
    /**
     * Ends with '/', so an appended value becomes the last segment under /order/remain/size/.
     */
    public static final String BUY_PKG_QUERY_REMAIN = BASE_URL + "/platform/app/agent/order/remain/size/";
    public static final String STORE_DAY_INCOME = DEFAULT_DOMAIN + "/platform/jxs/account/goods/income/detail";
    public static final String SAFE_ADDRESS = BASE_URL + "/platform/web/agent/diffent/check/address";

    /**
     * 游戏上架
     * <p>
     */
    public static final String PROMOTION_GAME_POST = DEFAULT_DOMAIN + "/store/freestore/game/tuiguang/promotcnt";

    /**
     * 统计排行
     */
    public static final String STATISTICS_RANKING = BASE_URL + "/platform/app/agent/stats/ranking";

    public static final String AGENT_CHARGE = BASE_URL + "/platform/app/agent/stats/comm/stats"; //代理商充话币统计


    /**
     * 充话币详情
     */

    public static final String AGENT_CHARGE_DETAIL = BASE_URL + "/platform/app/agent/stats/comm";
    /**
     * AGENT_DEVELOP_COUNT uses /platform/web/agent/form and its detail counterpart
     * AGENT_DEVELOP_COUNT_DETAIL uses /cardform; neither extends the other's path.
     */
    public static final String AGENT_DEVELOP_COUNT = BASE_URL + "/platform/web/agent/form";

    /**
     * BALANCE_ITEM_DETAIL and BALANCE_LIST further down share
     * /platform/web/agent/agentAccountChange, ending in /detail and /list.
     */
    public static final String BALANCE_ITEM_DETAIL = BASE_URL + "/platform/web/agent/agentAccountChange/detail";


    public static final String AGENT_DEVELOP_COUNT_DETAIL = BASE_URL + "/platform/web/agent/cardform";

    /**
     * 过户台的附件上传
     */

    public static final String UPLOAD_TRANSFER_MODULE = BASE_URL + "/platform/web/agent/transfer/module/upfile";
    /**
     * Sits under /halt/transfer/module, unlike UPLOAD_TRANSFER_MODULE just above, which is
     * /transfer/module/upfile.
     */
    public static final String UPLOAD_ID_CARD_PIC_HALT = BASE_URL + "/platform/web/agent/halt/transfer/module/upfile";


    /**
     * TRANSFER_UPFILE is under /platform/app/agent/transfer, while the TRANSFER_MODULE and
     * *_TRANSFER_MODULE_* entries that follow are under /platform/web/agent/transfer/module.
     */
    public static final String TRANSFER_UPFILE = BASE_URL + "/platform/app/agent/transfer/upfile";
    public static final String TRANSFER_MODULE_USER = BASE_URL + "/platform/web/agent/transfer/module/operate";
    public static final String GET_TRANSFER_MODULE_STEP = BASE_URL + "/platform/web/agent/transfer/module/step";
    public static final String VALIDATE_TRANSFER_MODULE_ID_CARD = BASE_URL + "/platform/web/agent/transfer/module/cust/validate";
    public static final String VALIDATE_TRANSFER_MODULE_MSG = BASE_URL + "/platform/web/agent/transfer/module/msg/check";
    public static final String CHECK_TRANSFER_MODULE_USER = BASE_URL + "/platform/web/agent/transfer/module/master";
    public static final String BALANCE_LIST = BASE_URL + "/platform/web/agent/agentAccountChange/list";
    /**
     * Same address as GET_VALIDATE_CODE_REGISTER above (BASE_URL + /platform/app/agent/register),
     * kept in its own constant.
     */
    public static final String AGENT_REGISTER = BASE_URL + "/platform/app/agent/register";
    public static final String BOND_INFO = BASE_URL + "/platform/web/agent/bond";
    public static final String GET_PHONE_NUM_BY_SIM_ID = BASE_URL + "/platform/app/agent/phonebysim";
    public static final String RECHARGER_REC = BASE_URL + "/platform/app/agent/imprest/records";


    /**
     * AUTH_REAL_STORE and REAL_STORE_GET share DEFAULT_DOMAIN + "/store/account/auth/realstore/"
     * and end in /operate and /get.
     */
    public static final String AUTH_REAL_STORE = DEFAULT_DOMAIN + "/store/account/auth/realstore/operate";
    public static final String REAL_STORE_GET = DEFAULT_DOMAIN + "/store/account/auth/realstore/get";

    public static final String USER_LOCATION = BASE_URL + "/platform/app/agent/location";//上传坐标
    public static final String UPLOAD_LOG = BASE_URL + "/platform/app/agent/insert/log";
    public static final String RETURN_COUNT = BASE_URL + "/platform/web/agent/user/returnCount";
    public static final String WRITE_CARD_LOG = BASE_URL + "/platform/web/agent/emptyCard/writeCardLog";
    /**
     * Ends with '/', so a config name appended to it forms the file path under
     * /clientConfig/json/DicClient/.
     */
    public static final String CLIENT_CONFIG = BASE_URL + "/clientConfig/json/DicClient/";// 客户端配置


    /**
     * Full literal on its own static host; no root constant in this class feeds it.
     */
    public static final String IDCARD_DEVICE_CONFIG = "http://static.example/dlsSpace/client/game/json/7/systemConfig.json";//idcard

    /**
     * The only address here with a .do suffix, so the suffix must stay as written when the path is
     * edited.
     */
    public static final String REAL_NAME_VERIFY_UPLOAD_PIC = BASE_URL + "/platform/web/agent/reviewed/card/upfile.do";//图片上传


    public static final String GET_TRANSFER_RECORD = BASE_URL + "/platform/web/agent/reviewed/card/transfer/info";
    /**
     * Ends with '/', so the order id is appended as the last segment on the contract host.
     */
    public static final String URL_EXIT_RECORD = "https://contract.example/order/cancle/";
    /**
     * Ends with '/', so the value to check is appended as the last segment under
     * /transfer/halt/validate/.
     */
    public static final String URL_RECOVER_CHECK_NUM = BASE_URL + "/platform/app/agent/transfer/halt/validate/";
    public static final String BUY_PHONE_GET_IMSI = "https://contract.example/card/imisMsgCenter";
    public static final String GET_GAME_LIST = DEFAULT_DOMAIN + "/store/freestore/game/list";
    public static final String PHONE_TYPE = BASE_URL + "/platform/web/agent/emptymoduleCard/device/number";
    public static final String BUY_PHONE_USER_ID_CARD_VALIDATE = "https://contract.example/card/custvalidate";
    public static final String BUY_PHONE_PAY = "https://contract.example/card/charge";
    public static final String BUY_PHONE_WRITE_CARD = "https://contract.example/card/writecard";
    /**
     * Ends with '/', so the appended part becomes the last segment under /card/filesUpload/.
     */
    public static final String BUY_PHONE_FILES_UPLOAD = "https://contract.example/card/filesUpload/";
    public static final String BUY_PHONE_DEVICE_SALT = "https://contract.example/card/deviceSalt";
    public static final String BUY_PHONE_JD_WRITE_CARD = "https://contract.example/card/jdwriteCard";
    public static final String GET_PROTOCOL_MACHINE_MODULE = "https://contract.example/biz/qryprocess";
    /**
     * Contract host root. Only URL_GET_PHONE_BY_IMEI is built from it; every other contract
     * address in this class repeats the host as a literal.
     */
    public static final String CONTRACT_MACHINE = "https://contract.example";
    public static final String URL_SALE_RECORD = "https://contract.example/home/page/sellrecord";
    public static final String BRAND_SELECTION = "https://contract.example/card/qryTerminal";
    public static final String URL_PROTOCOL_DETAIL_BY_IMEI = "https://contract.example/goods/imei";
    /**
     * Literal on its own sdk host, with a versioned /api/1.0 path.
     */
    public static final String URL_SDK_INIT = "https://sdk.example/api/1.0/sdk/init";
    /**
     * Same text as URL_WHITE_SIM_OPEN_NEW_ORDER further down; the two are independent literals.
     */
    public static final String URL_EMPTY_MODULE_CARD_OPEN_ORDER = "https://platform.example/siteopencard-new/sitemyorders.html";
    /**
     * The EMPTY_MODULE_CARD_* literals use /emptymoduleCard on the platform host. The EMPTY_CARD_*
     * constants further down are built on BASE_URL and use /emptyCard, so the two groups reach
     * different paths and only the latter follows BASE_URL.
     */
    public static final String EMPTY_MODULE_CARD_WRITE_CARD = "https://platform.example/platform/web/agent/emptymoduleCard/writecard";
    public static final String EMPTY_MODULE_CARD_ORDER_DETAIL = "https://platform.example/platform/web/agent/emptymoduleCard/orderDetail";
    public static final String EMPTY_MODULE_CARD_JDWRITE = "https://platform.example/platform/web/agent/emptymoduleCard/jdwriteCard";
    public static final String EMPTY_MODULE_CARD_IMSI = "https://platform.example/platform/web/agent/emptymoduleCard/imsiAndMsgCenter";
    public static final String EMPTY_MODULE_CARD_UPFILE = "https://platform.example/platform/web/agent/emptymoduleCard/upfile";
    public static final String EMPTY_MODULE_CARD_REUPFILE = "https://platform.example/platform/web/agent/emptymoduleCard/reUpfile";
    public static final String URL_IMEI_SEARCH = "https://contract.example/goods/imeiSearch";
    public static final String URL_PROTOCOL = "https://contract.example/home/page/goods";
    public static final String URL_REALNAME_IDENTITYLIST_DETAIL = "https://platform.example/identitylist/detail.html";
    public static final String URL_REALNAME_IDENTITYLIST_INDEX = "https://platform.example/identitylist/index.html";
    public static final String URL_PAY_ORDER = "https://contract.example/order/Save";
    /**
     * Literal on the platform host with the /emptyCard path; it is not derived from BASE_URL.
     */
    public static final String URL_GET_IMSI = "https://platform.example/platform/web/agent/emptyCard/imsiAndMsgCenter";
    public static final String URL_GET_PHONE_BY_IMEI = CONTRACT_MACHINE + "/goods/imeiInfo";
    public static final String URL_SELECT_NUM = "https://platform.example/writecard/identity.html";
    public static final String URL_HINT = "https://dealer.example/dlsSpace/client/esim/b2b/content/";
    public static final String URL_COMMISSION = "https://dealer.example/dlsSpace/client/esim/b2b/bkgeconfig.json";
    /**
     * These dealer-host literals use the /platform/jxs/esim/v3/b2b prefix that the B2B_* and
     * DEAL_HALL_* constants further down build from DEFAULT_DOMAIN; only the latter follow a
     * change to that root.
     */
    public static final String URL_NEW_ORDER = "https://dealer.example/platform/jxs/esim/v3/b2b/product/shelves";
    public static final String URL_ORDER_UPDATE = "https://dealer.example/platform/jxs/esim/v3/b2b/product/update";
    public static final String URL_SHAN_CHU = "https://dealer.example/platform/jxs/esim/v3/b2b/product/delete";
    public static final String URL_SHELVES_LIST = "https://dealer.example/platform/jxs/esim/v3/b2b/shelves/product/list";
    public static final String URL_POLISH = "https://dealer.example/platform/jxs/esim/v3/b2b/product/shine";
    public static final String URL_SOLD_OUT = "https://dealer.example/platform/jxs/esim/v3/b2b/product/soldout";
    public static final String URL_SEARCH_LIST = "https://dealer.example/platform/jxs/esim/person/pool/b2b/phoneno/list";
    /**
     * Ends with '/', so the goods id is appended as the last segment on the contract host.
     */
    public static final String URL_PROTOCOL_DETAIL = "https://contract.example/goods/goodsInfo/";
    public static final String URL_SELECT_ORDER = "https://platform.example/writecard/myorders.html";
    public static final String URL_WHITE_SIM_OPEN_MODULE = "https://platform.example/siteopencard-new/sitesteppick.html";
    /**
     * Differs from URL_WHITE_SIM_OPEN_ORDER on the next line only by the folder: /siteopencard-new
     * here, /siteopencard there.
     */
    public static final String URL_WHITE_SIM_OPEN_NEW_ORDER = "https://platform.example/siteopencard-new/sitemyorders.html";
    public static final String URL_WHITE_SIM_OPEN_ORDER = "https://platform.example/siteopencard/sitemyorders.html";
    /**
     * URL_WHITE_SIM_OPEN and URL_WHITE_SIM_OPEN1 are two pages in the same /siteopencard folder:
     * sitedevicepick.html and sitedevicepick1.html.
     */
    public static final String URL_WHITE_SIM_OPEN = "https://platform.example/siteopencard/sitedevicepick.html";
    public static final String URL_WHITE_SIM_OPEN1 = "https://platform.example/siteopencard/sitedevicepick1.html";
    public static final String WRITE_CARD_NEW = "https://platform.example/writecard-new/steppick.html";
    public static final String URL_DISPLAY = "https://platform.example/siteopencard-new/cardmarket.html";

    /**
     * 换卡接口
     */
    public static final String TRANSFER_NEW = "https://platform.example/platform/app/agent/order/transfernew";
    /**
     * Literal on the contract host; GET_TRANSFER_INFO_BY_PHONE on the next line is a literal on
     * the platform host.
     */
    public static final String URL_GET_PACKAGE_BY_PHONE = "https://contract.example/card/dinner";
    public static final String GET_TRANSFER_INFO_BY_PHONE = "https://platform.example/platform/app/agent/transfer/info";


    /**
     * 提交开店申请
     */
    public static final String SUBMIT_APPLY_POST = DEFAULT_DOMAIN + "/platform/account/info/enlightenStatus";

    /**
     * 提现记录列表
     */
    public static final String WITH_DRAW = DEFAULT_DOMAIN + "/store/account/withdraw/ticket/get";
    //我要提现
    public static final String BALANCE_CASH = DEFAULT_DOMAIN + "/platform/jxs/account/handle/balance/cash";


    public static final String B2B_GET_PACKAGE_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/combo/detail";

    //检测用户是否实名认证
    public static final String REALNAME_AUTH = DEFAULT_DOMAIN + "/platform/jxs/certificate/realname/authentication";

    //绑定支付宝账户
    public static final String BIND_ALIPAY = DEFAULT_DOMAIN + "/platform/alipay/bind/operate";

    public static final String BIND_ALIPAY_GET_MSG_VERIFY = DEFAULT_DOMAIN + "/platform/alipay/bind/msgverify";

    /**
     * Same address as BIND_MOBILE above (BASE_URL + /platform/app/agent/mobile/bundling), held in
     * a second constant.
     */
    public static final String BIND_MOBILE_VALIDATE_CODE = BASE_URL + "/platform/app/agent/mobile/bundling";
    /**
     * The B2B_*_TRANSACTION_*, EXTRACT_* and B2B_GET_BALANCE_* entries share DEFAULT_DOMAIN +
     * "/platform/jxs/esim/transaction/user/".
     */
    public static final String B2B_GET_TRANSACTION_CASH_TOPLIMIT = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/withdraw/toplimit";
    public static final String B2B_GET_USER_TRANSACTION_CASH = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/cash";
    public static final String B2B_GET_BALANCE_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/bill/list";
    public static final String BILL_LIST = DEFAULT_DOMAIN + "/platform/jxs/account/handle/bill/list";    //提现明细
    public static final String EXTRACT_TRANSATION_CASH = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/withdraw";  //提现
    public static final String EXTRACT_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/withdraw/detail";
    public static final String B2B_GET_BALANCE_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/transaction/user/bill/detail";

    public static final String ONLINE_MARKET_GOODS_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/phoneno/detail";

    /**
     * Ends with '/', so an appended value becomes the last segment under
     * /emptymoduleCard/getPunish/.
     */
    public static final String PUNISH_MSG = BASE_URL + "/platform/web/agent/emptymoduleCard/getPunish/";
    /**
     * The EMPTY_CARD_* addresses are built on BASE_URL, so, unlike the EMPTY_MODULE_CARD_*
     * literals, they follow any change to that root.
     */
    public static final String EMPTY_CARD_JD_WRITE = BASE_URL + "/platform/web/agent/emptyCard/jdwriteCard";
    public static final String EMPTY_CARD_WRITE_CARD = BASE_URL + "/platform/web/agent/emptyCard/writecard";
    public static final String EMPTY_CARD_ORDER_DETAIL = BASE_URL + "/platform/web/agent/emptyCard/orderDetail";
    public static final String EMPTY_CARD_UPFILE = BASE_URL + "/platform/web/agent/emptyCard/upfile";
    public static final String EMPTY_CARD_REUPFILE = BASE_URL + "/platform/web/agent/emptyCard/reUpfile";

    public static final String ONLINE_MARKEY_SELETE_NUM = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/phoneno/selection/list";
    //确认订单
    public static final String ONLINE_ORDER_CONFIRM = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/order/confirm";
    public static final String ONLINE_PAY_ORDERTYPE = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/onlinepay/ordertype";

    /**
     * The B2B_*, DEAL_HALL_* and URL_B2B_* entries here are DEFAULT_DOMAIN +
     * "/platform/jxs/esim/v3/b2b/..." and so track that root.
     */
    public static final String B2B_PAY_COMPLETE_ORDER = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/onlinepay/order";
    public static final String B2B_CONFIRM_ORDER = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/order/confirm";
    public static final String DEAL_HALL_NUM_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/product/detail";
    public static final String URL_B2B_CANCEL = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/order/user/cancel";
    public static final String URL_B2B_LIST_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/order/detail";
    public static final String URL_B2B_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/orders/list";
    public static final String DEAL_HALL_GOOD_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/v3/b2b/product/list";

    /**
     * ORDER_LIST and ORDER_CANCEL use the /esim/batch prefix, while ORDER_LIST_DETAIL uses
     * /esim/v2. The list, cancel and detail calls therefore sit on different path families.
     */
    public static final String ORDER_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/batch/myorders/list";//我的订单列表
    public static final String ORDER_CANCEL = DEFAULT_DOMAIN + "/platform/jxs/esim/batch/order/user/canel";//取消订单
    public static final String ORDERING_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/activity/list"; //  活动列表
    public static final String ORDER_LIST_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/v2/order/detail";//?orderId=long id   我的订单详情
    public static final String ORDERING_ACTIVITY_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/activity/detail";//?activityId=long id 活动详情
    /**
     * The ORDERING_SECTION_*, ORDERING_PUBLICITY, ORDERING_DIALOG, ORDERING_RECORD and
     * ORDERING_COMPLETE_LIST entries share DEFAULT_DOMAIN + "/platform/jxs/esim/section/".
     */
    public static final String ORDERING_SECTION_INFO = DEFAULT_DOMAIN + "/platform/jxs/esim/section/info";// 当期采购区段信息
    public static final String ORDERING_PUBLICITY = DEFAULT_DOMAIN + "/platform/jxs/esim/section/complete/publicity";// 当期采购汇总（公示）
    public static final String ORDERING_DIALOG = DEFAULT_DOMAIN + "/platform/jxs/esim/section/complete/personal/summary";//采购完毕后：获取商品段提示信息
    public static final String ORDERING_RECORD = DEFAULT_DOMAIN + "/platform/jxs/esim/section/history/list";   //历史记录
    public static final String PHONE_POOL_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/person/pool/phoneno/list";    //除去对公和对私库的号码池
    public static final String ORDERING_COMPLETE_LIST = DEFAULT_DOMAIN + "/platform/jxs/esim/section/complete/list";    //区段采购完毕后的汇总列表
    /**
     * ORDERING_DAIFEN_TOTAL and ORDERING_DAIFEN_DETAIL share /esim/product/daifen. The detail path
     * ends in /detail/list.
     */
    public static final String ORDERING_DAIFEN_TOTAL = DEFAULT_DOMAIN + "/platform/jxs/esim/product/daifen/total";    //得到当前用户的当前期的代分总数
    public static final String ORDERING_DAIFEN_DETAIL = DEFAULT_DOMAIN + "/platform/jxs/esim/product/daifen/detail/list";    //分页得到代分的详细记录
    /**
     * ORDERING_PHONE_NUM_TOTAL sits under /esim/activity, like ORDERING_LIST and
     * ORDERING_ACTIVITY_DETAIL. ORDERING_PHONE_SEGMENT_INFO on the next line sits under
     * /esim/phone.
     */
    public static final String ORDERING_PHONE_NUM_TOTAL = DEFAULT_DOMAIN + "/platform/jxs/esim/activity/phone/total";    //根据当前活动期号和手机号码归属代理获取现在分页数据的号码总个数
    public static final String ORDERING_PHONE_SEGMENT_INFO = DEFAULT_DOMAIN + "/platform/jxs/esim/phone/segment/summary";    //获取商品号段以及号码价格

}
