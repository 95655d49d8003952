/*
 * Opens this app's store page, or the feedback screen from the common library.
 */
package com.tallavel.camera.measure.altimeter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.tallavel.camera.measure.altimeter.R;

public class ZQSystemIntentUtil {

    /** 去应用市场给个好评 */
    public static void giveFavor(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // With no app to handle the market link a toast is shown instead, since starting it would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, R.string.no_market, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /** 跳转到意见反馈页面 */
    public static void feedbackUI(Context context) {
        context.startActivity(new Intent(context, FeedbackInputActivity.class));
    }
}
