package com.torritra.social.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.social.EventFestivalNotificationActivity;
import com.torritra.social.R;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Lists festivals and events with their last chat message and an unread badge; a tap opens
 * EventFestivalNotificationActivity for the tapped item.
 */
public class NotificationBaseAdapter extends BaseAdapter {
	private ArrayList<ResuiltInfoItem> mResuiltInfoItems;

	/**
	 * Must be an Activity because rows start startActivityForResult.
	 */
	private Activity mContext;

	private ImageLoader imageLoader;

	private Typeface typeFace1;
	private GeneralHelper generalHelper;
	private LayoutInflater mLayoutInflater;
	/**
	 * Shared field, reassigned on every getView call, so it belongs to whichever row was bound
	 * last.
	 */
	ViewHolder viewHolder = new ViewHolder();

	public NotificationBaseAdapter(
			ArrayList<ResuiltInfoItem> resuiltInfoItems, Activity context) {

		mContext = context;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mLayoutInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
		// Keeps the caller's list by reference; after changing it the caller must call
		// notifyDataSetChanged.
		mResuiltInfoItems = resuiltInfoItems;

		for (int i = 0; i < mResuiltInfoItems.size(); i++) {

			if (mResuiltInfoItems.get(i).isFastival()) {
				mResuiltInfoItems.get(i).getFestivalInfo().getName();
			} else {
				mResuiltInfoItems.get(i).getEventInfo().getEventName();
			}
		}
	}

	@Override
	public int getCount() {
		return mResuiltInfoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mResuiltInfoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.notification_list,
					null);

			// each row needs its own holder, the tag of other rows must not be overwritten
			viewHolder = new ViewHolder();
			viewHolder.txtName = (TextView) convertView
					.findViewById(R.id.txtName);
			viewHolder.txtDetail = (TextView) convertView
					.findViewById(R.id.txtDetail);
			viewHolder.imgViewProfilePic = (ImageView) convertView
					.findViewById(R.id.imgViewProfilePic);
			viewHolder.relLayBageCount = (RelativeLayout) convertView
					.findViewById(R.id.relLayBageCount);
			viewHolder.btnBageCount = (TextView) convertView
					.findViewById(R.id.btnBageCount);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (mResuiltInfoItems.get(position).isFastival()) {

			getViewForFestival(position, viewHolder);
		} else {
			getViewForEvent(position, viewHolder);
		}

		// Captured per call because viewHolder is overwritten by later rows; the listener must
		// hide the badge of its own row.
		final ViewHolder rowHolder = viewHolder;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mResuiltInfoItems.get(position).isFastival()) {

					Intent intent = new Intent(mContext,
							EventFestivalNotificationActivity.class);
					// Both kinds use request code 112154; this extra tells them apart, 1 for
					// festival and 2 for event.
					intent.putExtra("is_event_festival_pref", 1);

					intent.putExtra("festival_info_class_pref",
							mResuiltInfoItems.get(position).getFestivalInfo());
					mContext.startActivityForResult(intent, 112154);
					// A festival hides only the count text, while an event hides the whole badge
					// layout; the next bind shows it again if getTotalUnreadMessage() is still
					// nonzero.
					rowHolder.btnBageCount.setVisibility(View.GONE);
				} else {
					Intent intent = new Intent(mContext,
							EventFestivalNotificationActivity.class);
					intent.putExtra("is_event_festival_pref", 2);

					intent.putExtra("event_info_class_pref",
							mResuiltInfoItems.get(position).getEventInfo());
					rowHolder.relLayBageCount.setVisibility(View.GONE);

					mContext.startActivityForResult(intent, 112154);
				}
			}
		});
		return convertView;
	}

	protected void getViewForEvent(int position, ViewHolder viewHolder) {
		final String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB
				+ mResuiltInfoItems.get(position).getEventInfo().getLogoImage();

		AppUtill.showLog("Event Url===> " + userProfileImagePath);

		imageLoader.DisplayImage(userProfileImagePath,
				viewHolder.imgViewProfilePic, false, new ProgressBar(mContext),
				false, R.drawable.default_profile_pic);

		try {
			viewHolder.txtName.setTypeface(typeFace1);
			viewHolder.txtDetail.setTypeface(typeFace1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both -1 and 0 mean no unread messages; any other value is shown as the count and the
		// text is made bold.
		if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1
				&& mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0) {
			viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
			viewHolder.btnBageCount.setText(""
					+ mResuiltInfoItems.get(position).getTotalUnreadMessage());

			viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);

		} else {
			// Resets to normal weight so a recycled row does not stay bold.
			viewHolder.relLayBageCount.setVisibility(View.GONE);
			viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);

		}

		viewHolder.txtName.setText(""
				+ mResuiltInfoItems.get(position).getEventInfo().getEventName());

		viewHolder.txtDetail.setText(""
				+ mResuiltInfoItems.get(position).getLastMessageChat());
	}

	protected void getViewForFestival(int position, ViewHolder viewHolder) {

		try {
			viewHolder.txtName.setTypeface(typeFace1);
			viewHolder.txtDetail.setTypeface(typeFace1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB
				+ mResuiltInfoItems.get(position).getFestivalInfo()
						.getLogoImageName();

		AppUtill.showLog("Festival Url===> " + userProfileImagePath);

		imageLoader.DisplayImage(userProfileImagePath,
				viewHolder.imgViewProfilePic, false, new ProgressBar(mContext),
				false, R.drawable.default_profile_pic);

		viewHolder.txtName.setText(""
				+ mResuiltInfoItems.get(position).getFestivalInfo().getName());

		viewHolder.txtDetail.setText(""
				+ mResuiltInfoItems.get(position).getLastMessageChat());

		// Same badge and weight rule as for events: -1 and 0 hide the badge.
		if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1
				&& mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0) {
			viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
			viewHolder.btnBageCount.setText(""
					+ mResuiltInfoItems.get(position).getTotalUnreadMessage());

			viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);

		} else {
			viewHolder.relLayBageCount.setVisibility(View.GONE);

			viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);

		}

	}

	public class ViewHolder {
		private ImageView imgViewProfilePic;
		private TextView txtName;
		private TextView txtDetail;

		private RelativeLayout relLayBageCount;
		private TextView btnBageCount;

	}
}
