/*
 * Holds the app's shared constants: font file names, request and media codes, date and time
 * patterns, and the server addresses of its web services and image folders. Every address is built
 * once, when the class loads, by joining DOMAIN_NAME with a fixed path. Most service endpoints
 * come as a pair: a URL and a query tag such as "?Login_Request=". Callers join the URL, the tag
 * and the request payload. A few URLs already end with their tag, and image constants are folder
 * prefixes that take a file name.
 */
package com.torritra.social.helper;

public class UtilityEventApp {

    /**
     * FONT1, Helvatica and Roboto are not final, so any code may reassign them at run time. FONT1
     * and Roboto start with the same file name.
     */
    public static String FONT1 = "Roboto-Light.ttf";
    public static String Helvatica = "Helvetica.otf";
    public static String Roboto = "Roboto-Light.ttf";
    public static int DESIRED_PHOTO_WIDTH = 1000;

    /**
     * The two media codes differ (1 and 2), so a caller can use them to tell image from video.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private static String DOMAIN_NAME = System.getProperty("torritra.server", "https://www.eventsite.example/");
    /**
     * Static fields initialise in textual order, so this must stay below DOMAIN_NAME. The empty
     * string adds nothing, so the result is DOMAIN_NAME followed by "eventApp/ws/android/".
     */
    private static final String WEB_SERVICES_DOMEAIN_DIRECTORY = DOMAIN_NAME + "" + "eventApp/ws/android/";

    /**
     * The upload script sits in "eventApp/ws/", one level above the android directory used by most
     * services.
     */
    public static final String URL_FOR_UPLOAD_IMAGE = DOMAIN_NAME + "eventApp/ws/uploadimage.php";
    /**
     * A folder prefix: appending an image file name gives that image's full address.
     */
    public static final String URL_FOR_DOWNLOAD_PROFILE_IMAGE = DOMAIN_NAME + "eventApp/ws/images/profile/thumb/";

    public static final String URL_FOR_INTEREST_IMAGE = DOMAIN_NAME + "eventApp/ws/images/interest/";

    /**
     * Same value as URL_COVERIMAGE_EVENT_THUMB.
     */
    public static final String URL_FOR_DOWNLOAD_COVER_IMAGE = DOMAIN_NAME + "eventApp/ws/images/event/cover/mobile/thumb/";
    /**
     * "%20" is an already encoded space. Encoding the whole URL again would turn it into "%2520"
     * and point at a different path.
     */
    public static final String URL_FOR_DOWNLOAD_VANUMAP_IMAGE = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    /*
    SPONCER
     */
    public static final String URL_SPONCER_PFORILE_IMAGE_MAIN = DOMAIN_NAME + "eventApp/ws/images/sponsor/logo/thumb/";
    /**
     * MAIN and THUMB hold the same thumb folder, so either gives the same address.
     */
    public static final String URL_SPONCER_PFORILE_IMAGE_THUMB = DOMAIN_NAME + "eventApp/ws/images/sponsor/logo/thumb/";

    /*
    SPEAKER
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_MAIN = DOMAIN_NAME + "eventApp/ws/images/speaker/profile/thumb/";
    /**
     * Both speaker constants resolve to the profile thumb folder.
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_THUMB = DOMAIN_NAME + "eventApp/ws/images/speaker/profile/thumb/";

    /*
    EVENT
     */

    public static final String URL_LOGOIMAGE_EVENT_THUMB = DOMAIN_NAME + "eventApp/ws/images/event/logo/thumb/";
    /**
     * Event logos have one folder for both sizes, while festival logos below use separate "thumb"
     * and "main" folders.
     */
    public static final String URL_LOGOIMAGE_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/logo/thumb/";

    /*
    FESTIVAL
     */

    public static final String URL_LOGOIMAGE_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Logo/thumb/";
    public static final String URL_LOGOIMAGE_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Logo/main/";


    /*
    COVER IMAGE EVENT
   */

    public static final String URL_COVERIMAGE_EVENT_THUMB = DOMAIN_NAME + "eventApp/ws/images/event/cover/mobile/thumb/";
    /**
     * The event cover thumb lives under "cover/mobile/thumb", but the main image lives directly
     * under "cover/main".
     */
    public static final String URL_COVERIMAGE_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/cover/main/";

    /*
    COVER IMAGE FESTIVAL
   */

    public static final String URL_COVERIMAGE_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/thumb/";
    public static final String URL_COVERIMAGE_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/main/";


     /*
     VANUMAP IMAGE EVENT
   */

    public static final String URL_VANUMAP_EVENT_THUMB = DOMAIN_NAME + "eventApp/ws/images/event/Venue%20Map/thumb/";
    /**
     * Event and festival venue maps use parallel paths that differ only in the "event" or
     * "festival" segment.
     */
    public static final String URL_VANUMAP_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/Venue%20Map/main/";

     /*
        VANUMAP IMAGE FESTIVAL
      */

    public static final String URL_VANUMAP_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    public static final String URL_VANUMAP_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/main/";

    /**
     * Joining URL_FOR_REGISTER, URL_TAG_FOR_REGISTER and a payload gives
     * ".../registration.php?Register_Request=" plus the payload. The payload sits in the query
     * string, so characters such as spaces or "&" must be percent-encoded first.
     */
    public static final String URL_FOR_REGISTER = DOMAIN_NAME + "eventApp/ws/android/registration.php";
    public static final String URL_TAG_FOR_REGISTER = "?Register_Request=";

    /**
     * Login goes to "login_1.php"; the matching tag is on the next line.
     */
    public static final String URL_FOR_LOGIN = DOMAIN_NAME + "eventApp/ws/android/login_1.php";
    public static final String URL_TAG_FOR_LOGIN = "?Login_Request=";

    /**
     * Social sign-in has its own script and tag, separate from the password login above.
     */
    public static final String URL_FOR_SOCIAL_LOGIN = DOMAIN_NAME + "eventApp/ws/android/sociallogin.php";
    public static final String URL_TAG_FOR_SOCIAL_LOGIN = "?SocialLogin_Request=";

    public static final String URL_FOR_GET_ALL_USER_INFO = DOMAIN_NAME + "eventApp/ws/android/useralldetails.php";
    public static final String URL_TAG_FOR_GET_ALL_USER_INFO = "?Useralldetails_Request=";

    public static final String URL_FOR_REGISTRATION_FORM_ON_JOIN = DOMAIN_NAME + "eventApp/ws/android/getRegistrationFormOnJoin.php";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_ON_JOIN = "?getRegistrationFormOnJoin_Request=";

    public static final String URL_FOR_EDIT_PROFILE_USER_INFO = DOMAIN_NAME + "eventApp/ws/android/editprofile.php";
    public static final String URL_TAG_FOR_EDIT_PROFILE_USER_INFO = "?Profileedit_Request=";

    public static final String URL_FOR_REGISTRATION_FORM_SUBMIT = DOMAIN_NAME + "eventApp/ws/android/eventRegistrationForm.php";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_SUBMIT = "?Registration_Request=";

    /**
     * No tag is defined for this endpoint, so callers supply any query themselves.
     */
    public static final String URL_FOR_INDUSTRY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "industrieslist.php";

    /**
     * Built from WEB_SERVICES_DOMEAIN_DIRECTORY, this gives the same string as writing DOMAIN_NAME
     * plus "eventApp/ws/android/forgetpassword.php".
     */
    public static final String URL_FOR_FORGOT_PASSWORD = WEB_SERVICES_DOMEAIN_DIRECTORY + "forgetpassword.php";
    public static final String URL_TAG_FOR_FORGOT_PASSWORD = "?Forgetpassword_Request=";

    public static final String URL_SPONCER_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "sponsorslist.php";
    public static final String PARA_SPONCER_LIST = "?Sponsorslist_Request=";

    public static final String URL_COMMUNITY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "communitylist.php";
    /**
     * The tag is named COMMUNITY_LIST_PARA_, not in the PARA_ or URL_TAG_FOR_ forms, so search for
     * it under that name.
     */
    public static final String COMMUNITY_LIST_PARA_ = "?Communitylist_Request=";

    /**
     * The same script serves both festivals and events; the payload after the tag decides what is
     * joined or left.
     */
    public static final String URL_JOIN_UNJOIN_FESTIVAL_EVENT = WEB_SERVICES_DOMEAIN_DIRECTORY + "festivaloreventjoinnew.php";
    public static final String PARA_JOIN_UNJOIN_EVENT_FESTIVAL = "?Festivaloreventjoin_Request=";

    /**
     * No tag is declared here for the interest list.
     */
    public static final String URL_INTEREST = DOMAIN_NAME + "eventApp/ws/android/interestlist.php";


    public static final String URL_AGENDA_EVENT = DOMAIN_NAME + "eventApp/ws/android/agendaeventdetails.php";
    public static final String PARA_AGENDA_EVENT = "?Agendaeventdetails_Request=";

    public static final String URL_AGENDA_FESTIVAL = DOMAIN_NAME + "eventApp/ws/android/agendafestivaldetails.php";
    public static final String PARA_AGENDA_FESTIVAL = "?Agendafestivaldetails_Request=";


    public static final String URL_SEND_USER_FEEDBACK = DOMAIN_NAME + "eventApp/ws/android/userfeedback.php";
    public static final String PARA_SEND_USER_FEEDBACK = "?Userfeedback_Request=";

    public static final String URL_FOR_MESSGE_CHAT_SEND = DOMAIN_NAME + "eventApp/ws/android/sendmessage.php";
    public static final String URL_TAG_FOR_MESSAGE_CHAT_SEND = "?Sendmessage_Request=";

    public static final String URL_GET_MESSAGE_CHAT_HISTORY_LIST = DOMAIN_NAME + "eventApp/ws/android/recentmessage.php";
    public static final String PARA_GET_MESSAGE_CHAT_HISTORY_LIST = "?Recentmessage_Request=";

    public static final String URL_GET_USER_CHAT_HISTORY_LIST = DOMAIN_NAME + "eventApp/ws/android/getmessage.php";
    public static final String PARA_GET_USER_CHAT_HISTORY_LIST = "?Getmessage_Request=";

    public static final String URL_SYNC_SOCIAL = DOMAIN_NAME + "eventApp/ws/android/syncsocial.php";
    public static final String PARA_SYNC_SOCIAL = "?Syncsocial_Request=";

    /**
     * No tag is declared here for the support message endpoint.
     */
    public static final String URL_SEND_MESSAGE_FOR_SUPPORT = DOMAIN_NAME + "eventApp/ws/android/suport.php";

    public static final String URL_BLOCK_UNBLOCK_USER = DOMAIN_NAME + "eventApp/ws/android/block_user.php";
    public static final String PARA_BLOCK_UNBLOCK_USER = "?Blockuser_Request=";

    public static final String URL_GET_BLOCKED_LIST = DOMAIN_NAME + "eventApp/ws/android/block_user_list.php";
    public static final String PARA_GET_BLOCKED_LIST = "?Blockuserlist_Request=";

    public static final String URL_LINKED_IN_CONNECTION_REQUEST = DOMAIN_NAME + "eventApp/ws/android/linkedconnreq.php";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST = "?Linkedconnreq_Request=";

    public static final String URL_LINKED_IN_CONNECTION_REQUEST_LIST = DOMAIN_NAME + "eventApp/ws/android/getuserlinkedinconnreq.php";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST_LIST = "?Getuserlinkedinconnreq_Request=";

    public static final String URL_LINKED_IN_CONNECTION_DELETE = DOMAIN_NAME + "eventApp/ws/android/deletelinkedinconnreq.php";
    public static final String PARA_LINKED_IN_CONNECTION_DELETE = "?Deletelinkedinconnreq_Request=";

    /**
     * Hit logging uses the same URL-plus-tag pattern as the other services.
     */
    public static final String URL_HIT_ON_APP_WEB_SERVICES = DOMAIN_NAME + "eventApp/ws/android/hitLog.php";
    public static final String PARA_HIT_ON_APP_WEB_SERVICES = "?HitLog_Request=";

    public static final String URL_NOTIFICATION_MESSAGE_LIST = DOMAIN_NAME + "eventApp/ws/android/notificationDetail.php";
    public static final String PARA_NOTIFICATION_MESSAGE_LIST = "?notificationDetail_Request=";

    public static final String URL_LOGOUT = DOMAIN_NAME + "eventApp/ws/android/logout.php";
    public static final String PARA_LOGOUT = "?Logout_Request=";



    /**
     * These four URLs already end with their tag and "=". Callers append only the payload; adding
     * another tag would repeat "?" in the query.
     */
    public static final String URL_FOR_GET_SINGLE_EVENT_INFO = WEB_SERVICES_DOMEAIN_DIRECTORY + "eventalldetails.php?Eventalldetails_Request=";
    public static final String URL_FOR_GET_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "searchHomeEventFest.php?Searchbasic_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "upcomingalleventListData.php?eventlist_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST_USER_JOINED_USER = WEB_SERVICES_DOMEAIN_DIRECTORY + "userpastupcomingalleventlist.php?Userpastupcomingalleventlist_Request=";
    /**
     * Unlike the entries above, this common-list endpoint keeps its tag in the separate
     * PARA_COMMANEVENT_LIST.
     */
    public static final String URL_COMMAN_EVENTLIST = DOMAIN_NAME + "eventApp/ws/android/usercommonfestivaleventlist.php";
    public static final String PARA_COMMANEVENT_LIST = "?Usercommonfestivaleventlist_Request=";

    public static final String URL_EVENT_FESTIVAL_BASE_ALL_INFO = DOMAIN_NAME + "eventApp/ws/android/userfestivaleventlistfromeventid.php";
    public static final String PARA_EVENT_FESTIVAL_BASE_ALL_INFO = "?Userfestivaleventlistfromeventid_Request=";


    /**
     * Notification festival and event lists are a separate script from the notification message
     * list at URL_NOTIFICATION_MESSAGE_LIST.
     */
    public static final String URL_NOTIFICATION_FESTIVAL_EVENT_LIST = DOMAIN_NAME + "eventApp/ws/android/userNotificationFestivalEventList.php";
    public static final String PARA_NOTIFICIATION_FESTIVAL_EVENT_LIST = "?UserNotificationFestivalEventList_Request=";

    /*
COMMON
 */
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    /**
     * Directory name and file name only, with no path; callers join them to a base location of
     * their choice.
     */
    public static final String IMAGE_DIRECTORY_NAME = "EventAppImages";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * These two values select between upcoming and past lists.
     */
    public static final String TYPE_UPCOMING = "upcoming";
    public static final String TYPE_PAST = "past";


    /**
     * SimpleDateFormat patterns: "hh" is the 1–12 hour and "a" the AM/PM marker, so 14:05 formats
     * as "02:05 PM" in an English locale. "zz" adds a short time-zone name.
     */
    public static final String TIME_FORMAT_HH_MM_AM = "hh:mm a";
    public static final String TIME_FORMAT_HH_MM_AM2 = "hh:mm a zz";
    public static final String DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy";
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM = "dd:MM:yyyy hh:mm";
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    /**
     * In this pattern "''" is an escaped quote, so it prints one apostrophe before the two-digit
     * year.
     */
    public static final String DATE_FORMAT_EEE_MMM_DD_YY = "EEEE, MMM d, ''yy";
    public static final String DATE_FORMAT_EEE_MMM_DD_YY2 = "EEEE, dd MMM yyyy";


    /**
     * The camera and gallery codes differ, so a result handler can tell which picker returned.
     */
    public static final int MEDIA_PICK_FROM_CAMERA_REQUEST_CODE = 2020222;
    public static final int MEDIA_PICK_FROM_IN_BUILT_GALLERY_REQUEST_CODE = 1010111;


    /**
     * These are bare field names without "?" or "=", unlike the query tags above.
     */
    public static final String PARA_BY_CONNECTION = "user_id";
    public static final String PARA_BY_LINKEDIN_IDS = "linkedin_ids";

    public static final String PARA_BY_FB_IDS = "fb_ids";

    public static final String PARA_BY_TWITTER_IDS = "twitter_ids";
    /**
     * Year-first order means strings in this format sort in the same order as the dates they hold.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";




    /**
     * No tag is declared for the connection search endpoint.
     */
    public static final String URL_BY_CONNECTION_SEARCH = DOMAIN_NAME + "eventApp/ws/android/connections.php";


}
