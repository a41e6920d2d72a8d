/*
 * Binds a list of strings to rows of the dialog item layout, reusing recycled row views. The row
 * id is the position. The contact row differs from the others only in having its checkbox hidden.
 */
package com.garvotor.music.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotor.music.free.R;

import java.util.ArrayList;

/**
 * Rows of the ringtone dialog: a text with a checkbox, except the contact row (position 3), which
 * opens the contact picker instead.
 */
public class SettingAdapter extends BaseAdapter {

    /**
     * The rule goes by position, not by text: whatever string sits at index 3 loses its checkbox.
     */
    private static final int CONTACT_ROW = 3;

    private final LayoutInflater mInflater;
    private final ArrayList<String> mItems;

    public SettingAdapter(Context context, ArrayList<String> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view; passing false leaves it to the list to
            // attach the row.
            convertView = mInflater.inflate(R.layout.save_alert_dialog_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_desc)).setText(mItems.get(position));
        // Visibility is set both ways on every bind. Otherwise a view recycled from the contact
        // row would keep its hidden checkbox.
        convertView.findViewById(R.id.checkbox).setVisibility(position == CONTACT_ROW ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
