/*
 * Dialog for setting the audio file at path, titled name, as ringtone, notification or alarm
 * sound, or as a contact's ringtone. onCreate fills four rows. Tapping one of the first three
 * flips its checkbox and the matching flag in ringSavs, while the fourth opens ContactActivity
 * instead. OK calls save(), which writes the file into MediaStore with the three flags. It then
 * makes the file the system default for each ticked kind and closes with a success toast.
 */
package com.garvotor.music.free.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.ContactActivity;
import com.garvotor.music.free.adapter.SettingAdapter;
import com.garvotor.music.free.application.QTApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RingSaveDialog extends Dialog {

	private View cancelView;
	private View okView;
	private ListView listView;
	private ArrayList<String> ringItems;
	/**
	 * One flag each for incoming call, message and alarm, indexed by list position 0 to 2; the
	 * contact row at position 3 has no flag.
	 */
	private List<Boolean> ringSavs = new ArrayList<Boolean>();
	private Context context;

	private String path;
	private String name;

	public RingSaveDialog(Context context, String path, String name) {

		super(context, R.style.Theme_Dialog_Base);
		this.context = context;
		this.path = path;
		this.name = name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_alert_dialog);
		cancelView = findViewById(R.id.btn_cancel);
		okView = findViewById(R.id.btn_ok);

		// The order of these rows fixes the positions used by SettingListListener and by ringSavs.
		ringItems = new ArrayList<String>();
		ringItems.add(QTApplication.mContext
				.getString(R.string.set_ring_incoming_call));
		ringItems.add(QTApplication.mContext
				.getString(R.string.set_ring_message));
		ringItems.add(QTApplication.mContext.getString(R.string.set_ring_alarm));
		ringItems.add(QTApplication.mContext
				.getString(R.string.set_ring_contact));

		listView = (ListView) findViewById(R.id.AlertItems);
		SettingAdapter mSettingAdapter = new SettingAdapter(getContext(),
				ringItems);
		listView.setAdapter(mSettingAdapter);
		listView.setOnItemClickListener(new SettingListListener());
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});

		okView.setOnClickListener(new SettingListener());

		// All three flags start false, so saving with nothing ticked still stores the file, with
		// every flag off.
		ringSavs.add(false);
		ringSavs.add(false);
		ringSavs.add(false);

	}

	public void exit() {
		dismiss();
	}

	/**
	 * Hands path and name to ContactActivity and closes this dialog without writing the ticked
	 * flags.
	 */
	public void setContact() {
		Intent intent = new Intent(getContext(), ContactActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("name", name);
		getContext().startActivity(intent);
		dismiss();
	}

	public void save() {
		File file = new File(path);
		// A missing file only shows a toast and closes the dialog; nothing is written.
		if (!file.exists()) {
			Toast.makeText(context,
					context.getString(R.string.file_not_exist), Toast.LENGTH_SHORT)
					.show();
			dismiss();
		} else {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, path);
			values.put(MediaStore.MediaColumns.TITLE, name);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.IS_RINGTONE, ringSavs.get(0));
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringSavs.get(1));
			values.put(MediaStore.Audio.Media.IS_ALARM, ringSavs.get(2));

			Uri uri = MediaStore.Audio.Media
					.getContentUriForPath(path);
			// Removes any row for the same file path before inserting, so the file ends up with
			// one row carrying the new flags; the defaults below point to the inserted row's Uri.
			context.getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?", new String[] { path });
			Uri newUri = context.getContentResolver().insert(uri, values);

			// Each ticked flag also makes the new row the system default of that kind.
			if (ringSavs.get(0)) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
			if (ringSavs.get(1)) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			}
			if (ringSavs.get(2)) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_ALARM, newUri);
			}
			Toast.makeText(context,
					context.getString(R.string.setting_success),
					Toast.LENGTH_SHORT).show();
			dismiss();
		}
	}

	class SettingListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {// 确定
			  save();
		}

	}

	class SettingListListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id) {
			CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
			//如果为联系人，跳转到选择联系人
			if (position == 3) {
				setContact();
			} else {
				// The checkbox and the flag are flipped together, so the shown tick matches what
				// save() writes.
				if (mCheckBox.isChecked()) {
					mCheckBox.setChecked(false);
					ringSavs.set(position, false);
				} else {
					mCheckBox.setChecked(true);
					ringSavs.set(position, true);
				}
			}
		}

	}
}
