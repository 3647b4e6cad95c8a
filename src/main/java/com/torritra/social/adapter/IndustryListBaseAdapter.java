/*
 * Lists industries in one of three modes, chosen by the constructor used. In interest mode, set by
 * the four-argument constructor, a click toggles the row's selected flag, calls the listener's add
 * or remove method and redraws the highlight. Otherwise the three-argument constructor's flag
 * decides what a click returns to the calling activity. It returns either the whole IndustryInfo
 * as a Parcelable under send_industry_class_pref or only its name under send_country_name_pref,
 * and then the activity finishes. The context must be an Activity in every mode.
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
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Used for Displaing Industry List
 */
public class IndustryListBaseAdapter extends BaseAdapter {

	public OnIndustryListAdapterListioner mOnIndustryListAdapterListioner;

	/**
	 * contains Industry Information List
	 */
	private ArrayList<IndustryInfo> mIndustryInfosArray;

	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private boolean mIndustryListArray = false;
	private boolean mIsInterest = false;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;

	/**
	 * Constructor to call for getting the IndustryInfo list
	 * 
	 * @param context
	 * @param industryInfos
	 * @param IndustryListArray
	 */
	public IndustryListBaseAdapter(Context context, ArrayList<IndustryInfo> industryInfos,
			boolean IndustryListArray) {
		mContext = context;
		mActivity = (Activity) mContext;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mLayoutInflater = LayoutInflater.from(mContext);
		mIndustryInfosArray = industryInfos;
		// This constructor leaves mIsInterest false, so rows are never highlighted and a click
		// always ends the activity with a result.
		mIndustryListArray = IndustryListArray;
	}

	/**
	 * Constructor to call for getting the selected Interest from Calling Activity
	 * 
	 * @param context
	 * @param industryInfos
	 * @param isInterest
	 * @param onIndustryListAdapterListioner
	 */
	public IndustryListBaseAdapter(Context context, ArrayList<IndustryInfo> industryInfos,
			boolean isInterest, OnIndustryListAdapterListioner onIndustryListAdapterListioner) {
		mContext = context;
		mActivity = (Activity) mContext;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mLayoutInflater = LayoutInflater.from(mContext);
		mIndustryInfosArray = industryInfos;
		mIsInterest = isInterest;
		// This constructor leaves mIndustryListArray false; the listener must be non-null because
		// every click in interest mode calls it.
		mOnIndustryListAdapterListioner = onIndustryListAdapterListioner;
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
		// A fresh holder is replaced by the tagged one when a row is recycled, so the TextView
		// lookup happens only on inflation.
		IndustryViewHolder holder = new IndustryViewHolder();
		if (view == null) {
			holder = new IndustryViewHolder();
			view = mLayoutInflater.inflate(R.layout.industry_list_item, null);
			holder.txtIndustryName = (TextView) view.findViewById(R.id.txtIndustryName);
			view.setTag(holder);
		} else {
			holder = (IndustryViewHolder) view.getTag();
		}
		// Backgrounds are set only in interest mode; in the other modes a row keeps whatever
		// background the layout gives it.
		if (mIsInterest) {
			if (mIndustryInfosArray.get(position).isSelected()) {
				holder.txtIndustryName.setBackgroundColor(mContext.getResources().getColor(R.color.btn_bg_light_blue));
			} else {
				holder.txtIndustryName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
		}
		holder.txtIndustryName.setText("" + mIndustryInfosArray.get(position).getIndustrName());

		System.out.println("Multiple selection" + mIndustryInfosArray.get(position).getIndustrName());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Interest mode is checked first, so it takes precedence over the
				// mIndustryListArray flag.
				if (mIsInterest) {
					System.out.println("Multiple selection");
					// Flips the item's flag and tells the listener which way it went;
					// notifyDataSetChanged then repaints the highlight for that row.
					if (mIndustryInfosArray.get(position).isSelected()) {
						mIndustryInfosArray.get(position).setSelected(false);
						mOnIndustryListAdapterListioner.onRemoveIndustryinfo(mIndustryInfosArray.get(position));
					} else {
						mIndustryInfosArray.get(position).setSelected(true);
						mOnIndustryListAdapterListioner.onAddIndustryinfo(mIndustryInfosArray.get(position));
					}
					notifyDataSetChanged();
				} else if (mIndustryListArray) {

					Intent returnIntent = new Intent();
					// IndustryInfo is cast to Parcelable so the whole item travels in the result
					// intent, and RESULT_OK tells the caller a choice was made.
					returnIntent.putExtra("send_industry_class_pref", (Parcelable) mIndustryInfosArray.get(position));
					mActivity.setResult(Activity.RESULT_OK, returnIntent);
					mActivity.finish();
				} else {
				
					Intent returnIntent = new Intent();
					// Only the name string is returned here, under a different key from the
					// industry branch above.
					returnIntent.putExtra("send_country_name_pref", mIndustryInfosArray.get(position).getIndustrName());
					mActivity.setResult(Activity.RESULT_OK, returnIntent);
					mActivity.finish();
				}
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
