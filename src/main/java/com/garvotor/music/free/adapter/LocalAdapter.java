/*
 * Binds a list of LocalModel entries to grid cells, each showing an icon, a name, a count and an
 * edit marker. Cell backgrounds cycle through three colour resources by position. convertView is
 * reused when the grid passes one in, so every field is set again on each call.
 */
package com.garvotor.music.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.model.LocalModel;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends BaseAdapter {

    /**
     * Holds colour resource ids, not colour values; they are passed to setBackgroundResource.
     */
    private List<Integer> colors = new ArrayList<>();
    private List<LocalModel> localModels;
    private Context context;

    public LocalAdapter(List<LocalModel> mLocalModels, Context mContext) {
        localModels = mLocalModels;
        context = mContext;
        colors.add(R.color.local_adapter_color_1);
        colors.add(R.color.local_adapter_color_2);
        colors.add(R.color.local_adapter_color_3);
    }

    @Override
    public int getCount() {
        return localModels.size();
    }

    @Override
    public Object getItem(int position) {
        return localModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LocalModel localModel = localModels.get(position);

        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.local_grid_item, null);

        View view = convertView.findViewById(R.id.item_content);
        int color;
        // Both branches pick the same entry, since position % 3 equals position when it is below
        // 3; for example position 4 gets index 1, the second colour.
        if (position < 3) {
            color = colors.get(position);
        } else {
            color = colors.get(position % 3);
        }
        view.setBackgroundResource(color);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        image.setImageResource(localModel.icon);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(localModel.name);
        TextView count = (TextView) convertView.findViewById(R.id.count);
        View iconView = convertView.findViewById(R.id.item_edit);
        // An ischecked value above zero shows the edit marker, and zero or below hides it;
        // visibility is set both ways because a reused cell may still hold the other state.
        if (localModel.ischecked > 0) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // String.valueOf turns count into text before it reaches setText.
        count.setText(String.valueOf(localModel.count));
        return convertView;
    }
}
