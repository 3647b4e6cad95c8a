/*
 * Runs a three-step sign-up form for email and password accounts, then registers the user, signs
 * them in and optionally uploads a profile photo. The panels llSignup1 to llSignup3 are switched
 * by the step circles and the next and previous labels, and every forward move or submit first
 * passes allValidationChecked, a connection check and a password match. A submit sends a URL that
 * carries URI-encoded JSON to RegisterAsync. On success the callback saves the profile, marks
 * registration complete, starts LoginAsync with the stored email and password, and uploads the
 * cropped image when one was chosen. Photos arrive from the camera or the gallery in the shared
 * file mFileTemp, pass through the crop screen and are decoded into originalBitMap. Industry and
 * interest choices come back through onActivityResult into fields that the request builder reads.
 */
package com.torritra.social;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.async.LoginAsync;
import com.torritra.social.async.RegisterAsync;
import com.torritra.social.async.UploadImageAsync;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.RegisterInfo;
import com.torritra.social.been.UploadImageInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternalStorageContentProviderEventApp;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.social_detail.CustomPreff;
import com.lormetor.crop.image.lib.eventapp.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpUser extends Activity implements View.OnClickListener
{
	/**
	 * Log tag shared by every Log call in this activity and its listeners.
	 */
	private String tag = "m_tag";

	
	/**
	 * Set to this activity in onCreate and used for toasts, intents, helpers and color lookups.
	 */
	private Context mContext;	
	private GeneralHelper generalHelper;
	/**
	 * Holds the register-complete flag read in onCreate and the login-type flags written after a
	 * successful registration.
	 */
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;


	/**
	 * The navigation labels among these are all bound to this activity as click listener, and
	 * onClick tells them apart by view id.
	 */
	private TextView txtPersonal,txtProf,txtProfSignup,txtViewSocialIntegration,
					txtSocialPlatformSU,
					txtSignInSU,
					txtEmailSU,
					txtAlreadyAcc,
					txtOrSU,txtNextS1,txtPreviousS2,txtSkipS2,
					txtConfirm,txtPreviousS3,txtSkipS3,txtConfirmS3,
					txtFaceBookLable,txtTwitterLable,txtLinkedInLable;

	/**
	 * The three circles show the current step and also act as navigation; ivProfileSign opens the
	 * photo menu and later shows the cropped bitmap.
	 */
	private ImageView ivCircle1,ivCircle2,ivCircle3,ivProfileSign;
	
	private EditText etFirstname,etLastName,etEmail,etPwd,
					 etConfPwd,etDOB,etAboutme,etWebsite,etDesig,
					 etOrg,etIndustry,etInterest ;

	/**
	 * Only one panel is visible at a time, so every navigation branch sets the visibility of all
	 * three.
	 */
	private LinearLayout llSignup1,llSignup2,llSignup3;

	private Typeface typeFace;
	private Button btnMale;
	private Button btnFemale;
	/**
	 * Sent as the gender field; onCreate sets it to "male" before any click can run, so a request
	 * always carries "male" or "female".
	 */
	private String isGender = "";
	private TextView txtTermsOfUse;
	private TextView txtIAgreeWith;
	/**
	 * Toggled by the tick view and its label; both validation methods refuse to go on while it is
	 * false.
	 */
	private boolean isAgreeWithTerms = false;
	private boolean isRememberMe = false;
	/**
	 * Zero means no date was picked yet: the date picker then opens at a fixed starting date, and
	 * getRequestBody formats 0 as is, which is the epoch date in the device time zone.
	 */
	private long dobTimeMillies = 0;
	/**
	 * Single scratch file shared by camera capture, gallery copy and crop; each new pick
	 * overwrites it.
	 */
	private File mFileTemp;
	/**
	 * Stays null until a crop succeeds; the save and upload paths fall back to the default profile
	 * drawable when it is null.
	 */
	private Bitmap originalBitMap = null;
	/**
	 * industry keeps the picked industry id for preferences; interests holds comma-joined ids for
	 * the request and interestsName the comma-and-space joined names for display.
	 */
	private String industry = "",interests="",interestsName="";
	private String industry_id;
	private String industry_name;
	/**
	 * Set only after a crop returns a path; it decides whether registration success uploads an
	 * image and whether login success opens the dashboard itself.
	 */
	private boolean isImageSelectedAndChanged = false;
	/**
	 * Read once in onCreate and sent as udId in the login request.
	 */
	private String android_id = "";
	private View viewTickAgreeWith;
	
	/**
	 * Builds the form at step 1 with male selected, picks the temp photo location, and skips
	 * straight to the dashboard when a completed registration is already logged in.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView; requesting it after
		// content is set throws.
		this.requestWindowFeature(this.getWindow().FEATURE_NO_TITLE);
	
		
	    setContentView(R.layout.sign_up);
		
	    mContext = this; 
	 	generalHelper = new GeneralHelper(mContext);
	 	usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
	 	
	 	//set the typeface
	 	typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	 	
	 	// Device identifier later sent as udId with the login request.
	 	android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	 	
	 	//find views
	 	ivCircle1 = (ImageView)findViewById(R.id.ivCircle1);
	 	ivCircle2 = (ImageView)findViewById(R.id.ivCircle2);
	 	ivCircle3 = (ImageView)findViewById(R.id.ivCircle3);
	 	ivProfileSign = (ImageView)findViewById(R.id.ivProfileSign);
	 	
	 	llSignup1  = (LinearLayout)findViewById(R.id.llSignup1);
	 	llSignup2  = (LinearLayout)findViewById(R.id.llSignup2);
	 	llSignup3  = (LinearLayout)findViewById(R.id.llSignup3);
	 	viewTickAgreeWith =  (View)findViewById(R.id.viewTickAgreeWithSU);
	 	
	 	etFirstname = (EditText)findViewById(R.id.etFirstnameSign);
	 	etLastName = (EditText)findViewById(R.id.etLastnameSign);
	 	etEmail = (EditText)findViewById(R.id.etEmailSign);
	 	etPwd = (EditText)findViewById(R.id.etPasswordSign);
	 	etConfPwd = (EditText)findViewById(R.id.etConfirmPasswordSign);
	 	etDOB = (EditText)findViewById(R.id.etDOBSign);
	 	etAboutme = (EditText)findViewById(R.id.etAboutMeSign);
	 	etWebsite = (EditText)findViewById(R.id.etWebSiteSign);
	 	etDesig  = (EditText)findViewById(R.id.etDesignationSignup);
	 	etOrg  = (EditText)findViewById(R.id.etOrganistionSignup);
	 	etIndustry  = (EditText)findViewById(R.id.etIndustrySignup);
	 	etInterest   = (EditText)findViewById(R.id.etInterestsSign);
	 	
	 	txtIAgreeWith  = (TextView)findViewById(R.id.txtIAgreeWithSignUp);
	 	txtTermsOfUse  = (TextView)findViewById(R.id.txtTermsOfUseSignUp);
	 	txtPersonal = (TextView)findViewById(R.id.txtPersonalSignup);
	 	txtProf = (TextView)findViewById(R.id.txtProfSignup);
	 	txtViewSocialIntegration = (TextView)findViewById(R.id.txtViewSocialIntegration);
	 	
	 	txtFaceBookLable = (TextView)findViewById(R.id.txtFaceBookLable);
	 	txtTwitterLable  = (TextView)findViewById(R.id.txtTwitterLable);
	 	txtLinkedInLable = (TextView)findViewById(R.id.txtLinkedInLable);
	 	txtProfSignup = (TextView)findViewById(R.id.txtSignup);
	 	txtSocialPlatformSU = (TextView)findViewById(R.id.txtSocialPlatformSU);
	 	txtSignInSU = (TextView)findViewById(R.id.txtSignInSU);
	 	txtEmailSU = (TextView)findViewById(R.id.txtEmailSU);
	 	txtAlreadyAcc = (TextView)findViewById(R.id.txtAlreadyAcc);
	 	txtOrSU = (TextView)findViewById(R.id.txtOrSU);
	 	txtNextS1 = (TextView)findViewById(R.id.txtNextS1);
	 	txtPreviousS2 = (TextView)findViewById(R.id.txtPreviousS2);
	 	txtSkipS2 = (TextView)findViewById(R.id.txtSkipS2);
	 	txtConfirm = (TextView)findViewById(R.id.txtConfirm);
	 	txtPreviousS3 = (TextView)findViewById(R.id.txtPreviousS3);
	 	txtSkipS3  = (TextView)findViewById(R.id.txtSkipS3);
	 	txtConfirmS3 = (TextView)findViewById(R.id.txtConfirmS3);
	 	btnMale   = (Button)findViewById(R.id.btnMale);
	 	btnFemale   = (Button)findViewById(R.id.btnFeMale);
	 			
		
	 	
	 	//typeface
	 	etFirstname.setTypeface(typeFace);
	 	etLastName.setTypeface(typeFace);
	 	etEmail.setTypeface(typeFace);
	 	etPwd.setTypeface(typeFace);
	 	etConfPwd.setTypeface(typeFace);
	 	etDOB.setTypeface(typeFace);
	 	etAboutme.setTypeface(typeFace);
	 	txtTermsOfUse.setTypeface(typeFace);
	 	txtIAgreeWith.setTypeface(typeFace);
	 	etWebsite.setTypeface(typeFace);
	 	etDesig.setTypeface(typeFace);
	 	etOrg.setTypeface(typeFace);
	 	etIndustry.setTypeface(typeFace);
	 	etInterest.setTypeface(typeFace);
	 	txtPersonal.setTypeface(typeFace,Typeface.BOLD);
	 	txtProf.setTypeface(typeFace,Typeface.BOLD);
	 	txtProfSignup.setTypeface(typeFace,Typeface.BOLD);
	 	txtViewSocialIntegration.setTypeface(typeFace);
	 	txtFaceBookLable.setTypeface(typeFace);
	 	txtTwitterLable.setTypeface(typeFace);
	 	txtLinkedInLable.setTypeface(typeFace);
	 	
	 	btnMale.setTypeface(typeFace);
	 	btnFemale.setTypeface(typeFace);
	 	
	 	txtSocialPlatformSU.setTypeface(typeFace);
	 	txtSignInSU.setTypeface(typeFace);
	 	txtEmailSU.setTypeface(typeFace);
	 	txtAlreadyAcc.setTypeface(typeFace);
	 	txtOrSU.setTypeface(typeFace);
	 	txtNextS1.setTypeface(typeFace);
	 	txtPreviousS2.setTypeface(typeFace);
	 	txtSkipS2.setTypeface(typeFace);
	 	txtConfirm.setTypeface(typeFace);
	 	txtPreviousS3.setTypeface(typeFace);
	 	txtSkipS3.setTypeface(typeFace);
	 	txtConfirmS3.setTypeface(typeFace);
	 	
	 	// Every interactive view routes to the single onClick below.
	 	ivCircle1.setOnClickListener(this);
	 	ivCircle2.setOnClickListener(this);
	 	txtTermsOfUse.setOnClickListener(this);
	 	ivCircle3.setOnClickListener(this);
	 	btnMale.setOnClickListener(this);
	 	txtSocialPlatformSU.setOnClickListener(this);
	 	txtEmailSU.setOnClickListener(this);
	 	btnFemale.setOnClickListener(this);
	 	viewTickAgreeWith.setOnClickListener(this);
	 	txtIAgreeWith.setOnClickListener(this);
	 	etDOB.setOnClickListener(this);
	 	etIndustry.setOnClickListener(this);
	 	etInterest.setOnClickListener(this);
	 	ivProfileSign.setOnClickListener(this);
	 	txtNextS1.setOnClickListener(this);
	 	txtPreviousS2.setOnClickListener(this);//at screen 2
	 	txtSkipS2.setOnClickListener(this);//at screen 2
	 	txtConfirm.setOnClickListener(this);//at screen 2
	 	txtPreviousS3.setOnClickListener(this);//at screen 3
	 	txtSkipS3.setOnClickListener(this);//at screen 3
	 	txtConfirmS3.setOnClickListener(this);//at screen 3
	 
	 	// Start on step 1 with only its circle highlighted.
	 	llSignup1.setVisibility(LinearLayout.VISIBLE);
	 	llSignup2.setVisibility(LinearLayout.GONE);
	 	llSignup3.setVisibility(LinearLayout.GONE);
	 	
	 	ivCircle1.setImageResource(R.drawable.step1selecteds);
	 	ivCircle2.setImageResource(R.drawable.step2_unselected);
	 	ivCircle3.setImageResource(R.drawable.step3_unselected);
	 	
	 	//set male as default selected
	 	isGender = "male";
	 	// Same styling as the male branch in onClick, so the default matches a tapped male button.
	 	btnMale.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
	 	btnMale.setTextColor(mContext.getResources().getColor(R.color.bg_main));
	 	btnFemale.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	 	btnFemale.setTextColor(mContext.getResources().getColor(R.color.gray_font));
	 	
	 	// The temp file goes to external storage only when it is mounted; takePicture tests the
	 	// same state to choose its camera output target.
	 	String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) 
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} 
		else 
		{
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}
	 	
		
		//checking if user is logged in 
		if(generalHelper.loadPreferences("is_user_login_preff").equals("yes")){
			
			
			if(usaerLoginPreferenceUtil.isRegisterCompleately()){
				
				finish();
				overridePendingTransition(0,0);
				
				startActivity(new Intent(mContext, DashBoardActivity2.class));
			}else{				
				Toast.makeText(mContext,"Registration Fail",Toast.LENGTH_LONG).show();
			}
			
		}
		
	}//on Create Ends


	/**
	 * Dispatches every click by view id: gender and terms toggles, step navigation, submit,
	 * pickers and links to the other login screens.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
				case  R.id.trDOB:
				case R.id.etDOBSign:
					   //dob 
					   openDatePickerDialog();
					break;
			
				case R.id.btnMale:
					//male
						isGender = "male";
						btnMale.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
						btnMale.setTextColor(mContext.getResources().getColor(R.color.bg_main));
						btnFemale.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						btnFemale.setTextColor(mContext.getResources().getColor(R.color.gray_font));
					break;
					
				case R.id.btnFeMale:
					//Female
						isGender = "female";
						btnMale.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						btnMale.setTextColor(mContext.getResources().getColor(R.color.gray_font));
						btnFemale.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
						btnFemale.setTextColor(mContext.getResources().getColor(R.color.bg_main));
					break;
					
				
					
				// All four submit labels register with whatever is filled in, so skipping from
				// step 2 or 3 sends optional fields as empty strings. The order is validation,
				// then connectivity, then password match.
				case R.id.txtConfirm://at screen 2
				case R.id.txtSkipS2://at screen 2
				case R.id.txtConfirmS3://at screen 3
				case R.id.txtSkipS3://at screen 3
					String strPassword = etPwd.getText().toString().trim();
					String strConfirmPassword = etConfPwd.getText().toString().trim();

					if(allValidationChecked())//all other valiadatoion is checked by this
					{
						if(InternetReachability.hasConnection(mContext)){
		
						if(strPassword.equals(strConfirmPassword))
						{//start register async
							// The raw password is stored so the registration callback can read it
							// back for the automatic sign-in.
							generalHelper.savePreferences("logged_in_user_password", etPwd.getText().toString());
							new RegisterAsync(mContext, getRequestBody(),iRegistrationListener).execute();
						}else{
							Toast.makeText(mContext, "Confirm password doesn't match", Toast.LENGTH_SHORT).show();
						}
					}else{
							InternetReachability.showConnectionErrorMessage(mContext);
						}										
					}//if ends
				break;
					
				case R.id.ivCircle1:
					llSignup1.setVisibility(LinearLayout.VISIBLE);
					llSignup2.setVisibility(LinearLayout.GONE);
					llSignup3.setVisibility(LinearLayout.GONE);
					ivCircle1.setImageResource(R.drawable.step1selecteds);
					ivCircle2.setImageResource(R.drawable.step2_unselected);
					ivCircle3.setImageResource(R.drawable.step3_unselected);
					
					break;
					
				// Moving to step 2 repeats the submit checks and additionally needs signUpNext; if
				// that fails the form is put back on step 1.
				case R.id.ivCircle2:
					
					strPassword = etPwd.getText().toString().trim();
					strConfirmPassword = etConfPwd.getText().toString().trim();
					

					if(allValidationChecked())//all other valiadatoion is checked by this
					{
						if(InternetReachability.hasConnection(mContext)){
		
							if(strPassword.equals(strConfirmPassword))
							{
								generalHelper.savePreferences("logged_in_user_password", etPwd.getText().toString());
				
								if(signUpNext()){
									llSignup2.setVisibility(LinearLayout.VISIBLE);
									llSignup1.setVisibility(LinearLayout.GONE);
									llSignup3.setVisibility(LinearLayout.GONE);
									ivCircle1.setImageResource(R.drawable.step1_unselected);
									ivCircle2.setImageResource(R.drawable.step_selected_2);
									ivCircle3.setImageResource(R.drawable.step3_unselected);
								}else{
									llSignup1.setVisibility(LinearLayout.VISIBLE);
									llSignup2.setVisibility(LinearLayout.GONE);
									llSignup3.setVisibility(LinearLayout.GONE);
								}
								
							}else{
									Toast.makeText(mContext, "Confirm password doesn't match", Toast.LENGTH_SHORT).show();
							}
							
						}else{
								InternetReachability.showConnectionErrorMessage(mContext);
							}								
						}//if ends
					
					break;
				
				// The third circle jumps straight to step 3 behind the same checks as the forward
				// move to step 2.
				case R.id.ivCircle3:

					strPassword = etPwd.getText().toString().trim();
					strConfirmPassword = etConfPwd.getText().toString().trim();
					

					if(allValidationChecked())//all other valiadatoion is checked by this
					{
						if(InternetReachability.hasConnection(mContext)){
		
							if(strPassword.equals(strConfirmPassword))
							{
								generalHelper.savePreferences("logged_in_user_password", etPwd.getText().toString());
								if(signUpNext()){
									llSignup3.setVisibility(LinearLayout.VISIBLE);
									llSignup2.setVisibility(LinearLayout.GONE);
									llSignup1.setVisibility(LinearLayout.GONE);
									ivCircle1.setImageResource(R.drawable.step1_unselected);
									ivCircle2.setImageResource(R.drawable.step2_unselected);
									ivCircle3.setImageResource(R.drawable.step3selecteds);
								}else{
									llSignup1.setVisibility(LinearLayout.VISIBLE);
									llSignup2.setVisibility(LinearLayout.GONE);
									llSignup3.setVisibility(LinearLayout.GONE);
								}
								
							}else{
									Toast.makeText(mContext, "Confirm password doesn't match", Toast.LENGTH_SHORT).show();
								}											
						}else{
								InternetReachability.showConnectionErrorMessage(mContext);
							}								
						}//if ends
					
					break;	
					
				// The tick view and its label share one toggle that flips both the flag and the
				// tick image.
				case R.id.viewTickAgreeWithSU:
				case R.id.txtIAgreeWithSignUp:
						if(isAgreeWithTerms){
							viewTickAgreeWith.setBackgroundResource(R.drawable.tick_icon_unticked);
							isAgreeWithTerms = false;
						
						}else{
							viewTickAgreeWith.setBackgroundResource(R.drawable.tick_blue);
							isAgreeWithTerms = true;
						}
						break;	
						
				case R.id.txtTermsOfUseSignUp:
						//open Terms and Policy Activity
						startActivity(new Intent(mContext, TermsAndConditionActivity.class));
						break;	
				// Same gate and result as tapping the second circle.
				case R.id.txtNextS1:
						
						strPassword = etPwd.getText().toString().trim();
						strConfirmPassword = etConfPwd.getText().toString().trim();
													

						if(allValidationChecked())//all other valiadatoion is checked by this
						{
							if(InternetReachability.hasConnection(mContext)){
			
								if(strPassword.equals(strConfirmPassword))
								{
									generalHelper.savePreferences("logged_in_user_password", etPwd.getText().toString());
									if(signUpNext()){
										llSignup1.setVisibility(LinearLayout.GONE);
										llSignup2.setVisibility(LinearLayout.VISIBLE);
										llSignup3.setVisibility(LinearLayout.GONE);
										ivCircle1.setImageResource(R.drawable.step1_unselected);
										ivCircle2.setImageResource(R.drawable.step_selected_2);
										ivCircle3.setImageResource(R.drawable.step3_unselected);	
									}else{
										llSignup1.setVisibility(LinearLayout.VISIBLE);
										llSignup2.setVisibility(LinearLayout.GONE);
										llSignup3.setVisibility(LinearLayout.GONE);
									}
																								
								}else{
										Toast.makeText(mContext, "Confirm password doesn't match", Toast.LENGTH_SHORT).show();
								}									
							}else{
									InternetReachability.showConnectionErrorMessage(mContext);
								}								
							}//if ends

					
						break;
						
					// The keyboard is hidden first so it does not cover the photo menu.
					case R.id.ivProfileSign:
						generalHelper.hideKeyboard();
						openContextMenuForPickImage(v);
						break;
						
					// Going back needs no validation; it only restores the step 1 panel and circle
					// images.
					case R.id.txtPreviousS2://at screen 2
						llSignup1.setVisibility(LinearLayout.VISIBLE);
						llSignup2.setVisibility(LinearLayout.GONE);
						llSignup3.setVisibility(LinearLayout.GONE);
						ivCircle1.setImageResource(R.drawable.step1selecteds);
						ivCircle2.setImageResource(R.drawable.step2_unselected);
						ivCircle3.setImageResource(R.drawable.step3_unselected);
						break;		
						
					// The industry picker needs a connection; the current text is passed so the
					// picker can preselect it, and the result comes back under 909922.
					case R.id.etIndustrySignup:
						
						if(InternetReachability.hasConnection(mContext)){
	
	
						Intent intent = new Intent(mContext,SelectIndustryActivity.class);
						intent.putExtra("from_which_class_from","INDUSTRY_CLASS");
						if(etIndustry.getText().toString()!=null){
							intent.putExtra("selected_industry_pref",etIndustry.getText().toString());
						}
						
						startActivityForResult(intent, 909922);
						}else{
							InternetReachability.showConnectionErrorMessage(mContext);
						}
						break;
	
					// The interest picker opens without a connection check; it receives the
					// current display names and answers under 909933.
					case R.id.etInterestsSign:
						
						Log.d(tag,"interest selected");
						
						Intent intent_interests = new Intent(mContext,SelectInterestActivity.class);
						intent_interests.putExtra("from_which_class_from","INTEREST_CLASS");
						intent_interests.putExtra("SELECTED_INTEREST_INFO_PREF",etInterest.getText().toString());
						startActivityForResult(intent_interests, 909933);
						break;		
					// Back from step 3 shows step 2 without any checks.
					case R.id.txtPreviousS3:
							
							llSignup1.setVisibility(LinearLayout.GONE);
							llSignup2.setVisibility(LinearLayout.VISIBLE);
							llSignup3.setVisibility(LinearLayout.GONE);
							ivCircle1.setImageResource(R.drawable.step1_unselected);
							ivCircle2.setImageResource(R.drawable.step_selected_2);
							ivCircle3.setImageResource(R.drawable.step3_unselected);
							break;
						
					// Opens the other login screens without finishing this one, so back returns
					// here.
					case R.id.txtSocialPlatformSU:
						
						startActivity(new Intent(mContext, LoginSocial.class)); 
		
						break;
						
					case R.id.txtEmailSU:
						
						startActivity(new Intent(mContext, LoginScreenUser.class)); 
		
						break;
		}
	}
	
	private boolean validateEmail(String strEmail) 
	{
		Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(strEmail);
		return matcher.matches();

	}
	
	/**
	 * Checks the required fields in a fixed order and shows a toast for the first failure only; it
	 * returns true only when all pass. Password length counts trimmed characters, so 5 fails and 6
	 * passes. It does not compare the two passwords; callers do that.
	 */
	private boolean allValidationChecked()
	{
		boolean flag = false;
		if(etFirstname.getText().toString().trim().length()==0)
		{
			Toast.makeText(mContext,"Please enter first name",Toast.LENGTH_SHORT).show();
		}
		else if(etLastName.getText().toString().trim().length()==0)
		{
			Toast.makeText(mContext, "Please enter last name", Toast.LENGTH_SHORT).show();
		}
		else if(etEmail.getText().toString().trim().length()==0)
		{
			Toast.makeText(mContext, "Please enter email address", Toast.LENGTH_SHORT).show();
		}
		else if(!validateEmail(etEmail.getText().toString().trim()))
		{
			Toast.makeText(mContext, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
		}
		else if(etPwd.getText().toString().trim().length()==0){
			Toast.makeText(mContext, "Please enter password.", Toast.LENGTH_SHORT).show();
		}
		else if(etPwd.getText().toString().trim().length()<6){
			Toast.makeText(mContext,"Please provide password of more than 6 characters", Toast.LENGTH_SHORT).show();
		}else if(etConfPwd.getText().toString().trim().length()==0){
			Toast.makeText(mContext, "Please enter confirm password.", Toast.LENGTH_SHORT).show();
		}else if(!isAgreeWithTerms){
			Toast.makeText(mContext, "Please check terms and conditions.", Toast.LENGTH_SHORT).show();
		}		
		else			
		{
			flag = true;
			
		}
		
		return flag;
	}
	
	
	/**
	 * Requires non-empty email (trimmed), password, confirm password, first and last name
	 * (untrimmed) and the terms flag, with one generic toast when any field is empty.
	 */
	public boolean signUpNext(){
		boolean flag = false;
		if(etEmail.getText().toString().trim().length()!=0  && etPwd.getText().toString().length()!=0
				&& etConfPwd.getText().toString().length()!=0 && etFirstname.getText().toString().length()!=0
				&& etLastName.getText().toString().length()!=0){
			if(!isAgreeWithTerms){
				Toast.makeText(mContext, "Please check terms and conditions.", Toast.LENGTH_SHORT).show();
			}else			
			{
				flag = true;				
			}
			
			
		}else{
			Toast.makeText(mContext, "Please fill all the compulsory fields first", Toast.LENGTH_SHORT).show();
		}
		
		return flag;
	}
	
	 /**
	  * Registering, opening and then unregistering means the menu appears only through this call
	  * and not on a later long press of the image.
	  */
	 private void openContextMenuForPickImage(View v)
		{
				 registerForContextMenu(v);
			     openContextMenu(v);
			     unregisterForContextMenu(v);
	
		}
	 
	 
	 /**
	  * Both items carry the view id as item id; the selection handler tells them apart by their
	  * order, 1 for camera and 2 for album.
	  */
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	    {
	    			super.onCreateContextMenu(menu, v, menuInfo);
	             	System.out.println("context menu of imageView");   
	    			menu.add(0, v.getId(), 1, "Take a Photo");      
	                menu.add(0, v.getId(), 2, "Choose From Album");
	    
	    }
	 
	 /**
	  * Dispatches on item order: 1 starts the camera, 2 the gallery, 3 only shows a toast, and any
	  * other order returns false as not handled. Handled items return the superclass result.
	  */
	 @Override
	 	public boolean onContextItemSelected(MenuItem item) 
	 	{
		 	boolean flag  = false;
		 	if(item.getOrder()==1)
		 	{    
		 		 Toast.makeText(mContext,"Take a Photo",Toast.LENGTH_SHORT).show();
		 		takePicture();		
		 	}
		 	else if(item.getOrder()==2)
		 	{
		 		Toast.makeText(mContext,"Choose From Album",Toast.LENGTH_SHORT).show(); 
		 		openGallery();
		 		
		 	}
		 	else if(item.getOrder()==3)
		 	{
		 		Toast.makeText(mContext,"Remove Photo",Toast.LENGTH_SHORT).show(); 
		 		
		 	}
		 	else
		 	{
		 		return flag;
		 	}
		 	flag = super.onContextItemSelected(item);
		 	
		 	
		 	return flag;
		 
	 	}
	 
	
	 
		/**
		 * Lets the user pick any image; onActivityResult copies the chosen content into mFileTemp
		 * under 1010111.
		 */
		private void openGallery()
		{
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 1010111);
		}
		
		 /**
		  * Asks a camera app to write into mFileTemp, or into the internal content provider when
		  * external storage is not mounted; the result arrives under 2020222.
		  */
		 private void takePicture() 
			{
		        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        try 
		        {
		            Uri mImageCaptureUri = null;
					String state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) 
					{
						mImageCaptureUri = Uri.fromFile(mFileTemp);
					}
					else 
					{
						// no external storage: let the camera write through the internal content provider
						mImageCaptureUri = InternalStorageContentProviderEventApp.CONTENT_URI;
					}
		            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		            intent.putExtra("return-data", true);
		            startActivityForResult(intent, 2020222);
		        } 
		        catch (ActivityNotFoundException e) 
		        {
		            // With no camera app installed the request is only logged and nothing further
		            // happens.
		            Log.d(tag, "cannot take picture", e);
		        }
		    }
		
		 
		 //_________________________________________________REGISTER Email PASSWORD USER_______________________________
		
		 private String getRequestBody()
		 {
			 // Builds the registration JSON and returns the register URL with the URI-encoded JSON
			 // as the Register_Request query parameter.
			 String requestBody = "";
			 
			 try 
			 {
				 CustomPreff customPreff = new CustomPreff(mContext);
			 	String registrationId = customPreff.getSavedGcmTokenId();
			 	// When no GCM token is stored yet, a fresh one is fetched and saved for later use;
			 	// it is not part of this body.
			 	if(registrationId == null || registrationId.isEmpty())
			 	{
			 		customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(this));
			 	}
				 
				 
				 JSONObject object = new JSONObject();
				 object.put("emailid",etEmail.getText().toString().trim());
				 object.put("password",etPwd.getText().toString().trim());
				 object.put("gender", isGender);
				 object.put("firstname", etFirstname.getText().toString().trim());
				 object.put("lastname",etLastName.getText().toString().trim());
				 object.put("profile_img","");
				 // The server format is yyyy-MM-dd, while the form displays dd/MM/yyyy.
				 object.put("dob", getDateFromMillis(dobTimeMillies, "yyyy-MM-dd"));

				 
				 if(etDesig.getText().toString().trim().length()==0)
				 {
					 object.put("designation","");
				 }
				 else
				 {
					 object.put("designation",etDesig.getText().toString().trim());
				 }
				 
				 
				 // The industry id is sent only when the field shows text; that text is only set
				 // by the picker result, which also sets industry_id.
				 if(etIndustry.getText().toString().trim().length()==0)
				 {
					 object.put("industry","");
				 }
				 else
				 {
					 object.put("industry",industry_id);
				 }
				 
				 if(etOrg.getText().toString().trim().length()==0)
				 {
					 object.put("organization","");
				 }
				 else
				 {
					 object.put("organization",etOrg.getText().toString().trim());
				 }
				 
				 if(etAboutme.getText().toString().trim().length()==0)
				 {
					 object.put("aboutme","");
				 }
				 else
				 {
					 object.put("aboutme",etAboutme.getText().toString().trim());
				 }
				 
				 
				 // Example: picking interests with ids 3 and 7 sends "3,7".
				 if(etInterest.getText().toString().trim().length()==0)
				 {
					 object.put("interestid","");
				 }
				 else
				 {
					 object.put("interestid",interests);
				 }
				 
				 object.put("device", "android");
				 // deviceId here is the ANDROID_ID, not the GCM token that the login request sends
				 // under the same key.
				 object.put("deviceId", android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
				 
				 requestBody = object.toString();
				 
			}
			 catch (Exception e) 
			 {
				e.printStackTrace();
				System.err.println("ERROR IN REGISTER"+e.toString());
			 }
			
			 return UtilityEventApp.URL_FOR_REGISTER+"?Register_Request="+GeneralHelper.uriEncoding(requestBody);
		 }
		
		/**
		 * Receives the RegisterAsync result. A status of exactly "Success" saves the ids and
		 * profile, marks registration complete and signs in, then either uploads the chosen photo
		 * or finishes at once; any other status only shows the server message.
		 */
		private RegisterAsync.IRegistrationListener iRegistrationListener = new RegisterAsync.IRegistrationListener() 
		{
			
			@Override
			public void onLoadRegistration(RegisterInfo registerInfo) 
			{
				
				Log.d(tag, "registerInfo.getStatus() = >>>"+registerInfo.getStatus());
				Log.d(tag, "registerInfo.getMsg() =>>>" +registerInfo.getMsg());
				Log.d(tag, "registerInfo.getUser_id() =>>>"+registerInfo.getUser_id());
				Log.d(tag, "registerInfo.getEmailid() =>>>"+registerInfo.getEmailid());
				Log.d(tag, "registerInfo.getPhone() =>>>"+registerInfo.getPhone());
				Log.d(tag, "registerInfo.getGender() =>>>"+registerInfo.getGender());
				Log.d(tag, "registerInfo.getFirstname() =>>>"+registerInfo.getFirstname());
				Log.d(tag, "registerInfo.getLastname() =>>>"+registerInfo.getLastname());
				Log.d(tag, "registerInfo.getDob() =>>>"+registerInfo.getDob());
				Log.d(tag, "registerInfo.getAge() =>>>"+registerInfo.getAge());
				Log.d(tag, "registerInfo.getProfile_img() =>>>"+registerInfo.getProfile_img());
				Log.d(tag, "registerInfo.getAboutme() =>>>"+registerInfo.getAboutme());
				Log.d(tag, "registerInfo.getIndustry =>>>"+registerInfo.getIndustry());
				
				if(registerInfo.getStatus().equals("Success"))
				{
				
					generalHelper.savePreferences("logged_in_user_id", registerInfo.getUser_id());
					generalHelper.savePreferences("logged_in_email_id", registerInfo.getEmailid());
					
					Toast.makeText(mContext,registerInfo.getMsg(),Toast.LENGTH_SHORT).show();
							
					saveUserAllInfoToPrefference(registerInfo);
					
					usaerLoginPreferenceUtil.saveRegisterCompleately(true);
					
					// Reads back the email just saved and the password stored by onClick before
					// the request was sent.
					signIn(generalHelper.loadPreferences("logged_in_email_id"),generalHelper.loadPreferences("logged_in_user_password"));
					
					if(isImageSelectedAndChanged){
						uploadImageToServer(registerInfo.getUser_id());
					}else{
						// finish() does not stop this method, so the login-type flags and static
						// password below are still set after the activity is told to close.
						onBackPressed();
						usaerLoginPreferenceUtil.setCustomLogin(true);
						usaerLoginPreferenceUtil.setFaceBookLogin(false);
						usaerLoginPreferenceUtil.setLinkedInLogin(false);
						usaerLoginPreferenceUtil.setTwitterLogin(false);
						LoginSocial.PASSWORD_STATIC_TEMP = etPwd.getText().toString().trim();
						
					}
							
				}				
				else
				{
					Toast.makeText(mContext, registerInfo.getMsg(),Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		
		/**
		 * Copies the server profile into CustomPreff. Any exception is swallowed, so a failure
		 * partway leaves the earlier setters applied and registration goes on.
		 */
		private void saveUserAllInfoToPrefference(RegisterInfo registerInfo)
		{
			try 
			{
				CustomPreff customPreff = new CustomPreff(mContext);
				customPreff.setFirstName(registerInfo.getFirstname());
				customPreff.setLastName(registerInfo.getLastname());
				customPreff.setGender(registerInfo.getGender());
				customPreff.setEmail(registerInfo.getEmailid());
				
				Log.d(tag, "going to set dob to preff, registerInfo.getDob().toString().trim() = "+registerInfo.getDob().toString().trim()
						+"\n after converting and sending to preff = "+getMillisFromDate(registerInfo.getDob().toString().trim(), "yyyy-MM-dd"));
				
				// The server date is turned into local-midnight milliseconds stored as text, e.g.
				// "1990-05-12" gives that day's midnight in the device zone; a parse failure
				// stores "0".
				customPreff.setDateOfBirth(""+getMillisFromDate(registerInfo.getDob().toString().trim(), "yyyy-MM-dd"));
				// The preference keeps the picked id, while the industry name comes from the
				// server response.
				customPreff.setIndustry(industry); 
				customPreff.setIndustryName(registerInfo.getIndustry());
	
				// Without a cropped image the default drawable becomes the stored profile image.
				if(originalBitMap==null)
				{
					originalBitMap = BitmapFactory.decodeResource(getResources(),R.drawable.default_profile_pic);
				}
				else if(usaerLoginPreferenceUtil.isFaceBookLogin())
				{
					// With the isFaceBookLogin flag set, the picture is fetched from a base read
					// from the torritra.server system property plus the user id, and shown in the
					// form.
					URL imageURL = new URL(System.getProperty("torritra.server", "https://graph.facebook.com/")+ registerInfo.getUser_id() +"/picture?type=large");
					originalBitMap = BitmapFactory.decodeStream(imageURL.openConnection().getInputStream());
					 
					ivProfileSign.setImageBitmap(originalBitMap);
				}
				
				
	
				
				customPreff.setProfileImage(originalBitMap);
				
		
			} 
			catch (Exception e) 
			{
			}
		}
		
		/**
		 * Compresses the bitmap to JPEG at quality 50, Base64-encodes it and posts it with the
		 * user id to the upload URL. The connection check comes after the encoding, so the work is
		 * done even when offline.
		 */
		private void uploadImageToServer(String user_id){
			if (originalBitMap==null) {
				originalBitMap = BitmapFactory.decodeResource(getResources(),R.drawable.default_profile_pic);
			}
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			originalBitMap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
			byte[] ba = bao.toByteArray();
			String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);
	
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user_id",user_id));
			nameValuePairs.add(new BasicNameValuePair("user_profile_image",base64Str));
			
			if(InternetReachability.hasConnection(mContext)){
				new UploadImageAsync(nameValuePairs,iImageUploadListener,UtilityEventApp.URL_FOR_UPLOAD_IMAGE).execute();
	
			}else{
				InternetReachability.showConnectionErrorMessage(mContext);
			}
			
		}
		
		/**
		 * Only a "Success" status acts: it saves the email, finishes and opens the dashboard
		 * marked with from_class. Any other status does nothing here.
		 */
		private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {
			
			@Override
			public void getResponse(UploadImageInfo imageInfo) {
				
				
				if(imageInfo.getStatus().equals("Success")){
					
					generalHelper.savePreferences("logged_in_email_id", etEmail.getText().toString().trim());
					
					Log.d(tag, imageInfo.getMessage());
					
					
					onBackPressed();
					LoginSocial.PASSWORD_STATIC_TEMP = etPwd.getText().toString().trim();
					startActivity(new Intent(mContext,DashBoardActivity2.class).putExtra("from_class", true));
				}
			}
		};
		
		
		//_________________________________________________called on activity result________________________________________________

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{			
			
			// Only RESULT_OK results are handled; each request code pairs with one
			// startActivityForResult call in this class.
			if(resultCode == RESULT_OK)
			{
				switch (requestCode) 
				{

					// The camera already wrote into mFileTemp, so cropping can start directly.
					case 2020222: // camera
						startCropImage();
				        break;
				        
					case 1010111: // gallery
						try
						{
							// The picked content is copied into mFileTemp, and try-with-resources
							// closes both streams; any failure is logged and cropping is skipped.
							try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
									FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
								copyStream(inputStream, fileOutputStream);
							}

							startCropImage();

						}
						catch (Exception e) 
						{
							Log.e(tag, "Error while creating temp file", e);
						}
						break;
						
					case 3: // crop
						// The crop screen reports a path, but the bitmap is decoded from
						// mFileTemp, the same path handed to it in startCropImage.
						String path = data.getStringExtra("image-path");

						if(path != null)
						{
							Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
							originalBitMap = bitmap;
							// Clearing the background keeps the placeholder from showing behind
							// the new bitmap.
							ivProfileSign.setBackgroundResource(0);
							ivProfileSign.setImageBitmap(bitmap);
							isImageSelectedAndChanged = true;
						}
						else
						{
							// A missing path returns early and also skips the superclass call at
							// the end.
							return;
						}
				        break;
				     
					case 909922: // industry
						
						if (resultCode == Activity.RESULT_OK) 
						{
							IndustryInfo industryInfo = data.getParcelableExtra("send_industry_class_pref");

							// The same id goes to industry, used for preferences, and industry_id,
							// used in the request.
							industry = industryInfo.getIndustryId();
							industry_name = industryInfo.getIndustrName();
							industry_id = industryInfo.getIndustryId();

							
							Log.d(tag, "industry = "+industry);
							Log.d(tag, "industry_name = "+industry_name);
							
							etIndustry.setText(industry_name);
							etIndustry.setTextColor(mContext.getResources().getColor(R.color.black));
							
						}
						else if(resultCode == Activity.RESULT_CANCELED)
						{
							AppUtill.showErrorLog(" No interestName Data Data Found/Canceled");
						}
						
						break;	
							
					case 909933: // interests
						
						if(resultCode == Activity.RESULT_OK) 
						{
							
							// A null list leaves the previous selection untouched; a non-null list
							// replaces it entirely.
							ArrayList<InterestInfo> interestInfosArray = data.getParcelableArrayListExtra("send_interest_list_array_pref");
							
							if (interestInfosArray!= null) 
							{
								 interests = "";
								 interestsName = "";
								 
								 
								

								// The first item has no separator. Example: names A and B with ids
								// 3 and 7 give interestsName "A, B" and interests "3,7".
								for (int i = 0; i < interestInfosArray.size(); i++) 
								{
									System.out.println("Selected ArrayName==> "+interestInfosArray.get(i).getInterestName());
									System.out.println("Selected ArrayId==> "+interestInfosArray.get(i).getInterestId());


										if(i==0){
											
											interestsName += interestInfosArray.get(i).getInterestName();
											interests += interestInfosArray.get(i).getInterestId();
											
										}else{
											
											interestsName += ", "+interestInfosArray.get(i).getInterestName();
											interests += ","+interestInfosArray.get(i).getInterestId();	
									}
										
										
										Log.d(tag, "interests = "+interests);
										Log.d(tag, "interestNames = "+interestsName);
										
										etInterest.setText(interestsName);
										etInterest.setTextColor(mContext.getResources().getColor(R.color.black));
									
								}//for loop ends

							}
							else
							{
								AppUtill.showErrorLog("No Industry found Data Found");
							}

						}
						else if(resultCode == Activity.RESULT_CANCELED)
						{
							AppUtill.showErrorLog("No Industry selected  Found/Canceled");
						}
						
						break;
						
				
				}
				// Reached for every RESULT_OK code except a crop with no path.
				super.onActivityResult(requestCode, resultCode, data);
				
			}
		}
		
		
		//_______________________________________________login using custom method__________________________________________
		
		private String getRequestBodyForLogin(String strEmailId,String strPwd)
		{
			// Builds the login JSON from the form's email and password fields and returns the
			// login URL with it encoded as Login_Request.
			String requestBody = "";
			try 
			{
				CustomPreff customPreff = new CustomPreff(mContext);
				String registrationId = customPreff.getSavedGcmTokenId();
				if(registrationId == null || registrationId.isEmpty())
				{
					customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(this));
				}
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("emailid", etEmail.getText().toString().trim());
				jsonObject.put("password", etPwd.getText().toString().trim());
				jsonObject.put("device", "android");
				// deviceId takes the token value read at the top of this method, before any
				// refresh above.
				jsonObject.put("deviceId", registrationId);
				jsonObject.put("udId", android_id);
				

				requestBody = jsonObject.toString();
				
			}
			 catch (JSONException e) 
			 {
				e.printStackTrace();
				System.err.println("ERROR IN LOGIN "+e.toString());
			 }
			return UtilityEventApp.URL_FOR_LOGIN+"?Login_Request="+GeneralHelper.uriEncoding(requestBody);
			
		}
		
		/**
		 * Registers with ServerUtilities first, then needs a connection, a non-empty email, a
		 * non-blank password and a valid email, and only then saves the email and starts
		 * LoginAsync as a custom login.
		 */
		private void signIn(String strEmailId,String strPwd)
		{

			ServerUtilities.register(mContext, "", "",GCMRegistrar.getRegistrationId(this));
			
			if(InternetReachability.hasConnection(mContext))
			{
				
				if(strEmailId.length()==0)
				{
					Toast.makeText(mContext, "Please enter email address", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(strPwd.trim().length()==0)
					{
						Toast.makeText(mContext, "Please enter password", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if(!validateEmail(strEmailId))
						{
							Toast.makeText(mContext, "Please enter valid email", Toast.LENGTH_SHORT).show();
						}
						else
						{
							generalHelper.savePreferences("logged_in_email_id", strEmailId);
							new LoginAsync(mContext,getRequestBodyForLogin(strEmailId,strPwd),mylistener,LoginWithType.custom).execute();
						}
					}
				}
			}
			else
			{
				InternetReachability.showConnectionErrorMessage(mContext);
			}
		}
		
		
		/**
		 * Both outcomes finish this activity. The dashboard is opened here except after a
		 * successful login with a chosen photo, where the upload callback opens it instead.
		 */
		private LoginAsync.Iloginlistener mylistener = new LoginAsync.Iloginlistener() {
			
			@Override
			public void onCompleteLogin(LoginInfo loginInfo,LoginWithType loginWithType) {

				if(loginInfo.getStatus().equals("Success"))
				{
					
					generalHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());
					generalHelper.savePreferences("logged_in_email_id", loginInfo.getEmailId());

					Log.d(tag, "loginInfo.getIs_register() = " + loginInfo.getIs_register());

				    
					
					  // onCreate reads this flag on later launches to skip the form.
					  generalHelper.savePreferences("is_user_login_preff","yes");


					finish();
					if(!isImageSelectedAndChanged){
						startActivity(new Intent(mContext,DashBoardActivity2.class));
					}
					
				}
				else
				{

					finish();
					startActivity(new Intent(mContext,DashBoardActivity2.class));
				}
			}
		};
		
		//_____________________________________Date picker dialog_____________________________________________________
		
		private void openDatePickerDialog()
		{
				// The calendar is shared with the listener, so only year, month and day are
				// replaced and the time of day is kept from its starting value.
				final Calendar myCalendar = Calendar.getInstance();
				DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
				{

					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) 
					{

						myCalendar.set(Calendar.YEAR, year);
						myCalendar.set(Calendar.MONTH, monthOfYear);
						myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

						dobTimeMillies = myCalendar.getTimeInMillis();
						
						etDOB.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
						etDOB.setTextColor(mContext.getResources().getColor(R.color.black));

					}
				};
				
				// Reopening the picker starts at the last chosen date; otherwise it starts at a
				// fixed default.
				if(dobTimeMillies!=0)
				{
					 myCalendar.setTimeInMillis(dobTimeMillies);
				}
				else
				{
					 myCalendar.setTimeInMillis(631181186000l);
				}
				
				DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,date,myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
				// Limits the picker so a future date cannot be chosen.
				datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
				datePickerDialog.show();
				
		}///openDateDialog
		
		/**
		 * Closes the activity directly; the registration and upload callbacks also call it to
		 * leave the form.
		 */
		@Override
		public void onBackPressed() 
		{
			finish();
			
		}
		
		
		
		
		//______________________________________________about time	
		private static String getDateFromMillis(long milliSeconds, String desiredDateFormat)
		{
			// Locale.US keeps the digits ASCII whatever the device locale is, and the default time
			// zone is used. Example: millis for local 12 May 1990 with "yyyy-MM-dd" give
			// "1990-05-12".
			SimpleDateFormat formatter  = new SimpleDateFormat(desiredDateFormat,Locale.US);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(milliSeconds);

			return formatter.format(calendar.getTime());
		}
		private long getMillisFromDate(String date,String desiredFormat)
		{
			// Parses in the default locale and time zone; a ParseException is printed and 0 is
			// returned.
			SimpleDateFormat formatter = new SimpleDateFormat(desiredFormat);
			long timeInMillis = 0;
			try 
			{
				timeInMillis =  formatter.parse(date).getTime();
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}

			return timeInMillis;
		}
		/**
		 * Copies in 1 KB chunks until read returns -1; the caller closes both streams.
		 */
		private static void copyStream(InputStream input, OutputStream output) throws IOException
		{
			byte[] buffer = new byte[1024];
			int bytesRead;
		    while ((bytesRead = input.read(buffer)) != -1) 
		    {
		    	output.write(buffer, 0, bytesRead);
		    }
		}
		
		//___________________________________________about image crop image_________________________________________________
		private void startCropImage() 
		{
			 
			// Passes mFileTemp's path with aspect 1 by 1, so the crop is square, and waits for the
			// result under request code 3.
			Intent intent = new Intent(this, CropImage.class);
	        intent.putExtra("image-path", mFileTemp.getPath());
	        intent.putExtra("scale", true);
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        startActivityForResult(intent, 3);

		}
		
}
