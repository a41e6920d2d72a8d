/*
 * An empty Fragment subclass; it inherits everything and supplies no view of its own.
 */
package com.garvotor.music.free.fragment;

import android.support.v4.app.Fragment;

public class SettingFragment extends Fragment {
}
