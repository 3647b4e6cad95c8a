package com.torritra.social.async;

import android.content.Context;

import com.torritra.social.been.LoginWithType;

/**
 * Plain e-mail login (URL_FOR_LOGIN + "?Login_Request="). The reply has the same shape as the
 * social login reply, so the request, the LoginInfo parsing and the callback are all
 * LoginSocialAsync's.
 */
public class LoginAsync extends LoginSocialAsync {

	public LoginAsync(Context context, String myRquestBody, Iloginlistener mylistener, LoginWithType loginWithType) {
		super(context, myRquestBody, mylistener, loginWithType);
	}

	/**
	 * LoginSocialAsync's callback under this class's name, so callers can import it from here.
	 */
	public interface Iloginlistener extends LoginSocialAsync.Iloginlistener {
	}
}
