/*
 * Pager adapter that serves fragments from a list given at construction: pager position i maps to
 * list element i, and the number of pages is the list size.
 */
package com.torritra.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentStatePagerAdapter{

	private ArrayList<Fragment> mArrayListFragments;
	
	public TabsPagerAdapter(FragmentManager fragmentManager,ArrayList<Fragment> mArrayListFragments) {
		super(fragmentManager);
		this.mArrayListFragments=mArrayListFragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mArrayListFragments.get(position);
	}
	
	@Override
	public int getCount() {
		return mArrayListFragments.size();
	}

}
