package com.tallavel.camera.measure.altimeter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tallavel.camera.measure.altimeter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "baidu";
    public static final int VERSION_CODE = 194;
    public static final String VERSION_NAME = "1.9.4";

    //Porject Config App Setting
    public static final String bannerAdName = "tencent";
    public static final String splashAdName = "tencent";
    public static final String floatAdName = "tuia";
    public static final String nativeLAdName = "";
    public static final String nativeMAdName = "";
    public static final String nativeSAdName = "";
    public static final String vedioAdName = "";
    public static final String interstitialAdName = "";
    public static final boolean showComfirmBeforeDownloadAppOnBannerViewClick = false;
    public static final boolean showComfirmBeforeDownloadAppOnSplashAdClick = false;
    public static final boolean shouldComfirmBeforeDownloadAppOnOtherAdViewClick = false;
}
