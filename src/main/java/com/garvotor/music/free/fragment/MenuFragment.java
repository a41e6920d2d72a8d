/*
 * Builds the slide-menu list and turns a tapped entry into an action on the hosting MainActivity.
 * onCreateView inflates the list, initData fills menuModels with fixed entries and section titles
 * and attaches the adapter and click listener, and ItemListener passes the clicked position to
 * changeContent. changeContent picks the action by the entry's icon resource. Most actions swap
 * the main content fragment and then set the activity title to the entry's name, while feedback,
 * the store page, sharing and exit start other screens or end the app and leave the title as it
 * was.
 */
package com.garvotor.music.free.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.adapter.MenuAdapter;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.slidemenu.lib.base.MenuModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {

	private ListView ringListView;
	/**
	 * Rows in menu order, title rows included; changeContent looks up a tapped row by its index
	 * here.
	 */
	List<MenuModel> menuModels = new ArrayList<MenuModel>();

	/**
	 * Set in onCreateView after initData; changeContent calls switchContent and setTitle on it, so
	 * clicks depend on the view having been created.
	 */
	private MainActivity mainActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, null);
		ringListView = (ListView) view.findViewById(R.id.menu_list);
		// initData needs ringListView to be found already, because it sets the adapter and the
		// listener on it.
		initData();
		mainActivity = (MainActivity) getActivity();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Fills menuModels in display order: four personal entries, a music section title, home and
	 * search, a settings section title, then share, support, feedback and exit. Title rows get
	 * istitle and no icon here, so changeContent skips them.
	 */
	public void initData() {
		// A view created again on this instance starts the list afresh.
		menuModels.clear();

		MenuModel downModel = new MenuModel();
		downModel.icon = R.drawable.menu_icon_down;
		downModel.name = getResources().getString(R.string.menu_mine_download);
		menuModels.add(downModel);

		MenuModel missionModel = new MenuModel();
		missionModel.icon = R.drawable.menu_icon_mission;
		missionModel.name = getResources().getString(R.string.menu_mine_mission);
		menuModels.add(missionModel);

		MenuModel collectModel = new MenuModel();
		collectModel.icon = R.drawable.menu_icon_collect;
		collectModel.name = getString(R.string.menu_mine_collect);
		menuModels.add(collectModel);

		MenuModel localModel = new MenuModel();
		localModel.icon = R.drawable.menu_icon_local;
		localModel.name = getResources().getString(R.string.menu_mine_local);
		menuModels.add(localModel);

		MenuModel ringTitlemodel = new MenuModel();
		ringTitlemodel.name = getResources().getString(R.string.area_music);
		ringTitlemodel.istitle = true;
		menuModels.add(ringTitlemodel);

		MenuModel ringHomeMenuModel = new MenuModel();
		ringHomeMenuModel.icon = R.drawable.menu_icon_home;
		ringHomeMenuModel.name = getResources().getString(R.string.menu_home);
		menuModels.add(ringHomeMenuModel);

		MenuModel ringSearchMenuModel = new MenuModel();
		ringSearchMenuModel.name = getString(R.string.menu_search);
		ringSearchMenuModel.icon=R.drawable.menu_icon_search;
		menuModels.add(ringSearchMenuModel);

		MenuModel manageTitlemodel = new MenuModel();
		manageTitlemodel.name = getResources()
				.getString(R.string.area_setting);
		manageTitlemodel.istitle = true;
		menuModels.add(manageTitlemodel);

		MenuModel shareModel = new MenuModel();
		shareModel.icon = R.drawable.menu_icon_share;
		shareModel.name = getString(R.string.menu_share);
		menuModels.add(shareModel);

		MenuModel supportModel = new MenuModel();
		supportModel.icon = R.drawable.menu_icon_support;
		supportModel.name = getString(R.string.menu_support);
		menuModels.add(supportModel);

		MenuModel feedbackModel = new MenuModel();
		feedbackModel.icon = R.drawable.menu_icon_feedback;
		feedbackModel.name = getString(R.string.menu_feedback);
		menuModels.add(feedbackModel);

		MenuModel exitModel = new MenuModel();
		exitModel.icon = R.drawable.menu_icon_exit;
		exitModel.name = getString(R.string.menu_exit);
		menuModels.add(exitModel);

		// A new adapter is built on every call, over the same list instance that this fragment
		// keeps.
		MenuAdapter menuAdapter = new MenuAdapter(getActivity(), menuModels);
		ringListView.setAdapter(menuAdapter);
		ringListView.setOnItemClickListener(new ItemListener());

	}

	class ItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			changeContent(position);
		}

	}

	public void changeContent(int position) {
		// The position indexes menuModels directly and counts title rows; for example, position 4
		// is the music section title and position 5 is home.
		MenuModel menuModel = menuModels.get(position);
		if (!menuModel.istitle) {

			// Entries are told apart by their icon resource id, so two rows sharing an icon would
			// get the same action; a row whose icon matches no case falls to default and only has
			// its title set.
			switch (menuModel.icon) {
			case R.drawable.menu_icon_down:
				mainActivity.switchContent(new HomeDownLoadFragment());
				break;
			case R.drawable.menu_icon_mission:
				mainActivity.switchContent(new HomeMissionFragment());
				break;
			case R.drawable.menu_icon_collect:
				mainActivity.switchContent(new HomeCollectFragment());
				break;
			case R.drawable.menu_icon_local:
				mainActivity.switchContent(new HomeLocalFragment());
				break;
			case R.drawable.menu_icon_home:
				mainActivity.switchContent(new HomeFragment());
				break;
			case R.drawable.menu_icon_search:
				mainActivity.switchContent(new SearchFragment());
				break;
			case R.drawable.menu_icon_setting:
				mainActivity.switchContent(new SettingFragment());
				break;
			case R.drawable.menu_icon_feedback:
				// Opens the feedback screen and returns before setTitle, so the current title is
				// kept.
				FeedbackAgent agent = new FeedbackAgent(getActivity());
				agent.startFeedbackActivity();
				return;
			case R.drawable.menu_icon_support:
				// Builds a market-scheme URI with this app's package name as the id and asks the
				// system to view it.
				Uri uri = Uri.parse("market://details?id="
						+ getActivity().getApplication().getPackageName());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				return;
			case R.drawable.menu_icon_about:
				mainActivity.switchContent(new AboutFragment());
				return;
			case R.drawable.menu_icon_exit:
				 // Stops playback through the application's player engine before asking
				 // MainActivity to exit.
				 QTApplication.getInstance().getPlayerEngineInterface().stop();
				((MainActivity) getActivity()).exit();
				return;
			case R.drawable.menu_icon_share:
				
				// The download link is the MobclickAgent online config parameter down_url; the
				// shared text is the base share string, then two dashes, then that link.
				String url = MobclickAgent.getConfigParams(getActivity(), "down_url");
				String text = new StringBuilder(getString(R.string.share_ring_base))
						.append("--")
						.append(url).toString();
				// Sends the text as a plain-text share, using the same base string as the subject
				// and as the chooser title.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.share_ring_base));
				intent.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(intent,
						getString(R.string.share_ring_base)));
				return;
			default:
				break;
			}
			// Reached only by cases that break and by default; the title becomes the entry's name.
			mainActivity.setTitle(menuModel.name);
		}

	}

	public void initSetting() {

	}
}
