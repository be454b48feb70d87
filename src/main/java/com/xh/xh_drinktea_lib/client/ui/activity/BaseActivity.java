/*
 * Serves as a base FragmentActivity that removes the title bar, slides activities in on start and
 * out on back, and keeps one reusable dialog. onCreate sets the activity field, which createDialog
 * and showToast pass to Dialog and Toast. Those helpers therefore need onCreate to have run first.
 * A subclass must call setContentView after super.onCreate, because requestWindowFeature has to
 * come before content is added.
 */
package com.xh.xh_drinktea_lib.client.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.xh.xh_drinktea_lib.R;
import com.xh.xh_drinktea_lib.client.selview.sildingFinish.SwipeBackLayout;

public class BaseActivity extends FragmentActivity {
    public Dialog dialog;
    public View dialogView;
    public Activity activity;

    protected SwipeBackLayout swipeBackLayout;

    /**
     * The view is inflated without a parent, and any existing dialog is dismissed before it is
     * replaced. Only the newest dialog is kept, in the dialog field.
     */
    public void createDialog(int layoutId){
        dialogView = LayoutInflater.from(this).inflate(layoutId, null);
        if (dialog != null){
            dismissDialog();
        }
        dialog = new Dialog(activity, R.style.user_selected_dialog);
        dialog.setContentView(dialogView);
    }

    public void showToast(String content){
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    public void initBaseLayout(){
        // The root of R.layout.base must be a SwipeBackLayout, or the cast throws.
        // attachToActivity hands this activity to that layout.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base,null);
        swipeBackLayout.attachToActivity(this);
    }

    public void showDialog(){
        if (dialog != null){
            dialog.show();
        }
    }

    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Running after super.onBackPressed applies the slide-out to the finishing activity. The 0
        // means the activity underneath gets no enter animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity call through this class slides the new activity in from the right
        // while the current one stays in place.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
