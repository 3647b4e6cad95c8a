/*
 * Sample screen that loads a LinkedIn person's details and prints them to standard output. In
 * onCreate it reads the saved token pair, builds a LinkedInHelper and registers
 * loadPersonInformation as the helper's result callback. The load button either reuses a Person
 * kept across a configuration change or asks the helper to fetch one. New intents are forwarded to
 * the helper's authenticationFinish, and the clear button calls clearTokens.
 */
package com.lormetor.linkedinapiintigrationlib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Person;

public class SecoundActivitySample extends Activity {
	private Button load,btnClear;
	private LinkedInHelper linkedInHelper;
	private Person mCurrentPerson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secound_temp);
		load = (Button) findViewById(R.id.load);
		btnClear=(Button) findViewById(R.id.btnClear);
		// Both values are null when no key is stored. They are read only here and captured as
		// finals by the load listener, so tokens saved later are not seen until the activity is
		// recreated.
		SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH",MODE_PRIVATE);
		final String token = pref.getString("token", null);
		final String tokenSecret = pref.getString("tokenSecret", null);
		linkedInHelper=new LinkedInHelper(SecoundActivitySample.this);
		// The callback field is already set at this point because field initializers run when the
		// activity object is constructed, before onCreate.
		linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);
		
		// With penaltyLog every detected thread-policy violation is only logged, so the app keeps
		// running.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
		
		load.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// This is the value onRetainNonConfigurationInstance returned before a
				// configuration change. Null means nothing was kept, so a fresh fetch starts.
				Person person = (Person) SecoundActivitySample.this.getLastNonConfigurationInstance();
				if (person == null) {
					linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
						
						@Override
						public void onCancel() {
						}
					});
		        } else {
		            mCurrentPerson = person;
		            loadPersonInformation.OnLoadPersonInfo(mCurrentPerson);
		        }
			}
		});
		
		
		
		btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				linkedInHelper.clearTokens();
			}
		});
		
		}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Passes the data URI of the incoming intent to the helper.
		linkedInHelper.authenticationFinish(intent.getData());
	}
	
	@Override
    public Object onRetainNonConfigurationInstance() {
        // This is null until a person has loaded, which makes the next load click fetch again.
        return mCurrentPerson;
    }
	
	LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
		
		@Override
		public void OnLoadPersonInfo(final Person person) {
			mCurrentPerson = person;
			// String.valueOf turns a null first name into the text "null", so first name A and
			// last name B give "A B".
			String prof_name = new StringBuilder(String.valueOf(person.getFirstName()))
									.append(" ")
									.append(person.getLastName()).toString();
			System.out.println("First Name Last Name==> "+prof_name);
			
			String prof_headline =person.getHeadline();
			System.out.println("Prof Hedline===> "+prof_headline);
			
			String prof_location = person.getMainAddress();
			System.out.println("Prof Location===> "+ prof_location);
			String prof_industry = person.getIndustry();
			System.out.println("Prof Industry==> "+ prof_industry);
			
			System.out.println("getNumConnections==> "+person.getNumConnections());
			System.out.println("getDateOfBirth==> "+person.getDateOfBirth());
			DateOfBirth dateOfBirth = person.getDateOfBirth();
			
			// Date of birth can be absent, so its parts are printed only when it is present.
			if (dateOfBirth != null)
				System.out.println("Day======> "+ dateOfBirth.getDay() +
					"\n Month ===> "+dateOfBirth.getMonth() + 
					"\n Year ===> "+dateOfBirth.getYear());
			
			System.out.println("getEducations==> "+person.getEducations());
			
			System.out.println("getPositions==> "+person.getPositions().getPositionList());
			
			System.out.println("Get email address===> "+person.getEmailAddress());
		}
	};
}
