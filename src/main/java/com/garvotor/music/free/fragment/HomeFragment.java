/*
 * Shows a chart of tracks fetched over HTTP each time the fragment starts, plus a search box that
 * records the keyword and opens a search screen. getTop sends the request. On success
 * handleTopData parses the JSON into a fresh musicModels list and installs a new adapter; on
 * failure a toast is shown and onError hides the loading view. Tapping a row opens its action
 * panel and plays the chart through the host MainActivity with the URL type, using the currentIdex
 * and page fields this class inherits.
 */
package com.garvotor.music.free.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.activity.SearchActivity;
import com.garvotor.music.free.data.manager.KeyWordManager;
import com.garvotor.music.free.data.model.KeyWordModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NTopManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment{
    
    private ListView listView;
    private View submitView;
    private EditText editText;
    /**
     * Reassigned, not refilled, by handleTopData; a new adapter is built around each new list.
     */
    private List<MusicModel> musicModels = new ArrayList<MusicModel>();
    private View firstLoadingView;
    
    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Keeps the instance across configuration changes, though onStart still fetches the chart
        // again.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_home, null);
        listView = (ListView) view.findViewById(R.id.music_list);
        firstLoadingView = view.findViewById(R.id.first_loading);
        editText = (EditText)view.findViewById(R.id.search_edit);
        submitView = view.findViewById(R.id.search_button);
        // No adapter is set here. handleTopData installs one once the response arrives.
        listView.setOnItemClickListener(new ItemClickListener());
        submitView.setOnClickListener(new SearchListener());
        return view;
    }

    class SearchListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            search();
        }
    }

    /**
     * The open row collapses without playing; tapping another row closes the old one if it is
     * still on screen, then opens the new one and plays it.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                int position, long id) {
            View expandView = view.findViewById(R.id.expandable);
            if (currentIdex == position) {
                if (expandView.getVisibility() == View.VISIBLE) {
                    expandView.setVisibility(View.GONE);
                    currentIdex = -1;
                    return;
                }
            } else {
                if (currentIdex != -1) {

                    // This lookup finds the open row only if that row's tag equals currentIdex.
                    View itemView = listView
                            .findViewWithTag(currentIdex);
                    if (itemView != null) {
                        View itemExpandView = itemView
                                .findViewById(R.id.expandable);
                        if (itemExpandView != null) {
                            itemExpandView
                                    .setVisibility(View.GONE);
                        }
                    }
                    expandView.setVisibility(View.VISIBLE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                }

            }
            currentIdex = position;
            playMusic(currentIdex);
        }
    }

    /**
     * An empty keyword only shows a toast; a keyword of spaces is not empty and goes through.
     * Otherwise it is stored through KeyWordManager, the box is cleared and unfocused, and
     * SearchActivity starts with it as the keyword extra.
     */
    public void search() {
        String keyword = editText.getText().toString();
        if (keyword.isEmpty() || keyword == "") {
            Toast.makeText(
                    getActivity(),
                    getActivity().getResources().getString(
                            R.string.file_save_name_notempty),
                    Toast.LENGTH_SHORT).show();
        } else {
            KeyWordManager keyWordManager = new KeyWordManager();
            KeyWordModel keyWordModel = new KeyWordModel();
            keyWordModel.setKeyword(keyword);
            keyWordManager.add(keyWordModel);
            editText.setText("");
            editText.clearFocus();
            Intent intent = new Intent(getActivity(),SearchActivity.class);
            intent.putExtra("keyword", keyword);
            getActivity().startActivity(intent);
        }
    }
    
    /**
     * A negative index means nothing is open and is ignored.
     */
    public void playMusic(int currentIndex){
        if(currentIndex>=0){
            ((MainActivity)getActivity()).playMusic(musicModels, currentIndex, page,Playlist.PlayType.URL, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen fetches the chart again.
        getTop();
    }

    /**
     * The request runs asynchronously; the handler routes the result to handleTopData or to the
     * failure path.
     */
    public void getTop() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(
               "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=3.7.0&method=baidu.ting.billboard.billList&format=json&type=21&offset=0&size=0",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        handleTopData(response);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Once detached there is no screen to tell.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),
                                getString(R.string.net_work_error),
                                Toast.LENGTH_SHORT).show();
                        onError();
                    }
                });
    }

    /**
     * The null checks let it run even before the views exist.
     */
    public void onError() {
        if(firstLoadingView!=null){
            firstLoadingView.setVisibility(View.GONE);
        }
        if(listView != null){
            listView.setVisibility(View.VISIBLE);
        }
    }
    
    public void handleTopData(JSONObject response){
        NTopManager topManager = new NTopManager();
        // musicModels is replaced even when detached, so a later playMusic uses the newest list.
        musicModels = topManager.getList(response);
        // The adapter needs the activity as its context, so it is built only while attached; the
        // loading view is hidden in either case.
        if (getActivity() !=null ) {
            MusicListAdapter musicListAdapter = new MusicListAdapter(
                    getActivity(), musicModels, 0);
            if(listView != null){
                listView.setAdapter(musicListAdapter);
                listView.setVisibility(View.VISIBLE);
            }
        }
        if(firstLoadingView!=null){
            firstLoadingView.setVisibility(View.GONE);
        }
    }
}
