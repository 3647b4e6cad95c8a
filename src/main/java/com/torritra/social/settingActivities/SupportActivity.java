/*
 * A support-contact screen that takes an email and a message, checks both, and sends them to the
 * support endpoint. onCreate builds the views, gives them one shared typeface and pre-fills the
 * email from the stored "logged_in_email_id" preference. The send button runs the checks and then
 * calls sendMessageToServer, which packs the values into form pairs and starts UploadImageAsync
 * with the iImageUploadListener callback when a connection is available. The callback closes the
 * screen when the server reports success and shows any message the server sends back.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.R;
import com.torritra.social.async.UploadImageAsync;
import com.torritra.social.been.UploadImageInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportActivity extends Activity {
	private TextView textTitle;
	private EditText editTextUserName, editTextEmail, editTextMessage;
	private Button btnSend;
	private Typeface  typeFace1;
	private Context mContext;
	private GeneralHelper generalHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView; Android throws if a
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The new screen slides in from the right while the previous one holds still; the
		// overridden finish plays the reverse motion.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.support_activity);
		mContext = SupportActivity.this;
		generalHelper = new GeneralHelper(mContext);

		// The typeface is loaded once and shared by all five views below.
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		
		textTitle = (TextView) findViewById(R.id.txtTitle);
		editTextUserName = (EditText) findViewById(R.id.editTextUserName);
		editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		editTextMessage = (EditText) findViewById(R.id.editTextMessage);

		btnSend = (Button) findViewById(R.id.btnSend);

		textTitle.setTypeface(typeFace1);
		editTextUserName.setTypeface(typeFace1);
		editTextEmail.setTypeface(typeFace1);
		editTextMessage.setTypeface(typeFace1);
		btnSend.setTypeface(typeFace1);
		
        // The email is only a starting value that the user can edit; the field's text at click
        // time is what gets sent.
        editTextEmail.setText(generalHelper.loadPreferences("logged_in_email_id"));
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both values are trimmed, so input of only spaces counts as empty: "   " becomes
				// "" and shows the matching prompt.
				String emailFrom = editTextEmail.getText().toString().trim();
				String messageToSend = editTextMessage.getText().toString()
						.trim();

				// Email is checked first, so when both fields are empty only the email prompt
				// shows and nothing is sent.
				if (emailFrom == null || emailFrom.isEmpty()) {
					Toast.makeText(mContext, "Enter Email First",Toast.LENGTH_SHORT).show();
					return;
				} else if (messageToSend == null || messageToSend.isEmpty()) {
					Toast.makeText(mContext, "Enter Message First",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					sendMessageToServer(emailFrom, messageToSend);
				}

			}
		});
	}

	/**
	 * Email and message travel differently: the email is wrapped in a JSON object {"email_from":
	 * email} sent under the "Suportmail_Request" key, while the message goes raw under
	 * "body_content". For example, a message "Hi" yields the two pairs
	 * Suportmail_Request={"email_from":…} and body_content=Hi.
	 */
	private void sendMessageToServer(String emailFrom, String messageBody) {
		JSONObject jsonObject = new JSONObject();
		String nameSuportmail_Request = "Suportmail_Request";
		// If put fails, the trace is printed and the empty object "{}" is still sent in the first
		// pair.
		try {
			jsonObject.put("email_from", emailFrom);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair(nameSuportmail_Request,
				jsonObject.toString()));
		nameValuePairs.add(new BasicNameValuePair("body_content", messageBody));

		// Without a connection no request is started; the user sees the error and can press Send
		// again later.
		if (InternetReachability.hasConnection(mContext)) {
			UploadImageAsync uploadImageAsync = new UploadImageAsync(
					nameValuePairs, iImageUploadListener, UtilityEventApp.URL_SEND_MESSAGE_FOR_SUPPORT);
			uploadImageAsync.execute();
		} else {
			InternetReachability.showConnectionErrorMessage(mContext);
		}
	}

	/**
	 * This callback is handed to UploadImageAsync and receives its result as an UploadImageInfo
	 * carrying a status and a message.
	 */
	private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {

		@Override
		public void getResponse(UploadImageInfo uploadImageInfo) {
			AppUtill.showLog("getResponse, message = "
					+ uploadImageInfo.getMessage() + ", status = "
					+ uploadImageInfo.getStatus());
			// The "" defaults mean that if either getter throws, neither the close branch nor the
			// toast branch below runs.
			String status = "", message = "";
			try {
				status = uploadImageInfo.getStatus();
				message = uploadImageInfo.getMessage();
			} catch (Exception e) {
			}

			// close the screen once the server accepted the message
			if (status != null && !status.isEmpty()
					&& status.equalsIgnoreCase("Success")) {
				// The comparison ignores case, so "SUCCESS" also closes the screen; any other
				// status leaves it open so the user can retry.
				SupportActivity.this.finish();
			}
			// The message is shown whatever the status, so server error text appears while the
			// screen stays open.
			if (message != null && !message.isEmpty())
				Toast.makeText(SupportActivity.this, message, Toast.LENGTH_SHORT)
						.show();
		}
	};

	@Override
	public void finish() {
		// overridePendingTransition has to follow super.finish() so the push-out animation
		// replaces the default exit transition.
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

}
