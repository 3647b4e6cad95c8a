package com.torritra.social.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Holds the GCM settings and the broadcast actions and extras that the UI's receivers listen for.
 */
public final class NotificationUtilities {

    public static final String SERVER_URL = System.getProperty("torritra.server", "http://www.eventserver.example/") + "eventApp/ws/gcm1/register.php";
    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    public static final String TAG = "EventServer GCM";
 
    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "org.lormetor.drifth.DISPLAY_MESSAGE";
    
    
    public static final String DISPLAY_DOWNLOADED_ACTION =
    		"org.lormetor.drifth.DISPLAY_DOWNLOADED_ACTION";
    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String DOWNLOADED_MESSAGE = "downloaded_message";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
        // No other data travels with the intent.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
        
    }

    
    
    
    
    /**
     * Same as displayMessage, but uses its own action and extra key, so download notices reach a
     * separate receiver.
     */
    public static void displayDownloaded(Context context, String message) {
    	 
        Intent intent = new Intent(DISPLAY_DOWNLOADED_ACTION);
        intent.putExtra(DOWNLOADED_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
}
