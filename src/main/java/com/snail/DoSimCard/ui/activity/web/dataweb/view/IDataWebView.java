/*
 * The contract that the data web presenters use to read the launch intent and request tag and to
 * push the title and the HTML content.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.view;

import android.content.Intent;

import com.snail.DoSimCard.ui.activity.web.dataweb.DataWebActivity;

public interface IDataWebView {
    void setTitle(String titile);
    void setData(String data);
    Intent getIntent();
    String getTag();
    DataWebActivity getActivity();
}
