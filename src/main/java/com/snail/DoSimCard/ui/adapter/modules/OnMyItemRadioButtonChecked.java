/*
 * Callback for reporting which radio button in a RadioGroup became checked.
 */
package com.snail.DoSimCard.ui.adapter.modules;

import android.widget.RadioGroup;

/**
 * 监听单选按钮选中事件
 */
public interface OnMyItemRadioButtonChecked {

  void onRadioButtonCheck(RadioGroup group, int checkedId);
}
