/*
 * Holds the home page layout reply as a list under value, one ListEntity per cell. Each cell has a
 * template id, a title, a top margin, a sort key and its own list of content items. A screen
 * orders cells by sort and renders each by its templateId.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 首页模板: each entry is one cell (templateId "x<n>"), shown in the order of sort.
 */
public class HomePageModel extends DataModel {
    private List<ListEntity> value;

    public List<ListEntity> getValue() {
        return value;
    }

    public void setValue(List<ListEntity> value) {
        this.value = value;
    }

    public static class ListEntity {
        /**
         * A String such as "x1", compared as text to choose how the cell is drawn.
         */
        private String templateId;
        private String title;
        /** dp */
        private String marginTop;
        /**
         * An int defaulting to 0, so cells whose key is missing all share the same sort value.
         */
        private int sort;
        private List<ContentEntity> content;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarginTop() {
            return marginTop;
        }

        /**
         * Kept as a String, so it must be parsed to a number before it can be used as a margin.
         */
        public void setMarginTop(String marginTop) {
            this.marginTop = marginTop;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public static class ContentEntity {
            private String title;
            private String jumpUrl;
            private String imageUrl;
            /**
             * Free text whose meaning depends on the cell's templateId; it is not parsed here.
             */
            private String extend;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getExtend() {
                return extend;
            }

            public void setExtend(String extend) {
                this.extend = extend;
            }
        }
    }
}
