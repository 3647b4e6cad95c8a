/*
 * Shows a speaker profile thumbnail for each SpeakerInfo in the list given to the constructor.
 * getView reuses each row's ViewHolder through the view tag. It then asks ImageLoader to load the
 * image whose URL is the speaker thumbnail base constant followed by the item's profile image
 * name, passing the default_profile_pic drawable along.
 */
package com.torritra.social.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torritra.social.R;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class InfoPageSpekearAdapter extends BaseAdapter {

	/**
	 * Start:- Class Constructor
	 * 
	 * @param arrayListEventInfo
	 * @param activity
	 */
	public InfoPageSpekearAdapter(ArrayList<SpeakerInfo> arrayListEventInfo, Activity activity) {
		this.activity = activity;
		mArrayListSpeakerInfo = arrayListEventInfo;
		// One ImageLoader is created per adapter and serves every row.
		imageLoader = new ImageLoader(activity);
		inflater = LayoutInflater.from(activity);
	}

	/*
	 * End:- Class Constructor
	 */
	@Override
	public int getCount() {
		return mArrayListSpeakerInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListSpeakerInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A fresh holder is made on each call, but a recycled row replaces it with the one stored
		// in its tag, so only an inflated row looks up the ImageView.
		ViewHolder holder = new ViewHolder();
		if (view == null) {
			view = inflater.inflate(R.layout.event_single_speaker, null);
			holder.imgSpeaker = (ImageView) view.findViewById(R.id.iv_speaker);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The URL is the base constant with the item's profile image name appended directly; no
		// separator is added here.
		String url = UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB + mArrayListSpeakerInfo.get(position).getProfileImage();
		// A new ProgressBar is created for every bound row and handed to the loader together with
		// the target ImageView.
		imageLoader.DisplayImage(url, holder.imgSpeaker, false, new ProgressBar(activity), false,R.drawable.default_profile_pic);
		return view;
	}

	/*
	 * Start:- CLASS HOLDER
	 */
	public class ViewHolder {
		ImageView imgSpeaker;
	}

	/*
	 * End:- CLASS HOLDER
	 */
	/*
	 * Start:- CLASS VARIABLE DECLARATION
	 */
	private ArrayList<SpeakerInfo> mArrayListSpeakerInfo = new ArrayList<SpeakerInfo>();

	private LayoutInflater inflater;

	private Activity activity;

	private ImageLoader imageLoader;

	/*
	 * End:- CLASS VARIABLE DECLARATION
	 */
}
