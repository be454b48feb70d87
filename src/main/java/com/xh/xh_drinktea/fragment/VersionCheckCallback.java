/*
 * Builds a VersionModle from a successful version response and asks the fragment to show the
 * update dialog only when the server's version number is greater than the installed version code.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.modle.VersionModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

import org.json.JSONObject;

/**
 * Callback to evaluate the update payload and prompt the user in {@link HomeFragment} when a newer
 * build exists.
 */
class VersionCheckCallback implements ApiCallback {
    final HomeFragment homeFragment;

    VersionCheckCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(int flag, String msg) {

    }

    @Override
    public void onResultWithData(int flag, String msg, JSONObject result) {
        if (flag == 1) {
            try {
                JSONObject data = result.getJSONObject("returnData");

                VersionModle version = new VersionModle();
                // getString throws if any of these fields is missing; the exception is swallowed,
                // so no dialog appears.
                version.setId(data.getString("id"));
                version.setVersion_num(data.getString("version_num"));
                version.setDownload_url(data.getString("download_url"));
                version.setFile_name(data.getString("file_name"));
                version.setDescription(data.getString("description"));

                // version_num must parse as an integer: server 12 against installed 11 prompts, 11
                // against 11 does not, and a non-numeric value throws and is ignored.
                if (Integer.parseInt(version.getVersion_num()) > PhoneUtil.getVersionCode(homeFragment.activity)) {
                    homeFragment.showUpdateDialog(version);
                }
            } catch (Exception e) {
            }
        }
    }
}
