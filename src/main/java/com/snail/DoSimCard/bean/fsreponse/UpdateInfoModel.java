/*
 * Reply to FSNetTask.appCheckVersion, which sends the installed version name and version code;
 * FSRequestHelper fills value from JSON by field name. isForceUpdate turns the forceUpdate string
 * into the choice between offering the update and forcing it.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 版本检查. forceUpdate "0" offers the update, any other value forces it.
 */
public class UpdateInfoModel extends DataModel {
    private Update value;

    public Update getValue() {
        return value;
    }

    public void setValue(Update value) {
        this.value = value;
    }

    /**
     * True unless the update says forceUpdate "0"; no update info at all counts as forced.
     */
    public static boolean isForceUpdate(Update update) {
        // Only the exact string "0" gives false. forceUpdate "1", "", " 0" or a null forceUpdate
        // all give true, and the update flag is not consulted.
        return update == null || !"0".equals(update.getForceUpdate());
    }

    public static class Update {
        /** a newer version exists */
        private boolean update;
        private String version;
        private String desc;
        private String apkUrl;
        /** bytes */
        private long size;
        /**
         * A String, not a boolean, so read it through isForceUpdate rather than comparing it at
         * each call site.
         */
        private String forceUpdate;

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
