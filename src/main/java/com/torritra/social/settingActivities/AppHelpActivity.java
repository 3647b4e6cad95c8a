/*
 * Shows a swipeable help gallery: a ViewPager whose private adapter turns each drawable in a fixed
 * list into one full-page panel. onCreate sets up the shared helper and context first. The adapter
 * reads both of these from the outer activity, so it has to be created after them. Pages are built
 * when the pager asks for them and removed when it discards them, which keeps the number of
 * decoded bitmaps in memory small.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class AppHelpActivity extends Activity {

	private TextView txtTitle;
	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private ViewPager Vpager_help;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right,
				R.anim.hold);
		setContentView(R.layout.app_help_activity);
		mContext = AppHelpActivity.this;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

		txtTitle = (TextView) findViewById(R.id.txtTitle);		
		txtTitle.setTypeface(typeFace1);

		Vpager_help = (ViewPager) findViewById(R.id.Vpager_help);
		
		
		// Built only after generalHelper and mContext are assigned above, because instantiateItem
		// uses both fields of the outer activity.
		FullScreenImageAdapter adapter = new FullScreenImageAdapter(AppHelpActivity.this);
		Vpager_help.setAdapter(adapter);
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold,
				R.anim.push_out_to_right);

	}
	
	/**
	 * Pager adapter whose page count is fixed by the ImageList length. Each page is a
	 * RelativeLayout whose background is the decoded image.
	 */
	private class FullScreenImageAdapter extends PagerAdapter{

		Context myContext;
		
		/**
		 * Five drawables, so getCount returns 5 and the valid positions are 0 to 4. Changing this
		 * array changes the number of pages directly.
		 */
		private Integer[] ImageList = { R.drawable.setting_icon_1_app_help_icon,
				R.drawable.setting_icon_2_support_icon, R.drawable.setting_icon_3_contact_us_icon, R.drawable.setting_icon_4_rate_us_icon, R.drawable.setting_icon_5_invite_friend_icon };

			
		private FullScreenImageAdapter(
				Context context) {
			myContext = context;
			
			
		}
				
		@Override
		public int getCount() {
			return ImageList.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so matching is a plain
			// identity comparison.
			return view == ((RelativeLayout) object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			// The image is set as the layout's background, not shown in an ImageView, so it
			// stretches to fill the padded page.
			RelativeLayout imageView = new RelativeLayout(myContext);			
			imageView.setPadding(5, 5, 5, 5);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			
			imageView.setLayoutParams(params);
			
			// Asks the helper for a bitmap decoded with a requested size of 500 by 500 instead of
			// the full resource. This limits memory while several pages are alive at once.
			Bitmap myBitmap = generalHelper.decodeSampledBitmapFromResource(
					mContext.getResources(),ImageList[position],500,
					500);
			Drawable db = new BitmapDrawable(myBitmap);

			imageView.setBackground(db);
			
			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}
		
		/**
		 * Removes the same RelativeLayout that instantiateItem added, matched by the object key
		 * the pager passes back.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
}
