/*
 * Holds one page of user comments. value wraps a ValueEntity that pairs PageEntity paging counters
 * with a list of ListEntity comments, and each comment can carry a list of PrivilegeEntity entries
 * with an id, a name and an icon path. The classes only store what setters receive and derive
 * nothing, so unset objects read as null and unset numbers as zero. PrivilegeEntity is the only
 * class using fastjson JSONField annotations; they bind its capitalised fields to the exact keys
 * in the payload.
 */
package com.snail.DoSimCard.bean.fsreponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Title: 个人办卡评论
 */
public class CommentModel extends DataModel {

    /**
     * page : {"irequestPageNum":1,"ipageRowCount":2,"itotalRowCount":4,"itotalPageCount":2}
     * list : [{"nuserId":"10000036","nappId":"1650","dcreate":"2016-08-09 14:59:18.0","dupdate":"2016-08-09 14:59:18.0","cstatus":"S","fcommentLevel":"3.8","icommentTotal":"1","iplatformId":1,"iscore":0,"scontent":"呵呵哈哈哈哈哈哈啊哈哈哈哈哈哈哈","sreply":"","dreplyTime":"","privilege":[{"IPrivilegeId":"1","SPrivilegeName":"实名用户","CLightIcon":"admin/privilege/bookbook.png"}]},{"nuserId":"10000036","nappId":"402883465647","dcreate":"2016-08-05 14:46:22.0","dupdate":"2016-08-05 14:46:22.0","cstatus":"S","fcommentLevel":"2.6","icommentTotal":"3","iplatformId":1,"iscore":0,"scontent":"还得说就是不麻烦，只需审核身份证，收到货就绑定了，不用改码等一系列操作","sreply":"","dreplyTime":"","privilege":[{"IPrivilegeId":"2","SPrivilegeName":"月租用户","CLightIcon":"admin/privilege/bookremind.png"}]}]
     */

    private ValueEntity value;

    /**
     * Replaces the whole page payload; nothing is merged with an earlier page.
     */
    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Static nested, so it needs no outer CommentModel; page and list stay null until their
     * setters run.
     */
    public static class ValueEntity {
        /**
         * irequestPageNum : 1
         * ipageRowCount : 2
         * itotalRowCount : 4
         * itotalPageCount : 2
         */

        private PageEntity page;
        /**
         * nuserId : 10000036
         * nappId : 1650
         * dcreate : 2016-08-09 14:59:18.0
         * dupdate : 2016-08-09 14:59:18.0
         * cstatus : S
         * fcommentLevel : 3.8
         * icommentTotal : 1
         * iplatformId : 1
         * iscore : 0
         * scontent : 呵呵哈哈哈哈哈哈啊哈哈哈哈哈哈哈
         * sreply :
         * dreplyTime :
         * privilege : [{"IPrivilegeId":"1","SPrivilegeName":"实名用户","CLightIcon":"admin/privilege/bookbook.png"}]
         */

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
         * The sample counters show 4 comments at 2 per page, giving 2 pages with page 1 requested.
         * Nothing here computes or checks that relation.
         */
        public static class PageEntity {
            private int irequestPageNum;
            private int ipageRowCount;
            private int itotalRowCount;
            private int itotalPageCount;

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
            }
        }

        /**
         * One comment. Most fields are text even where the sample shows numbers, while iplatformId
         * and iscore are ints. Numeric text must be parsed before it is compared or used in
         * arithmetic.
         */
        public static class ListEntity {
            private String nuserId;
            private String nappId;
            /**
             * Creation and update times are kept as the raw text of the payload, not as parsed
             * date objects.
             */
            private String dcreate;
            private String dupdate;
            private String cstatus;
            /**
             * Text such as 3.8 in the sample; parse it before comparing levels.
             */
            private String fcommentLevel;
            private String icommentTotal;
            private int iplatformId;
            private int iscore;
            private String scontent;
            /**
             * sreply and dreplyTime are empty strings in the sample when there is no reply, so
             * checks should cover empty as well as null.
             */
            private String sreply;
            private String dreplyTime;
            // 评论用户的头像 昵称
            private String userIcon;
            /**
             * Neither this key nor userIcon appears in the sample payload, so both stay null
             * unless something sets them.
             */
            private String userNickName;

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            /**
             * IPrivilegeId : 1
             * SPrivilegeName : 实名用户
             * CLightIcon : admin/privilege/bookbook.png
             */

            private List<PrivilegeEntity> privilege;

            public void setNuserId(String nuserId) {
                this.nuserId = nuserId;
            }

            public void setNappId(String nappId) {
                this.nappId = nappId;
            }

            public void setDcreate(String dcreate) {
                this.dcreate = dcreate;
            }

            public void setDupdate(String dupdate) {
                this.dupdate = dupdate;
            }

            public void setCstatus(String cstatus) {
                this.cstatus = cstatus;
            }

            public void setFcommentLevel(String fcommentLevel) {
                this.fcommentLevel = fcommentLevel;
            }

            public void setIcommentTotal(String icommentTotal) {
                this.icommentTotal = icommentTotal;
            }

            public void setIplatformId(int iplatformId) {
                this.iplatformId = iplatformId;
            }

            public void setIscore(int iscore) {
                this.iscore = iscore;
            }

            public void setScontent(String scontent) {
                this.scontent = scontent;
            }

            public void setSreply(String sreply) {
                this.sreply = sreply;
            }

            public void setDreplyTime(String dreplyTime) {
                this.dreplyTime = dreplyTime;
            }

            /**
             * Stores the list reference as given, so later changes to that list show through
             * getPrivilege.
             */
            public void setPrivilege(List<PrivilegeEntity> privilege) {
                this.privilege = privilege;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getNuserId() {
                return nuserId;
            }

            public String getNappId() {
                return nappId;
            }

            public String getDcreate() {
                return dcreate;
            }

            public String getDupdate() {
                return dupdate;
            }

            public String getCstatus() {
                return cstatus;
            }

            public String getFcommentLevel() {
                return fcommentLevel;
            }

            public String getIcommentTotal() {
                return icommentTotal;
            }

            public int getIplatformId() {
                return iplatformId;
            }

            public int getIscore() {
                return iscore;
            }

            public String getScontent() {
                return scontent;
            }

            public String getSreply() {
                return sreply;
            }

            public String getDreplyTime() {
                return dreplyTime;
            }

            public List<PrivilegeEntity> getPrivilege() {
                return privilege;
            }

            /**
             * One privilege entry: an id, a display name and an icon path such as
             * admin/privilege/bookbook.png, which is relative in the sample.
             */
            public static class PrivilegeEntity {
                /**
                 * Binds the field to the exact key IPrivilegeId instead of a name derived from the
                 * accessor, whose leading capitals need not match the payload.
                 */
                @JSONField(name = "IPrivilegeId")
                private String IPrivilegeId;
                @JSONField(name = "SPrivilegeName")
                private String SPrivilegeName;
                @JSONField(name = "CLightIcon")
                private String CLightIcon;

                public void setIPrivilegeId(String IPrivilegeId) {
                    this.IPrivilegeId = IPrivilegeId;
                }

                public void setSPrivilegeName(String SPrivilegeName) {
                    this.SPrivilegeName = SPrivilegeName;
                }

                public void setCLightIcon(String CLightIcon) {
                    this.CLightIcon = CLightIcon;
                }

                public String getIPrivilegeId() {
                    return IPrivilegeId;
                }

                public String getSPrivilegeName() {
                    return SPrivilegeName;
                }

                public String getCLightIcon() {
                    return CLightIcon;
                }
            }
        }
    }
}
