/*
 * A fragment type that declares nothing beyond what BaseFragment provides.
 */
package com.garvotor.music.free.fragment;

public class TopFragment extends BaseFragment {

}
