/*
 * Shows every contact's display name in a list and, when one is tapped, writes the file of the
 * "path" extra into that contact's custom ringtone column. onCreate stores the path, queries the
 * contacts sorted by name and binds them through a cursor adapter. A row tap passes that row's
 * contact id to setContactRing, which runs the update, shows a toast and closes the screen.
 */
package com.garvotor.music.free.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;

import java.io.File;

/**
 * Lists the phone's contacts by name and gives the tapped one the file of the "path" extra as its
 * ringtone.
 */
public class ContactActivity extends BaseFragmentActivity {

    /**
     * Set once in onCreate and read only by setContactRing, so it must already hold a file path
     * when a row is tapped.
     */
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.music_title)).setText(R.string.choose_contact_title);
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The _ID column is fetched because the cursor adapter reads row ids from it; that id is
        // what onItemClick later receives.
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME);
        ListView listView = (ListView) findViewById(R.id.music_list);
        // Flags 0 register no content observer, so the list keeps the rows it had when the screen
        // opened.
        listView.setAdapter(new SimpleCursorAdapter(this, R.layout.contact_list_item, cursor,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, new int[]{R.id.person_name}, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id here is the contact's _ID from the tapped cursor row.
                setContactRing(id);
            }
        });
    }

    public void setContactRing(long contactId) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(path)).toString());
        // The contact id is passed as a bound argument to the _ID=? selection, so only that
        // contact's row is targeted.
        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                ContactsContract.Contacts._ID + "=?", new String[]{String.valueOf(contactId)});
        Toast.makeText(this, R.string.setting_success, Toast.LENGTH_SHORT).show();
        // Closes the picker after a single choice.
        finish();
    }
}
