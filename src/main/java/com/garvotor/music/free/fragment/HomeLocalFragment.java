/*
 * Shows a grid of local library entry points: fixed tiles for favorites, songs, singers, albums,
 * folders and a new-list action, then one tile per saved custom list. getData rebuilds localModels
 * and a new adapter on every resume, taking the counts from FavoriteManager, MusicData and
 * LocalListManager. A tile's icon resource id doubles as its kind, and doAction switches on it to
 * open the matching screen or the new-list dialog. A long press starts an edit mode in which taps
 * toggle each tile's ischecked flag. deleteItem removes the checked saved lists with their songs,
 * and cancelEdit leaves the mode.
 */
package com.garvotor.music.free.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.AlbumActivity;
import com.garvotor.music.free.activity.CustomListActivity;
import com.garvotor.music.free.activity.FavoriteListActivity;
import com.garvotor.music.free.activity.FolderActivity;
import com.garvotor.music.free.activity.MusicListActivity;
import com.garvotor.music.free.activity.SingerActivity;
import com.garvotor.music.free.adapter.LocalAdapter;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.manager.LocalListSongManager;
import com.garvotor.music.free.data.model.LocalListModel;
import com.garvotor.music.free.data.model.LocalModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.widget.NewListDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeLocalFragment extends BaseFragment {

    private GridView gridView;
    private LocalAdapter localAdapter;
    /**
     * Rebuilt by getData; the ischecked flag on its entries is the selection state while editing.
     */
    List<LocalModel> localModels = new ArrayList<LocalModel>();
    private View editToolBar;
    private View deleteView;
    private View cancelView;
    /**
     * True from a long press until cancelEdit; it switches taps from opening tiles to toggling
     * selection.
     */
    private boolean isEdit = false;
    private View scanView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_local, null);
        gridView = (GridView) view.findViewById(R.id.gridview);
        editToolBar = view.findViewById(R.id.edit_tool_bar);
        deleteView = view.findViewById(R.id.mine_local_del);
        cancelView = view.findViewById(R.id.mine_local_del_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelEdit();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem();
            }
        });
        gridView.setOnItemClickListener(new ItemClickListener());
        gridView.setOnItemLongClickListener(new ItemLongClickListener());
        return view;
    }

    /**
     * 取消编辑
     */
    public void cancelEdit() {
        // Sets ischecked back to 0 on every tile so no selection carries into the next edit.
        isEdit = false;
        for (int i = 0; i < localModels.size(); i++) {
            localModels.get(i).ischecked = 0;
        }
        localAdapter.notifyDataSetChanged();
        editToolBar.setVisibility(View.GONE);
    }

    /**
     * 删除记录
     */
    public void deleteItem() {
        editToolBar.setVisibility(View.GONE);
        Iterator<LocalModel> sListIterator = localModels.iterator();
        LocalListManager localListManager = new LocalListManager();
        LocalListSongManager localListSongManager = new LocalListSongManager();
        while (sListIterator.hasNext()) {
            LocalModel localModel = sListIterator.next();
            // Only tiles that are checked and have a positive listid are removed; getData assigns
            // listid only to tiles built from saved lists.
            if (localModel.ischecked > 0 && localModel.listid > 0) {
                // Iterator.remove drops the tile while iterating without a
                // ConcurrentModificationException; the list record and the songs with a matching
                // local_list_id are deleted after it.
                sListIterator.remove();
                localAdapter.notifyDataSetChanged();
                localListManager.delete(localModel.listid);
                localListSongManager.deleteByField("local_list_id",
                        String.valueOf(localModel.listid));
            }
        }
        // Ends edit mode and clears the check marks on the tiles that remain.
        cancelEdit();
        Toast.makeText(getActivity(),
                getActivity().getString(R.string.delete_success),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示或隐藏编辑工具栏
     */
    public void setEdit(boolean isEdit) {
        // The parameter shadows the field, so only the toolbar's visibility changes, not isEdit.
        if (isEdit) {
            editToolBar.setVisibility(View.VISIBLE);
        } else {
            editToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume refreshes the counts and the saved lists whenever the screen
        // returns.
        getData();
    }

    public void getData() {
        // The order of the adds sets the grid order: six fixed tiles, then saved lists in the
        // order getAlList returns them.
        localModels.clear();
        FavoriteManager favoriteManager = new FavoriteManager();
        LocalModel favModel = new LocalModel();
        favModel.icon = R.drawable.local_icon_favorite;
        favModel.name = getResources().getString(R.string.local_favorite);
        favModel.count = favoriteManager.getCount();
        localModels.add(favModel);

        LocalModel songModel = new LocalModel();
        songModel.count = MusicData.getSongCount(getActivity());
        songModel.icon = R.drawable.local_icon_song;
        songModel.name = getResources().getString(R.string.local_song);
        localModels.add(songModel);

        LocalModel singerModel = new LocalModel();
        singerModel.icon = R.drawable.local_icon_singer;
        singerModel.count = MusicData.getSingerCount(getActivity());
        singerModel.name = getResources().getString(R.string.local_singer);
        localModels.add(singerModel);

        LocalModel albumModel = new LocalModel();
        albumModel.icon = R.drawable.local_icon_album;
        albumModel.count = MusicData.getAlbumCount(getActivity());
        albumModel.name = getResources().getString(R.string.local_ablbum);
        localModels.add(albumModel);

        LocalModel folderModel = new LocalModel();
        folderModel.icon = R.drawable.local_icon_folder;
        folderModel.name = getResources().getString(R.string.local_filefolder);
        folderModel.count = MusicData.getFolderCount(getActivity());
        localModels.add(folderModel);

        LocalModel newListModel = new LocalModel();
        newListModel.icon = R.drawable.local_icon_newlist;
        newListModel.name = getResources().getString(R.string.local_new);
        localModels.add(newListModel);

        localAdapter = new LocalAdapter(localModels, getActivity());
        LocalListManager localListManager = new LocalListManager();
        List<LocalListModel> localListModels = localListManager.getAlList();
        for (int i = 0; i < localListModels.size(); i++) {
            LocalModel listModel = new LocalModel();
            LocalListModel localListModel = localListModels.get(i);
            listModel.count = localListModel.getCount();
            listModel.icon = R.drawable.local_icon_list;
            listModel.name = localListModel.getTitle();
            // listid is what deleteItem checks and what CustomListActivity receives.
            listModel.listid = localListModel.getId();
            localModels.add(listModel);
        }
        gridView.setAdapter(localAdapter);
    }

    /**
     * 长按listener
     * 
     */
    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Enters edit mode with the pressed tile checked; returning true consumes the long
            // press, so the tap listener does not also fire for it.
            isEdit = true;
            LocalModel localModel = localModels.get(position);
            localModel.ischecked = 1;
            localAdapter.notifyDataSetChanged();
            editToolBar.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 点击listener
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Outside edit mode a tap opens the tile; inside it the tap flips ischecked between 1
            // and 0.
            if (!isEdit) {
                doAction(position);
            } else {
                LocalModel localModel = localModels.get(position);
                if (localModel.ischecked == 1) {
                    localModel.ischecked = 0;
                } else {
                    localModel.ischecked = 1;
                }
                localAdapter.notifyDataSetChanged();
            }
        }
    }

    public void doAction(int position) {
        LocalModel localModel = localModels.get(position);
        // The icon resource id serves as the tile's kind; every saved-list tile shares
        // local_icon_list and is told apart by listid.
        switch (localModel.icon) {
        case R.drawable.local_icon_song: {
            Intent intent = new Intent(getActivity(), MusicListActivity.class);
            // The type goes as the ordinal of MusicType, so sender and receiver depend on the same
            // enum order.
            intent.putExtra("type", MusicListActivity.MusicType.SONG.ordinal());
            intent.putExtra("title", localModel.name);
            startActivity(intent);
        }
            break;
        case R.drawable.local_icon_singer: {
            Intent intent = new Intent(getActivity(), SingerActivity.class);
            intent.putExtra("title", localModel.name);
            startActivity(intent);
        }
            break;
        case R.drawable.local_icon_album: {
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("title", localModel.name);
            startActivity(intent);
        }
            break;
        case R.drawable.local_icon_folder: {
            Intent intent = new Intent(getActivity(), FolderActivity.class);
            intent.putExtra("title", localModel.name);
            startActivity(intent);
        }
            break;
        case R.drawable.local_icon_favorite: {
            Intent intent = new Intent(getActivity(),
                    FavoriteListActivity.class);
            // Favorites open FavoriteListActivity but still pass the FAV ordinal of MusicType as
            // the type.
            intent.putExtra("type", MusicListActivity.MusicType.FAV.ordinal());
            intent.putExtra("title", localModel.name);
            startActivity(intent);
        }
            break;
        case R.drawable.local_icon_newlist: {
            // The new-list tile opens a dialog here instead of starting another screen.
            NewListDialog newListDialog = new NewListDialog(getActivity());
            newListDialog.show();
        }
            break;
        case R.drawable.local_icon_list: {
            Intent favIntent = new Intent(getActivity(),
                    CustomListActivity.class);
            favIntent.putExtra("listid", localModel.listid);
            favIntent.putExtra("title", localModel.name);
            startActivity(favIntent);
        }
            break;
        }
    }

}
