package com.snail.DoSimCard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.snail.DoSimCard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 193;
  public static final String VERSION_NAME = "4.0.3";
  public static final boolean RETURN_COUNT_ENABLE=true;
  //线上环境
  public static final String isTestEnv = "0";
  public  static  final  boolean LOG_FILE_ENABLE = true;
  //b2b 币币兑换
  public  static final  boolean B2B_ENABLE = false;
  //提现
  public static final  boolean TIXIAN_ENABLE = false;
  public static final  boolean TIXIAN_ALIPAY_ENABLE = false;
  /** 是否使用签名校验  B2B中使用*/
  public static final boolean SIM_CHECK_PERMISSION = false;

  public static final  boolean DEBUG_ENABLE = false;
  public static final  boolean UPLOAD_PIC_SMALL = true;

  /**
   * 网络协议，调试时使用http
   */
  public static final String NET_PROTOCOL = DEBUG_ENABLE ? "http" : "https";
  /**
   * 开启给蘑菇丁提供查询接口测试权限
   */
  public static final boolean TEST_CARD = false;

  /**
   * 校验设备蓝牙是否可用
   */
  public static final boolean CHECK_DEVICE_BT_NAME = true;

  /**
   * 测试或者写卡设备sim效果
   */
  public static final boolean TEST_WRITE_SIM_FLOW = false;

  /**
   * 写卡
   */
  public static final boolean TEST_WRITE_SIM = false;

  /**
   * 自定义名称历史记录条数
   */
  public static final int NAME_HISTORY = 1000;

  /**新的支付宝沙箱环境*/
  public static final boolean SNAIL_BILLING_SANDBOX=false;


}
