/*
 * Lets a user request a password reset by email. The submit button rejects a blank field and
 * otherwise starts ForgotPasswordAsync, which reports back through fargotPassWord. A "success"
 * status closes the screen, any other status keeps it open, and both show the returned message as
 * a long toast.
 */
package com.torritra.social;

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

import com.torritra.social.async.ForgotPasswordAsync;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class ForgotPassWordActivity extends Activity {

    private Context mContext;
    private Button btnSubmit;
    private EditText editTextEmailId;
    private TextView txtHeader, txtExtraLine;
    private Typeface typeface1;
    private GeneralHelper generalHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws because content has already been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.forgotpassword);
        mContext = this;
        generalHelper = new GeneralHelper(mContext);
        typeface1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setTypeface(typeface1);
        editTextEmailId = (EditText) findViewById(R.id.editTextEmailId);
        editTextEmailId.setTypeface(typeface1);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setTypeface(typeface1);
        txtExtraLine = (TextView) findViewById(R.id.txtExtraLine);
        txtExtraLine.setTypeface(typeface1);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String emailIdString = editTextEmailId.getText().toString();
                // Text made only of whitespace counts as empty, but the untrimmed text is what
                // gets sent.
                if (emailIdString.trim().length() == 0) {
                    Toast.makeText(mContext,
                            "Please enter email address",
                            Toast.LENGTH_LONG).show();
                } else {
                    ForgotPasswordAsync forgotPasswordAsync = new ForgotPasswordAsync(
                            mContext, emailIdString, fargotPassWord);
                    forgotPasswordAsync.execute();
                }

            }
        });

    }

    ForgotPasswordAsync.IOnLoadFargotPassWord fargotPassWord = new ForgotPasswordAsync.IOnLoadFargotPassWord() {

        @Override
        public void onLoad(String status, String message) {
            // The comparison ignores case, so "SUCCESS" also closes the screen. A null status
            // throws NullPointerException here.
            if (status.equalsIgnoreCase("success")) {
                finish();
                // A toast is shown apart from the activity's window, so it still appears after
                // finish. Concatenating with "" turns a null message into the text "null".
                Toast.makeText(mContext, "" + message, Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(mContext, "" + message, Toast.LENGTH_LONG)
                        .show();
            }
        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
            // super.onBackPressed finishes the activity, and this call then replaces the default
            // exit with the slide-out animation.
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }
}
