/*
 * Holds the app's permission name strings as constants in a nested permission class.
 */
package com.torritra.social;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.torritra.social.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE = "org.apinfotech.googlemapdemo.permission.MAPS_RECEIVE";
    }
}
