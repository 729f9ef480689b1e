package com.rennetro.android.hybrid.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The phone numbers of a contact, one line each.
 */
public class DialogChooseContactAdapter extends ArrayAdapter<String> {

    public DialogChooseContactAdapter(Activity activity, List<String> phones) {
        super(activity, android.R.layout.simple_list_item_1, phones);
    }
}
