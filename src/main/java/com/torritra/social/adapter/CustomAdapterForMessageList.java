package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the recent chats: the partner's photo and name, the last message and, when there are
 * unread messages, their count on a badge with the row in bold. Uses the same row layout as the
 * notification list. Clicks are handled by the list's item click listener.
 */
public class CustomAdapterForMessageList extends BaseAdapter {
	private ArrayList<MessageChatUserBeen> mMessageChatUserBeens;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ImageLoader imageLoader;
	private Typeface typeFace1;

	/**
	 * Keeps the caller's list by reference; after changing it the caller calls
	 * notifyDataSetChanged.
	 */
	public CustomAdapterForMessageList(Context context, ArrayList<MessageChatUserBeen> messageChatUserBeens) {
		mContext = context;
		mMessageChatUserBeens = messageChatUserBeens;
		mLayoutInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
		typeFace1 = new GeneralHelper(mContext).fontTypeFace(UtilityEventApp.FONT1);
	}

	@Override
	public int getCount() {
		return mMessageChatUserBeens.size();
	}

	@Override
	public Object getItem(int position) {
		return mMessageChatUserBeens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.notification_list, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);
			viewHolder.imgViewProfilePic = (ImageView) convertView.findViewById(R.id.imgViewProfilePic);
			viewHolder.relLayBageCount = (RelativeLayout) convertView.findViewById(R.id.relLayBageCount);
			viewHolder.btnBageCount = (TextView) convertView.findViewById(R.id.btnBageCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MessageChatUserBeen messageChatUserBeen = mMessageChatUserBeens.get(position);

		imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + messageChatUserBeen.getUserImg(),
				viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);

		viewHolder.txtName.setText(messageChatUserBeen.getUserFirstName() + " " + messageChatUserBeen.getUserLastName());
		viewHolder.txtDetail.setText(messageChatUserBeen.getUserLastMsg());

		// -1 (not known) and 0 both mean nothing unread. Set on every bind, so a recycled row does
		// not keep another chat's badge or bold text.
		if (messageChatUserBeen.getReadUnRead() > 0) {
			viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
			viewHolder.btnBageCount.setText("" + messageChatUserBeen.getReadUnRead());
			viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);
		} else {
			viewHolder.relLayBageCount.setVisibility(View.GONE);
			viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView txtName;
		private TextView txtDetail;
		private ImageView imgViewProfilePic;
		private RelativeLayout relLayBageCount;
		private TextView btnBageCount;
	}
}
