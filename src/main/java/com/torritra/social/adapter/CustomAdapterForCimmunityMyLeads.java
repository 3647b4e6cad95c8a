/*
 * Builds the list of community members who share an interest with the logged-in user, one row per
 * member, and opens that member's profile when a row is tapped. The constructor does all filtering
 * once: it copies the given list, drops the logged-in user and keeps members whose comma-separated
 * interests match the user's. It then sorts the survivors by full name and calls
 * OnLoadBlanArrayListioner if none remain. getView renders each member through a recycled
 * ViewHolder and loads the image with ImageLoader. A click starts UserProfileActivity with the
 * event or festival id, a festival flag and the member.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.UserProfileActivity;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.social_detail.CustomPreff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;

public class CustomAdapterForCimmunityMyLeads extends BaseAdapter {
	/**
	 * Values put in the user_commmunity_is_festival_pref extra: true for a festival, false for an
	 * event.
	 */
	public static final boolean IS_FESTIVAL = true;
	public static final boolean IS_EVENT = false;
	private String tag = "m_tag";
	private Context mContext;
	private ImageLoader imageLoader;
	private LayoutInflater mInflater;
	private GeneralHelper generalHelper;
	private ArrayList<CommunityInfo> mArrayListCommunity = new ArrayList<CommunityInfo>();
	private boolean mIsFestival = false;
	private String mEventFestivalID;
	private CustomPreff customPreff;
	private OnLoadBlanArrayListioner mOLoadBlanArrayListioner;

	public CustomAdapterForCimmunityMyLeads(Context context,
			ArrayList<CommunityInfo> arrayListCommunity,
			String festivalEventId, boolean isFestival,
			OnLoadBlanArrayListioner onLoadBlanArrayListioner) {
		mContext = context;
		mOLoadBlanArrayListioner = onLoadBlanArrayListioner;
		mInflater = LayoutInflater.from(mContext);
		customPreff = new CustomPreff(context);

		// Copies the entries so the removal, filtering and sorting below leave the caller's list
		// object alone, though setIn_connection still changes the CommunityInfo objects both lists
		// share.
		mArrayListCommunity.addAll(arrayListCommunity);

		generalHelper = new GeneralHelper(mContext);
		imageLoader = new ImageLoader(mContext);
		mEventFestivalID = festivalEventId;
		mIsFestival = isFestival;

		int logedInUserPosition = -1;

		// Stops at the first member whose user id equals the stored logged_in_user_id, so only
		// that one entry is removed and a duplicate would stay.
		for (int i = 0; i < mArrayListCommunity.size(); i++) {
			if (mArrayListCommunity
					.get(i)
					.getUserId()
					.equals(generalHelper
							.loadPreferences("logged_in_user_id"))) {
				logedInUserPosition = i;
				break;
			}
		}

		if (logedInUserPosition != -1)
			mArrayListCommunity.remove(logedInUserPosition);

		String myInterest = customPreff.getInterestsNames();
		AppUtill.showLog("My Interest a===> " + myInterest);
		ArrayList<String> interestList = new ArrayList<>();
		// Splits on commas without trimming, so "Music, Art" yields "Music" and " Art" with a
		// leading space. An empty string yields no tokens, so no member matches and the list ends
		// up empty.
		StringTokenizer stringTokenizer = new StringTokenizer(myInterest, ",");
		while (stringTokenizer.hasMoreElements()) {
			String object = (String) stringTokenizer.nextElement();

			interestList.add(object);
		}

		// keep only members sharing at least one of the user's interests
        ArrayList<CommunityInfo> communityInfos = new ArrayList<>();
		for (int i = 0; i < mArrayListCommunity.size(); i++) {
			String communityInterest = mArrayListCommunity.get(i)
					.getInterestname();
			// A member with a null interest string is never added to communityInfos, so it is
			// dropped and its in_connection flag is left as it was.
			if (communityInterest != null) {
				StringTokenizer strToke = new StringTokenizer(communityInterest, ",");
				boolean isInterestMatch = false;
				while (strToke.hasMoreElements()) {
					String intrest = (String) strToke.nextElement();

					for (int j = 0; j < interestList.size(); j++) {
						// Matching is by substring, not equality: with the user interest "Art",
						// the member token "Martial Arts" matches, and "Pop Music" matches
						// "Music".
						if (intrest.contains(interestList.get(j).toString())) {
							isInterestMatch = true;
							break;
						}
					}
				}
				// Matched members get in_connection 0 and unmatched ones 1. The unmatched ones are
				// then discarded by the clear below, so only their flag on the shared objects
				// remains.
				if (isInterestMatch) {
					communityInfos.add(mArrayListCommunity.get(i));
					mArrayListCommunity.get(i).setIn_connection(0);
				} else {
					mArrayListCommunity.get(i).setIn_connection(1);
				}
			}
		}

		mArrayListCommunity.clear();
		mArrayListCommunity.addAll(communityInfos);

		// String.compareTo is case-sensitive, so uppercase letters sort before lowercase: "Zed"
		// comes before "amy".
		Collections.sort(mArrayListCommunity, new Comparator<CommunityInfo>() {
			public int compare(CommunityInfo object1, CommunityInfo object2) {
				return object1.getUserFullName().compareTo(
						object2.getUserFullName());
			}
		});

		// This runs inside the constructor, so the listener fires before the caller has even
		// received the adapter.
		if (mArrayListCommunity.size() == 0) {

			mOLoadBlanArrayListioner.onLoadBlank();
		}
	}

	public int getCount() {

		return mArrayListCommunity.size();
	}

	public Object getItem(int position) {
		return mArrayListCommunity.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.event_detail__communication__communication_list_item,
					parent, false);
			holder.relSectionHeader = (RelativeLayout) convertView
					.findViewById(R.id.relSectionHeader);
			holder.txtSectionHeader = (TextView) convertView
					.findViewById(R.id.txtSectionHeader);
			holder.trContent = (TableRow) convertView
					.findViewById(R.id.trContent);
			holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			holder.imgViewProfile = (ImageView) convertView
					.findViewById(R.id.imgViewProfile);
			holder.btnLinkedIn = (Button) convertView
					.findViewById(R.id.btnLinkedIn);
			holder.btnTwitter = (Button) convertView.findViewById(R.id.ivTwitter);
			holder.txtDesignation = (TextView) convertView.findViewById(R.id.txtDesignation);
			holder.txtIndustry = (TextView) convertView.findViewById(R.id.txtIndustry);
			holder.txtOrganization = (TextView) convertView.findViewById(R.id.txtOrganization);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Header rows and rows flagged isNotInConnection hide both the header layout and the
		// content row. Only the last branch fills in data and attaches a click listener.
		if (mArrayListCommunity.get(position).isInConnectionHeader()) {
			holder.relSectionHeader.setVisibility(View.GONE);
			holder.txtSectionHeader.setText("My Leads");
			holder.trContent.setVisibility(View.GONE);
		} else if (mArrayListCommunity.get(position).isNotInConnection()) {
            holder.relSectionHeader.setVisibility(View.GONE);
            holder.trContent.setVisibility(View.GONE);
        } else {

			Log.d(tag, "going to set image, on position " + position + " = "
					+ mArrayListCommunity.get(position).getProfile_img());
			// The URL is the download prefix joined to the member's profile_img, with
			// default_profile_pic passed as the fallback drawable.
			imageLoader.DisplayImage(
					UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
							+ mArrayListCommunity.get(position).getProfile_img(),
					holder.imgViewProfile, false, new ProgressBar(mContext),
					false, R.drawable.default_profile_pic);

			holder.relSectionHeader.setVisibility(View.GONE);
			holder.txtSectionHeader.setText("");
			holder.trContent.setVisibility(View.VISIBLE);

			holder.txtName.setText(mArrayListCommunity.get(position)
					.getUserFullName());
            holder.txtDesignation.setText(mArrayListCommunity.get(position)
                    .getDesignation());
            holder.txtIndustry.setText(mArrayListCommunity.get(position)
                    .getIndustryname());
			holder.txtName.setText(mArrayListCommunity.get(position)
					.getUserFullName());
			holder.txtOrganization.setText(""+ mArrayListCommunity.get(position).getOrganization());
            // Each branch sets a background every time, so a recycled view never keeps the
            // previous member's connected or unconnected icon.
            if (mArrayListCommunity.get(position).isLinkedInConnected())
                holder.btnLinkedIn
                        .setBackgroundResource(R.drawable.linked_in_icon_selected);
            else
                holder.btnLinkedIn
                        .setBackgroundResource(R.drawable.linked_in_icon_unselected);
            if (mArrayListCommunity.get(position).isTwitterConnected())
                holder.btnTwitter.setBackgroundResource(R.drawable.twitter_icon_selected);

            else
                holder.btnTwitter.setBackgroundResource(R.drawable.twitter_icon_unselected);
			// Captures the final position, so a tap opens the member shown at bind time;
			// mIsFestival decides which constant goes into the festival extra.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							UserProfileActivity.class);
					intent.putExtra(
							"user_community_event_festival_pref",
							mEventFestivalID);
					if (mIsFestival) {
						intent.putExtra(
								"user_commmunity_is_festival_pref",
								IS_FESTIVAL);
					} else {
						intent.putExtra(
								"user_commmunity_is_festival_pref",
								IS_EVENT);
					}
					intent.putExtra(
							"community_activity_class_pref",
							(Parcelable) mArrayListCommunity.get(position));
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Called by the constructor when no member is left after filtering.
	 */
	public interface OnLoadBlanArrayListioner {
		public void onLoadBlank();
	}

	/**
	 * Child views looked up once per inflated row and reused for every later bind of that view.
	 */
	private class ViewHolder {
		private RelativeLayout relSectionHeader;
		private TextView txtSectionHeader;
		private TableRow trContent;
		private TextView txtName;
        private TextView txtDesignation;
        private TextView txtIndustry;
        private TextView txtOrganization;
		private ImageView imgViewProfile;
        private Button btnLinkedIn;
        private Button btnTwitter;
	}
}
