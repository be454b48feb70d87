/*
 * Lists the user's shipping addresses and lets them add, edit or swipe-delete one. onCreate binds
 * the swipe list and undo helper, then loadAddressList sends a signed request whose reply goes to
 * AddressListResponseListener. refreshAddressList moves default addresses to the front and fills
 * the adapter from the addresses field. A swipe records the address id in selectedAddressId and
 * shows an undo prompt, and deleteAddress signs a request for that id. Adding and editing open
 * ShippingAddresActivity for a result, and a RESULT_OK return reloads the list.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.AddressListAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.CustomSwipeListView;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.RemoveItemCustomSwipeListener;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeUndoHelper;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeUndoItem;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseLoadingActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RemoveItemCustomSwipeListener {
    private SwipeUndoHelper swipeListHelper;
    private CustomSwipeListView addressListView;
    private AddressListAdapter addressAdapter;
    /**
     * Backing data read by refreshAddressList; it must be non-null before that call, since size()
     * is called on it directly.
     */
    List<AddressListModle> addresses;
    /**
     * Id of the most recently swiped address; empty until a swipe, and read by deleteAddress
     * rather than taken from the item.
     */
    private String selectedAddressId = "";

    /**
     * Signs with the MD5 of timestamp, salt literal, user id and address id joined by underscores,
     * lowercased; for example time 1000, uid 7 and address 42 hash "1000_<salt>_7_42". The item is
     * passed on to AddressDeleteCallback together with this activity.
     */
    void deleteAddress(SwipeUndoItem item) {
        long currentTime = System.currentTimeMillis();
        String origin = currentTime + "_" + "SIGN_SALT_PLACEHOLDER" + "_" + AppSettings.getUserId() + "_" + selectedAddressId;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", AppSettings.getUserId());
        paramsMap.put("timestamp", currentTime + "");
        paramsMap.put("address_id", selectedAddressId);
        paramsMap.put("signature_code", Md5Utils.md5(origin).toLowerCase());
        new ApiRequest(activity, true, paramsMap, "http://203.0.113.10/index.php/home/api/del_address/",
                new AddressDeleteCallback(this, item));
    }

    private void initViews() {
        addressListView = (CustomSwipeListView) findViewById(R.id.swipe_lst_address);
        ((TextView) findViewById(R.id.txt_header_title)).setText(getString(R.string.my_address));
        findViewById(R.id.txt_header_back).setOnClickListener(this);
        findViewById(R.id.btn_addnewaddress).setOnClickListener(this);
        addressListView.setOnItemClickListener(this);
        addressListView.setRemoveItemCustomSwipeListener(this);
        // Both swipe directions remove an item, each animated over 300 ms.
        addressListView.setSwipeItemLeftEnable(true);
        addressListView.setSwipeItemRightEnable(true);
        addressListView.setAnimationLeftDuration(300);
        addressListView.setAnimationRightDuration(300);

        // The helper also needs the adapter, which refreshAddressList supplies on the first fill.
        swipeListHelper = new SwipeUndoHelper(this);
        swipeListHelper.setUndoListener(new AddressListSwipeListener(this));
    }

    final void refreshAddressList() {
        if (addresses.size() > 0) {

            // 将默认地址移到列表最前面
            for (int i = 0; i < addresses.size(); i++) {
                if ("1".equals(addresses.get(i).getIs_default())) {
                    AddressListModle model = addresses.get(i);
                    addresses.remove(i);
                    addresses.add(0, model);
                }
            }
            // The first fill creates the adapter and gives the same instance to the undo helper
            // and the list; later fills clear it and refill it in place.
            if (addressAdapter == null) {
                addressAdapter = new AddressListAdapter(activity, addresses);
                swipeListHelper.setAdapter(addressAdapter);
                addressListView.setAdapter(addressAdapter);
            } else {
                addressAdapter.clear();
                addressAdapter.addAddresses(addresses);
            }
        } else {
            // On an empty list the adapter is left as it was.
            showToast("还没有任何地址信息");
        }
    }

    private void loadAddressList() {
        long currentTime = System.currentTimeMillis();
        // Same signing scheme as deleteAddress without the address id: the MD5 of timestamp, salt
        // literal and user id, lowercased.
        String origin = currentTime + "_" + "SIGN_SALT_PLACEHOLDER" + "_" + AppSettings.getUserId();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", AppSettings.getUserId());
        paramsMap.put("timestamp", currentTime + "");
        paramsMap.put("signature_code", Md5Utils.md5(origin).toLowerCase());
        new ApiRequest(activity, true, paramsMap, "http://203.0.113.10/index.php/home/api/get_address_list/",
                new AddressListResponseListener(this));
    }

    @Override
    public void onRemoveItem(int position) {
        // The position is resolved through the adapter's swiped-item lookup, so the id is captured
        // before any undo decision.
        selectedAddressId = addressAdapter.getSwipedAddress(position).getId();
        swipeListHelper.setMessage("是否撤销刚才操作?").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the screen started with REQUEST_DEFAULT that finishes with RESULT_OK
        // triggers a reload.
        if (requestCode == RequestCodes.REQUEST_DEFAULT && resultCode == RequestCodes.RESULT_OK) {
            loadAddressList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_header_back:
                // Reports RESULT_OK to whichever screen started this one.
                setResult(RequestCodes.RESULT_OK);
                finish();
                break;
            case R.id.btn_addnewaddress:
                Intent intent = new Intent(activity, ShippingAddresActivity.class);
                // An empty address_id asks the editor for a new address; onItemClick passes an
                // existing id instead.
                intent.putExtra("address_id", "");
                startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        initViews();
        loadAddressList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShippingAddresActivity.class);
        intent.putExtra("address_id", addressAdapter.getAddressAt(position).getId());
        startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also reports RESULT_OK, matching the header back link.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RequestCodes.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
