/*
 * Shows the speakers of an agenda item as a list and opens a profile screen when a row is tapped.
 * getView inflates a row only when there is no view to recycle. It caches the row's child views in
 * a ViewHolder kept as the view's tag. It then fills in the name, description, optional title and
 * a thumbnail fetched through ImageLoader. The constructor keeps the caller's list itself, so each
 * call reads whatever that list holds at the time.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.SpeakerProfileActivity;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterForAgendaInfoSpeaker extends BaseAdapter {
	private Context mContext;
	private ImageLoader imageLoader;
	private LayoutInflater mInflater;
	private Typeface mTypeFace1;
	private ArrayList<SpeakerInfo> mArrayListSpeakerInfo = new ArrayList<SpeakerInfo>();

	public CustomAdapterForAgendaInfoSpeaker(Context context,
			Typeface typeface, ArrayList<SpeakerInfo> arrayListSpeakerInfo) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mTypeFace1 = typeface;
		imageLoader = new ImageLoader(mContext);
		// Stores a reference to the caller's list, not a copy; getCount, getItem and every bind
		// read from it directly.
		mArrayListSpeakerInfo = arrayListSpeakerInfo;
	}

	public int getCount() {
		return mArrayListSpeakerInfo.size();
	}

	public Object getItem(int position) {
		return mArrayListSpeakerInfo.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.agenda_info_speaker_list_item, parent, false);
			holder.txtSpeakerName = (TextView) convertView
					.findViewById(R.id.txtSpeakerName);
			holder.txtSpeakerTitle = (TextView) convertView
					.findViewById(R.id.txtSpeakerTitle);
			holder.txtDasignation = (TextView) convertView
					.findViewById(R.id.txtDasignation);
			holder.imageViewSpeakerProfile = (ImageView) convertView
					.findViewById(R.id.imageViewSpeakerProfile);
			holder.linearSpeakerAgenda = (LinearLayout) convertView
					.findViewById(R.id.linearSpeakerAgenda);
			// Reads the layout's own bottom padding once, at inflation, so a recycled row can be
			// put back to it after it has served as the last row.
			holder.padding = holder.linearSpeakerAgenda.getPaddingBottom();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtSpeakerName.setTypeface(mTypeFace1);
		holder.txtDasignation.setTypeface(mTypeFace1);
		holder.txtSpeakerTitle.setTypeface(mTypeFace1);
		holder.txtSpeakerName.setText(mArrayListSpeakerInfo.get(position)
				.getName());
		holder.txtDasignation.setText(mArrayListSpeakerInfo.get(position)
				.getSpeaker_description());

		// The VISIBLE branch is needed because a recycled view may have been hidden for an earlier
		// speaker; GONE collapses the title so it takes no space.
		if (mArrayListSpeakerInfo.get(position).isSpeakerTitleAvailable()) {
			holder.txtSpeakerTitle.setVisibility(View.VISIBLE);
			holder.txtSpeakerTitle.setText(mArrayListSpeakerInfo.get(position)
					.getSpeaker_title());
		} else
			holder.txtSpeakerTitle.setVisibility(View.GONE);

		// Clears any background left on a recycled view before the loader sets the new image, with
		// default_profile_pic as its fallback.
		holder.imageViewSpeakerProfile.setBackgroundResource(0);

		imageLoader
				.DisplayImage(
						UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
								+ mArrayListSpeakerInfo.get(position)
										.getProfileImage(),
						holder.imageViewSpeakerProfile, false, new ProgressBar(
								mContext), false, R.drawable.default_profile_pic);
		// The last row gets 100 px of bottom padding and zero on the other sides, while other rows
		// get the saved padding on all four sides, which undoes the last-row padding on reuse.
		// With 5 speakers, only position 4 gets the extra space.
		if (position == mArrayListSpeakerInfo.size() - 1)
			holder.linearSpeakerAgenda.setPadding(0, 0, 0, 100);
		else
			holder.linearSpeakerAgenda.setPadding(holder.padding, holder.padding, holder.padding, holder.padding);

		// The listener is set again on every bind, so the captured position matches the speaker
		// now shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						SpeakerProfileActivity.class);
				intent.putExtra("speaker_activity_class_pref",
						(Parcelable) mArrayListSpeakerInfo.get(position));
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private ImageView imageViewSpeakerProfile;
		private TextView txtSpeakerName;
		private TextView txtDasignation;
		private TextView txtSpeakerTitle;
		private LinearLayout linearSpeakerAgenda;
		private int padding;
	}
}
