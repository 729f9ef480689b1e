package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Response model for a paged list. value carries the page counters and the rows for that page.
 * Fields stay null or zero when the response omits them.
 */
public class GameTuiGuangListModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Holds one page: page gives position and totals, list gives the rows. Either may be null if
     * its key is missing, so check both before use.
     */
    public static class ValueEntity {

        private PageEntity page;

        private List<ListEntity> list;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public PageEntity getPage() {
            return page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Counters are stored exactly as received, and none is derived from another.
         * itotalPageCount is not recomputed from itotalRowCount and ipageRowCount: 25 rows at 10
         * per page gives 3 only if the sender says so. A missing key leaves 0.
         */
        public static class PageEntity {
            private int ipageRowCount;
            private int irequestPageNum;
            private int itotalRowCount;
            private int itotalPageCount;

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
            }
        }

        /**
         * One row of the list. Most values are strings, even the id and the dates, and are kept
         * unparsed. Int fields read 0 when absent, which looks the same as a real 0.
         */
        public static class ListEntity {
            private String nAppId;
            private String sRecommend;
            private String cStatus;
            private String cChannel;
            private int iCategoryId;
            private String sAppName;
            private String cIcon;
            private String cDownloadUrl;
            private String cPackage;
            private String sAppDesc;
            private String cDetailUrl;
            private String cScale;
            private String cOpenFlag;
            private int iSize;
            private String cOs;
            private String sBillingType;
            private String cVersionName;
            private int iVersionCode;
            private String cPlatforms;
            private String cFlowFree;
            private String cMd5;
            private String dCreate;
            private String dUpdate;
            private String cAppType;
            private String sNotice;
            private String sUpdateDesc;
            private String hotFlag;
            private int promotionCnt;
            private int sortOrder;
            private int idownloadTimes;
            private String cdownload;

            /**
             * The lowercase letter after get/set keeps the bean property name equal to the field,
             * so getnAppId maps to nAppId. Under JavaBeans naming, getNAppId would map to NAppId
             * instead, so keep this spelling for every prefixed field.
             */
            public String getnAppId() {
                return nAppId;
            }

            public void setnAppId(String nAppId) {
                this.nAppId = nAppId;
            }

            public String getsRecommend() {
                return sRecommend;
            }

            public void setsRecommend(String sRecommend) {
                this.sRecommend = sRecommend;
            }

            public String getcStatus() {
                return cStatus;
            }

            public void setcStatus(String cStatus) {
                this.cStatus = cStatus;
            }

            public String getcChannel() {
                return cChannel;
            }

            public void setcChannel(String cChannel) {
                this.cChannel = cChannel;
            }

            public int getiCategoryId() {
                return iCategoryId;
            }

            public void setiCategoryId(int iCategoryId) {
                this.iCategoryId = iCategoryId;
            }

            public String getsAppName() {
                return sAppName;
            }

            public void setsAppName(String sAppName) {
                this.sAppName = sAppName;
            }

            public String getcIcon() {
                return cIcon;
            }

            public void setcIcon(String cIcon) {
                this.cIcon = cIcon;
            }

            public String getcDownloadUrl() {
                return cDownloadUrl;
            }

            public void setcDownloadUrl(String cDownloadUrl) {
                this.cDownloadUrl = cDownloadUrl;
            }

            public String getcPackage() {
                return cPackage;
            }

            public void setcPackage(String cPackage) {
                this.cPackage = cPackage;
            }

            public String getsAppDesc() {
                return sAppDesc;
            }

            public void setsAppDesc(String sAppDesc) {
                this.sAppDesc = sAppDesc;
            }

            public String getcDetailUrl() {
                return cDetailUrl;
            }

            public void setcDetailUrl(String cDetailUrl) {
                this.cDetailUrl = cDetailUrl;
            }

            public String getcScale() {
                return cScale;
            }

            public void setcScale(String cScale) {
                this.cScale = cScale;
            }

            public String getcOpenFlag() {
                return cOpenFlag;
            }

            public void setcOpenFlag(String cOpenFlag) {
                this.cOpenFlag = cOpenFlag;
            }

            public int getiSize() {
                return iSize;
            }

            public void setiSize(int iSize) {
                this.iSize = iSize;
            }

            public String getcOs() {
                return cOs;
            }

            public void setcOs(String cOs) {
                this.cOs = cOs;
            }

            public String getsBillingType() {
                return sBillingType;
            }

            public void setsBillingType(String sBillingType) {
                this.sBillingType = sBillingType;
            }

            public String getcVersionName() {
                return cVersionName;
            }

            public void setcVersionName(String cVersionName) {
                this.cVersionName = cVersionName;
            }

            public int getiVersionCode() {
                return iVersionCode;
            }

            public void setiVersionCode(int iVersionCode) {
                this.iVersionCode = iVersionCode;
            }

            public String getcPlatforms() {
                return cPlatforms;
            }

            public void setcPlatforms(String cPlatforms) {
                this.cPlatforms = cPlatforms;
            }

            public String getcFlowFree() {
                return cFlowFree;
            }

            public void setcFlowFree(String cFlowFree) {
                this.cFlowFree = cFlowFree;
            }

            public String getcMd5() {
                return cMd5;
            }

            public void setcMd5(String cMd5) {
                this.cMd5 = cMd5;
            }

            public String getcPosterIcon() {
                return cPosterIcon;
            }

            public void setcPosterIcon(String cPosterIcon) {
                this.cPosterIcon = cPosterIcon;
            }

            public String getcPosterPic() {
                return cPosterPic;
            }

            public void setcPosterPic(String cPosterPic) {
                this.cPosterPic = cPosterPic;
            }

            /**
             * These two fields sit below their accessors. Field order in the class has no effect
             * on how properties are bound.
             */
            private String cPosterIcon;
            private String cPosterPic;

            public String getdUpdate() {
                return dUpdate;
            }

            public void setdUpdate(String dUpdate) {
                this.dUpdate = dUpdate;
            }

            public String getdCreate() {
                return dCreate;
            }

            public void setdCreate(String dCreate) {
                this.dCreate = dCreate;
            }

            public String getcAppType() {
                return cAppType;
            }

            public void setcAppType(String cAppType) {
                this.cAppType = cAppType;
            }

            public String getsNotice() {
                return sNotice;
            }

            public void setsNotice(String sNotice) {
                this.sNotice = sNotice;
            }

            public String getsUpdateDesc() {
                return sUpdateDesc;
            }

            public void setsUpdateDesc(String sUpdateDesc) {
                this.sUpdateDesc = sUpdateDesc;
            }

            /**
             * The usual capital letter fits here because the field has no one-letter prefix:
             * getHotFlag maps to hotFlag.
             */
            public String getHotFlag() {
                return hotFlag;
            }

            public void setHotFlag(String hotFlag) {
                this.hotFlag = hotFlag;
            }

            public int getPromotionCnt() {
                return promotionCnt;
            }

            public void setPromotionCnt(int promotionCnt) {
                this.promotionCnt = promotionCnt;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public int getIdownloadTimes() {
                return idownloadTimes;
            }

            public void setIdownloadTimes(int idownloadTimes) {
                this.idownloadTimes = idownloadTimes;
            }

            public String getCdownload() {
                return cdownload;
            }

            public void setCdownload(String cdownload) {
                this.cdownload = cdownload;
            }
        }
    }
}
