/*
 * Describes one selectable attribute in a filter group: its name, value, type and a selected flag,
 * all public and mutable. GoodsModel reads attrType and attrSelect to build its results, and the
 * nested AttrType constants are the type values it checks for.
 */
package com.snail.DoSimCard.bean.filtermodel;

import android.view.View;

import com.snail.DoSimCard.ui.adapter.BaseAttrsAdapter;

/**
 * 靓号属性 model
 */

public class AttrModel {

    public ClickListener clickListener;
    public String attrName;//名字
    public String attrValue;//值
    public boolean attrSelect;//是否选中
    public String attrType;//属性类型

    /**
     * The argument order is name, value, type, then selected, so value comes before type even
     * though the fields are declared the other way round.
     */
    public AttrModel(String attrName, String attrValue, String attrType, boolean attrSelect) {
        this.attrName = attrName;
        this.attrValue = attrValue;
        this.attrSelect = attrSelect;
        this.attrType = attrType;
    }

    /**
     * 靓号属性点击事件回调
     */
    public interface ClickListener {
        void onClick(View view, BaseAttrsAdapter adapter);
    }

    public static final class AttrType{
        public static final String PROVINCE="province";
        public static final String CITY="city";
        public static final String NULL_SELECT="null_select";
    }
}
