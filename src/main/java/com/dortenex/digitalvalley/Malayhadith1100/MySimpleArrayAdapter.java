package com.dortenex.digitalvalley.Malayhadith1100;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each string as a one-line row, as the chapter list and a chapter's hadith list use it.
 */
public class MySimpleArrayAdapter extends ArrayAdapter<String> {

    public MySimpleArrayAdapter(Context context, String[] values) {
        super(context, android.R.layout.simple_list_item_1, values);
    }
}
