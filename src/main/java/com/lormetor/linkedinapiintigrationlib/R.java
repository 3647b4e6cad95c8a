package com.lormetor.linkedinapiintigrationlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int anim_flip_from_middle = 0x7f040006;
        public static final int anim_flip_to_middle = 0x7f040007;
    }
    public static final class drawable {
        public static final int img_progress_ring = 0x7f020120;
        public static final int logo_icon = 0x7f02014b;
        public static final int round_lay_with_gray_corner = 0x7f020186;
    }
    public static final class id {
        public static final int DialoglinLayMain = 0x7f06027c;
        public static final int btnClear = 0x7f0602a7;
        public static final int btnConnect = 0x7f060243;
        public static final int btnGetConnectionInfo = 0x7f060245;
        public static final int btnGetProfileInfo = 0x7f060244;
        public static final int btnNext = 0x7f0602f3;
        public static final int imgView5 = 0x7f06027d;
        public static final int load = 0x7f0602a6;
        public static final int progressPageLoading = 0x7f060232;
        public static final int progressloadingOauth = 0x7f060234;
        public static final int txtMessage = 0x7f06025a;
        public static final int webkitWebView1 = 0x7f060233;
    }
    public static final class layout {
        public static final int ln_dialog = 0x7f030066;
        public static final int main_activity = 0x7f03006a;
        public static final int prrogress_dialog = 0x7f030080;
        public static final int secound_temp = 0x7f03008e;
        public static final int temp_lay = 0x7f03009a;
    }
    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int application_down_due_to_linkedinapiclientexception = 0x7f080016;
        public static final int please_wait_fetching_linkedin_details = 0x7f080017;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b008b;
        public static final int AppTheme = 0x7f0b008c;
        public static final int TransparentProgressDialog = 0x7f0b008d;
    }
}
