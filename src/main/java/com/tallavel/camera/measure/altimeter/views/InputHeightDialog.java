/*
 * A dialog for entering a height, styled with R.style.dialog. Its views are found in onCreate, so
 * setput and getEditextDate only work once the dialog has been shown; before that et_inputx is
 * null. Confirm and cancel clicks go to optional listeners, and the dialog does nothing else on
 * either click. Dismissing it and reading the text are left to the caller.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tallavel.camera.measure.altimeter.R;

public class InputHeightDialog extends Dialog {
    private EditText et_inputx;
    private Button yes ;
    private ImageView no;
    private int heightX;
    private String unit;
    private int unitPosstion;
    private onYesOclickListener yesOclickListener;
    private onNoOclickListener noOclickListener;
    Context context;

    public InputHeightDialog(@NonNull Context context) {
       super(context,R.style.dialog);
    }
//设置接口 回调
    public void setNoOclickListener(onNoOclickListener noOclickListener){
        this.noOclickListener=noOclickListener;
    }

    public void setYesOclickListener(onYesOclickListener yesOclickListener){
        this.yesOclickListener=yesOclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popupwindow_input_height);
        initView();
        initEvent();
    }
//监听事件逻辑
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The listeners can be set before or after the dialog is shown, since each is read at
             // click time. If a listener is missing, the click does nothing.
             if (yesOclickListener!=null){
                    yesOclickListener.onYesClick();
                 }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOclickListener!=null){
                    noOclickListener.onNoClick();
                }
            }
        });
    }

    private void initView(){
        yes=findViewById(R.id.ig_confirm);
        no=findViewById(R.id.ig_cancel);
        et_inputx=findViewById(R.id.et_inputx);
    }

    public void setput(){
        // The field is given focus first because the input method opens the keyboard only for a
        // focused view.
        et_inputx.setFocusable(true);
        et_inputx.setFocusableInTouchMode(true);
        et_inputx.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) et_inputx.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_inputx, 0);
    }




    public String getEditextDate(){
        // Returns the raw text, which may be empty. Parsing and checking it as a height are left
        // to the caller.
        return et_inputx.getText().toString();
    }
    public String getSpinnerDate(){
        return unit ;
    }
    public int getUnitPosstion() {
        return unitPosstion;
    }

    public  interface onYesOclickListener{
        public void onYesClick();

    }

    public interface onNoOclickListener{
          public void onNoClick();
    }
}
