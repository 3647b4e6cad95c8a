/*
 * Shows notification messages as chat bubbles, each with its text and its send time on a 12-hour
 * clock. Rows are reused through a ViewHolder kept in the view's tag. Each bind resets the bubble
 * background, the message text and the time, and hides the second avatar image. The send time
 * arrives as a string of milliseconds; it is parsed for each row and turned into text by
 * getTimeFromMillis.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.helper.AppUtill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvFesNotificationMessageBaseAdapter extends BaseAdapter {
	/**
	 * This empty list is replaced by the caller's list in the constructor.
	 */
	private ArrayList<NotificationMessageBeen> mNotificationMessaageArray=new ArrayList<NotificationMessageBeen>();
	private LayoutInflater inflater;
	private Context mContext;
	public EvFesNotificationMessageBaseAdapter(Context context,ArrayList<NotificationMessageBeen> notificationMessageBeens) {
		mContext=context;
		inflater=LayoutInflater.from(mContext);
		mNotificationMessaageArray=notificationMessageBeens;
	}

	@Override
	public int getCount() {
		return mNotificationMessaageArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mNotificationMessaageArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.message_chat_item, parent,false);
			viewHolder.txtChatMessag=(TextView)convertView.findViewById(R.id.txtChatMessag);
			viewHolder.txtTime=(TextView)convertView.findViewById(R.id.txtTime);
			viewHolder.linMessageChatContainer=(LinearLayout)convertView.findViewById(R.id.linMessageChatContainer);
			viewHolder.imgViewMe=(ImageView)convertView.findViewById(R.id.imgViewMe);
			viewHolder.imgViewYou=(ImageView)convertView.findViewById(R.id.imgViewYou);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		// The background is set on every bind so that any recycled row ends up with the same
		// bubble drawable.
		viewHolder.linMessageChatContainer.setBackgroundResource(R.drawable.rounded_layout_corner2);

		viewHolder.txtChatMessag.setText(mNotificationMessaageArray.get(position).getMessage());
		
		// If the stored time is not a valid long, the exception is logged, and txtTime keeps
		// whatever text it already had.
		try {
			// "hh:mm a" gives zero-padded 12-hour time with a marker, so a moment at 14:05 local
			// time becomes "02:05" plus the locale's PM marker.
			viewHolder.txtTime.setText(getTimeFromMillis(Long.parseLong(mNotificationMessaageArray.get(position).getSendTimeInMiliSecond()), "hh:mm a"));
		} catch (Exception e) {
			AppUtill.showLog("Time Formati Parsing error==> "+e.toString());
		};
		
		// Only imgViewYou is hidden on each bind; imgViewMe is left in whatever state the layout
		// or an earlier bind gave it.
		viewHolder.imgViewYou.setVisibility(View.GONE);
		
		return convertView;
	}
	
	/**
	 * Formats in the device's default time zone and locale, so the same milliseconds can show
	 * different clock times on different devices.
	 */
	private static String getTimeFromMillis(long milliSeconds, String desiredTimeFormat) {

		DateFormat df = new SimpleDateFormat(desiredTimeFormat);
		Date aDateObject = new Date(milliSeconds);
		return df.format(aDateObject);

	}
	private class ViewHolder {
		private TextView txtChatMessag;
		private TextView txtTime;
		private LinearLayout linMessageChatContainer;
		private ImageView imgViewMe;
		private ImageView imgViewYou;
		
	}
}
