package com.snail.DoSimCard.bean;

import com.snail.DoSimCard.bean.fsreponse.AgentDevDetailModel;

/**
 * One row of the card development list: the form entry plus its day section. isSection marks the
 * first row of a day, which shows the section header.
 */
public class DvlpFormItem {
    private boolean isSection;
    private String section;
    private String text;
    private AgentDevDetailModel.ValueEntity.FormEntity value;

    public boolean isSection() {
        return isSection;
    }

    public void setIsSection(boolean isSection) {
        this.isSection = isSection;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public AgentDevDetailModel.ValueEntity.FormEntity getValue() {
        return value;
    }

    public void setValue(AgentDevDetailModel.ValueEntity.FormEntity value) {
        this.value = value;
    }
}
