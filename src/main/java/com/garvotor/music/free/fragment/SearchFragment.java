/*
 * Runs the search screen: an edit box with a submit button, and a list of stored keywords loaded
 * from KeyWordManager. Submitting typed text or tapping a listed keyword stores it through
 * KeyWordManager, clears the box and starts SearchActivity with the keyword in the "keyword"
 * extra. onStart reloads the list through getKeyword each time and replaces keyWordModels, so
 * tapped positions index the latest loaded list.
 */
package com.garvotor.music.free.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.SearchActivity;
import com.garvotor.music.free.data.manager.KeyWordManager;
import com.garvotor.music.free.data.model.KeyWordModel;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
	
	private ListView listView;
	private View firstLoadingView;

	private EditText editText;
	private View submitView;
	
	
	//关联数据
	private List<KeyWordModel> keyWordModels = new ArrayList<KeyWordModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment instance is kept across configuration changes while its views are rebuilt
		// here, so fields such as keyWordModels outlive each view.
		this.setRetainInstance(true);
		final View view = inflater.inflate(R.layout.fragment_search,
				null);
		listView = (ListView) view.findViewById(R.id.music_list);
		firstLoadingView = view.findViewById(R.id.first_loading);
		editText = (EditText) view.findViewById(R.id.search_edit);
		submitView = view.findViewById(R.id.search_button);
		
		listView.setOnItemClickListener(new ItemClickListener());
		submitView.setOnClickListener(new SearchListener());
		return view;

	}
	
	
	/***
	 * 确认搜索
	 * 
	 * @param current
	 *            当前点击的列表索引
	 */
	public void search(int current) {
		// current must be a valid index into the list last loaded by getKeyword, or get throws.
		KeyWordModel keyWordModel = keyWordModels.get(current);

		if (keyWordModel != null) {
			KeyWordManager keyWordManager = new KeyWordManager();
			keyWordModel.setKeyword(keyWordModel.getKeyword());
			// The chosen keyword is stored again, then the box is cleared before SearchActivity
			// starts.
			keyWordManager.add(keyWordModel);
			editText.setText("");
			editText.clearFocus();
			Intent intent = new Intent(getActivity(),
					SearchActivity.class);
			intent.putExtra("keyword", keyWordModel.getKeyword());
			getActivity().startActivity(intent);
		}

	}

	/**
	 * 确认搜索
	 */
	public void search() {
		final String keyword = editText.getText().toString();
		// Only an empty box is refused with a short toast; text made only of spaces is not empty
		// and goes on to the search.
		if (keyword.isEmpty() || keyword == "") {
			Toast.makeText(getActivity(),
					getActivity().getResources().getString(R.string.file_save_name_notempty),
					Toast.LENGTH_SHORT).show();
		} else {
			KeyWordManager keyWordManager = new KeyWordManager();
			KeyWordModel keyWordModel = new KeyWordModel();
			keyWordModel.setKeyword(keyword);
			keyWordManager.add(keyWordModel);
			editText.setText("");
			editText.clearFocus();
			Intent intent = new Intent(getActivity(),
					SearchActivity.class);
			intent.putExtra("keyword", keyword);
			getActivity().startActivity(intent);
		}

	}
	
	
	class SearchListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			search();
		}

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos,
				long id) {
				search(pos);

		}

	}

	/**
	 * Shows each keyword with a one-based number offset by start; with start 0, as getKeyword
	 * passes it, row 0 shows 1 and row 4 shows 5.
	 */
	class KeyWordAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<KeyWordModel> keywordModels;
		private int start = 0;

		public KeyWordAdapter(Context context, List<KeyWordModel> keywordModels,
				int start) {
			this.keywordModels = keywordModels;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.start = start;
		}

		@Override
		public int getCount() {
			return keywordModels.size();
		}

		@Override
		public Object getItem(int position) {
			return keywordModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KeyWordModel keyWordModel = keywordModels.get(position);
			// A fresh row is inflated on every call instead of reusing convertView.
			convertView = mInflater.inflate(R.layout.keyword_list_item, null);
			convertView.setTag(start);
			TextView indexTextView = (TextView) convertView
					.findViewById(R.id.keyword_index);
			indexTextView.setText(String.valueOf(start + position + 1));
			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.list_item_title);
			titleTextView.setText(keyWordModel.getKeyword());
			// This tag replaces the start value set above, so each row's tag ends up as its
			// position.
			convertView.setTag(position);
			return convertView;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reloading here lets keywords stored by a search appear when the screen comes back into
		// view.
		getKeyword();
	}
	
	/**
	 * 获取最新关键词
	 */
	public void getKeyword() {
		// Replaces keyWordModels with the manager's list. It shows that list through a new adapter
		// when the fragment is attached and the list view exists, and it hides the first-load view
		// in every case, even when detached.
		KeyWordManager keyWordManager = new KeyWordManager();
		keyWordModels = keyWordManager.getAlList();
		if (getActivity() != null) {
			KeyWordAdapter keyWordAdapter = new KeyWordAdapter(
					getActivity(), keyWordModels, 0);
			if (listView != null) {
				listView.setAdapter(keyWordAdapter);
				listView.setVisibility(View.VISIBLE);
			}
		}
		if (firstLoadingView != null) {
			firstLoadingView.setVisibility(View.GONE);
		}
	}
}
