/*
 * Describes one server call and starts it at once. The constructor picks POST or GET by whether
 * params is null, then calls load, which hands the URL and params to a DataLoadTask. Results reach
 * the given ApiCallback through DataResultCallback.
 */
package com.xh.xh_drinktea_lib.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    ApiCallback callback;
    Context context;
    private String url;
    private Map<String, String> params;
    private boolean showLoading;
    private Boolean usePost;

    /**
     * Non-null params select POST, and null selects GET with no query
     * string. The request starts before the constructor returns.
     */
    public ApiRequest(Context context, boolean showLoading, Map<String, String> params, String url, ApiCallback callback) {
        this.context = context;
        this.showLoading = showLoading;
        this.params = params;
        this.url = url;
        this.callback = callback;
        if (params != null)
            usePost = DataLoadTask.POST_FLAG;
        else
            usePost = DataLoadTask.GET_FLAG;
        load();
    }

    public void load() {
        // DataLoadTask takes its URL and params as a single-entry map from URL to params.
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put(url, params);
        new DataLoadTask(usePost, context, showLoading, new DataResultCallback(this)).execute(map);
    }
}
