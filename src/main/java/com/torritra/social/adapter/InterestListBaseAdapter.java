/*
 * Backs a multi-select list of interests. The constructor copies the given interests, pre-marks
 * those named in a comma-separated string and reports each match to the listener. getView draws
 * each row with its name, a picture taken from the parallel images list, and a highlighted
 * background when the row is selected. Tapping a row flips its selected flag, tells the listener
 * to add or remove it, and redraws the list, so the listener sees one onAddInterest per
 * pre-selected match before any tap.
 */
package com.torritra.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterestListBaseAdapter extends BaseAdapter {
	/**
	 * The adapter's own list of the interests shown. Only the list is copied, so setSelected also
	 * changes the caller's InterestInfo objects.
	 */
	private ArrayList<InterestInfo> mInterestInfosArray;
	/**
	 * Read by position alongside the interests, so it must hold at least as many entries as the
	 * interest list.
	 */
	private ArrayList<InterestInfo> images;
	public OnInterestListAdapterListioner mOnIntereListAdapterListioner;

	private Context mContext;
	private Activity mActivity;

	private ImageLoader imageLoader;

	private Typeface typeFace1;
	private GeneralHelper generalHelper;
	private final String STRING_TOKENIZER = ", ";
	private LayoutInflater mLayoutInflater;

	public InterestListBaseAdapter(Context context,
			ArrayList<InterestInfo> interestInfos,
			OnInterestListAdapterListioner onInterestListAdapterListioner,
			String selectedInfoCommaSepereatedString,
			ArrayList<InterestInfo> images) {
		mInterestInfosArray = new ArrayList<InterestInfo>();
		mContext = context;
		mActivity = (Activity) context;
		generalHelper = new GeneralHelper(mContext);
		imageLoader = new ImageLoader(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mLayoutInflater = LayoutInflater.from(mContext);

		mInterestInfosArray.addAll(interestInfos);
		this.images = images;
		mOnIntereListAdapterListioner = onInterestListAdapterListioner;

		try {

			String tempStr = selectedInfoCommaSepereatedString;
			// The split is on a bare comma, so "Music, Travel" gives "Music" and " Travel". The
			// trim below drops the space, so " Travel" still matches an interest named "Travel".
			List<String> interestListList = Arrays.asList(tempStr.split(","));

			if (interestListList != null && interestListList.size() > 0) {
				for (int i = 0; i < mInterestInfosArray.size(); i++) {
					AppUtill.showLog("Object Name===> "
							+ mInterestInfosArray.get(i).getInterestName());

					for (int j = 0; j < interestListList.size(); j++) {

						AppUtill.showLog("Interest Name===> "
								+ interestListList.get(j).toString());

						if (mInterestInfosArray
								.get(i)
								.getInterestName()
								.toLowerCase()
								.toString()
								.equalsIgnoreCase(
										interestListList.get(j).toString()
												.toLowerCase().trim())) {
							mInterestInfosArray.get(i).setSelected(true);
							mOnIntereListAdapterListioner
									.onAddInterest(mInterestInfosArray.get(i));
							// Stops at the first matching token, so a name listed twice is
							// selected and reported only once.
							break;
						}
					}
				}
			}

		} catch (Exception exception) {
			// Any exception, for example from a null selection string, ends the constructor here.
			// Items matched so far stay selected and the rest stay unselected.
			return;
		}
	}

	@Override
	public int getCount() {
		return mInterestInfosArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mInterestInfosArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IndustryViewHolder interestViewHolder = new IndustryViewHolder();

		if (convertView == null) {

			interestViewHolder = new IndustryViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.interest_list, null);

			interestViewHolder.txtInterestName = (TextView) convertView
					.findViewById(R.id.txtInterest);

			interestViewHolder.ivIndustryImage = (ImageView) convertView
					.findViewById(R.id.ivInterest);

			convertView.setTag(interestViewHolder);
		} else {
			interestViewHolder = new IndustryViewHolder();
			interestViewHolder = (IndustryViewHolder) convertView.getTag();
		}

		// The background is set on every bind, in both branches, because a recycled row may still
		// carry the colour of the item it showed before.
		if (mInterestInfosArray.get(position).isSelected()) {
			interestViewHolder.txtInterestName
					.setBackgroundColor(mContext.getResources().getColor(
							R.color.btn_bg_light_blue));

		} else {
			interestViewHolder.txtInterestName.setBackgroundColor(mContext
					.getResources().getColor(R.color.white));

		}

		interestViewHolder.txtInterestName.setTypeface(typeFace1);

		interestViewHolder.txtInterestName
				.setText(""
						+ mInterestInfosArray.get(position).getInterestName());

		InterestInfo imagesInterest = images.get(position);

		interestViewHolder.ivIndustryImage.setImageResource(imagesInterest
				.getImage());

		System.out.println("Multiple selection"
				+ mInterestInfosArray.get(position).getInterestName());

		// A new listener is attached on each bind so that the click uses this row's current
		// position rather than the one the recycled view was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("Multiple selection");

				if (mInterestInfosArray.get(position).isSelected()) {
					mInterestInfosArray.get(position).setSelected(false);
					mOnIntereListAdapterListioner
							.onRemoveInterestinfo(mInterestInfosArray
									.get(position));

				} else {
					mInterestInfosArray.get(position).setSelected(true);

					mOnIntereListAdapterListioner
							.onAddInterest(mInterestInfosArray.get(position));
				}

				// Redraws so that the row's background follows the new selected flag.
				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	private class IndustryViewHolder {
		private TextView txtInterestName;

		private ImageView ivIndustryImage;

	}

	/**
	 * Told about every selection change, including the pre-selections made in the constructor.
	 */
	public interface OnInterestListAdapterListioner {

		public void onAddInterest(InterestInfo selectedInterest);

		public void onRemoveInterestinfo(InterestInfo removerdInterest);
	}
}
