/*
 * Receives the RegistrationFormInfo produced when a registration is submitted, or onFailed with no
 * details.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.RegistrationFormInfo;

public interface onRegistrationSubmitListener {

    public void onLoadRegistration(RegistrationFormInfo registrationFormInfo);
    public void onFailed();
}
