package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torritra.social.helper.GeneralHelper;

/**
 * Intro pager: one full-page image per drawable id, in the given order.
 */
public class IntroScreenAdapter extends PagerAdapter {

	private Context mContext;
	private int[] mResources;
	private GeneralHelper generalHelper;

	public IntroScreenAdapter(Context context, int[] resources) {
		mContext = context;
		mResources = resources;
		generalHelper = new GeneralHelper(mContext);
	}

	@Override
	public int getCount() {
		return mResources.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page layout itself as the key object.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RelativeLayout pageLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		pageLayout.setLayoutParams(params);

		// Decoded again each time a page is created; the pager keeps only the pages near the
		// current one.
		Bitmap bitmap = generalHelper.decodeSampledBitmapFromResource(mContext.getResources(), mResources[position], 500, 500);
		Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
		pageLayout.setBackground(drawable);

		((ViewPager) container).addView(pageLayout, 0);
		return pageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
}
