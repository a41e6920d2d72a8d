/*
 * Adapts MenuModel items for a slide menu list, drawing title entries as section headers and the
 * rest as rows with a name and an icon. Each getView call inflates a fresh view of the layout
 * chosen by the item's istitle flag.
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
import com.garvotor.slidemenu.lib.base.MenuModel;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MenuModel> menuModels;

    /**
     * The given list is kept as is rather than copied, so later changes to it show after
     * notifyDataSetChanged.
     */
    public MenuAdapter(Context context, List<MenuModel> menuItems) {
        menuModels = menuItems;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return menuModels.size();
    }

    public Object getItem(int position) {
        return menuModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is not reused; each call inflates the layout that matches the item's kind.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MenuModel menuModel = menuModels.get(position);
        // Title items use only the name; their icon is not read here.
        if (menuModel.istitle) {
            view = mInflater.inflate(R.layout.slide_menu_list_title, null);
            TextView title = (TextView) view.findViewById(R.id.menu_title);
            title.setText(menuModel.name);
        } else {
            view = mInflater.inflate(R.layout.slide_menu_item_view, null);
            TextView menuName = (TextView) view.findViewById(R.id.menu_name);
            ImageView menuIcon = (ImageView) view.findViewById(R.id.menu_icon);
            menuName.setText(menuModel.name);
            menuIcon.setImageResource(menuModel.icon);
        }

        return view;
    }

}
