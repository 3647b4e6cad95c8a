/*
 * Shows the current user's blocked users. On open it checks connectivity and starts
 * BlockedListAsync with a callback. The callback then switches between a list panel and a no-data
 * panel. When the device is offline, only the connection error message is shown and the task never
 * starts, so both panels keep their layout-defined visibility.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.adapter.BlockedUserListbaseAdapter;
import com.torritra.social.async.BlockedListAsync;
import com.torritra.social.been.BlockUserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class BlockUserListActivity extends Activity {

	private TextView txtTitle;

	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private ListView listViewBlockUserList;
	
	private LinearLayout linListContainer;
	private LinearLayout linLayNoDataFound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right,
				R.anim.hold);
		setContentView(R.layout.blocked_user_activity);
		txtTitle = (TextView) findViewById(R.id.txtTitle);		
		listViewBlockUserList = (ListView) findViewById(R.id.listViewBlockUserList);
	
		mContext = BlockUserListActivity.this;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setTypeface(typeFace1);
	
		linListContainer = (LinearLayout) findViewById(R.id.linListContainer);
		linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);

		// The task runs only with a connection. Otherwise the helper shows an error and nothing
		// further happens on this screen.
		if (InternetReachability.hasConnection(mContext)){
			new BlockedListAsync(mContext,onBlockListLoad).execute();
		}else{
			InternetReachability.showConnectionErrorMessage(mContext);
		}

	

	}

	/**
	 * The two panels are toggled as a pair, so exactly one of the list and the no-data message is
	 * visible after each callback.
	 */
	private void showDataFound(){
		linListContainer.setVisibility(View.VISIBLE);
		linLayNoDataFound.setVisibility(View.GONE);
	}
	
	private void showDataNotFound(){
		linListContainer.setVisibility(View.GONE);
		linLayNoDataFound.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Receives the task's result. A failure and an empty result both end on the no-data panel.
	 */
	private BlockedListAsync.OnBlockListLoad onBlockListLoad = new BlockedListAsync.OnBlockListLoad() {
		
		@Override
		public void onFail() {
			AppUtill.showLog("onFail");
			showDataNotFound();
		}

		@Override
		public void onBlockedListLoad(ArrayList<BlockUserInfo> arrayListBlockedUser) {
			// Logs the size, or the word null, without dereferencing a null list.
			AppUtill.showLog("onBlockedListLoad arrayListBlockedUser.size() "+(arrayListBlockedUser == null ? "null" : String.valueOf(arrayListBlockedUser.size())));
			showDataFound();		

								
			// Both a null list and an empty list fall through to the no-data panel. For example, a
			// result of zero users shows the empty message, not an empty list.
			if (arrayListBlockedUser!= null && !arrayListBlockedUser.isEmpty()) {
								
				showDataFound();
				listViewBlockUserList.setAdapter(new BlockedUserListbaseAdapter(mContext,arrayListBlockedUser));
			}else{
				showDataNotFound();
			}
		}
	};

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold,
				R.anim.push_out_to_right);

	}
}
