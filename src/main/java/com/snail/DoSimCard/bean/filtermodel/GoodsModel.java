/*
 * Models one filter group as a title, a type key and a list of AttrModel entries. result() picks a
 * handler by type: free-text groups (phone, name, ID) are validated before their value is written
 * into the shared results map, the address group combines province and city entries, and any other
 * type stores the first selected value. Each handler returns null on success or a user-facing
 * error text. The same type key also picks the adapter and the grid column count used to show the
 * group.
 */
package com.snail.DoSimCard.bean.filtermodel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.adapter.BaseAttrsAdapter;
import com.snail.DoSimCard.ui.adapter.EditAttrsAdapter;
import com.snail.DoSimCard.ui.adapter.NormalAttrsAdapter;
import com.snail.DoSimCard.ui.adapter.PhoneEditAttrsAdapter;
import com.snail.DoSimCard.utils.IdCardUtils;
import com.snail.DoSimCard.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 靓号类型 model
 * 比如：靓号类型、靓号来源
 */

public class GoodsModel {

    /**
     * 类型常量
     */
    public static final class GoodsType {
        public static final String GOOD_TYPE = "good_type";//商品类型

        public static final String GOOD_FROM = "good_from";//商品来源

        public static final String PRICE_RANGE = "price_range";//价格分段

        public static final String NUM_SECTION = "num_section";//号码分段

        public static final String NUM_STATE = "num_state";//号码状态

        public static final String NUM_TYPE = "num_type";//号码类型

        public static final String OPERATOR = "operator";//运营商

        public static final String USER_ID = "user_id";//身份证号

        public static final String USER_NAME = "user_name";//姓名

        public static final String PHONE_NUM = "phone_num";//电话号码

        public static final String ADDR = "addr";//地址

        public static final String PHONE_NUM_SOURCE = "phone_num_source";//号码资源
    }

    public String title;//类型标题
    public List<AttrModel> attrs;//属性
    public String type;//类型

    public GoodsModel(String title, String type, List<AttrModel> attrs) {
        this.title = title;
        this.attrs = attrs;
        this.type = type;
    }

    /**
     * 获取处理结果，错误原因
     *
     * @param results
     */
    public String result(Map<String, String> results) {
        // A null type returns null and writes nothing. Otherwise exactly one handler runs, and it
        // either returns an error text or stores a value in results under a GoodsType key.
        if (null != type) {
            if (type.equals(GoodsType.PHONE_NUM)) {
                return resultPhoneNum(results);
            } else if (type.equals(GoodsType.USER_ID)) {
                return resultUserId(results);
            } else if (type.equals(GoodsType.USER_NAME)) {
                return resultUserName(results);
            } else if (type.equals(GoodsType.ADDR)) {
                return resultAddr(results);
            } else {
                // Every type other than the four input kinds, such as GOOD_TYPE or PRICE_RANGE,
                // goes to the single-choice handler.
                return resultNormalAttr(results);
            }
        }
        return null;
    }

    /**
     * 处理地址结果
     *
     * @return
     */
    private String resultAddr(Map<String, String> results) {
        // Both codes start empty, so an address group with nothing picked stores an empty city
        // code.
        String cityCode = "";
        String provinceCode = "";

        // Entries are scanned in list order, and later province or city entries overwrite earlier
        // ones. A selected NULL_SELECT entry stops the scan, so only entries before it count. For
        // example, with [NULL_SELECT selected, PROVINCE "-1"] the loop breaks at once, both codes
        // stay empty, and an empty string is stored under ADDR.
        for (int i = 0, len = attrs.size(); i < len; i++) {
            AttrModel attrModel = attrs.get(i);
            if (null != attrModel.attrType) {
                if (attrModel.attrType.equals(AttrModel.AttrType.NULL_SELECT) && attrModel.attrSelect) {//没有限制条件
                    break;
                }
                if (attrModel.attrType.equals(AttrModel.AttrType.PROVINCE)) {
                    provinceCode = attrModel.attrValue;
                } else if (attrModel.attrType.equals(AttrModel.AttrType.CITY)) {
                    cityCode = attrModel.attrValue;
                }
            }
        }

        // Only province "-1" together with an empty city is rejected. Province "-1" with city ""
        // returns the no-city toast text and leaves results untouched. Any other province passes,
        // and the province code itself is never stored.
        if (!TextUtils.isEmpty(provinceCode) && provinceCode.equals("-1")) {
            if (TextUtils.isEmpty(cityCode)) {
                return DoSimCardApp.getContext().getString(R.string.toast_no_select_city);
            }
        }

        // Only the city code is written, under ADDR, even when it is empty.
        results.put(GoodsType.ADDR, cityCode);
        return null;
    }

    /**
     * 获取电话号码处理结果
     *
     * @param results
     * @return null 正确输入电话  ！=null 返回错误原因
     */
    private String resultPhoneNum(Map<String, String> results) {
        // Assumes attrs holds at least one entry, since get(0) throws on an empty list. An empty
        // value is not an error: nothing is stored and null is returned, so the field is optional.
        String attrValue = attrs.get(0).attrValue;
        if (!TextUtils.isEmpty(attrValue)) {
            boolean mobileNumberValid = StringUtils.isMobileNumberValid(attrValue);
            if (!mobileNumberValid) {
                return DoSimCardApp.getContext().getResources().getString(R.string.phone_num_wrong);
            }
            // The number is stored only after StringUtils.isMobileNumberValid accepts it, so
            // results never holds a number this check rejected.
            results.put(GoodsType.PHONE_NUM, attrValue);
        }
        return null;
    }

    /**
     * 获取名称处理结果
     *
     * @param results
     * @return null 输入正确  ！=null 返回错误原因
     */
    private String resultUserName(Map<String, String> results) {
        String attrValue = attrs.get(0).attrValue;

        if (!TextUtils.isEmpty(attrValue)) {
            // isNameValid returns error text, and an empty or null result counts as valid. Only in
            // that case is the name stored.
            String result = IdCardUtils.isNameValid(DoSimCardApp.getContext(), attrValue);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            results.put(GoodsType.USER_NAME, attrValue);
        }
        return null;
    }

    /**
     * 获取身份证信息处理结果
     *
     * @param results
     * @return null 输入正确  ！=null 返回错误原因
     */
    private String resultUserId(Map<String, String> results) {
        String attrValue = attrs.get(0).attrValue;

        if (!TextUtils.isEmpty(attrValue)) {
            // Same pattern as the name check: a non-empty result from isIdValid is returned as the
            // error, and the ID is stored only otherwise.
            String result = IdCardUtils.isIdValid(DoSimCardApp.getContext(), attrValue);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            results.put(GoodsType.USER_ID, attrValue);
        }
        return null;
    }

    /**
     * 获取常规属性处理结果
     *
     * @param results
     * @return null
     */
    private String resultNormalAttr(Map<String, String> results) {
        List<AttrModel> attrModels = attrs;
        // Only the first selected entry counts. If two are selected the second is ignored, and if
        // none is selected no key is written. The key is the group's own type, so a PRICE_RANGE
        // group stores its value under "price_range".
        for (int i = 0, len = attrModels.size(); i < len; i++) {
            AttrModel attrModel = attrModels.get(i);
            if (attrModel.attrSelect) {
                results.put(type, attrModel.attrValue);
                break;
            }
        }
        return null;
    }

    /**
     * 给筛选组创建对应的adapter
     */
    public BaseAttrsAdapter createAttrsAdapter() {
        // Calling equals on the constant lets a null type reach the final NormalAttrsAdapter
        // instead of throwing.
        if (GoodsType.PHONE_NUM.equals(type)) {//联系电话
            return new PhoneEditAttrsAdapter(attrs);
        } else if (GoodsType.USER_NAME.equals(type)) {//姓名
            return new EditAttrsAdapter(attrs, DoSimCardApp.getContext().getString(R.string.hint_name));
        } else if (GoodsType.USER_ID.equals(type)) {//身份证号
            return new EditAttrsAdapter(attrs, DoSimCardApp.getContext().getString(R.string.hint_id));
        }
        return new NormalAttrsAdapter(attrs);
    }

    /**
     * 创建recyclerview 展示方式
     */
    public GridLayoutManager createGridLayoutManager(Context context) {
        // Choice groups get three columns and the three free-text groups get one. This set of
        // types matches the edit adapters in createAttrsAdapter, so the two methods must change
        // together when an input type is added.
        int spanCount = 3;
        if (GoodsType.PHONE_NUM.equals(type) || GoodsType.USER_NAME.equals(type) || GoodsType.USER_ID.equals(type)) {//输入类型单列展示
            spanCount = 1;
        }
        return new GridLayoutManager(context, spanCount);
    }
}
