/*
 * Pairs a title string with a support-library Fragment, both as public fields.
 */
package com.garvotor.music.free.data.model;

import android.support.v4.app.Fragment;

public class FragmentModel {
    public String title;

    public Fragment fragment;

}
