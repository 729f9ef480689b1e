package com.snail.DoSimCard.bean;

import java.util.List;

/**
 * Menu a web page asks the container to show: one option per title, each with the action sent back to the page.
 */
public class WebMenuConfig {
    private List<OptionsEntity> options;

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public static class OptionsEntity {
        private String title;
        private String action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
