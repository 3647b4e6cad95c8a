/*
 * List adapter showing blocked users; each row has a profile picture, the full name and an unblock
 * control. Tapping unblock starts a UserBlockUnBlockAsync with the user's id and the shared
 * onBlockUnblocUser callback. On success the callback shows the message, removes matching entries
 * from the list and refreshes the rows. On failure it only shows the message. The list passed to
 * the constructor is held by reference, so the caller sees the same removals.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.R;
import com.torritra.social.async.UserBlockUnBlockAsync;
import com.torritra.social.been.BlockUserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * 
 * @description this is custom adapter class for Blocked User list view
 * */
public class BlockedUserListbaseAdapter extends BaseAdapter 
{
	private Context mContext;
	/**
	 * The constructor replaces this empty list with its argument, so that argument must not be
	 * null or getCount throws.
	 */
	private ArrayList<BlockUserInfo> mblockedUserList=new ArrayList<BlockUserInfo>();
	private LayoutInflater mLayoutInflater;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private ImageLoader imageLoader;
	
	public BlockedUserListbaseAdapter(Context context, ArrayList<BlockUserInfo> blockUserList)
	{
		mContext=context;
		mblockedUserList=blockUserList;
		mLayoutInflater=LayoutInflater.from(mContext);
		
		generalHelper=new GeneralHelper(mContext);
		imageLoader=new ImageLoader(mContext);
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
	}
	
	@Override
	public int getCount() 
	{
		return mblockedUserList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mblockedUserList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup viewGroup) 
	{
		ViewHolder viewHolder=new ViewHolder();
		// Rows are recycled. A view is inflated and its child views are cached in a ViewHolder tag
		// only when convertview is null; otherwise the cached holder is read back.
		if(convertview==null)
		{
			viewHolder=new ViewHolder();
			convertview=mLayoutInflater.inflate(R.layout.block_user_list_item, null);
			viewHolder.txtName=(TextView) convertview.findViewById(R.id.txtName);
			viewHolder.imgViewProfilePic=(ImageView) convertview.findViewById(R.id.imgViewProfilePic);
			viewHolder.btnUnblock=(TextView) convertview.findViewById(R.id.btnUnblock);
			convertview.setTag(viewHolder);
		}
		else
		{
			viewHolder=(ViewHolder) convertview.getTag();
		}
		
		AppUtill.showLog("going to download profile image = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mblockedUserList.get(position).getUserProfilePicPath());
		// The picture URL is the profile download base plus the user's stored path, and
		// R.drawable.default_profile_pic is passed to the loader.
		imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mblockedUserList.get(position).getUserProfilePicPath(), viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
		
		viewHolder.txtName.setText(mblockedUserList.get(position).getFirstName()+" "+mblockedUserList.get(position).getLastName());
		
		viewHolder.txtName.setTypeface(typeFace1);
		viewHolder.btnUnblock.setTypeface(typeFace1);
		// Each bind sets a new listener, replacing the one a recycled row carried, so the captured
		// position matches the row shown now.
		viewHolder.btnUnblock.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Sends the action string unblock with this row's user id; the result comes back
				// through onBlockUnblocUser.
				new UserBlockUnBlockAsync(mContext, "unblock", mblockedUserList.get(position).getId(), onBlockUnblocUser).execute();
			}
		});
		
		return convertview;
	}
	
	private UserBlockUnBlockAsync.OnBlockUnblocUser onBlockUnblocUser=new UserBlockUnBlockAsync.OnBlockUnblocUser() 
	{
		
		@Override
		public void onFail(String message) 
		{
			AppUtill.showLog("onFail called");
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onBlockUnBlockUser(String message,String blockUserId) 
		{
			AppUtill.showLog("onBlockUnBlockUser() called");
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			
			// Ids are compared ignoring case, and notifyDataSetChanged runs after each removal.
			for(int i=0;i<mblockedUserList.size();i++) 
			{
				if(mblockedUserList.get(i).getId().equalsIgnoreCase(blockUserId))
				{
					mblockedUserList.remove(i);
					notifyDataSetChanged();
				}
			}
		}
	};
	
	private class ViewHolder
	{
		TextView txtName;
		ImageView imgViewProfilePic;
		TextView btnUnblock;
	}
}
