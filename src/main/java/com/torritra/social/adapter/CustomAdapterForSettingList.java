/*
 * Supplies a list with one row per SettingInfo, showing the setting's name in gray text and its
 * icon as a background image. The typeface comes from GeneralHelper for UtilityEventApp.Roboto and
 * is loaded once in the constructor. getView inflates a row and looks up its views only when no
 * view is offered for reuse. The lookups are kept in a ViewHolder1 stored as the view's tag, so
 * later calls just rebind the name, typeface and icon from the item at that position.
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
import com.torritra.social.been.SettingInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class CustomAdapterForSettingList extends BaseAdapter{
	private ArrayList<SettingInfo> mArrayListForSettingInfo;
	private Context mContext;
	private LayoutInflater mInflater;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	
	/**
	 * The list is stored as given, not copied, so later edits to it by the caller change what
	 * getCount and getView report.
	 */
	public CustomAdapterForSettingList(Context context,ArrayList<SettingInfo> arrayListForSettingInfo) {
		mContext=context;
		generalHelper=new GeneralHelper(mContext);
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mInflater=LayoutInflater.from(mContext);
		mArrayListForSettingInfo=arrayListForSettingInfo;
	}

	@Override
	public int getCount() {
		return mArrayListForSettingInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListForSettingInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id does not follow an item when items are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder1();
			convertView=mInflater.inflate(R.layout.setting_list_item, parent, false);
			viewHolder.txtName=(TextView)convertView.findViewById(R.id.txtName);
			// The color is set only at inflation because every row uses the same gray, and a
			// recycled view keeps it.
			viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.viewIcon=convertView.findViewById(R.id.viewIcon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder1)convertView.getTag();
		}
		// The name, typeface and icon are set on every call because a recycled row still shows the
		// item it was last bound to.
		viewHolder.txtName.setText(mArrayListForSettingInfo.get(position).getName());
		viewHolder.txtName.setTypeface(typeFace1);
		viewHolder.viewIcon.setBackgroundResource(mArrayListForSettingInfo.get(position).getPicResourceId());
		
		return convertView;
	}
	private class ViewHolder1 {
		private View viewIcon;
		private TextView txtName;
	}
}
