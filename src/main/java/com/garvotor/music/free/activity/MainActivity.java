/*
 * Runs the main screen: a content fragment above a sliding menu, a title bar with download, search
 * and scan buttons, and the mini player bar. switchContent swaps the content fragment, records it
 * in mContent, which onSaveInstanceState stores and onCreate restores, and toggles the toolbar
 * buttons. With no network at start, the local-music page replaces the home page. onCreate stops
 * early when LibsChecker.checkVitamioLibs returns false, after setting the is_init flag that
 * finish reads later.
 */
package com.garvotor.music.free.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adview.AdsMogoLayout;
import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.utils.ConfigUtils;
import com.garvotor.music.free.download.utils.NetworkUtils;
import com.garvotor.music.free.fragment.HomeDownLoadFragment;
import com.garvotor.music.free.fragment.HomeFragment;
import com.garvotor.music.free.fragment.HomeLocalFragment;
import com.garvotor.music.free.fragment.MenuFragment;
import com.garvotor.music.free.fragment.SearchFragment;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import io.vov.vitamio.LibsChecker;

import java.util.List;

public class MainActivity extends BaseActivity{
	private Fragment mContent;
	private View menuView;
	private MiniPlayerBar playerWidget;
	private TextView titleView;
	private View downView;
	private View searchView;
	private View scanView;
	private View scanLayout;
	public MainActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// When the check returns false, is_init is set to 1 and onCreate returns before any view
		// is set up, so everything below runs only when the check passes.
		if (!LibsChecker.checkVitamioLibs(this)) {
			ConfigUtils.setInt(this, "is_init", 1);
			return;
		}
		//接收上次销毁时传递过来的值
		if (savedInstanceState != null) {
			// Restores the page saved under "mContent" so a recreated activity shows it instead of
			// a new HomeFragment.
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);
		setContentView(R.layout.activity_main);
		//设置标题
		titleView = (TextView) findViewById(R.id.music_title);
		//下载
		downView = this.findViewById(R.id.iv_download);
		//搜索
		searchView = this.findViewById(R.id.iv_search);
		downView.setOnClickListener(new DownListener());
		searchView.setOnClickListener(new SearchListener());
		//扫描
		scanLayout  = this.findViewById(R.id.layout_scan);
		scanView = this.findViewById(R.id.iv_scan);
		scanView.setOnClickListener(new ScanListener());
		
		if (mContent == null) {
			mContent = new HomeFragment();
		}
		// set the Above View
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();
		
		// set the Behind View
		setBehindContentView(R.layout.main_menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuFragment()).commit();
		// set the customize behavior
		getSlidingMenu().setTouchModeAbove(1);
		
		// With no network the local page is shown at once, replacing the HomeFragment just
		// committed; switchContent also swaps the toolbar to show scan instead of download and
		// search.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			titleView.setText(getString(R.string.menu_mine_local));
			switchContent(new HomeLocalFragment());
		}
		
		menuView = this.findViewById(R.id.iv_menu);
		menuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});

		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));
		if (QTApplication.getInstance().getPlayerEngineInterface().getPlaylist() == null) {
			QTApplication.getInstance().getPlayerEngineInterface().show(); 
		}
	}
	
	//扫描
	public void scan() {
		// Sets the app-wide isScan flag, then broadcasts ACTION_MEDIA_MOUNTED for the external
		// storage root so the media scanner rescans it; the toast only reports that scanning has
		// started.
		QTApplication.isScan = true;
		this.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
						+ Environment.getExternalStorageDirectory())));
		Toast.makeText(this, getString(R.string.start_scan), Toast.LENGTH_SHORT).show();
	}
	
	class SearchListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switchContent(new SearchFragment());
			setTitle(getResources().getString(R.string.menu_search));
		}
	}
	
	class ScanListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			scan();
		}
	}
	
	class DownListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			down();
		}
	}

	public void down() {
		switchContent(new HomeDownLoadFragment());
	    setTitle(getResources().getString(R.string.menu_mine_download));
	}

	/**
	 * A String argument selects this overload over Activity.setTitle(CharSequence), so the text
	 * goes to titleView rather than the window title.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void showMenu() {
		getSlidingMenu().showMenu();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "mContent",   
		mContent);
	}

	public void switchContent(Fragment fragment) {
		// The local page shows only the scan button; every other page shows download and search
		// and hides scan.
		if (fragment instanceof HomeLocalFragment) {
			downView.setVisibility(View.GONE);
			searchView.setVisibility(View.GONE);
			//显示扫描图标
			scanLayout.setVisibility(View.VISIBLE);
		} else {
			scanLayout.setVisibility(View.GONE);
			downView.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.VISIBLE);
		}
		
		// Recorded so that onSaveInstanceState saves the page actually on screen.
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// Closes the sliding menu so the new content is visible.
		getSlidingMenu().showContent();
	}
	
	public void playMusic(List<MusicModel> alList, int cur, int page, Playlist.PlayType type, String url) {
		playerWidget.play(alList, cur, page, type, url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		playerWidget.resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	//退出程序
	public void exit() {
		// Stops the player engine first, so leaving through exit ends playback while other ways of
		// finishing do not.
		QTApplication.getInstance().getPlayerEngineInterface().stop();
		this.finish();
	}
	
	@Override
	public void finish() {
		// Once is_init is positive, the first finish shows the menu and records is_first_exit
		// instead of closing. Example: with is_first_exit 0 and is_init 1 the menu opens and 1 is
		// written, so the next call reaches super.finish; with is_init 0 the screen closes at
		// once.
		if (ConfigUtils.getInt(this, "is_first_exit") == 0
				&& ConfigUtils.getInt(this, "is_init") > 0) {
			showMenu();
			ConfigUtils.setInt(this, "is_first_exit", 1);
		} else {
			super.finish();
		}
	}
	
	@Override
	public void onDestroy() {
		// The ad layout is cleared before the activity's own teardown runs.
		AdsMogoLayout.clear();
		super.onDestroy();
	}
}
