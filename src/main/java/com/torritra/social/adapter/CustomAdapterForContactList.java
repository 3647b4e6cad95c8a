/*
 * Shows a list of contacts as rows with a name and a number, painting selected contacts with a
 * light blue background. getView inflates a row only when no recycled view is given, applying the
 * shared font at that point. It then fills the text and background from the ContactListInfo at
 * that position.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.ContactListInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class CustomAdapterForContactList extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor; the adapter reads that list but never
	 * changes it.
	 */
	private ArrayList<ContactListInfo> mArrayListForContactListInfo = new ArrayList<ContactListInfo>();
	private Context mContext;
	private LayoutInflater mInflater;

	private Typeface typeFace1;

	private GeneralHelper generalHelper;

	public CustomAdapterForContactList(Context context,
			ArrayList<ContactListInfo> arraylistContactListInfo) {

		mContext = context;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

		mInflater = LayoutInflater.from(mContext);
		mArrayListForContactListInfo = arraylistContactListInfo;
	}
	
	

	@Override
	public int getCount() {

		return mArrayListForContactListInfo.size();
	}

	@Override
	public Object getItem(int position) {

		return mArrayListForContactListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	private class ViewHolder {

		private TextView txtContactName;
		private TextView txtContactNumber;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();

		// The font is set only on new rows, since a recycled row already has it.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.contact_list_item, parent,
					false);

			holder.txtContactName = (TextView) convertView
					.findViewById(R.id.txtContactName);
			holder.txtContactNumber = (TextView) convertView
					.findViewById(R.id.txtContactNumber);

			holder.txtContactName.setTypeface(typeFace1);
			holder.txtContactNumber.setTypeface(typeFace1);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtContactName.setText(mArrayListForContactListInfo.get(position)
				.getTxtContactName());
		holder.txtContactNumber.setText(mArrayListForContactListInfo
				.get(position).getTxtContactNumber());

		// Both branches set the background, so a recycled row that showed a selected contact is
		// reset to transparent.
		if (mArrayListForContactListInfo.get(position).isSelected()) {
			
			int color = mContext.getResources().getColor(R.color.btn_bg_light_blue);
			convertView.setBackgroundColor(color);
		}else {
			int color = mContext.getResources().getColor(android.R.color.transparent);
			convertView.setBackgroundColor(color);
		}
		 
	
		return convertView;
	}

}
