/*
 * Base for the app's pages: a permission flow, a toast helper, a back-button hook, a shared plain
 * page layout and a number prompt. askPermissions and onRequestPermissionsResult both end in
 * getPermissions or refusePermissions with the same request code, and subclasses override those
 * hooks. inputNumber ends in onNumber. Pages that use setPage share page_text, page_button and
 * page_image from one layout.
 */
package com.tallavel.camera.measure.altimeter.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lafonapps.common.BaseActivity;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.views.InputHeightDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类：权限申请、提示、返回按钮和数字输入。
 */
public abstract class ZQBaseActivity extends BaseActivity {

    /** getPermissions(code) when all are granted, else a dialog whose OK requests the rest. */
    protected void askPermissions(String[] perms, final int code, String title, String content) {
        // Only the permissions not yet granted are asked for.
        final List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        // With nothing missing, the grant hook runs at once and no dialog is shown.
        if (missing.isEmpty()) {
            getPermissions(code);
            return;
        }
        // Dismissing the dialog without OK calls neither hook.
        new AlertDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), code))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request (empty result) grants nothing.
        boolean granted = grantResults.length > 0;
        // Example: {0} (granted) leads to getPermissions; {-1}, or any mix with a denial, leads to
        // refusePermissions.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            getPermissions(requestCode);
        } else {
            refusePermissions(requestCode);
        }
    }

    /**
     * Hook for a granted request code; empty by default.
     */
    protected void getPermissions(int requestCode) {
    }

    /**
     * Hook for a refused request code; empty by default.
     */
    protected void refusePermissions(int requestCode) {
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** A page_back view in the layout closes the page. */
    @Override
    public void onContentChanged() {
        // Runs after every setContentView, so each layout with page_back gets the handler.
        super.onContentChanged();
        View back = findViewById(R.id.page_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /** The plain page: back, this text, a hidden button and image. */
    protected TextView setPage(CharSequence text) {
        setContentView(R.layout.activity_page);
        TextView textView = findViewById(R.id.page_text);
        textView.setText(text);
        return textView;
    }

    /** Asks for a number for onNumber; anything else gets a toast and the dialog stays. */
    protected void inputNumber() {
        final InputHeightDialog dialog = new InputHeightDialog(this);
        dialog.setYesOclickListener(() -> {
            try {
                // "1.6" gives 1.6; "abc" or an empty field throws and lands in the toast.
                double value = Double.parseDouble(dialog.getEditextDate().trim());
                dialog.dismiss();
                onNumber(value);
            } catch (NumberFormatException e) {
                showToast(getString(R.string.input_number));
            }
        });
        dialog.setNoOclickListener(dialog::dismiss);
        dialog.show();
        dialog.setput();
    }

    /**
     * Receives the parsed number; empty by default.
     */
    protected void onNumber(double value) {
    }
}
