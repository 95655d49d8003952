/* Stand-in for the maker's library (not served): the questionnaire in a WebView, remembered per version. */
package com.lafonapps.common.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WenJuanActivity extends Activity {
    private static WenjuanSuccessPresent onSuccessPresent;

    public interface WenjuanSuccessPresent {
        void onSuccessfulPresent(WenJuanActivity obj);
    }

    public static void present(Context context, String url) {
        context.startActivity(new Intent(context, WenJuanActivity.class).putExtra("url", url));
    }

    public static void setOnSuccessPresent(WenjuanSuccessPresent present) {
        onSuccessPresent = present;
    }

    public static boolean isCurrentVersionQuestionnaire(Context context) {
        return preferences(context).getBoolean(version(context), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
        preferences(this).edit().putBoolean(version(this), true).apply();
        if (onSuccessPresent != null) {
            onSuccessPresent.onSuccessfulPresent(this);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("wenjuan", Context.MODE_PRIVATE);
    }

    private static String version(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }
}
