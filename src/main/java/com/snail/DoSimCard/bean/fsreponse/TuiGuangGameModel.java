/*
 * Carries one promoted-game record on top of whatever DataModel holds. The outer class wraps a
 * single ItemEntity. ItemEntity is a flat set of 48 private fields, each with exactly one public
 * setter and one public getter that store and return the value as given, with no checks, trimming
 * or conversion. Nothing here fills the fields itself, so a value is present only after its setter
 * has run. Until then strings read as null, int fields as 0 and float fields as 0.0f. Accessor
 * names upper-case the field's first letter, so cStatus pairs with setCStatus and getCStatus.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Adds only the item field to DataModel; with no constructor declared, a new instance starts with
 * item set to null.
 */
public class TuiGuangGameModel extends DataModel {

    /**
     * The single record this response carries; it is null until setItem is called, so callers must
     * check it before reaching into ItemEntity.
     */
    private ItemEntity item;

    /**
     * Stores the reference as passed, null included, so the caller and this model then share the
     * same ItemEntity object and later changes through either reference show in both.
     */
    public void setItem(ItemEntity item) {
        this.item = item;
    }

    /**
     * Returns the stored reference itself rather than a copy, so setters called on the result
     * change this model's record.
     */
    public ItemEntity getItem() {
        return item;
    }

    /**
     * Static nested class, so it can be created without an outer instance and holds no link back
     * to a TuiGuangGameModel; only the implicit no-argument constructor exists, so every instance
     * starts empty.
     */
    public static class ItemEntity {

        /**
         * String fields start as null and int or float fields as zero, so a 0 from getIShareTimes,
         * getIResSize, getICategoryId, getIDownloadTimes or getISize cannot tell an unset field
         * from a real zero.
         */
        private String cStatus;
        /**
         * Declared as String although the other i-prefixed fields are numbers, so getIVersionCode
         * returns text. Comparing two values as strings orders them by character, e.g. "10" sorts
         * before "9". A numeric comparison needs Integer.parseInt first, which throws
         * NumberFormatException when the value is null or not all digits.
         */
        private String iVersionCode;
        private String cIcon;
        private String sNotice;
        private String cTagPic;
        private String cApkPermission;
        private String cAuditSource;
        private String cSource;
        /**
         * Held as int, so it tops out at 2147483647; setIShareTimes stores any int as given,
         * negatives included.
         */
        private int iShareTimes;
        private String cVersionName;
        /**
         * cOfficialUrl and cDownloadUrl are plain Strings whose form is never checked here, so a
         * caller using one must handle null or malformed text itself.
         */
        private String cOfficialUrl;
        private String cDownloadUrl;
        private String cScreen;
        private String cPicScreen;
        private String sUpdateDesc;
        private String cServicePhone;
        /**
         * dUpdate and dCreate are kept as Strings, not date types, so any ordering or arithmetic
         * on them needs parsing by the caller.
         */
        private String dUpdate;
        private String dCreate;
        private String cMd5;
        private String sAppDesc;
        private String sAppExtend;
        private String cFlowFree;
        private String cTags;
        private String cResMd5;
        private String cResType;
        private String cResUrl;
        /**
         * iResSize and iSize are int, so each tops out at 2147483647. Their setters take int, so a
         * long must be cast first, and a cast wraps around: (int) 3000000000L becomes -1294967296.
         */
        private int iResSize;
        private String cNatVideo;
        private String cHdVideo;
        private String cNatVideoPic;
        private String cHdVideoPic;
        private String cPosterIcon;
        private String cPosterPic;
        private int iCategoryId;
        private String cAppType;
        /**
         * Declared float, unlike the int counters beside it; a float holds whole numbers exactly
         * only up to 16777216, so setICommentTimes(16777217) stores 16777216.0f.
         */
        private float iCommentTimes;
        private String cOs;
        private int iDownloadTimes;
        private String cPicUrl;
        private String cPlatforms;
        private String sAppName;
        private String cAppName;
        private String cBbsUrl;
        /**
         * nAppId and nFid are held as Strings, so equality needs equals rather than ==, and text
         * such as "007" keeps its leading zeros.
         */
        private String nAppId;
        private String nFid;
        private int iSize;
        /**
         * Also a float: getNScore returns exactly the float stored, so 4.5f comes back as 4.5f,
         * while 4.1f is held as the nearest binary float.
         */
        private float nScore;
        private String cPackage;

        public void setSNotice(String sNotice) {
            this.sNotice = sNotice;
        }

        public void setCAuditSource(String cAuditSource) {
            this.cAuditSource = cAuditSource;
        }

        public void setCSource(String cSource) {
            this.cSource = cSource;
        }

        public void setCScreen(String cScreen) {
            this.cScreen = cScreen;
        }

        public void setCPicScreen(String cPicScreen) {
            this.cPicScreen = cPicScreen;
        }

        public void setSAppDesc(String sAppDesc) {
            this.sAppDesc = sAppDesc;
        }

        public void setSAppExtend(String sAppExtend) {
            this.sAppExtend = sAppExtend;
        }

        public void setCFlowFree(String cFlowFree) {
            this.cFlowFree = cFlowFree;
        }

        public void setCTags(String cTags) {
            this.cTags = cTags;
        }

        public void setCResMd5(String cResMd5) {
            this.cResMd5 = cResMd5;
        }

        public void setIResSize(int iResSize) {
            this.iResSize = iResSize;
        }

        public void setCTagPic(String cTagPic) {
            this.cTagPic = cTagPic;
        }

        public void setCAppType(String cAppType) {
            this.cAppType = cAppType;
        }

        public void setCOs(String cOs) {
            this.cOs = cOs;
        }

        public void setCPosterPic(String cPosterPic) {
            this.cPosterPic = cPosterPic;
        }

        /**
         * Takes a float, so an int argument widens silently; this is where the 16777216 limit on
         * exact whole values applies.
         */
        public void setICommentTimes(float iCommentTimes) {
            this.iCommentTimes = iCommentTimes;
        }

        public void setNFid(String nFid) {
            this.nFid = nFid;
        }

        public void setIShareTimes(int iShareTimes) {
            this.iShareTimes = iShareTimes;
        }

        public void setCPlatforms(String cPlatforms) {
            this.cPlatforms = cPlatforms;
        }

        public void setCPackage(String cPackage) {
            this.cPackage = cPackage;
        }

        public void setDUpdate(String dUpdate) {
            this.dUpdate = dUpdate;
        }

        public void setCServicePhone(String cServicePhone) {
            this.cServicePhone = cServicePhone;
        }

        public void setISize(int iSize) {
            this.iSize = iSize;
        }

        public void setNScore(float nScore) {
            this.nScore = nScore;
        }

        public void setCAppName(String cAppName) {
            this.cAppName = cAppName;
        }

        public void setCOfficialUrl(String cOfficialUrl) {
            this.cOfficialUrl = cOfficialUrl;
        }

        public void setCIcon(String cIcon) {
            this.cIcon = cIcon;
        }

        public void setCResUrl(String cResUrl) {
            this.cResUrl = cResUrl;
        }

        public void setCResType(String cResType) {
            this.cResType = cResType;
        }

        public void setCHdVideoPic(String cHdVideoPic) {
            this.cHdVideoPic = cHdVideoPic;
        }

        public void setSUpdateDesc(String sUpdateDesc) {
            this.sUpdateDesc = sUpdateDesc;
        }

        public void setCDownloadUrl(String cDownloadUrl) {
            this.cDownloadUrl = cDownloadUrl;
        }

        public void setCStatus(String cStatus) {
            this.cStatus = cStatus;
        }

        public void setCBbsUrl(String cBbsUrl) {
            this.cBbsUrl = cBbsUrl;
        }

        public void setNAppId(String nAppId) {
            this.nAppId = nAppId;
        }

        public void setCMd5(String cMd5) {
            this.cMd5 = cMd5;
        }

        public void setCPicUrl(String cPicUrl) {
            this.cPicUrl = cPicUrl;
        }

        /**
         * Accepts any String, null included, and does not check that it is made of digits.
         */
        public void setIVersionCode(String iVersionCode) {
            this.iVersionCode = iVersionCode;
        }

        public void setCNatVideo(String cNatVideo) {
            this.cNatVideo = cNatVideo;
        }

        public void setSAppName(String sAppName) {
            this.sAppName = sAppName;
        }

        public void setIDownloadTimes(int iDownloadTimes) {
            this.iDownloadTimes = iDownloadTimes;
        }

        public void setCApkPermission(String cApkPermission) {
            this.cApkPermission = cApkPermission;
        }

        public void setCHdVideo(String cHdVideo) {
            this.cHdVideo = cHdVideo;
        }

        public void setDCreate(String dCreate) {
            this.dCreate = dCreate;
        }

        public void setCPosterIcon(String cPosterIcon) {
            this.cPosterIcon = cPosterIcon;
        }

        public void setICategoryId(int iCategoryId) {
            this.iCategoryId = iCategoryId;
        }

        public void setCNatVideoPic(String cNatVideoPic) {
            this.cNatVideoPic = cNatVideoPic;
        }

        public void setCVersionName(String cVersionName) {
            this.cVersionName = cVersionName;
        }

        public String getSNotice() {
            return sNotice;
        }

        public String getCAuditSource() {
            return cAuditSource;
        }

        public String getCSource() {
            return cSource;
        }

        public String getCScreen() {
            return cScreen;
        }

        public String getCPicScreen() {
            return cPicScreen;
        }

        public String getSAppDesc() {
            return sAppDesc;
        }

        public String getSAppExtend() {
            return sAppExtend;
        }

        public String getCFlowFree() {
            return cFlowFree;
        }

        public String getCTags() {
            return cTags;
        }

        public String getCResMd5() {
            return cResMd5;
        }

        public int getIResSize() {
            return iResSize;
        }

        public String getCTagPic() {
            return cTagPic;
        }

        public String getCAppType() {
            return cAppType;
        }

        public String getCOs() {
            return cOs;
        }

        public String getCPosterPic() {
            return cPosterPic;
        }

        /**
         * Returns a float; assigning it to an int needs an explicit cast, which drops the
         * fraction, e.g. 7.9f becomes 7.
         */
        public float getICommentTimes() {
            return iCommentTimes;
        }

        public String getNFid() {
            return nFid;
        }

        public int getIShareTimes() {
            return iShareTimes;
        }

        public String getCPlatforms() {
            return cPlatforms;
        }

        public String getCPackage() {
            return cPackage;
        }

        public String getDUpdate() {
            return dUpdate;
        }

        public String getCServicePhone() {
            return cServicePhone;
        }

        public int getISize() {
            return iSize;
        }

        public float getNScore() {
            return nScore;
        }

        public String getCAppName() {
            return cAppName;
        }

        public String getCOfficialUrl() {
            return cOfficialUrl;
        }

        public String getCIcon() {
            return cIcon;
        }

        public String getCResUrl() {
            return cResUrl;
        }

        public String getCResType() {
            return cResType;
        }

        public String getCHdVideoPic() {
            return cHdVideoPic;
        }

        public String getSUpdateDesc() {
            return sUpdateDesc;
        }

        public String getCDownloadUrl() {
            return cDownloadUrl;
        }

        public String getCStatus() {
            return cStatus;
        }

        public String getCBbsUrl() {
            return cBbsUrl;
        }

        public String getNAppId() {
            return nAppId;
        }

        public String getCMd5() {
            return cMd5;
        }

        public String getCPicUrl() {
            return cPicUrl;
        }

        public String getIVersionCode() {
            return iVersionCode;
        }

        public String getCNatVideo() {
            return cNatVideo;
        }

        public String getSAppName() {
            return sAppName;
        }

        public int getIDownloadTimes() {
            return iDownloadTimes;
        }

        public String getCApkPermission() {
            return cApkPermission;
        }

        public String getCHdVideo() {
            return cHdVideo;
        }

        public String getDCreate() {
            return dCreate;
        }

        public String getCPosterIcon() {
            return cPosterIcon;
        }

        public int getICategoryId() {
            return iCategoryId;
        }

        public String getCNatVideoPic() {
            return cNatVideoPic;
        }

        public String getCVersionName() {
            return cVersionName;
        }

    }
}
