/*
 * Shows a single-choice list of industries and returns the picked one to the calling screen. The
 * constructor marks the first industry whose name matches selectedName, ignoring case, as
 * selected, and getView paints that row light blue and every other row white. Clicking a row puts
 * that IndustryInfo into the result intent as a Parcelable with RESULT_OK and finishes the hosting
 * activity, so the context passed in must be an Activity.
 */
package com.torritra.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Used for Displaing Industry List
 */
public class IndustryBaseAdapter extends BaseAdapter {

	public OnIndustryListAdapterListioner mOnIndustryListAdapterListioner;

	/**
	 * contains Industry Information List
	 */
	public ArrayList<IndustryInfo> mIndustryInfosArray = new ArrayList<IndustryInfo>();

	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;

	/**
	 * Constructor to call for getting the IndustryInfo list
	 * 
	 * @param context
	 * @param industryInfos
	 * @param selectedName 
	 */
	public IndustryBaseAdapter(Context context, ArrayList<IndustryInfo> industryInfos, String selectedName) {
		mContext = context;
		// The cast throws ClassCastException if context is not an Activity; the click handler
		// needs the Activity to set a result and finish.
		mActivity = (Activity) mContext;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mLayoutInflater = LayoutInflater.from(mContext);
		mIndustryInfosArray = industryInfos;
		mIndustryInfosArray = industryInfos;
		// The loop stops at the first match, so this constructor marks at most one item even if
		// names repeat; selectedName must not be null because toLowerCase is called on it.
		for(int i=0;i<mIndustryInfosArray.size();i++){
			AppUtill.showLog("Loop Name===> " +mIndustryInfosArray.get(i).getIndustrName());
			AppUtill.showLog("Main Name===> " +selectedName);
			if(mIndustryInfosArray.get(i).getIndustrName().toLowerCase().equalsIgnoreCase(selectedName.toLowerCase())){
				System.err.println("Loop Name===> " +mIndustryInfosArray.get(i).getIndustrName());
				mIndustryInfosArray.get(i).setSelected(true);
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return mIndustryInfosArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mIndustryInfosArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A newly inflated row stores its holder as the view tag and a recycled row reads it back,
		// so findViewById runs once per inflated row.
		IndustryViewHolder holder = new IndustryViewHolder();
		if (view == null) {
			holder = new IndustryViewHolder();
			view = mLayoutInflater.inflate(R.layout.industry_list_item, null);
			holder.txtIndustryName = (TextView) view.findViewById(R.id.txtIndustryName);
			view.setTag(holder);
		} else {
			holder = (IndustryViewHolder) view.getTag();
		}

		// Both branches set a background, so a recycled row never keeps the previous item's
		// highlight.
		if (mIndustryInfosArray.get(position).isSelected()) {
			holder.txtIndustryName.setBackgroundColor(mContext.getResources().getColor(R.color.btn_bg_light_blue));
		} else {
			holder.txtIndustryName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.txtIndustryName.setTypeface(typeFace1);
		holder.txtIndustryName.setText("" + mIndustryInfosArray.get(position).getIndustrName());
		
		System.out.println("Multiple selection" + mIndustryInfosArray.get(position).getIndustrName());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				// The item is cast to Parcelable, so IndustryInfo must implement it; the caller
				// reads it under the key send_industry_class_pref.
				returnIntent.putExtra("send_industry_class_pref", (Parcelable) mIndustryInfosArray.get(position));
				mActivity.setResult(Activity.RESULT_OK, returnIntent);
				mActivity.finish();
			}
		});
		return view;
	}

	private class IndustryViewHolder {

		private TextView txtIndustryName;
	}

	public interface OnIndustryListAdapterListioner {
		public void onAddIndustryinfo(IndustryInfo industryInfo);

		public void onRemoveIndustryinfo(IndustryInfo industryInfo);

	}
}
