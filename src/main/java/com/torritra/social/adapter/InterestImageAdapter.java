/*
 * Shows interest images for one community record: each row inflates the interest layout and asks
 * the image loader for a picture whose URL is the interest image base URL followed by the
 * community's interest image string. The row count comes from that same string, and the item and
 * id of a row are both just its position.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torritra.social.R;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

public class InterestImageAdapter extends BaseAdapter {

	private Context mContext;
	private CommunityInfo communityInfo;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

	public InterestImageAdapter(Context context,CommunityInfo info) {
		this.communityInfo= info;
		mContext = context;
        inflater = LayoutInflater.from(mContext);
        imageLoader = new ImageLoader(mContext);
	}

	public int getCount() {
		return communityInfo.getInterestimg().toString().length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only a newly inflated row starts an image load. A recycled row is handed back unchanged,
	 * with whatever the loader put in it before, and every row requests the same URL.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.interest, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivFBIntegrate);
            imageLoader.DisplayImage(	UtilityEventApp.URL_FOR_INTEREST_IMAGE + 
					communityInfo.getInterestimg().toString(),
					holder.imageView, false,
					new ProgressBar(mContext), false, R.drawable.default_profile_pic);
            
            convertView.setTag(holder);
        } else {
           holder = (ViewHolder) convertView.getTag();
        }
		return convertView;
	}

	 private class ViewHolder {
	        private ImageView imageView;
	    }
}
