package com.torritra.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Shows a conversation as chat bubbles, oldest first as the list is sorted. A message sent by the
 * logged-in user shows the sender's photo on the "me" side (imgViewMe), a message from the other
 * person on the "you" side (imgViewYou).
 */
public class CustomAdapterForMessageChat extends BaseAdapter {
	private ArrayList<UserChatHistoryBeen> mUserChatHistoryBeens;
	private LayoutInflater inflater;
	private Context mContext;
	private ImageLoader imageLoader;
	private String logedInUserId;

	/**
	 * Keeps the caller's list by reference; after adding to it the caller calls
	 * notifyDataSetChanged.
	 */
	public CustomAdapterForMessageChat(Context context, ArrayList<UserChatHistoryBeen> userChatHistoryBeens) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		mUserChatHistoryBeens = userChatHistoryBeens;
		imageLoader = new ImageLoader(mContext);
		logedInUserId = new GeneralHelper(mContext).loadPreferences("logged_in_user_id");
	}

	@Override
	public int getCount() {
		return mUserChatHistoryBeens.size();
	}

	@Override
	public Object getItem(int position) {
		return mUserChatHistoryBeens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.message_chat_item, parent, false);
			viewHolder.txtChatMessag = (TextView) convertView.findViewById(R.id.txtChatMessag);
			viewHolder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			viewHolder.linMessageChatContainer = (LinearLayout) convertView.findViewById(R.id.linMessageChatContainer);
			viewHolder.imgViewMe = (ImageView) convertView.findViewById(R.id.imgViewMe);
			viewHolder.imgViewYou = (ImageView) convertView.findViewById(R.id.imgViewYou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserChatHistoryBeen userChatHistoryBeen = mUserChatHistoryBeens.get(position);

		viewHolder.linMessageChatContainer.setBackgroundResource(R.drawable.rounded_layout_corner2);
		viewHolder.txtChatMessag.setText(userChatHistoryBeen.getMessage_text());
		// The chat message carries no send time, so the time line stays hidden.
		viewHolder.txtTime.setVisibility(View.GONE);

		// Both sides are set on every bind, since a recycled row may have shown the other side.
		ImageView imgViewSender;
		if (logedInUserId.equals(userChatHistoryBeen.getUser_sender_id())) {
			imgViewSender = viewHolder.imgViewMe;
			viewHolder.imgViewYou.setVisibility(View.GONE);
		} else {
			imgViewSender = viewHolder.imgViewYou;
			viewHolder.imgViewMe.setVisibility(View.GONE);
		}
		imgViewSender.setVisibility(View.VISIBLE);
		imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userChatHistoryBeen.getProfileImage(), imgViewSender,
				false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);

		return convertView;
	}

	private class ViewHolder {
		private TextView txtChatMessag;
		private TextView txtTime;
		private LinearLayout linMessageChatContainer;
		private ImageView imgViewMe;
		private ImageView imgViewYou;
	}
}
