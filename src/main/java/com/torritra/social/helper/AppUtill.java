package com.torritra.social.helper;

import android.util.Log;

/**
 * @category This class to write the logs of all error and show it on the Logcat
 *
 */

public class AppUtill {

	private static final String EVENT_APP_LOG = "EVENT_APP_LOG";
	private static final String EVENT_APP_ERROR = "EVENT_APP_ERROR";
	/**
	 * IS_DBUG is a compile-time constant; when it is false, every method here does nothing.
	 */
	public static  final boolean IS_DBUG= true;
		
	public static void showErrorLog(String msg) 
	{
		if(IS_DBUG)
		{
		  Log.v(EVENT_APP_ERROR,msg);
		}
	}
	public static void showLog(String msg) 
	{
		if(IS_DBUG)
		{
		  Log.v(EVENT_APP_LOG,msg);
		}
	}
	/**
	 * Prints the stack trace to standard error rather than through Log.
	 */
	public static void showLog(Exception msg) 
	{
		if(IS_DBUG)
		msg.printStackTrace();
	}
}
