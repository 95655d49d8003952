/*
 * Runs the app's main screen, which links to the altitude, noise, protractor, settings and
 * feedback pages and shows banner and floating ad containers. onCreate binds the click handler and
 * asks for storage permission with code 101. onClick then routes each tap either to a page or to
 * one of three permission flows. Code 100 goes through askPermissions and getPermissions to the
 * camera page. Code 1 is the protractor's own dialog and request, and code 3 is the RECORD_AUDIO
 * request for the noise page; both return in onRequestPermissionsResult. A second back press
 * within two seconds ends the process.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;
import com.tallavel.camera.measure.altimeter.utils.Utils;
import com.tallavel.camera.measure.altimeter.utils.ZQFileUtil;
import com.tallavel.camera.measure.altimeter.utils.ZQLogUtil;
import com.tallavel.camera.measure.altimeter.utils.ZQNavigatorUtil;
import com.tallavel.camera.measure.altimeter.utils.ZQSystemIntentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面，包括海拔高度测量、噪音检测、量角器的入口。
 */

public class MainActivity extends ZQBaseActivity {
    /**
     * Container for the banner ad, looked up once and cached by getBannerView or
     * getBannerViewContainer, whichever runs first.
     */
    private LinearLayout bannerViewContainer;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast instead of exiting.
     */
    private long exitTime = 0;

    /**
     * Cached value of the "isfer" preference, filled only when isFirst() runs.
     */
    private boolean isFirst;

    /**
     * Set from the result of request code 3, whether or not the noise page is then opened.
     */
    private boolean granted;

    /**
     * Feedback popup layer, shown by fankui_iv and hidden by guanbi_iv.
     */
    private RelativeLayout mTanKuang_re;

    private LinearLayout floatContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Utils.setStatusBar(this,false,false);
        // Binding has to follow setContentView, because the @OnClick ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Code 101 selects the branch in getPermissions that ensures the app's root folder exists.
        askPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101,
                getString(R.string.str_needPermission),
                getString(R.string.str_readAndWriteFilePermission));
        // Kept in a field so onClick can toggle the popup without looking it up again.
        mTanKuang_re = this.findViewById(R.id.tankuangre);
        LinearLayout layout = findViewById(R.id.floatContentView);


        showBannerAd();




        showFloatAd();
    }

    /**
     * One handler serves all ten ids; an id left out of this list never reaches it.
     */
    @OnClick({R.id.setting_iv, R.id.fankui_iv, R.id.ll_gaodu, R.id.rl_zaoyin, R.id.rl_zhichi, R.id.rl_liangjiaoqi, R.id.ll_haiba, R.id.guanbi_iv, R.id.fankuibtn, R.id.tucaobtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_iv:
                //跳转到设置页面
                ZQNavigatorUtil.goToSetting(this);
                break;
            case R.id.fankui_iv:
                mTanKuang_re.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_gaodu:
                // Code 100 leads to the camera branch of getPermissions once CAMERA and storage
                // are handled.
                askPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100,
                        getString(R.string.jurisdiction),
                        getString(R.string.open_camera));
                break;
            case R.id.rl_zaoyin:
                // The noise page is opened only after the RECORD_AUDIO check in initPermissionDb.
                initPermissionDb();
                break;
            case R.id.rl_zhichi://支持，跳转到赞赏页面
                ZQNavigatorUtil.goToZhichi(this);
                break;
            case R.id.rl_liangjiaoqi://量角器
                // The protractor uses its own dialog and request code 1 instead of askPermissions.
                requestPermission();
                break;
            case R.id.ll_haiba:
                //跳转到海拔校正页面
                ZQNavigatorUtil.goToAltitude(this);
                break;
            case R.id.guanbi_iv:
                mTanKuang_re.setVisibility(View.GONE);
                break;
            case R.id.fankuibtn:
               ZQSystemIntentUtil.giveFavor(this);
                break;
            case R.id.tucaobtn:
                ZQSystemIntentUtil.feedbackUI(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getPermissions(int requestCode) {
        // Branches on the request codes this activity passes to askPermissions: 100 for the camera
        // page, 101 for storage.
        if (requestCode == 100) {
            //跳转到测量海拔的摄像头Activity
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // The orientation sensor list is only logged; navigation does not depend on it.
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            ZQLogUtil.d(sensors.toString());

            ZQNavigatorUtil.goToMeasureCameraUI(this);
        } else if(requestCode == 101) {
            // The path is first read with false; if that directory does not exist, the call is
            // repeated with true.
            String rootFilePathWithCreate = ZQFileUtil.getRootFilePathWithCreate(false,null);
            File rootFile = new File(rootFilePathWithCreate);

            if (rootFile == null || !rootFile.exists()){
                ZQFileUtil.getRootFilePathWithCreate(true,null);
            }

        }
    }

    private boolean isFirst(){
        // Reads preferences file "is"; a missing "isfer" key yields true.
        SharedPreferences sharedPreferences = getSharedPreferences("is",MODE_PRIVATE);
        isFirst =sharedPreferences.getBoolean("isfer",true);
        return isFirst;
    }

    @Override
    protected void refusePermissions(int requestCode) {
        // Every request code gets the same toast on refusal.
        showToast(getString(R.string.str_refusePermission));
    }

    /**
     * Shares bannerViewContainer with getBannerView, so both return the same cached view.
     */
    protected ViewGroup getBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    @Override
    public ViewGroup getBannerView() {
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    @Override
    public ViewGroup getFloatView() {
        // Resolved lazily on first call and reused after that.
        if (floatContentView == null) {
            floatContentView = findViewById(R.id.floatContentView);
        }
        return floatContentView;
    }

    @Override
    public void onBackPressed() {
        // Example: exitTime is 0 and a press comes at 10000 ms, a gap of 10000, above 2000, so the
        // toast shows and exitTime becomes 10000. A press at 11500 gives a gap of 1500 and exits.
        // A gap of exactly 2000 also exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // finishAfterTransition needs API 21; System.exit then ends the process on either
                // path.
                this.finishAfterTransition();
            } else {
                this.finish();
            }
            System.exit(0);
        }

    }

    public void tankuang() {

    }

    /**
     * 打开相机权限验证
     */
    private void requestPermission() {
        // Only the permissions of these three that are not yet granted get requested.
        String[] needPermission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String permissionTile = getString(R.string.open_camera);
        String permissionContent = getString(R.string.str_refusePermission);
        initPermission(needPermission, permissionTile, permissionContent);

    }

    /**
     *
     * 完成权限初始化工作和跳转
     * @param permissions
     * @param title
     * @param content
     */
    public void initPermission(String[] permissions, String title, String content) {
        // Below API 23, permissions are granted at install, so the protractor opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            // An empty list means every permission is already held.
            if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                AnglemeasurementActivity.start(MainActivity.this);
            } else {//请求权限方法
                showDialogTipUserRequestPermission(mPermissionList, title, content);
            }
        } else {
            AnglemeasurementActivity.start(MainActivity.this);
        }
    }

    /**
     * 自定义弹框提醒用户需要获取的权限
     * @param mPermissionList
     * @param title
     * @param content
     */
    private void showDialogTipUserRequestPermission(final List<String> mPermissionList, String title, String content) {
        // The dialog is not cancelable, so the user must choose; "取消" finishes the main activity
        // itself.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission(mPermissionList);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();

    }

    /**
     * 申请权限
     * @param mPermissionList
     */
    private void startRequestPermission(List<String> mPermissionList) {
        // Guards against an empty list; the request is skipped rather than sent with no
        // permissions.
        if (!mPermissionList.isEmpty()) {
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Code 1 is matched by the protractor branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {//量角器权限申请的回调
            // An empty grantResults array, as from an interrupted request, is skipped, so nothing
            // opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&grantResults.length>0) {
                boolean allGranted = true;
                // Example: results [GRANTED, DENIED] give one toast naming the second permission,
                // then finish, and allGranted ends false. The loop keeps going, so each denied
                // permission gets its own toast and finish call.
                for (int i = 0; i < grantResults.length; i++) {
                    switch (grantResults[i]) {
                        case PackageManager.PERMISSION_GRANTED://授权
                            break;
                        case PackageManager.PERMISSION_DENIED://授权失败
                            allGranted = false;
                            Toast.makeText(this, permissions[i] + "权限获取失败", Toast.LENGTH_SHORT).show();
                            finish();
                            break;

                    }
                }
                // 所有权限都授予后只打开一次量角器页面
                if (allGranted) {
                    AnglemeasurementActivity.start(MainActivity.this);
                }
            }

        }

        // Code 3 records whether RECORD_AUDIO was granted, but the noise page opens either way.
        if(requestCode == 3 && grantResults.length > 0) {
            granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            ZQNavigatorUtil.goToDbActivity(this);
        }
    }

    private void initPermissionDb(){
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED){
            // If a rationale is due, shouldRequest sends the request through explainDialog;
            // otherwise it is sent here. Either way one code-3 request goes out.
            if (!shouldRequest()){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},3);
            }
        }else {
            ZQNavigatorUtil.goToDbActivity(this);
        }
    }
    /**
     * Returns true only when Android reports a rationale should be shown, after explainDialog has
     * run.
     */
    private boolean shouldRequest() {
        boolean shouldRequest = false;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            explainDialog();
            shouldRequest = true;
        }
        return shouldRequest;
    }
    private void explainDialog() {
        // Sends the same code-3 request as initPermissionDb, with no explanatory UI.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 3);
    }
}
