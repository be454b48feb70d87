/*
 * Fragment base that offers a toast helper, a view lookup and one reusable loading dialog.
 * onCreate stores the host activity in both activity and context, so the helpers that use them
 * work only after onCreate has run.
 */
package com.xh.xh_drinktea_lib.client.page;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.xh.xh_drinktea_lib.R;

public class BaseDialogFragment extends Fragment {
    public Activity activity;
    public Activity context;
    public Dialog loadingDialog;
    public View contentView;

    public void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    public View findView(int id) {
        // getView returns null until the fragment's view has been created, so call this only after
        // that.
        return getView().findViewById(id);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void createLoadingDialog(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // Dismisses any earlier dialog before the field is replaced, so the old one does not stay
        // on screen.
        if (loadingDialog != null) {
            hideLoading();
        }
        loadingDialog = new Dialog(activity, R.style.user_selected_dialog);
        loadingDialog.setContentView(contentView);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = activity;
    }
}
