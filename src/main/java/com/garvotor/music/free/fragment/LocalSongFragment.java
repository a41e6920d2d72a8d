/*
 * Fragment with no members, so it keeps Fragment's defaults and shows no view.
 */
package com.garvotor.music.free.fragment;

import android.support.v4.app.Fragment;

public class LocalSongFragment extends Fragment{
}
