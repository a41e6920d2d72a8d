/*
 * Dialog that asks for a name for a new local list. OK runs save(), which rejects an empty name
 * with a toast. Otherwise it stores a LocalListModel through LocalListManager and opens
 * ChoseListActivity for the new list before closing. Cancel just closes the dialog.
 */
package com.garvotor.music.free.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.ChoseListActivity;
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.model.LocalListModel;

public class NewListDialog extends Dialog {

	private EditText editText;

	private View cancelView;

	private View okView;

	/**
	 * The constructor's context, used to start ChoseListActivity in save().
	 */
	private Context context;

	public NewListDialog(Context context) {
		this(context, R.style.Theme_Dialog_Base);
	}

	public NewListDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_list_dialog);
		editText = (EditText) findViewById(R.id.edit_text);
		cancelView = findViewById(R.id.cancel);
		okView = findViewById(R.id.save);
		okView.setOnClickListener(new OkListener());
		cancelView.setOnClickListener(new CancelListener());
	}

	/**
	 * An empty name only shows a toast and keeps the dialog open; a name of only spaces is not
	 * empty, so it is saved.
	 */
	public void save() {
		String fileName = editText.getText().toString();
		if (fileName.isEmpty() || fileName == "") {
			Toast.makeText(
					getContext(),
					getContext().getResources().getString(
							R.string.file_save_name_notempty),
					Toast.LENGTH_SHORT).show();
		} else {
			LocalListManager mLocalListManager = new LocalListManager();
			LocalListModel mLocalListModel = new LocalListModel();
			mLocalListModel.setTitle(fileName);
			// The value returned by addModel becomes the new list's id, passed to
			// ChoseListActivity as a string extra.
			int index = mLocalListManager.addModel(mLocalListModel);
			Intent intent = new Intent(context, ChoseListActivity.class);
			intent.putExtra("listid", String.valueOf(index));
			intent.putExtra("title", fileName);
			context.startActivity(intent);
			// Dismissed only on the saving branch, after the activity has been started.
			this.dismiss();
		}
	}

	class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {// 取消
			NewListDialog.this.dismiss();
		}

	}

	class OkListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {// 保存
			save();
		}

	}

}
