/*
 * Lists download missions for display and lets each one be deleted. The list comes from a
 * MissionManager when the adapter is built. addItem appends a mission only if its URL is not
 * already listed, while removeItem deletes by URL through a new MissionManager and reloads the
 * whole list. Each row gets a MissionHolder that shows the filename and a 1-based index, and its
 * delete button removes the row and sends DownloadService a delete command.
 */
package com.garvotor.music.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.manager.MissionManager;
import com.garvotor.music.free.data.model.MissionModel;
import com.garvotor.music.free.download.services.DownloadService;

import java.util.List;

public class MissionAdapter extends BaseAdapter {

    private List<MissionModel> dataList;
    private Context mContext;

    public MissionAdapter(Context context) {
        mContext = context;
        MissionManager missionManager = new MissionManager();
        // dataList is whatever getAlList returns; addItem changes it in place and removeItem
        // replaces it.
        dataList = missionManager.getAlList();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(String url) {
        // Forwards with isPaused set to false and a fixed title string.
        addItem(url, false, "'");
    }

    public void addItem(String url, boolean isPaused, String title) {
        // URLs are compared with equals, so an already listed URL makes the call do nothing; url
        // must not be null here.
        for (MissionModel missionModel : dataList) {
            if (url.equals(missionModel.getUrl())) {
                return;
            }
        }
        MissionModel missionModel = new MissionModel();
        missionModel.setUrl(url);
        missionModel.setFilename(title);
        // The new mission goes only into the in-memory list; nothing here passes it to
        // MissionManager.
        dataList.add(missionModel);
        notifyDataSetChanged();
    }

    public void removeItem(String url) {
        MissionManager missionManager = new MissionManager();
        missionManager.deleteByField("url", url);

        // Reloading after the delete keeps the adapter in step with what MissionManager holds.
        dataList = missionManager.getAlList();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mission_list_item, null);
        }
        MissionModel missionModel = dataList.get(position);
        String url = missionModel.getUrl();
        convertView.setTag(url);
        // A new holder is made on every bind, even when convertView is reused.
        MissionHolder viewHolder = new MissionHolder(convertView);
        viewHolder.setData(missionModel);
        viewHolder.setIndex(position);
        // Each bind creates a fresh listener that captures this row's URL, so a reused view
        // deletes the mission it now shows.
        viewHolder.deleteButton.setOnClickListener(new DeleteBtnListener(url, viewHolder));
        return convertView;
    }

    private class DeleteBtnListener implements View.OnClickListener {

        private MissionHolder mMissionHolder;
        private String url;

        public DeleteBtnListener(String url, MissionHolder viewHolder) {
            this.url = url;
            this.mMissionHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, DownloadService.class);

            // Only clicks from the delete image view act; any other id falls through without
            // starting the service.
            switch (v.getId()) {
                case R.id.delete_imageview:
                    // The row is dropped from the list before the service is started, so the list
                    // updates right away.
                    removeItem(url);
                    // service command type for deleting a download
                    intent.putExtra("type", 4);
                    intent.putExtra("url", url);
                    mContext.startService(intent);
                    break;
            }
        }
    }


}
