package com.lormetor.twitterlib;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020118;
    }
    public static final class id {
        public static final int buttonFollower=0x7f060303;
        public static final int buttonLogout=0x7f060305;
        public static final int buttonUpdateStatus=0x7f060302;
        public static final int buttonUserIds=0x7f060304;
        public static final int editTextStatus=0x7f060301;
        public static final int progressPageLoading=0x7f060232;
        public static final int textView=0x7f06026e;
        public static final int textViewStatus=0x7f060300;
        public static final int textViewUserName=0x7f0602ff;
        public static final int webViewOAuth=0x7f06026f;
    }
    public static final class layout {
        public static final int main=0x7f030069;
        public static final int oauth_webview=0x7f030077;
        public static final int twitter=0x7f03009d;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b008b;
        public static final int AppTheme=0x7f0b008c;
    }
}
