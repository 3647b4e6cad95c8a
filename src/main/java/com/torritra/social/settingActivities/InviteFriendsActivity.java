/*
 * Lets the user invite friends in one of two modes: pick phone contacts and open the SMS app with
 * them, or type an address and open an email composer. onCreate loads every phone row from the
 * contacts provider into a sorted master list. It copies that list into a display list and
 * defaults to contact mode. A search box filters the display list by name. The display list holds
 * the same objects as the master list, so taps on filtered rows change the selection the Invite
 * button later reads.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForContactList;
import com.torritra.social.been.ContactListInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteFriendsActivity extends Activity implements View.OnClickListener{

	private TextView txtTitle;

	private Button btnInvite;	
	
	private LinearLayout linEditTextEmail;
	private LinearLayout linLayNoDataFound;
	private LinearLayout linListContainer;

	
	private EditText editTextEmail;
	private EditText editTextSearchEvent;

	private ListView listViewContacts;

	private GeneralHelper generalHelper;

	private RelativeLayout relInviteByContactList;
	private RelativeLayout relInviteByEmailSend;

	/**
	 * Mutually exclusive mode flags, set together by inviteByContactListSelected and
	 * inviteByEmailSelected. onClick uses them to decide what Invite does.
	 */
	private boolean isByAddressBookSelected;
	private boolean isByEmailSelected;

	private Context mContext;
	private Typeface typeFace1;

	/**
	 * Master list of all phone rows, sorted once. Selection state lives on its elements.
	 */
	private ArrayList<ContactListInfo> mArrayListContactInfo = new ArrayList<ContactListInfo>();
    /**
     * List currently bound to the ListView. Item positions from clicks index into this list, not
     * the master list.
     */
    private ArrayList<ContactListInfo> mArrayListContactInfoTemp = new ArrayList<ContactListInfo>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right,
				R.anim.hold);
		setContentView(R.layout.invite_friends_activity);

		mContext = InviteFriendsActivity.this;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

		txtTitle = (TextView) findViewById(R.id.txtTitle);

		txtTitle.setTypeface(typeFace1);

		relInviteByContactList = (RelativeLayout) findViewById(R.id.relInviteByContactList);
		relInviteByEmailSend = (RelativeLayout) findViewById(R.id.relInviteByEmailSend);	
		
		listViewContacts = (ListView) findViewById(R.id.listViewContacts);
		
		linEditTextEmail = (LinearLayout) findViewById(R.id.linEditTextEmail);
		
		editTextSearchEvent = (EditText) findViewById(R.id.editTextSearchEvent);
		btnInvite = (Button) findViewById(R.id.btnInvite);
		
		editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		
		linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);
		linListContainer = (LinearLayout) findViewById(R.id.linListContainer);

		
		relInviteByContactList.setOnClickListener(this);
		relInviteByEmailSend.setOnClickListener(this);
		
		btnInvite.setOnClickListener(this);

		editTextEmail.setTypeface(typeFace1);
		editTextSearchEvent.setTypeface(typeFace1);

		// Pressing Done on the keyboard sends the same email invite as the Invite button in email
		// mode.
		editTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					inviteFriendsByEmailId();
					handled = true;
				}
				return handled;
			}
		});
		
		// Filters on each keystroke. Text that trims to empty restores the full list instead of
		// filtering.
		editTextSearchEvent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				if (s.toString().trim().length() > 0) {
										
					filterArrayByKeyWord(s.toString().trim());				

				} else {					
				
					// restore the full list so item positions match the shown rows again
					mArrayListContactInfoTemp.clear();
					mArrayListContactInfoTemp.addAll(mArrayListContactInfo);
					linLayNoDataFound.setVisibility(View.GONE);
					listViewContacts.setVisibility(View.VISIBLE);
					listViewContacts.setAdapter(new CustomAdapterForContactList(mContext,mArrayListContactInfoTemp));

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		// Contacts must be loaded before selecting contact mode, which then makes contact mode the
		// default when the screen opens.
		fillContactList();
		inviteByContactListSelected();

	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.relInviteByContactList:

			inviteByContactListSelected();

			break;

		case R.id.relInviteByEmailSend:

			inviteByEmailSelected();
			break;

		case R.id.btnInvite:

			// Collects numbers from the master list, not the filtered one, so contacts selected
			// before or during a search are all included.
			if (isByAddressBookSelected) {
				
				ArrayList<String> stringArrayListContacts = new ArrayList<String>();
				
				for (int i = 0; i < mArrayListContactInfo.size(); i++) {
					if (mArrayListContactInfo.get(i).isSelected()) {
						
						stringArrayListContacts.add(mArrayListContactInfo.get(i).getTxtContactNumber());
					}
				}
				
				if (stringArrayListContacts != null && !stringArrayListContacts.isEmpty()) {
					
					// The activity closes itself, then starts the SMS app with every selected
					// number. With nothing selected, a toast asks for a contact and the screen
					// stays open.
					finish();
					openMessageIntentWithMultiPleRecipients(stringArrayListContacts);
				}else{
					Toast.makeText(mContext, "Select Any Contact",
							Toast.LENGTH_SHORT).show();
				}		
				
				
			} else if (isByEmailSelected) {
				inviteFriendsByEmailId();

			}

			break;

		default:
			break;
		}

	}

	/**
	 * Shows the contact list panel and hides the email field. The active tab gets a transparent
	 * background and the inactive one gets light blue.
	 */
	private void inviteByContactListSelected() {	
		linListContainer.setVisibility(View.VISIBLE);
		linEditTextEmail.setVisibility(View.GONE);
		isByAddressBookSelected = true;
		isByEmailSelected = false;

		relInviteByContactList.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		relInviteByEmailSend.setBackgroundColor(getResources().getColor(R.color.btn_bg_light_blue));
	}

	/**
	 * Mirror of inviteByContactListSelected for email mode, with the two panels and the two tab
	 * colours swapped.
	 */
	private void inviteByEmailSelected() {	
		linListContainer.setVisibility(View.GONE);
		linEditTextEmail.setVisibility(View.VISIBLE);
		isByAddressBookSelected = false;
		isByEmailSelected = true;
		
		relInviteByEmailSend.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		relInviteByContactList.setBackgroundColor(getResources().getColor(R.color.btn_bg_light_blue));
	}
	
	/**
	 * Reads the trimmed address. An empty address asks for one, an address that fails
	 * validateEmail shows an error, and a valid one hides the keyboard, closes the screen and
	 * opens the email composer. Any exception is swallowed, so a failure leaves the screen as it
	 * was.
	 */
	private void inviteFriendsByEmailId(){
		
		try {
			String emailAddress= editTextEmail.getText().toString().trim();
			
			if( emailAddress!= null && !emailAddress.isEmpty()){
				if (!validateEmail(emailAddress)) {
					Toast.makeText(mContext, "Enter Valid Email",
							Toast.LENGTH_SHORT).show();

				} else {
					
					generalHelper.hideKeyboard();

					finish();
					sendEmail(emailAddress);
				}
			
			}else{
				Toast.makeText(mContext, "Enter Email Address",
						Toast.LENGTH_SHORT).show();

			}				
		} catch (Exception e) {
			
		}		
		
		
		
	}
	
	private void fillContactList() {

		// With no projection or selection, the query returns one row per phone number. A contact
		// with two numbers therefore appears twice, once for each number.
		Cursor phones = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);

		while (phones.moveToNext()) {

			String name = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

			String phoneNumber = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

			ContactListInfo contactListInfo = new ContactListInfo();
			contactListInfo.setTxtContactName(name);
			contactListInfo.setTxtContactNumber(phoneNumber);

			mArrayListContactInfo.add(contactListInfo);


		}
		
		phones.close();
		
		
		if (mArrayListContactInfo != null && !mArrayListContactInfo.isEmpty()) {
			
			linListContainer.setVisibility(View.VISIBLE);
			linLayNoDataFound.setVisibility(View.GONE);
			
			// Sorts by ContactListInfo's natural ordering before the copy, so the display list
			// starts in the same order.
			Collections.sort(mArrayListContactInfo);
			
			mArrayListContactInfoTemp.addAll(mArrayListContactInfo);
			listViewContacts.setAdapter(new CustomAdapterForContactList(mContext,mArrayListContactInfoTemp));
			
			
			listViewContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Toggles selection on the tapped item and colours that row: light blue when
					// selected, transparent when cleared. The element is shared with the master
					// list, so the Invite button sees the change.
					if (!mArrayListContactInfoTemp.get(position).isSelected()) {					

						mArrayListContactInfoTemp.get(position).setSelected(true);
						
						// selected item
                        view.setBackgroundColor(mContext.getResources().getColor(R.color.btn_bg_light_blue)); 
					}else {
						
						mArrayListContactInfoTemp.get(position).setSelected(false);
						view.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

					}

				}
			});
			
		}else{
			
			// With no contacts, the no-data message is shown inside the visible container and the
			// ListView itself is hidden.
			linListContainer.setVisibility(View.VISIBLE);
			linLayNoDataFound.setVisibility(View.VISIBLE);
			listViewContacts.setVisibility(View.GONE);
			
		}
		

	}
	
	private void openMessageIntentWithMultiPleRecipients(ArrayList<String> items)
	{
		// Joins numbers after the sms scheme with a comma and a space. For example, 123 and 456
		// give "sms:123, 456", with no separator after the last number.
		StringBuilder uri = new StringBuilder("sms:");
		for (int i = 0; i < items.size(); i++) {
			uri.append(items.get(i));	        
	        if (i != items.size() - 1) {
	            uri.append(", ");
	        }
		}		
		  Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		  smsIntent.setType("vnd.android-dir/mms-sms");
		  smsIntent.setData(Uri.parse(uri.toString()));
		  smsIntent.putExtra("sms_body","I love to use Gatherly, Join Us...!");		  
          startActivity(smsIntent);
		}
	
	 private void sendEmail(String emailAddressNotNull) {
         
		 // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject and body
		 // are prefilled.
		 Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",emailAddressNotNull, null)); 
		 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Gatherly Invitation");
		 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I love to use Gatherly, Join With Us...!");
		 startActivity(Intent.createChooser(emailIntent, "Send email..."));


     }
	
	private boolean validateEmail(String stringEmail) {
		Pattern pattern;
		Matcher matcher;
		
		
		final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
		
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

		pattern = Pattern.compile(EMAIL_PATTERN);	
		matcher = pattern.matcher(stringEmail);
		return matcher.matches();

	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold,
				R.anim.push_out_to_right);

	}
	
	/**
	 * Rebuilds the display list from the matching master entries and rebinds the adapter. With no
	 * matches, it hides the list and shows the no-data message while leaving the display list
	 * empty.
	 */
	private void filterArrayByKeyWord(String serchText) {
       
		if (serchText != null && !serchText.isEmpty()) {
                      
            mArrayListContactInfoTemp.clear();
            mArrayListContactInfoTemp.addAll(getSearchingArrayResultInfoList(
                    mArrayListContactInfo, serchText));
                if (mArrayListContactInfoTemp != null) {
                  
                    if (mArrayListContactInfoTemp.size() != 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        listViewContacts.setVisibility(View.VISIBLE);
                        
						listViewContacts.setAdapter(new CustomAdapterForContactList(mContext,mArrayListContactInfoTemp));

						
                    } else {
                        linLayNoDataFound.setVisibility(View.VISIBLE);
                        listViewContacts.setVisibility(View.GONE);

                    }
                    
                }

        }else{
            generalHelper.hideKeyboard();
            Toast.makeText(mContext, "Enter Keyword",
					Toast.LENGTH_SHORT).show();
        }
    	
	}
	
	/**
	 * Keeps the entries whose name contains the keyword as a case-insensitive substring. For
	 * example, "an" matches both "Anna" and "Dan".
	 */
	private ArrayList<ContactListInfo> getSearchingArrayResultInfoList(
            ArrayList<ContactListInfo> resuiltInfoItems, String stringKeyWord) {
	
       ArrayList<ContactListInfo> resuiltInfoItemsArray = new ArrayList<ContactListInfo>();
       
       
       AppUtill.showLog("resuiltInfoItems.size() = "+resuiltInfoItems.size());
       
       for (int i = 0; i < resuiltInfoItems.size(); i++) {
		
    	   AppUtill.showLog(i+" getTxtContactName() = "+resuiltInfoItems.get(i).getTxtContactName() );
	   }

       String firstName;
       try {
          
               for (ContactListInfo reInfoItem : resuiltInfoItems) {
                   try {
                       firstName = reInfoItem.getTxtContactName();
                       
                       AppUtill.showLog("reInfoItem.getFirstName() = "+reInfoItem.getTxtContactName() );
                   } catch (Exception e) {
                      
					   firstName = "";
                       AppUtill.showLog("ERROR WHILE GETTING FIRST NAME FOR FILTER");
                       e.printStackTrace();
                   }
                  
                   // A missing name is treated as an empty string, so that contact matches no
                   // keyword instead of throwing.
                   if (firstName == null) {
                       firstName = "";
                   }             
                   
                  
                   if (firstName.toLowerCase().contains(stringKeyWord.toString().toLowerCase())
                                
                           ) {                       
                       resuiltInfoItemsArray.add(reInfoItem);
                       
                       System.out.println("Contact Find");
                   }
                  

               }
       } catch (Exception e) {
           AppUtill.showErrorLog("ERROR WHILE FILTER ARRAY FOR SORT IN getSearchingArrayResultInfoList");
           e.printStackTrace();
           // Any failure in the loop returns null instead of a partial list.
           resuiltInfoItemsArray = null;
       }
       return resuiltInfoItemsArray;

   }

}
