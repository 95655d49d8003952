/*
 * Top bar for the camera measuring screen. It inflates its own layout, and the constructor casts
 * its context, so it must be created inside a MeasureActivity. It builds a paged help dialog from
 * six drawables and registers with EventBus, so a posted MessagEvent closes that dialog. A
 * first-run flag in the preferences file "is" shows the dialog once by itself, the help button
 * shows it again, and the back button finishes the activity.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.other.MessagEvent;
import com.tallavel.camera.measure.altimeter.other.PagerDialog;
import com.tallavel.camera.measure.altimeter.ui.MeasureActivity;
import com.tallavel.camera.measure.altimeter.utils.ZQLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相机页面的topbar
 */

public class CameraTopBar extends LinearLayout {
    private MaterialRippleLayout back, help;
    private MeasureActivity mActivity;
    private FrameLayout helplayout;
    private RelativeLayout relativeLayout_activity;
    private ImageView chi_zi_iv;
    private int[] imageList={R.drawable.p_1,R.drawable.p_2,R.drawable.p_3,R.drawable.p_4,R.drawable.p_5,R.drawable.p_6};
    Context context;
    PagerDialog pagerDialog;
    private boolean isFirst;

    public CameraTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_cameratopbar, this);
        // If this view is inflated with a context that is not a MeasureActivity, this cast throws
        // ClassCastException.
        mActivity = (MeasureActivity) context;
        back = findViewById(R.id.back);
        help = findViewById(R.id.help);
        chi_zi_iv = findViewById(R.id.chi_zi_iv);
        loadOnClicks();
        pagerDialog=new PagerDialog(context,imageList);
        // Until the view leaves its window, dismiss() receives every MessagEvent.
        EventBus.getDefault().register(this);
        // The flag is cleared before the dialog is shown, so the walkthrough opens only on the
        // first construction until app data is cleared. commit writes synchronously, so the flag
        // is saved before the dialog appears.
        if(isFirst(context)){
            SharedPreferences shared = context.getSharedPreferences("is", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("isfer1", false);
            editor.commit();
            // The dialog is not shown while the activity is finishing, because showing a dialog on
            // a window that is going away can fail.
            if (!((MeasureActivity)context).isFinishing()){
                pagerDialog.show();
            }
        }


    }

    private boolean isFirst(Context context) {
        SharedPreferences shared =context.getSharedPreferences("is", Context.MODE_PRIVATE);
        // The value defaults to true when the key is absent, so a fresh install counts as the
        // first run. The result is also stored in the isFirst field.
        isFirst= shared.getBoolean("isfer1", true);
        return isFirst;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismiss(MessagEvent messageEvent){
        pagerDialog.dismiss();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    public void showPopupwindow(){
        View contentView= LayoutInflater.from(mActivity).inflate(R.layout.layout_popupwindow_input_height,null,false);
        PopupWindow popupWindow=new PopupWindow(contentView,100,100,true);
        ColorDrawable colorDrawable=new ColorDrawable(getResources().getColor(R.color.white));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void loadOnClicks() {
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZQLogUtil.d("点击了返回");
                mActivity.finish();
                // Unregistering right after finish stops the help dialog from reacting to bus
                // events while the activity closes.
                EventBus.getDefault().unregister(CameraTopBar.this);
            }
        });


        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZQLogUtil.d("点击了帮助");
                if (!((MeasureActivity)context).isFinishing()){
                    pagerDialog.show();
                }
            }
        });
    }

}
