/*
 * Holds one account-detail response as plain data: MyAccountDetailModel carries one ValueEntity,
 * and that ValueEntity owns an AgentInfoEntity, a UserStoreInfoEntityEntity and a list of
 * TagesEntity. Every field has a getter and a setter that store and return the value unchanged,
 * with no checks, parsing or conversion. Unset fields keep Java's defaults: null for strings,
 * lists and nested objects, and 0 for int and long fields. Callers set the nested objects and then
 * reach the data through getValue, then getAgentInfo, getUserStoreInfoEntity or getTages. Any of
 * those links can be null if it was never set, so each step needs its own null check.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Adds one payload field, value, to what DataModel carries. The whole account detail sits under
 * that single reference rather than in fields of this class.
 */
public class MyAccountDetailModel extends DataModel {

    /**
     * Null until setValue is called. On a model that was never filled, a chained call such as
     * getValue().getAgentInfo() throws NullPointerException, so check getValue() first.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        // Returns the stored ValueEntity itself, not a copy. Setters called on the result change
        // this model's data in place.
        return value;
    }

    /**
     * Replaces the whole payload in one step. Passing null clears it, and nothing here merges the
     * fields of an old value with a new one.
     */
    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Gathers the account's own fields with three attached parts: agentInfo, userStoreInfoEntity
     * and the tages list. It is a static nested class with only the implicit no-argument
     * constructor, so it can be created with new MyAccountDetailModel.ValueEntity() without an
     * outer instance.
     */
    public static class ValueEntity {

        private String account;
        /**
         * This flag is kept as text rather than a boolean, so test it with a string comparison
         * such as "1".equals(getBindStatus()). That form returns false for null or any other text
         * instead of throwing.
         */
        private String bindStatus;  //代表商户是否绑定微信  1绑定  0未绑定
        private String userSource;   //代表商户的来源渠道ID
        private String aliasName;
        /**
         * ValueEntity and UserStoreInfoEntityEntity each store their own bssNo. Nothing in this
         * class copies one into the other or keeps the two equal.
         */
        private String bssNo;
        private String channel;
        /**
         * deptId, agentId and storeId are primitives, so an absent value reads as 0 and cannot be
         * told apart from a real 0. This agentId is an int while UserStoreInfoEntityEntity.agentId
         * is a String, so comparing them needs a conversion: String.valueOf(12) gives "12".
         */
        private int deptId;
        private int agentId;
        private int storeId;
        private String contactName;
        private String contactPhone;
        private String contactCardNo;
        private String contactAdd;
        /**
         * isFreeze, status and the other status strings have no fixed set of allowed values in
         * this class. Any text, including null or an empty string, is stored exactly as given.
         */
        private String isFreeze;
        private String status;
        /**
         * Spelled aliPayName and aliPayAccount here and in UserStoreInfoEntityEntity, but
         * alipayName and alipayAccount in AgentInfoEntity. Code that matches bean properties by
         * name sees different names on the two classes.
         */
        private String aliPayName;
        private String aliPayAccount;
        private String freeStatus;
        private String gameStatus;
        private String storeStatus;
        private int userId;
        /**
         * A long that defaults to 0. This class fixes no unit or epoch for creatTime or modifyTime
         * and never updates modifyTime on its own when another field changes.
         */
        private long creatTime;
        private long modifyTime;
        private String idCardUrl;//身份证照片地址
        /**
         * Null until set, and it may also hold an empty list. Code that loops over getTages() has
         * to check for null first, because iterating a null list throws NullPointerException.
         */
        private List<TagesEntity> tages;
        /**
         * Compare it as text, for example "1".equals(getShoperTag()), so a missing value counts as
         * not set instead of causing a NullPointerException.
         */
        private String shoperTag;  //1是 0否

        private String contractType;
        private String isCityLevel;
        private String cityStatus;
        /**
         * The two auth statuses are separate strings. Setting one does not change the other, and
         * neither one changes status or storeStatus.
         */
        private String realStoreAuthStatus;
        private String realNameAuthStatus;


        /**
         * Null unless set. The agent record has its own contactName, contactPhone and contactAdd,
         * apart from the same-named fields on ValueEntity, and nothing here copies or syncs one
         * set to the other.
         */
        private AgentInfoEntity agentInfo;


        /**
         * Stored apart from userStoreInfoEntity.storeName. The two fields can hold different text,
         * and either one can be null on its own.
         */
        private String belongStoreName;


        /**
         * Null unless set. All store details, including the store's own status, audit and payout
         * fields, are reached only through this reference.
         */
        private UserStoreInfoEntityEntity userStoreInfoEntity;

        public UserStoreInfoEntityEntity getUserStoreInfoEntity() {
            return userStoreInfoEntity;
        }

        public void setUserStoreInfoEntity(UserStoreInfoEntityEntity userStoreInfoEntity) {
            this.userStoreInfoEntity = userStoreInfoEntity;
        }

        /**
         * Returns the stored list itself. A caller that adds or removes items through the result
         * changes this model's tags directly.
         */
        public List<TagesEntity> getTages() {
            return tages;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that same
         * list also show up through getTages().
         */
        public void setTages(List<TagesEntity> tages) {
            this.tages = tages;
        }


        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public String getBssNo() {
            return bssNo;
        }

        public void setBssNo(String bssNo) {
            this.bssNo = bssNo;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactCardNo() {
            return contactCardNo;
        }

        /**
         * The parameter is spelled countactCardNo but is stored into contactCardNo, so the bean
         * property here is contactCardNo. AgentInfoEntity instead uses countactCardNo for both its
         * field and its accessors.
         */
        public void setContactCardNo(String countactCardNo) {
            this.contactCardNo = countactCardNo;
        }

        public String getContactAdd() {
            return contactAdd;
        }

        public void setContactAdd(String contactAdd) {
            this.contactAdd = contactAdd;
        }

        public String getIsFreeze() {
            return isFreeze;
        }

        public void setIsFreeze(String isFreeze) {
            this.isFreeze = isFreeze;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        public String getAliPayName() {
            return aliPayName;
        }

        public void setAliPayName(String aliPayName) {
            this.aliPayName = aliPayName;
        }

        public String getAliPayAccount() {
            return aliPayAccount;
        }

        public void setAliPayAccount(String aliPayAccount) {
            this.aliPayAccount = aliPayAccount;
        }

        public String getUserSource() {
            return userSource;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        /**
         * Returns 0 when no creation time was ever set, because the long field has no other
         * default.
         */
        public long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }


        public String getFreeStatus() {
            return freeStatus;
        }

        public void setFreeStatus(String freeStatus) {
            this.freeStatus = freeStatus;
        }

        public String getGameStatus() {
            return gameStatus;
        }

        public void setGameStatus(String gameStatus) {
            this.gameStatus = gameStatus;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getIdCardUrl() {
            return idCardUrl;
        }

        public void setIdCardUrl(String idCardUrl) {
            this.idCardUrl = idCardUrl;
        }

        public String getShoperTag() {
            return shoperTag;
        }

        public void setShoperTag(String shoperTag) {
            this.shoperTag = shoperTag;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getIsCityLevel() {
            return isCityLevel;
        }

        public void setIsCityLevel(String isCityLevel) {
            this.isCityLevel = isCityLevel;
        }

        public AgentInfoEntity getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(AgentInfoEntity agentInfo) {
            this.agentInfo = agentInfo;
        }

        public String getRealStoreAuthStatus() {
            return realStoreAuthStatus;
        }

        public void setRealStoreAuthStatus(String realStoreAuthStatus) {
            this.realStoreAuthStatus = realStoreAuthStatus;
        }

        public String getRealNameAuthStatus() {
            return realNameAuthStatus;
        }

        public void setRealNameAuthStatus(String realNameAuthStatus) {
            this.realNameAuthStatus = realNameAuthStatus;
        }

        public String getCityStatus() {
            return cityStatus;
        }

        public void setCityStatus(String cityStatus) {
            this.cityStatus = cityStatus;
        }

        public String getBelongStoreName() {
            return belongStoreName;
        }

        public void setBelongStoreName(String belongStoreName) {
            this.belongStoreName = belongStoreName;
        }

        /**
         * Agent-level record nested in ValueEntity, holding company, contact, licence and payout
         * details plus three authority strings. Its fields are declared in two groups, with
         * creatTime through deptId placed after the first set of accessors. That order has no
         * effect on behaviour.
         */
        public static class AgentInfoEntity {

            /**
             * An int, so an agent record that was never filled reports id 0 rather than null.
             */
            private int id;
            private String companyName;
            /**
             * Separate from ValueEntity.channel. The two can differ, and nothing in this class
             * derives one from the other.
             */
            private String channel;
            private String companyAdd;
            private String appName;
            private String appLogo;
            private String contactName;
            private String contactPhone;
            private String countactCardNo;
            private String contactAdd;
            private String level;
            private String charterUrl;//营业执照照片地址
            private String charterNum;//营业执照号码

            private String organizationUrl;  //组织机构代码证照片地址
            private String organizationNum;  //组织机构代码证号码

            private String payee;  //收款人
            private String openBank; //开户行
            private String bankCardNo;//银行卡号
            /**
             * The three authority fields are plain text with no parsing here. An absent authority
             * is null, not false, so a check has to handle null before comparing the value.
             */
            private String freeAuthority;//免费权限
            private String gondsAuthority;//通信权限
            private String gameAuthority; //游戏权限

            public String getFreeAuthority() {
                return freeAuthority;
            }

            public void setFreeAuthority(String freeAuthority) {
                this.freeAuthority = freeAuthority;
            }

            public String getGondsAuthority() {
                return gondsAuthority;
            }

            public void setGondsAuthority(String gondsAuthority) {
                this.gondsAuthority = gondsAuthority;
            }

            public String getGameAuthority() {
                return gameAuthority;
            }

            public void setGameAuthority(String gameAuthority) {
                this.gameAuthority = gameAuthority;
            }

            /**
             * Returns the agent's own bank card number, which is separate from the bankCardNo held
             * on UserStoreInfoEntityEntity.
             */
            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }


            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }


            public String getOrganizationNum() {
                return organizationNum;
            }

            public void setOrganizationNum(String organizationNum) {
                this.organizationNum = organizationNum;
            }

            public String getOrganizationUrl() {
                return organizationUrl;
            }

            public void setOrganizationUrl(String organizationUrl) {
                this.organizationUrl = organizationUrl;
            }

            public String getCharterNum() {
                return charterNum;
            }

            public void setCharterNum(String charterNum) {
                this.charterNum = charterNum;
            }

            public String getCharterUrl() {
                return charterUrl;
            }

            public void setCharterUrl(String charterUrl) {
                this.charterUrl = charterUrl;
            }


            /**
             * Second group of agent fields. They are ordinary private fields, each with a getter
             * and a setter further down, and behave the same as the fields declared above.
             */
            private long creatTime;
            private long modifyTime;
            private String contactEmail;
            private String contactQQ;
            private String alipayAccount;
            private String alipayName;
            /**
             * An int that defaults to 0. It is separate from ValueEntity.deptId and is not kept in
             * step with it.
             */
            private int deptId;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }


            public String getCompanyAdd() {
                return companyAdd;
            }

            public void setCompanyAdd(String companyAdd) {
                this.companyAdd = companyAdd;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppLogo() {
                return appLogo;
            }

            public void setAppLogo(String appLogo) {
                this.appLogo = appLogo;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            /**
             * The accessor name follows the field spelling countactCardNo. Code that expects
             * getContactCardNo, as on ValueEntity, will not find that method on this class.
             */
            public String getCountactCardNo() {
                return countactCardNo;
            }

            public void setCountactCardNo(String countactCardNo) {
                this.countactCardNo = countactCardNo;
            }

            public String getContactAdd() {
                return contactAdd;
            }

            public void setContactAdd(String contactAdd) {
                this.contactAdd = contactAdd;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }


            public long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(long creatTime) {
                this.creatTime = creatTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getContactEmail() {
                return contactEmail;
            }

            public void setContactEmail(String contactEmail) {
                this.contactEmail = contactEmail;
            }

            public String getContactQQ() {
                return contactQQ;
            }

            public void setContactQQ(String contactQQ) {
                this.contactQQ = contactQQ;
            }

            /**
             * Its lower-case p differs from aliPayAccount on the other two classes, so code that
             * reads payout accounts from both places must call the differently spelled getters.
             */
            public String getAlipayAccount() {
                return alipayAccount;
            }

            public void setAlipayAccount(String alipayAccount) {
                this.alipayAccount = alipayAccount;
            }

            public String getAlipayName() {
                return alipayName;
            }

            public void setAlipayName(String alipayName) {
                this.alipayName = alipayName;
            }


            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }
        }

        /**
         * Holds one tag. The Javadoc sample shows tagName and desc arriving as null while id is
         * set, so display code should not assume a tag has a name. The setters are declared before
         * the getters, which changes nothing.
         */
        public static class TagesEntity {
            /**
             * id : 13
             * tagName : null
             * desc : null
             * userTotal : 0
             */

            private int id;
            private String tagName;
            private String desc;
            /**
             * An int that defaults to 0, so an unfilled tag and a tag with no users both report 0.
             */
            private int userTotal;

            public void setId(int id) {
                this.id = id;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setUserTotal(int userTotal) {
                this.userTotal = userTotal;
            }

            public int getId() {
                return id;
            }

            public String getTagName() {
                return tagName;
            }

            public String getDesc() {
                return desc;
            }

            public int getUserTotal() {
                return userTotal;
            }
        }


        /**
         * Store record attached to ValueEntity through userStoreInfoEntity, covering identity,
         * licence, location, audit, device, payout and region-code fields. Nearly every field is a
         * String, including ones that look numeric such as agentId, storeLongitude and
         * storeLatitude. Only id and operates are int, and creatTime and modifyTime are long.
         */
        public static class UserStoreInfoEntityEntity {

            private int id;
            private String storeName;
            private String contactName;
            private String contactPhone;
            private String cardNo;
            private String type;
            private String photoUrl;
            private String charterUrl;
            private String charterNum;
            private String organizationNum;

            private String organizationUrl;
            private long creatTime;
            private long modifyTime;
            /**
             * An int that defaults to 0, with no range check. Negative or very large values are
             * stored as given.
             */
            private int operates;
            /**
             * storeArea, position, storeUsen and flowPeople are free text with no unit or number
             * conversion. A caller that needs a number must parse the value and handle null or
             * non-numeric input.
             */
            private String storeArea;  //店铺面积
            private String position; //店铺位置
            private String storeUsen;  //店铺用途
            private String flowPeople; //日均人流量
            private String fashionGoods;//主营时兴小商品
            private String isNearStreet;//是否靠近校门
            private String isWindow;//是否靠门
            private String isWifi;
            /**
             * A String here, although ValueEntity.agentId is an int. Integer.parseInt("12")
             * returns 12, but Integer.parseInt throws NumberFormatException for null, empty or
             * non-digit text, so guard the value before converting.
             */
            private String agentId;
            private String business;
            private String storeProperty;
            private String storeProvince;
            private String storeCity;
            private String storeRegion;
            private String storeAdd;
            /**
             * status and auditStatus are independent strings. Changing the audit result does not
             * touch status, and auditReason is likewise left as it was unless it is set
             * explicitly.
             */
            private String status;
            private String auditStatus;
            private String auditReason;
            private String storeSvcStar;
            private String storeDoorArea;
            /**
             * Coordinates are kept as text. Double.parseDouble("120.5") returns 120.5, but the
             * same call throws NullPointerException for null and NumberFormatException for "" or
             * other non-numeric text.
             */
            private String storeLongitude;
            private String storeLatitude;
            private String contractUrl;
            private String deviceFlag;
            private String deviceBrand;
            private String deviceUrl;
            /**
             * The four flag fields, from snailDoorFlag to snailMaterialFlag, are independent
             * strings with no allowed set of values defined here. Each one is stored exactly as
             * given.
             */
            private String snailDoorFlag;
            private String snailLampHouseFlag;
            private String snailAuthFlag;
            private String snailMaterialFlag;

            // 收款方，开户行，银行卡号
            private String payee;
            /**
             * These payout fields belong to the store and are separate from AgentInfoEntity's
             * payee, openBank and bankCardNo. Nothing in this class chooses between the two sets
             * or fills one from the other.
             */
            private String openBank;
            private String bankCardNo;
            private String aliPayAccount;
            private String aliPayName;
            private String source;
            private String bssNo;
            private String platformSrc;
            /**
             * provinceCode and cityCode are stored apart from the storeProvince and storeCity
             * text. Setting one pair leaves the other unchanged, so the codes and the names can
             * disagree.
             */
            private String provinceCode;
            private String cityCode;
            /**
             * Separate from ValueEntity.isCityLevel. The two flags are not linked, and either one
             * can be null while the other is set.
             */
            private String isCityLevelShop;
            private String agreementCode;
            private String isCityCommendShop;
            private String executor;


            /**
             * A String with no format check. It is unrelated in this class to the store's own
             * bssNo field.
             */
            private String recommendBssno;

            public String getRecommendBssno() {
                return recommendBssno;
            }

            public void setRecommendBssno(String recommendBssno) {
                this.recommendBssno = recommendBssno;
            }

            public String getExecutor() {
                return executor;
            }

            public void setExecutor(String executor) {
                this.executor = executor;
            }

            public String getIsCityCommendShop() {
                return isCityCommendShop;
            }

            public void setIsCityCommendShop(String isCityCommendShop) {
                this.isCityCommendShop = isCityCommendShop;
            }

            public String getAgreementCode() {
                return agreementCode;
            }

            public void setAgreementCode(String agreementCode) {
                this.agreementCode = agreementCode;
            }

            public String getIsCityLevelShop() {
                return isCityLevelShop;
            }

            public void setIsCityLevelShop(String isCityLevelShop) {
                this.isCityLevelShop = isCityLevelShop;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getPlatformSrc() {
                return platformSrc;
            }

            public void setPlatformSrc(String platformSrc) {
                this.platformSrc = platformSrc;
            }

            public String getBssNo() {
                return bssNo;
            }

            public void setBssNo(String bssNo) {
                this.bssNo = bssNo;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAliPayName() {
                return aliPayName;
            }

            public void setAliPayName(String aliPayName) {
                this.aliPayName = aliPayName;
            }

            public String getAliPayAccount() {
                return aliPayAccount;
            }

            public void setAliPayAccount(String aliPayAccount) {
                this.aliPayAccount = aliPayAccount;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }

            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }

            public String getDeviceFlag() {
                return deviceFlag;
            }

            public void setDeviceFlag(String deviceFlag) {
                this.deviceFlag = deviceFlag;
            }

            public String getDeviceBrand() {
                return deviceBrand;
            }

            public void setDeviceBrand(String deviceBrand) {
                this.deviceBrand = deviceBrand;
            }

            public String getDeviceUrl() {
                return deviceUrl;
            }

            public void setDeviceUrl(String deviceUrl) {
                this.deviceUrl = deviceUrl;
            }

            public String getSnailDoorFlag() {
                return snailDoorFlag;
            }

            public void setSnailDoorFlag(String snailDoorFlag) {
                this.snailDoorFlag = snailDoorFlag;
            }

            public String getSnailLampHouseFlag() {
                return snailLampHouseFlag;
            }

            public void setSnailLampHouseFlag(String snailLampHouseFlag) {
                this.snailLampHouseFlag = snailLampHouseFlag;
            }

            public String getSnailAuthFlag() {
                return snailAuthFlag;
            }

            public void setSnailAuthFlag(String snailAuthFlag) {
                this.snailAuthFlag = snailAuthFlag;
            }

            public String getSnailMaterialFlag() {
                return snailMaterialFlag;
            }

            public void setSnailMaterialFlag(String snailMaterialFlag) {
                this.snailMaterialFlag = snailMaterialFlag;
            }

            public String getStoreLongitude() {
                return storeLongitude;
            }

            public void setStoreLongitude(String storeLongitude) {
                this.storeLongitude = storeLongitude;
            }

            public String getStoreLatitude() {
                return storeLatitude;
            }

            public void setStoreLatitude(String storeLatitude) {
                this.storeLatitude = storeLatitude;
            }


            public String getContractUrl() {
                return contractUrl;
            }

            public void setContractUrl(String contractUrl) {
                this.contractUrl = contractUrl;
            }

            public String getStoreDoorArea() {
                return storeDoorArea;
            }

            public void setStoreDoorArea(String storeDoorArea) {
                this.storeDoorArea = storeDoorArea;
            }

            public String getStoreSvcStar() {
                return storeSvcStar;
            }

            public void setStoreSvcStar(String storeSvcStar) {
                this.storeSvcStar = storeSvcStar;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getAuditReason() {
                return auditReason;
            }

            public void setAuditReason(String auditReason) {
                this.auditReason = auditReason;
            }

            public String getStoreProvince() {
                return storeProvince;
            }

            public void setStoreProvince(String storeProvince) {
                this.storeProvince = storeProvince;
            }

            public String getStoreCity() {
                return storeCity;
            }

            public void setStoreCity(String storeCity) {
                this.storeCity = storeCity;
            }

            public String getStoreRegion() {
                return storeRegion;
            }

            public void setStoreRegion(String storeRegion) {
                this.storeRegion = storeRegion;
            }

            public String getStoreAdd() {
                return storeAdd;
            }

            public void setStoreAdd(String storeAdd) {
                this.storeAdd = storeAdd;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }


            public String getStoreProperty() {
                return storeProperty;
            }

            public void setStoreProperty(String storeProperty) {
                this.storeProperty = storeProperty;
            }


            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            /**
             * Returns the raw text, which may be null, so convert it only after a null check.
             */
            public String getAgentId() {
                return agentId;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public String getIsWindow() {
                return isWindow;
            }

            public void setIsWindow(String isWindow) {
                this.isWindow = isWindow;
            }

            public String getIsWifi() {
                return isWifi;
            }

            public void setIsWifi(String isWifi) {
                this.isWifi = isWifi;
            }


            public String getIsNearStreet() {
                return isNearStreet;
            }

            public void setIsNearStreet(String isNearStreet) {
                this.isNearStreet = isNearStreet;
            }

            public String getFashionGoods() {
                return fashionGoods;
            }

            public void setFashionGoods(String fashionGoods) {
                this.fashionGoods = fashionGoods;
            }

            public String getFlowPeople() {
                return flowPeople;
            }

            public void setFlowPeople(String flowPeople) {
                this.flowPeople = flowPeople;
            }

            public String getStoreUsen() {
                return storeUsen;
            }

            public void setStoreUsen(String storeUsen) {
                this.storeUsen = storeUsen;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getStoreArea() {
                return storeArea;
            }

            public void setStoreArea(String storeArea) {
                this.storeArea = storeArea;
            }

            public String getOrganizationNum() {
                return organizationNum;
            }

            public void setOrganizationNum(String organizationNum) {
                this.organizationNum = organizationNum;
            }

            public String getCharterNum() {
                return charterNum;
            }

            public void setCharterNum(String charterNum) {
                this.charterNum = charterNum;
            }

            public String getCharterUrl() {
                return charterUrl;
            }

            public void setCharterUrl(String charterUrl) {
                this.charterUrl = charterUrl;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getOrganizationUrl() {
                return organizationUrl;
            }

            public void setOrganizationUrl(String organizationUrl) {
                this.organizationUrl = organizationUrl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            /**
             * Returns 0 when no store id was ever set, because the int field has no other default.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns 0 when never set. As with the other time fields, this class fixes no unit
             * for the number.
             */
            public long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(long creatTime) {
                this.creatTime = creatTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            /**
             * Returns 0 both when operates was never set and when it was explicitly set to 0.
             */
            public int getOperates() {
                return operates;
            }

            public void setOperates(int operates) {
                this.operates = operates;
            }
        }


    }
}
