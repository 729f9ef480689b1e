/*
 * Names the business flows and converts each flow to and from a business-type code kept in
 * BizType. The mapping is lossy both ways. TransferCard and TransferModule both encode as "04",
 * which decodes to TransferModule. FromPC and EmptyCardReUpload have no code of their own. Any
 * unrecognised code decodes to EmptyCard.
 */
package com.snail.DoSimCard.ui.activity.devicemvp;

/**
 * 业务办理流程
 */
public enum IDDeviceProgress {
    DoCard,         //操作卡
    TransferCard,   //转无线卡
    RecoverNum,     //恢复号码
    SelectNum,      //选号
    EmptyCard,      //空卡
    EmptyCardReUpload,      //空卡重新拍照上传图片
    BuyPhone,       //卖手机
    TransferModule,  // 转物联卡
    RealNameVerify,//实名认证
    FromPC,//PC打开
    H5;//H5入口

    /**
     * FromPC and EmptyCardReUpload fall to the default "0", which is no BizType constant, so
     * getProgress turns it into EmptyCard. Example: TransferCard → "04" → getProgress →
     * TransferModule, not TransferCard.
     */
    public static String getBizType(IDDeviceProgress progress) {
        switch (progress) {
            case EmptyCard:
                return BizType.EMPTY_CARD;
            case BuyPhone:
                return BizType.BUY_PHONE;
            case DoCard:
                return BizType.DO_CARD;
            case TransferCard:
                return BizType.TRANSFER_CARD;
            case RecoverNum:
                return BizType.RECOVER_NUM;
            case RealNameVerify:
                return BizType.REALNAME_VERIFY;
            case SelectNum:
                return BizType.SELECT_NUM;
            case TransferModule:
                return BizType.TRANSFER_CARD;
            case H5:
                return BizType.H5;
            default:
                return "0";
        }
    }

    /**
     * The constant is always on the left of equals, so a null bizType raises no exception. Like
     * any unknown code such as "0", it falls through to EmptyCard.
     */
    public static IDDeviceProgress getProgress(String bizType) {
        if (BizType.EMPTY_CARD.equals(bizType)) {
            return EmptyCard;
        } else if (BizType.BUY_PHONE.equals(bizType)) {
            return BuyPhone;
        } else if (BizType.DO_CARD.equals(bizType)) {
            return DoCard;
        } else if (BizType.TRANSFER_CARD.equals(bizType)) {
            return TransferModule;
        } else if (BizType.RECOVER_NUM.equals(bizType)) {
            return RecoverNum;
        } else if (BizType.REALNAME_VERIFY.equals(bizType)) {
            return RealNameVerify;
        } else if (BizType.SELECT_NUM.equals(bizType)) {
            return SelectNum;
        } else if (BizType.H5.equals(bizType)) {
            return H5;
        } else {
            return EmptyCard;
        }
    }

    /**
     * Code values are strings compared by equals; H5 is "100" rather than two digits. The
     * constants are compile-time static finals, so they are read as BizType.X without an instance
     * of this inner class.
     */
    public class BizType {
        public static final String EMPTY_CARD = "01";
        public static final String BUY_PHONE = "02";
        public static final String DO_CARD = "03";
        public static final String TRANSFER_CARD = "04";
        public static final String RECOVER_NUM = "05";
        public static final String REALNAME_VERIFY = "06";
        public static final String SELECT_NUM = "07";
        public static final String H5 = "100";
    }
}
