package com.lormetor.linkedinapiintigrationlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.code.linkedinapi.client.LinkedInApiClientException;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.lormetor.activityindicator.ActivityIndicator;
import com.lormetor.linkedinapiintigrationlib.asyncapi.GetFullProfileDetailLogedInUserAsync;
import com.lormetor.linkedinapiintigrationlib.been.OnLoadProfileInfoListioner;

/**
 * LinkedIn sign-in and the calls made with the signed-in token. Without a token pair the sign-in runs first (LinkedInAuthDialog,
 * then authenticationFinish with the callback URI) and the call follows it. The tokens live in the private "LIKEDIN_OAUTH"
 * preferences: token and tokenSecret, and requestTokenSecret while a sign-in is pending. Listeners are called on the UI thread.
 */
public class LinkedInHelper {

	private static final String PREFERENCE_NAME = "LIKEDIN_OAUTH";
	private static final String PREFERENCE_TOKEN = "token";
	private static final String PREFERENCE_TOKEN_SECRET = "tokenSecret";
	private static final String PREFERENCE_REQUEST_TOKEN_SECRET = "requestTokenSecret";

	private static final String INVITATION_SUBJECT = "Invitation to connect on LinkedIn";
	private static final String INVITATION_MESSAGE = "I'd like to add you to my professional network on LinkedIn.";

	private Context mContext;
	private LinkedInAuthDialog.OnVerifyListener mOnVerifyListener;
	private OnLoadPersonInformation mOnLoadPersonInformation;
	private OnSendInvitationListioner mOnSendInvitationListioner;
	private ActivityIndicator mActivityIndicator;

	/** Set while an invitation waits for the sign-in to finish. */
	private String mInvitationEmailId;

	/**
	 * The helper finishes a sign-in itself when its dialog reaches the callback URI.
	 */
	public LinkedInHelper(Context context) {
		this.mContext = context;
		this.mOnVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {

			@Override
			public void onVerify(String verifier, LinkedInRequestToken requestToken) {
			}

			@Override
			public void onVerify(String verifier) {
			}

			@Override
			public void onLoadedURI(Uri uri) {
				authenticationFinish(uri);
			}
		};
	}

	/**
	 * The dialog hands the callback URI to the given listener, which is to pass it on to authenticationFinish.
	 */
	public LinkedInHelper(Context context, LinkedInAuthDialog.OnVerifyListener onVerifyListener) {
		this.mContext = context;
		this.mOnVerifyListener = onVerifyListener;
	}

	public void setOnOnLoadPersonInformationListioner(OnLoadPersonInformation onLoadPersonInformation) {
		this.mOnLoadPersonInformation = onLoadPersonInformation;
	}

	public void setOnSendInvitationListioner(OnSendInvitationListioner onSendInvitationListioner) {
		this.mOnSendInvitationListioner = onSendInvitationListioner;
	}

	/**
	 * Loads the signed-in user's profile for OnLoadPersonInformation, signing in first when token or secret is null.
	 */
	public void fetchInfo(String token, String tokenSecret, LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner cancelListioner) {
		mInvitationEmailId = null;
		if (token == null || tokenSecret == null) {
			startAuthentication(cancelListioner);
		} else {
			loadProfile(new LinkedInAccessToken(token, tokenSecret));
		}
	}

	/**
	 * Sends a LinkedIn invitation to the e-mail address and reports to OnSendInvitationListioner, signing in first when token or
	 * secret is null.
	 */
	public void sendInvitationToUser(String token, String tokenSecret, String emailId,
			LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner cancelListioner) {
		mInvitationEmailId = emailId;
		if (token == null || tokenSecret == null) {
			startAuthentication(cancelListioner);
		} else {
			sendInvitation(new LinkedInAccessToken(token, tokenSecret));
		}
	}

	/**
	 * Ends a sign-in with the callback URI (oauth_token, oauth_verifier): trades the verifier for the access token, stores it and
	 * goes on with the call that waited for it. Other URIs are ignored.
	 */
	public void authenticationFinish(Uri uri) {
		if (uri == null || !uri.toString().startsWith(APIContants.OAUTH_CALLBACK_URL)) {
			return;
		}
		final SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		final LinkedInRequestToken requestToken = new LinkedInRequestToken(uri.getQueryParameter("oauth_token"),
				pref.getString(PREFERENCE_REQUEST_TOKEN_SECRET, null));
		final String verifier = uri.getQueryParameter("oauth_verifier");
		showProgress();
		new AsyncTask<Void, Void, LinkedInAccessToken>() {

			@Override
			protected LinkedInAccessToken doInBackground(Void... params) {
				try {
					return APIContants.OAUTH_SERVICE.getOAuthAccessToken(requestToken, verifier);
				} catch (LinkedInApiClientException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(LinkedInAccessToken accessToken) {
				hideProgress();
				if (accessToken == null) {
					showFailure();
					return;
				}
				pref.edit().putString(PREFERENCE_TOKEN, accessToken.getToken()).putString(PREFERENCE_TOKEN_SECRET, accessToken.getTokenSecret())
						.remove(PREFERENCE_REQUEST_TOKEN_SECRET).commit();
				if (mInvitationEmailId != null) {
					sendInvitation(accessToken);
				} else {
					loadProfile(accessToken);
				}
			}
		}.execute();
	}

	public void clearTokens() {
		mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().remove(PREFERENCE_TOKEN).remove(PREFERENCE_TOKEN_SECRET)
				.remove(PREFERENCE_REQUEST_TOKEN_SECRET).commit();
	}

	/**
	 * Gets a request token and shows its authorization page; if no request token can be had the sign-in counts as cancelled.
	 */
	private void startAuthentication(final LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner cancelListioner) {
		showProgress();
		new AsyncTask<Void, Void, LinkedInRequestToken>() {

			@Override
			protected LinkedInRequestToken doInBackground(Void... params) {
				try {
					return APIContants.OAUTH_SERVICE.getOAuthRequestToken(APIContants.OAUTH_CALLBACK_URL);
				} catch (LinkedInApiClientException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(LinkedInRequestToken requestToken) {
				hideProgress();
				if (requestToken == null) {
					showFailure();
					cancelListioner.onCancel();
					return;
				}
				mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
						.putString(PREFERENCE_REQUEST_TOKEN_SECRET, requestToken.getTokenSecret()).commit();
				new LinkedInAuthDialog(mContext, requestToken, mOnVerifyListener, cancelListioner).show();
			}
		}.execute();
	}

	/**
	 * A profile that cannot be loaded is reported with a toast; the listener hears only a loaded one.
	 */
	private void loadProfile(LinkedInAccessToken accessToken) {
		showProgress();
		new GetFullProfileDetailLogedInUserAsync(accessToken, new OnLoadProfileInfoListioner() {

			@Override
			public void onLoadProfileFullInfoLoading(Person person) {
				hideProgress();
				if (person != null) {
					mOnLoadPersonInformation.OnLoadPersonInfo(person);
				} else {
					showFailure();
				}
			}
		}).execute();
	}

	private void sendInvitation(final LinkedInAccessToken accessToken) {
		final String emailId = mInvitationEmailId;
		mInvitationEmailId = null;
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					APIContants.FACTORY.createLinkedInApiClient(accessToken).sendInviteByEmail(emailId, "", "", INVITATION_SUBJECT, INVITATION_MESSAGE);
					return true;
				} catch (LinkedInApiClientException e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean isSent) {
				if (isSent) {
					mOnSendInvitationListioner.onSendInvitationSuccessfull();
				} else {
					mOnSendInvitationListioner.onSendingFail();
				}
			}
		}.execute();
	}

	private void showProgress() {
		if (mActivityIndicator == null) {
			mActivityIndicator = new ActivityIndicator(mContext);
			mActivityIndicator.setMessageOnProgress(mContext.getString(R.string.please_wait_fetching_linkedin_details));
			mActivityIndicator.setCancelable(false);
		}
		mActivityIndicator.show();
	}

	private void hideProgress() {
		if (mActivityIndicator != null && mActivityIndicator.isShowing()) {
			mActivityIndicator.dismiss();
		}
	}

	private void showFailure() {
		Toast.makeText(mContext, R.string.application_down_due_to_linkedinapiclientexception, Toast.LENGTH_LONG).show();
	}

	public interface OnLoadPersonInformation {
		public void OnLoadPersonInfo(Person person);
	}

	public interface OnSendInvitationListioner {
		public void onSendInvitationSuccessfull();

		public void onSendingFail();
	}
}
