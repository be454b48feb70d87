/*
 * Runs one HTTP call on a background thread and sends the outcome to a ResultCallback on the main
 * thread. onPreExecute shows the optional loading dialog, and doInBackground calls request, which
 * uses HttpUtil. onPostExecute passes the text to handleResult, which hides the dialog and picks a
 * callback method by whether the reply is null, JSON or other text.
 */
package com.xh.xh_drinktea_lib.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.xh.xh_drinktea_lib.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLoadTask extends AsyncTask<Map<String, Map<String, String>>, Integer, String> {

    /**
     * Values for usePost: true sends a POST and false sends a GET.
     */
    public final static Boolean POST_FLAG = true;
    public final static Boolean GET_FLAG = false;
    private Boolean usePost;
    private Dialog loadingDialog;
    private ResultCallback callback;
    private Context context;

    public DataLoadTask(Boolean usePost, Context context, Boolean showLoadingDialog, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.usePost = usePost;
        if (showLoadingDialog) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(context, R.style.user_selected_dialog);
            loadingDialog.setContentView(dialogView);
        }
    }

    protected String request(Map<String, Map<String, String>>... maps) {

        HttpUtil web = null;
        String result = null;
        String url = "";
        Map<String, String> map = null;
        // Each entry overwrites url and map, so only the last entry of the first map is used;
        // ApiRequest.load passes exactly one.
        for (Map.Entry<String, Map<String, String>> entry : maps[0].entrySet()) {
            url = entry.getKey();
            map = entry.getValue();
        }
        try {
            if (usePost) {
                web = new HttpUtil();
                result = web.post(url, map);
            } else {
                web = new HttpUtil();
                result = web.get(url, map);
            }
        } catch (Exception e) {
            // Any exception from HttpUtil, including the one thrown for a status other than 200,
            // leaves result null, which leads to onError.
            e.printStackTrace();
        }
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        //隐藏加载中
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (result != null) { //防止网络模块发送异常

            try {
                // Text that is not valid JSON makes this constructor throw, so the text goes to
                // onRawResponse instead.
                JSONObject json = new JSONObject(result);
                callback.onSuccess(json);
            } catch (JSONException e) {
                callback.onRawResponse(result);
            }
        } else {
            callback.onError("网络不稳定,请重新加载数据");
        }

    }


    @Override
    protected String doInBackground(Map<String, Map<String, String>>... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // context is cast to Activity only when a dialog exists, so showing a loading dialog needs
        // an Activity context.
        if (loadingDialog != null && !((Activity) context).isFinishing()) {//显示加载中
            loadingDialog.show();
        }
    }

}
