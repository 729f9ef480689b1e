/*
 * Specialises the text-field attribute list for a phone number. It passes a fixed hint to the
 * parent and overrides configEditText, which the parent calls on every new field.
 */
package com.snail.DoSimCard.ui.adapter;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.snail.DoSimCard.bean.filtermodel.AttrModel;

import java.util.List;

/**
 * The contact phone field: digits only, at most 11.
 */
public class PhoneEditAttrsAdapter extends EditAttrsAdapter {

    private static final int PHONE_LENGTH = 11;

    public PhoneEditAttrsAdapter(List<AttrModel> attrs) {
        super(attrs, "请输入联系电话");
    }

    @Override
    protected void configEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any earlier filters; this one blocks typing or pasting beyond 11
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
    }
}
