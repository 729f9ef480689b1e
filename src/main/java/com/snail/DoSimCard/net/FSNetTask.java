package com.snail.DoSimCard.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.CityListModel;
import com.snail.DoSimCard.bean.fsreponse.*;
import com.snail.DoSimCard.config.URLs;
import com.snail.DoSimCard.sensors.WriteCardEvent;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call of the app. Each method builds its request on the matching URLs constant and
 * hands it to FSRequestHelper, which parses the JSON reply into the given model and dispatches it
 * by code to the callback. Queries are GET requests with a query string, actions are POST
 * requests with form fields, files go as multipart/form-data. A null or empty parameter is left
 * out of the request. The tag marks the request so that FSRequestHelper.cancelAll(tag) can drop
 * it.
 */
public class FSNetTask {

    /** Tag of the requests whose callers pass none. */
    private static final String TAG = FSNetTask.class.getSimpleName();

    /** Name under which checkClientConfig asks for this client's feature settings. */
    private static final String CLIENT_CONFIG_NAME = "android.json";

    // ============================== 登录、注册、账号

    /** 用户登录. The reply's msg is "OK" or the SMS code; value is the bound phone. */
    public static void login(String tag, String account, String password, IFSResponse<LoginModel> response) {
        post(URLs.LOGIN_URL, tag, LoginModel.class, response,
                "account", account, "password", password);
    }

    /** 检验登录短信验证码. The reply carries the nsh_agent_* cookie values in Set-Cookie. */
    public static void sendValidateSmsCode(String tag, String account, String smsCode, String sdkVersion,
                                           String mac, String phoneModel, String imei,
                                           IFSResponse<UserInfoModel> response) {
        post(URLs.VALIDATE_SMS_CODE, tag, UserInfoModel.class, response,
                "account", account, "smsCode", smsCode, "sdkVersion", sdkVersion,
                "mac", mac, "phoneModel", phoneModel, "imei", imei);
    }

    /** 免卡登录 with the agent values of the first login. The reply carries nsh_dls_* in Set-Cookie. */
    public static void freeCardLogin(String tag, String agentIdentity, String agentId, String agentAccount,
                                     IFSResponse<FreeCardUserInfoModel> response) {
        post(URLs.FREE_CARD_USER_LOGIN, tag, FreeCardUserInfoModel.class, response,
                "agentIdentity", agentIdentity, "agentId", agentId, "agentAccount", agentAccount);
    }

    /** 登出. */
    public static void doLogOut(String tag, IFSResponse<LogOutModel> response) {
        post(URLs.LOGOUT_URL, tag, LogOutModel.class, response);
    }

    /** 绑定手机: sends the SMS code to the phone to bind (GET; the bind itself is a POST on the same address). */
    public static void sendCode(String tag, String account, String phone, IFSResponse<SendCodeModel> response) {
        get(URLs.BIND_MOBILE_VALIDATE_CODE, tag, SendCodeModel.class, response,
                "account", account, "phone", phone);
    }

    /** 绑定手机. The reply carries the nsh_agent_* cookie values in Set-Cookie. */
    public static void bindMobile(String tag, String validateCode, String phone, String account,
                                  IFSResponse<UserInfoModel> response) {
        post(URLs.BIND_MOBILE, tag, UserInfoModel.class, response,
                "validateCode", validateCode, "phone", phone, "account", account);
    }

    /** 注册: sends the SMS code to the phone (GET; the registration itself is a POST on the same address). */
    public static void valdateCodeRegister(String tag, String phone, IFSResponse<ValdateCodeModel> response) {
        get(URLs.GET_VALIDATE_CODE_REGISTER, tag, ValdateCodeModel.class, response,
                "phone", phone);
    }

    /** 注册代理商. */
    public static void agentRegister(String tag, String phone, String pwd, String validateCode,
                                     IFSResponse<AgentRegisterModel> response) {
        post(URLs.AGENT_REGISTER, tag, AgentRegisterModel.class, response,
                "phone", phone, "pwd", pwd, "validateCode", validateCode);
    }

    /** 重置密码: sends the SMS code to the phone bound to the account. */
    public static void resetPwdValidate(String tag, String account, IFSResponse<ResetPwdValidateModel> response) {
        post(URLs.RESET_PWD_VALIDATE_CODE, tag, ResetPwdValidateModel.class, response,
                "account", account);
    }

    /** 重置密码. */
    public static void resetPwd(String tag, String account, String validateCode, String newPwd, String pwdConfirm,
                                IFSResponse<ResetPwdModel> response) {
        post(URLs.RESET_PWD, tag, ResetPwdModel.class, response,
                "account", account, "validateCode", validateCode, "newPwd", newPwd, "pwdConfirm", pwdConfirm);
    }

    /** 修改密码 with the old one. */
    public static void modifyPwd(String tag, String account, String oldPwd, String newPwd,
                                 IFSResponse<ResetPwdModel> response) {
        post(URLs.MODI_PWD_URL, tag, ResetPwdModel.class, response,
                "account", account, "oldPwd", oldPwd, "newPwd", newPwd);
    }

    /** 登录公告: code 88888888 carries a notice in msg. */
    public static void getNotice(String tag, IFSResponse<NoticeModel> response) {
        get(URLs.GET_NOTICE, tag, NoticeModel.class, response);
    }

    /** 获取版本信息 for the installed version. */
    public static void appCheckVersion(String tag, IFSResponse<UpdateInfoModel> response) {
        get(URLs.CHECK_VERSION, tag, UpdateInfoModel.class, response,
                "version", AppVerUtils.getAppVersionName(DoSimCardApp.getContext()),
                "versionCode", String.valueOf(AppVerUtils.getVerCode(DoSimCardApp.getContext())));
    }

    /** 客户端配置: the feature settings of this client. */
    public static void checkClientConfig(String tag, IFSResponse<DicClientModel> response) {
        get(URLs.CLIENT_CONFIG + CLIENT_CONFIG_NAME, tag, DicClientModel.class, response);
    }

    /** SDK 初始化 (SMS resend timeout). */
    public static void sdkInit(IFSResponse<SdkInitModel> response) {
        get(URLs.URL_SDK_INIT, TAG, SdkInitModel.class, response);
    }

    /** 上报推送 client id. */
    public static void sendCid(String tag, String account, String userId, String pushAppId, String pushCid,
                               IFSResponse<CidModel> response) {
        post(URLs.URL_CID, tag, CidModel.class, response,
                "account", account, "userId", userId, "pushAppId", pushAppId, "pushCid", pushCid);
    }

    /** 提交意见反馈. */
    public static void sendFeedBack(String tag, String feedType, String appVersionName, String text, String contact,
                                    IFSResponse<FeedBackModel> response) {
        post(URLs.FEED_BACK, tag, FeedBackModel.class, response,
                "feedType", feedType, "appVersionName", appVersionName, "text", text, "contact", contact);
    }

    /** 上传坐标. */
    public static void saveUserLocation(String tag, String mobile, String latitude, String longitude, String address,
                                        String account, IFSResponse<DataModel> response) {
        post(URLs.USER_LOCATION, tag, DataModel.class, response,
                "mobile", mobile, "latitude", latitude, "longitude", longitude, "address", address,
                "account", account);
    }

    /** 省市列表 (a static JSON file). */
    public static void provinceCity(String tag, IFSResponse<CityListModel> response) {
        get(URLs.PROVINCE_CITY_JSON, tag, CityListModel.class, response);
    }

    /** 本地网 of the logged-in agent. */
    public static void getLocalCity(String tag, IFSResponse<LocalCityModel> response) {
        get(URLs.LOCALCITY, tag, LocalCityModel.class, response);
    }

    public static void getReturnCount(String tag, IFSResponse<ReturnCount> response) {
        get(URLs.RETURN_COUNT, tag, ReturnCount.class, response);
    }

    /** 靓号价格区间. */
    public static void getPrettyNoType(String tag, IFSResponse<PretteyNoTypeModel> response) {
        get(URLs.PRETTY_NO_TYPE, tag, PretteyNoTypeModel.class, response);
    }

    // ============================== 用户与账户

    /** 获取用户信息. */
    public static void getUserNewInfo(String tag, IFSResponse<UserNewInfoModel> response) {
        get(URLs.NEW_USERINFO_GET, tag, UserNewInfoModel.class, response);
    }

    /** 账户详情. */
    public static void getAccoutDetail(String tag, String account, IFSResponse<MyAccountDetailModel> response) {
        get(URLs.MYACCOUNT_DETAIL_GET, tag, MyAccountDetailModel.class, response,
                "account", account);
    }

    /** 提交开店申请: "1" applies for the right, "0" or none leaves it. */
    public static void submitApply(String tag, String cardApply, String gameApply,
                                   IFSResponse<MyAccountDetailModel> response) {
        post(URLs.SUBMIT_APPLY_POST, tag, MyAccountDetailModel.class, response,
                "cardApply", cardApply, "gameApply", gameApply);
    }

    /** 审核不通过原因. */
    public static void checkReason(String tag, IFSResponse<CheckReasonModel> response) {
        get(URLs.CHECK_REASON, tag, CheckReasonModel.class, response);
    }

    /** 保证金. */
    public static void bondInfo(String tag, IFSResponse<BondInfoDetailModel> response) {
        get(URLs.BOND_INFO, tag, BondInfoDetailModel.class, response);
    }

    /** 账户余额. */
    public static void queryBalanceCash(String tag, IFSResponse<BalanceCashModel> response) {
        get(URLs.BALANCE_CASH, tag, BalanceCashModel.class, response);
    }

    /** 交易资金. */
    public static void queryTransactionCash(String tag, IFSResponse<B2bTransactionCashModel> response) {
        get(URLs.B2B_GET_USER_TRANSACTION_CASH, tag, B2bTransactionCashModel.class, response);
    }

    // ============================== 首页、消息、公告

    /** 首页模板. */
    public static void homePage(String tag, IFSResponse<HomePageModel> response) {
        get(URLs.HOME_PAGE, tag, HomePageModel.class, response);
    }

    /** 未读消息和公告数. */
    public static void getMsgUnread(String tag, String type, IFSResponse<MsgUnreadModel> response) {
        get(URLs.MESSAGE_UNREAD, tag, MsgUnreadModel.class, response,
                "type", type);
    }

    /** 消息列表 (paged, from 1). */
    public static void getMessageList(String tag, int page, IFSResponse<MessageListModel> response) {
        get(URLs.MESSAGE_LIST, tag, MessageListModel.class, response,
                "page", String.valueOf(page));
    }

    /** 消息详情. */
    public static void getMessageDetail(String tag, String id, String needType, IFSResponse<MessageDetailModel> response) {
        get(URLs.MESSAGE_DTAIL, tag, MessageDetailModel.class, response,
                "id", id, "needType", needType);
    }

    /** Marks messages read; the ids are sent comma-separated. */
    public static void setMessageRead(String tag, String[] messageIds, IFSResponse<DataModel> response) {
        post(URLs.MESSAGE_READ, tag, DataModel.class, response,
                "messageIds", TextUtils.join(",", messageIds));
    }

    /** 公告列表 (paged, from 1). */
    public static void getNoticeList(String tag, int page, IFSResponse<NoticeListModel> response) {
        get(URLs.NOTIC_LIST, tag, NoticeListModel.class, response,
                "page", String.valueOf(page));
    }

    /** 公告详情. */
    public static void getNoticeDetail(String tag, String id, IFSResponse<NoticeInfoDetailModel> response) {
        get(URLs.NOTIC_DTAIL, tag, NoticeInfoDetailModel.class, response,
                "id", id);
    }

    /** Marks notices read; the ids are sent comma-separated. */
    public static void setNoticeRead(String tag, String[] noticeIds, IFSResponse<DataModel> response) {
        post(URLs.NOTICE_READ, tag, DataModel.class, response,
                "noticeIds", TextUtils.join(",", noticeIds));
    }

    /** 说明页 of one type (a static JSON file under the b2b content folder). */
    public static void gethint(String tag, String type, IFSResponse<HintModel> response) {
        get(URLs.URL_HINT + type + ".json", tag, HintModel.class, response);
    }

    // ============================== 划账、充值、套餐

    /** 号码校验 before a remit or a package purchase. */
    public static void searchPhoneCheck(String tag, String phoneNum, IFSResponse<UserCheckModel> response) {
        get(URLs.PHONE_CHECK + phoneNum, tag, UserCheckModel.class, response);
    }

    /** 号码详情: owner, city and balances. */
    public static void searchPhoneDetail(String tag, String phoneNum, IFSResponse<UserPhoneInfoModel> response) {
        get(URLs.PHONE_INFO + phoneNum, tag, UserPhoneInfoModel.class, response);
    }

    /** 号码参与的活动. */
    public static void userActivity(String tag, String phoneNum, IFSResponse<UserActivityModel> response) {
        get(URLs.USER_ACTIVITY + phoneNum, tag, UserActivityModel.class, response);
    }

    /** 用户余额是否足够. */
    public static void userBalanceCheck(String tag, String phoneNum, String price, String monthType,
                                        IFSResponse<UserBalanceCheckModel> response) {
        get(URLs.USER_BALANCE_CHECK + phoneNum, tag, UserBalanceCheckModel.class, response,
                "price", price, "monthType", monthType);
    }

    /** 划账价格配置. */
    public static void getTtbCfg(String tag, String phoneNum, IFSResponse<TtbcfgListModel> response) {
        get(URLs.TTB_CFG, tag, TtbcfgListModel.class, response,
                "phoneNum", phoneNum);
    }

    /** 用户的三个余额. */
    public static void queryThreeBalance(String tag, String phoneNum, IFSResponse<ThreeBalanceModel> response) {
        get(URLs.QUERY_BALANCE, tag, ThreeBalanceModel.class, response,
                "phoneNum", phoneNum);
    }

    /** 划账 (换卡接口). */
    public static void transferNew(String tag, String phoneNum, String price, String activityNum,
                                   IFSResponse<RemitAccountModel> response) {
        post(URLs.TRANSFER_NEW, tag, RemitAccountModel.class, response,
                "phoneNum", phoneNum, "price", price, "activityNum", activityNum);
    }

    /** 划账记录 (paged). */
    public static void huaZhang(String tag, int page, IFSResponse<HuazhangModel> response) {
        get(URLs.QUERRY_HUAZHANG, tag, HuazhangModel.class, response,
                "page", String.valueOf(page));
    }

    /** 划账记录 between two dates (paged). */
    public static void getRemitAccountRecord(String tag, String beginDate, String endDate, int page,
                                             IFSResponse<RemitAccountRecordV2Model> response) {
        get(URLs.REMIT_ACCOUNT, tag, RemitAccountRecordV2Model.class, response,
                "beginDate", beginDate, "endDate", endDate, "page", String.valueOf(page));
    }

    /** 充值记录 between two dates (paged). */
    public static void getRechargeTuRecord(String tag, String beginDate, String endDate, int page,
                                           IFSResponse<RechargeTuRecordModel> response) {
        get(URLs.RECHARGETU_RECORD, tag, RechargeTuRecordModel.class, response,
                "beginDate", beginDate, "endDate", endDate, "page", String.valueOf(page));
    }

    /** 套餐分组 of one type (3 流量, 1 语音, 2 短信). */
    public static void buyPkgGroup(String tag, String pkgType, IFSResponse<BuyPkgGroupModel> response) {
        get(URLs.BUY_PKG_GROUP, tag, BuyPkgGroupModel.class, response,
                "pkgType", pkgType);
    }

    /** 套餐列表 of one type and group for a phone. */
    public static void buyPkgQueryGoods(String tag, String pkgType, String typeId, String phone,
                                        IFSResponse<BuyPkgGoodsModel> response) {
        get(URLs.BUY_PKG_QUERY_GOOGS + pkgType, tag, BuyPkgGoodsModel.class, response,
                "typeId", typeId, "phone", phone);
    }

    /** 剩余流量 of a phone. */
    public static void buyPkgQueryRemain(String tag, String phoneNum, IFSResponse<BuyPkgRemainModel> response) {
        get(URLs.BUY_PKG_QUERY_REMAIN + phoneNum, tag, BuyPkgRemainModel.class, response);
    }

    /** 购买套餐短信验证码. */
    public static void buyPkgSendMsgValidateCode(String phone, String packageId, IFSResponse<DataModel> response) {
        post(URLs.BUY_PKG_SEND_MSG_VALIDATE_CODE, TAG, DataModel.class, response,
                "phone", phone, "packageId", packageId);
    }

    /**
     * 购买套餐: subFeeModel = the count, handlingCharge = the price to pay, payDeadline = the SMS
     * code (null when none is asked), productCode = who pays ("1" agent, "2" user); remindMobile is
     * the number told of the order.
     */
    public static void buyPackages(String phoneNum, String packageId, String remindMobile, int subFeeModel,
                                   double handlingCharge, String payDeadline, String productCode,
                                   IFSResponse<BuyPackagesModel> response) {
        post(URLs.BUY_PACKAGES, TAG, BuyPackagesModel.class, response,
                "phoneNum", phoneNum, "packageId", packageId, "remindMobile", remindMobile,
                "subFeeModel", String.valueOf(subFeeModel), "handlingCharge", String.valueOf(handlingCharge),
                "payDeadline", payDeadline, "productCode", productCode);
    }

    /**
     * 包月套餐订购/退订: autoSubscribeTag = "1" subscribe / "2" unsubscribe, autoSubscribeDay = when it
     * starts ("1" this month, "2" next month), productCode = who pays, remind = the SMS code (null
     * when none is asked); remindMobile is the number told of the order.
     */
    public static void buyPkgMonthSubscribeAndUnsubscribe(String phoneNum, String remindMobile, String autoSubscribeTag,
                                                          String packageId, String productCode, String remind,
                                                          String autoSubscribeDay, IFSResponse<DataModel> response) {
        post(URLs.BUY_PKG_MONTH_SUBSCRIBE_AND_UNSUBSCRIBE, TAG, DataModel.class, response,
                "phoneNum", phoneNum, "remindMobile", remindMobile, "autoSubscribeTag", autoSubscribeTag,
                "packageId", packageId, "productCode", productCode, "remind", remind,
                "autoSubscribeDay", autoSubscribeDay);
    }

    /** 套餐订单 of a month (paged); orderType "1" flow packages, "2" monthly packages. */
    public static void queryPackageOrderList(String tag, int page, String month, String orderType,
                                             IFSResponse<ZifeiInfoModel> response) {
        get(URLs.QUERY_BUY_PACKAGE_ORDERLIST, tag, ZifeiInfoModel.class, response,
                "page", String.valueOf(page), "month", month, "orderType", orderType);
    }

    // ============================== 活动资金

    /** 活动资金汇总, one row per activity. */
    public static void getActMoneyType(String tag, IFSResponse<ActivityGoldDetailModel> response) {
        get(URLs.GET_ACTIVITY_GOLD, tag, ActivityGoldDetailModel.class, response);
    }

    /** 活动资金记录 of one activity. */
    public static void getActGoldRecord(String tag, String actType, IFSResponse<ActivityGoldRecordModel> response) {
        get(URLs.ACTIVITY_GOLD_RECORD, tag, ActivityGoldRecordModel.class, response,
                "actType", actType);
    }

    /** 伯乐奖励 of one month. */
    public static void getActBoloMoney(String tag, String actType, String month,
                                       IFSResponse<ActivityGoldRecordModel> response) {
        get(URLs.ACTIVITY_GOLD_RECORD, tag, ActivityGoldRecordModel.class, response,
                "actType", actType, "month", month);
    }

    /** 伯乐奖励明细 between two months (paged). */
    public static void getActBoloRecordMoney(String tag, int page, String actType, String beginMonth, String endMonth,
                                             IFSResponse<ActMoneyDetailInfoModel> response) {
        get(URLs.URL_ACT_MONEY_DETAIL, tag, ActMoneyDetailInfoModel.class, response,
                "page", String.valueOf(page), "actType", actType, "beginMonth", beginMonth, "endMonth", endMonth);
    }

    /** 活动资金明细 (paged), filtered by type (all/cost/income) and record status. */
    public static void getActMoney(String tag, String type, int page, String actType, String recordStatus,
                                   IFSResponse<ActMoneyDetailInfoModel> response) {
        get(URLs.URL_ACT_MONEY_DETAIL, tag, ActMoneyDetailInfoModel.class, response,
                "type", type, "page", String.valueOf(page), "actType", actType, "recordStatus", recordStatus);
    }

    /** 活动资金明细 of one month (paged). */
    public static void getActMoney(String tag, int page, String actType, String month,
                                   IFSResponse<ActMoneyDetailInfoModel> response) {
        get(URLs.URL_ACT_MONEY_DETAIL, tag, ActMoneyDetailInfoModel.class, response,
                "page", String.valueOf(page), "actType", actType, "month", month);
    }

    /** 一级流量积分 by week. */
    public static void actMoneyWeek(String tag, String actType, String recordType,
                                    IFSResponse<ActivityMoneyWeekModel> response) {
        get(URLs.URL_ACT_MONEY_WEEK, tag, ActivityMoneyWeekModel.class, response,
                "actType", actType, "recordType", recordType);
    }

    /** 包月流量积分 of the last three months. */
    public static void getActMoneyMonthDetail(String tag, String actType, IFSResponse<ActMoneyMonthModel> response) {
        get(URLs.URL_ACT_MONEY_MONTH_DETAIL, tag, ActMoneyMonthModel.class, response,
                "actType", actType);
    }

    /** 门店月度奖励 of one month. */
    public static void getActMoneyDoorShop(String tag, String month, IFSResponse<ActMoneyDoorShopModel> response) {
        get(URLs.ACTIVITY_DOOR_SHOP, tag, ActMoneyDoorShopModel.class, response,
                "month", month);
    }

    /** 门店月度奖励明细 (paged). */
    public static void getActMoneyDoorShopDetail(String tag, String actType, String month, int page,
                                                 IFSResponse<ActMoneyDoorShopDetailModel> response) {
        get(URLs.ACTIVITY_DOOR_SHOP_DETAIL, tag, ActMoneyDoorShopDetailModel.class, response,
                "actType", actType, "month", month, "page", String.valueOf(page));
    }

    /** 预存奖励记录 between two dates (paged). */
    public static void getActMoneyImprest(String tag, String actType, String beginDate, String endDate, int page,
                                          IFSResponse<ActMoneyImprestModel> response) {
        get(URLs.ACTIVITY_IMPREST, tag, ActMoneyImprestModel.class, response,
                "actType", actType, "beginDate", beginDate, "endDate", endDate, "page", String.valueOf(page));
    }

    /** 充值奖励记录 between two dates (paged). */
    public static void getActMoneyRecharge(String tag, String beginDate, String endDate, int page,
                                           IFSResponse<ActMoneyRechargeModel> response) {
        get(URLs.ACTIVITY_RECHARGE, tag, ActMoneyRechargeModel.class, response,
                "beginDate", beginDate, "endDate", endDate, "page", String.valueOf(page));
    }

    /** 流量包奖励记录 (paged). */
    public static void getActMoneyFlow(String tag, String actType, int page, IFSResponse<ActMoneyFlowModel> response) {
        get(URLs.ACTIVITY_MONEY_FLOW, tag, ActMoneyFlowModel.class, response,
                "actType", actType, "page", String.valueOf(page));
    }

    /** 购机分成佣金明细 of one month (paged). */
    public static void getDivCommsionDetail(String tag, String month, int page,
                                            IFSResponse<ActDivCommsionDetailModel> response) {
        get(URLs.ACTIVITY_DIV_COMMSION_DETAIL, tag, ActDivCommsionDetailModel.class, response,
                "month", month, "page", String.valueOf(page));
    }

    /** 购机分成佣金汇总 of one month. */
    public static void getDivCommsion(String tag, String month, IFSResponse<ActDivCommsionModel> response) {
        get(URLs.ACTIVITY_DIV_COMMSION, tag, ActDivCommsionModel.class, response, "month", month);
    }

    /** 购机存费佣金明细 of one month (paged). */
    public static void getDlpCommsionDetail(String tag, String month, int page,
                                            IFSResponse<ActDlpCommsionDetailModel> response) {
        get(URLs.ACTIVITY_DLP_COMMSION_DETAIL, tag, ActDlpCommsionDetailModel.class, response,
                "month", month, "page", String.valueOf(page));
    }

    // ============================== 免费卡佣金

    /** 免费卡日佣金. */
    public static void getFreeCardIncomeDaily(String tag, String date, IFSResponse<FreeCardDailyModel> response) {
        get(URLs.FREE_CARD_INCOME_DAILY, tag, FreeCardDailyModel.class, response,
                "date", date);
    }

    /** 免费卡月佣金. */
    public static void getFreeCardIncomeMonth(String tag, String month, IFSResponse<FreeCardMonthModel> response) {
        get(URLs.FREE_CARD_INCOME_MONTH, tag, FreeCardMonthModel.class, response,
                "month", month);
    }

    /** 免费卡活动每日收益 (paged). */
    public static void getFreeCardDaily(String tag, String activityId, int page,
                                        IFSResponse<FreeCardDailyListModel> response) {
        get(URLs.FREE_CARD_DAILY, tag, FreeCardDailyListModel.class, response,
                "activityId", activityId, "page", String.valueOf(page));
    }

    // ============================== 统计

    /** 开卡统计 by month. */
    public static void getAgentDevelopCount(String tag, String startTime, String endTime, String key,
                                            IFSResponse<AgentDevInfoModel> response) {
        get(URLs.AGENT_DEVELOP_COUNT, tag, AgentDevInfoModel.class, response,
                "startTime", startTime, "endTime", endTime, "key", key);
    }

    /** 开卡明细 (paged). */
    public static void getAgentDevelop(String tag, String startDate, String endDate, String startPage, String pageSize,
                                       String account, IFSResponse<AgentDevDetailModel> response) {
        get(URLs.AGENT_DEVELOP_COUNT_DETAIL, tag, AgentDevDetailModel.class, response,
                "startDate", startDate, "endDate", endDate, "startPage", startPage, "pageSize", pageSize,
                "account", account);
    }

    /** 统计排行. */
    public static void searchStatisticsRanking(String tag, IFSResponse<StatisticsRankModel> response) {
        get(URLs.STATISTICS_RANKING, tag, StatisticsRankModel.class, response);
    }

    /** 游戏收益曲线; type 1-4 = 7, 20, 30, 60 days. */
    public static void getBalanceChart(String tag, String type, IFSResponse<MyIncomeChartModel> response) {
        get(URLs.BALANCECHART_GET, tag, MyIncomeChartModel.class, response,
                "type", type);
    }

    /** 某天的收益汇总. */
    public static void singleDayTotalIncome(String tag, String day, IFSResponse<SingleDayIncomeModel> response) {
        get(URLs.SINGLEDAY_TOTALINCOME_GET, tag, SingleDayIncomeModel.class, response,
                "day", day);
    }

    /** 游戏营收明细 of one day (paged). */
    public static void getGameIncomeSingleDay(String tag, String day, int page,
                                              IFSResponse<GameIncomeDetailModel> response) {
        get(URLs.GAME_INCOME_SINGLEDAY_DETAIL, tag, GameIncomeDetailModel.class, response,
                "day", day, "page", String.valueOf(page));
    }

    /** 员工的营收明细 of one day (paged). */
    public static void getGameEmployeeIncomeSingleDayDetail(String tag, String day, int page,
                                                            IFSResponse<EmployeeIncomeModel> response) {
        get(URLs.GAME_EMPLOYEE_INCOME_SINGLEDAY_DETAIL, tag, EmployeeIncomeModel.class, response,
                "day", day, "page", String.valueOf(page));
    }

    /** 游戏下载明细 of one day (paged). */
    public static void getGameDownloadDetailForNormal(String tag, String day, int page,
                                                      IFSResponse<GameIncomeDetailModel> response) {
        get(URLs.GAME_DOWNLOAD_DETAIL_FOR_NORMAL, tag, GameIncomeDetailModel.class, response,
                "day", day, "page", String.valueOf(page));
    }

    // ============================== 推广游戏

    /** 推广游戏列表 (paged). */
    public static void getTuiguangGameList(String tag, int page, IFSResponse<GameTuiGuangListModel> response) {
        get(URLs.TUIGUANG_GAME_LIST, tag, GameTuiGuangListModel.class, response,
                "page", String.valueOf(page));
    }

    /** 游戏详情, by the detail address the list row gives (cDetailUrl). */
    public static void tuiGuangGameDetail(String tag, String detailUrl, IFSResponse<TuiGuangGameModel> response) {
        get(URLs.TUIGUANG_GAME_DETAIL, tag, TuiGuangGameModel.class, response,
                "cDetailUrl", detailUrl);
    }

    /** 游戏评论 (paged). */
    public static void tuiGuangGameComment(String tag, int page, String appId, IFSResponse<CommentModel> response) {
        get(URLs.TUIGUANG_GAME_COMMENT, tag, CommentModel.class, response,
                "page", String.valueOf(page), "nAppId", appId);
    }

    /** 游戏上架: counts one more promotion (share) of the game. */
    public static void getPromotionGame(String tag, String appId, String promotionCnt, String appName,
                                        IFSResponse<PromotionGameModel> response) {
        post(URLs.PROMOTION_GAME_POST, tag, PromotionGameModel.class, response,
                "nAppId", appId, "promotionCnt", promotionCnt, "sAppName", appName);
    }

    // ============================== 读卡、写卡、上传

    /** 读卡设备盐值. */
    public static void getDeviceSalt(String tag, IFSResponse<DeviceSalt> response) {
        get(URLs.DEVICE_SALT, tag, DeviceSalt.class, response);
    }

    /** 读卡错误日志. */
    public static void upLoadErrorLog(String tag, String phoneNum, String message, IFSResponse<UploadErrorModel> response) {
        post(URLs.UPLOAD_LOG, tag, UploadErrorModel.class, response,
                "phoneNum", phoneNum, "message", message);
    }

    /** 支持写卡的机型. */
    public static void getPhoneType(String tag, IFSResponse<PhoneTypeModel> response) {
        get(URLs.PHONE_TYPE, tag, PhoneTypeModel.class, response);
    }

    /** 空卡: IMSI and message centre for the card. */
    public static void emptyCardGetImsi(String tag, String phoneNum, String iccid, IFSResponse<ImsiModel> response) {
        get(URLs.URL_GET_IMSI, tag, ImsiModel.class, response,
                "phoneNum", phoneNum, "iccid", iccid);
    }

    /** 空卡 (模块): IMSI and message centre for the card. */
    public static void emptyModuleCardGetImsi(String tag, String phoneNum, String iccid, IFSResponse<ImsiModel> response) {
        get(URLs.EMPTY_MODULE_CARD_IMSI, tag, ImsiModel.class, response,
                "phoneNum", phoneNum, "iccid", iccid);
    }

    /** 空卡: the address the phone's own SIM writer fetches the card data from. */
    public static void emptyCardJd(String tag, String iccid, String phoneNum, String operType, String msgCenter,
                                   String imsi, String slot, IFSResponse<JiedeUrlModel> response) {
        post(URLs.EMPTY_CARD_JD_WRITE, tag, JiedeUrlModel.class, response,
                "iccid", iccid, "phoneNum", phoneNum, "operType", operType, "msgCenter", msgCenter,
                "imsi", imsi, "slot", slot);
    }

    /** 空卡 (模块): as emptyCardJd. */
    public static void emptyModuleCardJd(String tag, String iccid, String phoneNum, String operType, String msgCenter,
                                         String imsi, String slot, IFSResponse<JiedeUrlModel> response) {
        post(URLs.EMPTY_MODULE_CARD_JDWRITE, tag, JiedeUrlModel.class, response,
                "iccid", iccid, "phoneNum", phoneNum, "operType", operType, "msgCenter", msgCenter,
                "imsi", imsi, "slot", slot);
    }

    /** 购机: as emptyCardJd, for a phone bought on contract. */
    public static void buyPhoneJdWriteCard(String tag, String iccid, String phoneNum, String operType, String msgCenter,
                                           String imsi, String slot, IFSResponse<BuyPhoneJiedeUrlModel> response) {
        post(URLs.BUY_PHONE_JD_WRITE_CARD, tag, BuyPhoneJiedeUrlModel.class, response,
                "iccid", iccid, "phoneNum", phoneNum, "operType", operType, "msgCenter", msgCenter,
                "imsi", imsi, "slot", slot);
    }

    /** 空卡: reports the written card to the server. */
    public static void emptyCardWriteCard(String tag, String orderId, String phoneNum, String iccid, String imsi,
                                          String writeDeviceNum, IFSResponse<WriteSimModel> response) {
        post(URLs.EMPTY_CARD_WRITE_CARD, tag, WriteSimModel.class, response,
                "orderId", orderId, "phoneNum", phoneNum, "iccid", iccid, "imsi", imsi,
                "writeDeviceNum", writeDeviceNum);
    }

    /** 空卡 (模块): reports the written card to the server. */
    public static void emptyModuleCardWriteCard(String tag, String orderId, String phoneNum, String iccid, String imsi,
                                                String stkCheckCode, String writeDeviceNum, String model,
                                                IFSResponse<WriteSimModel> response) {
        post(URLs.EMPTY_MODULE_CARD_WRITE_CARD, tag, WriteSimModel.class, response,
                "orderId", orderId, "phoneNum", phoneNum, "iccid", iccid, "imsi", imsi,
                "stkCheckCode", stkCheckCode, "writeDeviceNum", writeDeviceNum, "model", model);
    }

    /** 写卡埋点: the event goes as JSON in the form field "data"; nothing is done with the reply. */
    public static void writeCardLog(String tag, WriteCardEvent event) {
        post(URLs.WRITE_CARD_LOG, tag, WriteCardLogModel.class, null,
                "data", JSON.toJSONString(event));
    }

    /** 人脸识别埋点: the outcome of one liveness check, with the face image as base64. */
    public static void submitFacialBuriedPointV2(String tag, String appKey, String phoneNum, String orderId,
                                                 String checkType, String idCardNo, String name, String faceCount,
                                                 String checkCount, String score, String network, String operator,
                                                 String startTime, String usedTime, String result, String image,
                                                 String bizType, IFSResponse<FacialBuriedPoint> response) {
        post(URLs.FACIAL_BURIED_POINT_V2, tag, FacialBuriedPoint.class, response,
                "appKey", appKey, "phoneNum", phoneNum, "orderId", orderId, "checkType", checkType,
                "idCardNo", idCardNo, "name", name, "faceCount", faceCount, "checkCount", checkCount,
                "score", score, "network", network, "operator", operator, "startTime", startTime,
                "usedTime", usedTime, "result", result, "image", image, "bizType", bizType);
    }

    /** 签名上传: the drawn signature (part "file") with the order's values. */
    public static void qrUpfile(String tag, String nId, String phone, String account, String empId, String busiType,
                                String modelType, String sign, String filePath, IFSResponse<QRUpfileModel> response) {
        List<ParameterEntity> params = new ArrayList<>();
        addText(params, "nId", nId);
        addText(params, "phone", phone);
        addText(params, "account", account);
        addText(params, "empId", empId);
        addText(params, "busiType", busiType);
        addText(params, "modelType", modelType);
        addText(params, "sign", sign);
        params.add(generateUploadFileParam("file", filePath));
        FSRequestHelper.newUploadRequest(URLs.QR_UPFILE, tag, QRUpfileModel.class, response, params);
    }

    /** 签名上传校验. */
    public static void qrUpfileValidate(String tag, String nId, String phone, String type,
                                        IFSResponse<QRUpfileModel> response) {
        post(URLs.QR_UPFILE_VALIDATE, tag, QRUpfileModel.class, response,
                "nId", nId, "phone", phone, "type", type);
    }

    /**
     * A multipart file part for the file at filePath, typed by its extension (JPEG, PNG, GIF, else
     * binary).
     */
    public static ParameterEntity generateUploadFileParam(String partName, String filePath) {
        ParameterEntity entity = new ParameterEntity(partName, filePath);
        String lower = filePath == null ? "" : filePath.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            entity.setType(ParameterType.CONTENT_IMAGE_JPEG);
        } else if (lower.endsWith(".png")) {
            entity.setType(ParameterType.CONTENT_IMAGE_PNG);
        } else if (lower.endsWith(".gif")) {
            entity.setType(ParameterType.CONTENT_IMAGE_GIF);
        } else {
            entity.setType(ParameterType.CONTENT_BINARY);
        }
        return entity;
    }

    // ============================== helpers

    private static void addText(List<ParameterEntity> params, String name, String value) {
        if (value != null) {
            params.add(new ParameterEntity(name, value));
        }
    }

    /**
     * Pairs of name and value, in order; pairs with a null value are left out.
     */
    private static Map<String, String> params(String... namesAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                map.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return map;
    }

    private static <T> void get(String url, String tag, Class<T> clazz, IFSResponse<T> response,
                                String... namesAndValues) {
        FSRequestHelper.newGetRequest(UrlUtils.createGetUrl(url, params(namesAndValues)), tag, clazz, response);
    }

    private static <T> void post(String url, String tag, Class<T> clazz, IFSResponse<T> response,
                                 String... namesAndValues) {
        FSRequestHelper.newPostRequest(url, tag, clazz, response, params(namesAndValues));
    }
}
