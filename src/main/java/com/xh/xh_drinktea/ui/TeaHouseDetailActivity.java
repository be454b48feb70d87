/*
 * Shows one tea house's details, fetched by the restaurant id passed in the launching intent, and
 * handles favouriting, sharing, dialling, comments, the map and a popup with the description.
 * onCreate reads the intent extras, binds the views and sends the detail request; the response
 * goes to a callback built with this activity, which can reach the package-private field and the
 * final methods such as bindData. Favouriting first calls checkCollection, then the signed
 * collectRestaurant or cancelCollection requests, each with its own callback. Share results from
 * ShareSDK arrive in onComplete, onError or onCancel and are passed through UIHandler to
 * handleMessage, which shows a toast.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.RoomAdapter;
import com.xh.xh_drinktea.adapter.ServiceAdapter;
import com.xh.xh_drinktea.adapter.TeaAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.RoomModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea.modle.TeaHouseDetailModle;
import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.MyGridView;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so share results posted through UIHandler come back to handleMessage
 * here, and PlatformActionListener so each share platform can report to this same instance.
 */
public class TeaHouseDetailActivity extends BaseLoadingActivity implements
        Handler.Callback, View.OnClickListener, PlatformActionListener {

    private ImageView logoView;// 商家logo
    private TextView nameView;// 商家名称
    private RatingBar scoreBar;// 商家评分
    private TextView addressView;// 商家地址
    private MyGridView serviceGrid;// 商家服务
    private TextView priceView;// 商家人均价
    private RatingBar ratingBar;// 商家评分
    private MyListView roomList;// 商家包厢
    private MyListView teaList;// 商家茶品
    private ServiceAdapter serviceAdapter;// 商家服务适配器
    private RoomAdapter roomAdapter;// 商家包厢适配器
    TeaAdapter teaAdapter;// 茶品适配器
    CheckBox collectCheck;// 收藏
    private TextView infoView;// 商家简介
    /**
     * Only package-private code can set this, so it may still be null. The share, phone, address
     * and info clicks check it before reading it; bindData does not check it.
     */
    TeaHouseDetailModle teaHouseDetail;// 商家详情
    /**
     * Read from the "requestCode" extra, defaulting to RequestCodes.NONE; only REQUEST_DEFAULT
     * makes going back return the list position.
     */
    private int requestCode;
    private TextView titleView;// 商家名称
    /**
     * List position passed in by the caller and sent back unchanged in the result intent.
     */
    private int position;
    /**
     * Taken from the "id" extra and sent as restaurant_id in every request and comment screen
     * intent.
     */
    private String restaurantId;// 商家id

    /**
     * Sends an unsigned query with the user id and restaurant id; the collect flag is handed to
     * TeaHouseCollectCallback with this activity, so the response handler knows what was asked
     * for. The collect click always passes true.
     */
    final void checkCollection(boolean collect) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("restaurant_id", restaurantId);

        new ApiRequest(activity, false, params, "http://203.0.113.10/index.php/home/api/is_restaurant_collection/",
                new TeaHouseCollectCallback(this, collect));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Must run after setContentView, because findViewById looks only in the current content
        // view and would return null before it.
        titleView = (TextView) findViewById(R.id.titleTextView);
        collectCheck = (CheckBox) findViewById(R.id.collectCheck);
        logoView = (ImageView) findViewById(R.id.logoView);
        nameView = (TextView) findViewById(R.id.nameView);
        scoreBar = (RatingBar) findViewById(R.id.scoreBar);

        addressView = (TextView) findViewById(R.id.address);
        serviceGrid = (MyGridView) findViewById(R.id.serviceGrid);
        priceView = (TextView) findViewById(R.id.avgPrice);
        ratingBar = (RatingBar) findViewById(R.id.scores);

        roomList = (MyListView) findViewById(R.id.roomList);
        teaList = (MyListView) findViewById(R.id.goodTeaList);
        infoView = (TextView) findViewById(R.id.info);

        // Every clickable view uses this activity as its listener, so all taps go through the id
        // switch in onClick.
        addressView.setOnClickListener(this);
        infoView.setOnClickListener(this);
        logoView.setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.lookAllDiscuzzBtn).setOnClickListener(this);

        findViewById(R.id.discuzzBtn).setOnClickListener(this);
    }

    /**
     * 展示数据
     */
    final void bindData() {
        // Reads teaHouseDetail with no null check, so it must be set before this is called.
        titleView.setText(teaHouseDetail.getName());
        ImageLoaderUtils.displayImage(activity, logoView,
                teaHouseDetail.getLogo(), R.drawable.default_logo);

        nameView.setText(teaHouseDetail.getName());
        // The score string must hold a decimal number, since Float.parseFloat throws otherwise;
        // "4.5" gives four and a half stars on both this bar and ratingBar.
        scoreBar.setRating(Float.parseFloat(teaHouseDetail.getScore()));
        addressView.setText(teaHouseDetail.getAddress());

        List<ServiceModle> serviceList = teaHouseDetail.getService_list();
        // Each section is made visible only when its list has items; with an empty list the view
        // keeps whatever visibility the layout gives it.
        if (serviceList.size() > 0) {
            serviceGrid.setVisibility(View.VISIBLE);
            serviceAdapter = new ServiceAdapter(activity, serviceList);
            serviceGrid.setAdapter(serviceAdapter);
            // Fixed at five columns, so seven services fill one row of five and a second row of
            // two.
            serviceGrid.setNumColumns(5);
        }

        // Appends the yuan unit to the raw value, so "88" is shown as "88元".
        priceView.setText(teaHouseDetail.getAverage_price() + "元");
        ratingBar.setRating(Float.parseFloat(teaHouseDetail.getScore()));

        List<RoomModle> roomLists = teaHouseDetail.getRoom_list();
        if (roomLists.size() > 0) {
            roomList.setVisibility(View.VISIBLE);
            // The room adapter also gets the shop phone number, along with the room list.
            roomAdapter = new RoomAdapter(activity, roomLists, teaHouseDetail.getPhone());
            roomList.setAdapter(roomAdapter);
        }

        List<TeaModle> teaLists = teaHouseDetail.getTea_list();
        if (teaLists.size() > 0) {
            teaList.setVisibility(View.VISIBLE);
            teaAdapter = new TeaAdapter(activity, teaLists);
            teaList.setAdapter(teaAdapter);
            // Tea item taps go to TeaHouseTeaItemClickListener, which holds this activity.
            teaList.setOnItemClickListener(new TeaHouseTeaItemClickListener(this));
        }
    }

    /**
     * 微信分享
     */
    private void shareToWechat() {
        // Shares as a webpage: the shop name as title, plus a fixed image and page URL. The result
        // comes back later through this activity's listener methods.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(teaHouseDetail.getName());
        sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
        sp.setUrl("http://203.0.113.10/Public/Page/share.html");
        sp.setShareType(Platform.SHARE_WEBPAGE);// 网页分享

        Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
        weChat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        weChat.share(sp);

    }

    /**
     * 微信朋友圈分享
     */
    private void shareToWechatMoments() {
        // Same webpage parameters as the chat share, sent to the moments platform.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(teaHouseDetail.getName());
        sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
        sp.setUrl("http://203.0.113.10/Public/Page/share.html");
        sp.setShareType(Platform.SHARE_WEBPAGE);// 网页分享

        Platform wechatMoments = ShareSDK.getPlatform(activity,
                WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        wechatMoments.share(sp);
    }

    /**
     * qq分享
     */
    private void shareToQQ() {
        // The QQ share also needs a title URL, a text and a site URL; the shop name is used as
        // both title and text.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(teaHouseDetail.getName());
        sp.setTitleUrl("http://203.0.113.10/Public/Page/share.html");
        sp.setText(teaHouseDetail.getName());
        sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
        sp.setSiteUrl("http://203.0.113.10/Public/Page/share.html");

        Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
        qq.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * QZONE分享
     */
    private void shareToQZone() {
        // Takes the same fields as the QQ share, sent to the QZone platform.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(teaHouseDetail.getName());
        sp.setTitleUrl("http://203.0.113.10/Public/Page/share.html");
        sp.setText(teaHouseDetail.getName());
        sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
        sp.setSiteUrl("http://203.0.113.10/Public/Page/share.html");

        Platform qzone = ShareSDK.getPlatform(activity, QZone.NAME);
        qzone.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * Needs only restaurant_id. The response goes to TeaHouseDetailInfoCallback with this
     * activity.
     */
    private void loadRestaurantInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("restaurant_id", restaurantId);

        new ApiRequest(activity, true, params, "http://203.0.113.10/index.php/home/api/get_restaurant_info/",
                new TeaHouseDetailInfoCallback(this));
    }

    final void collectRestaurant() {
        // The signature string is timestamp, fixed key, user id and restaurant id joined by
        // underscores, hashed with Md5Utils and lowercased. For example, time 123, uid "5" and
        // restaurant "9" give "123_" + key + "_5_9". The timestamp is also sent on its own so the
        // server can build the same string.
        long timeCode = System.currentTimeMillis();
        String sign = timeCode + "_" + "YOUR_SIGN_KEY" + "_"
                + AppSettings.getUserId() + "_" + restaurantId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("restaurant_id", restaurantId);
        params.put("timestamp", timeCode + "");
        params.put("signature_code", Md5Utils.md5(sign).toLowerCase());

        new ApiRequest(activity, true, params, "http://203.0.113.10/index.php/home/api/collection_restaurant/",
                new TeaHouseSetCheckedCallback(this));
    }

    final void cancelCollection() {
        // Uses the same signing scheme as collectRestaurant; only the endpoint and the callback
        // differ. Change both methods together.
        long timeCode = System.currentTimeMillis();
        String sign = timeCode + "_" + "YOUR_SIGN_KEY" + "_"
                + AppSettings.getUserId() + "_" + restaurantId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("restaurant_id", restaurantId);
        params.put("timestamp", timeCode + "");
        params.put("signature_code", Md5Utils.md5(sign).toLowerCase());

        new ApiRequest(activity, true, params,
                "http://203.0.113.10/index.php/home/api/cancel_collection_restaurant/", new TeaHouseUnsetCheckedCallback(
                this));

    }

    /**
     * 弹出简介
     */
    public void showInfoPopup() {
        // Inflated with no parent, so the popup's own size decides the layout. On a 1080×1920
        // screen the popup is 1080×960.
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.tea_house_detail_info, null);
        PopupWindow popupWindow = new PopupWindow(layout,
                PhoneUtil.getScreenWidth(activity),
                PhoneUtil.getScreenHeight(activity) / 2);

        View layout_more = layout
                .findViewById(R.id.layout_more);
        // The inner block is 20 pixels narrower than the screen, 1060 in that example, with its
        // height set by its content.
        layout_more.setLayoutParams(new LinearLayout.LayoutParams(
                PhoneUtil.getScreenWidth(activity) - 20,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Being focusable and outside-touchable, with a background drawable set, lets the popup
        // close on a back press or a tap outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.transparent_bg));

        TextView infoText = (TextView) layout.findViewById(R.id.infoText);
        // The eight leading spaces indent the first line of the description.
        infoText.setText("        " + teaHouseDetail.getInfo());

        // 显示PopupWindow
        popupWindow.showAsDropDown(infoView, 0, 0);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 is set by the three listener methods: 1 on complete, 2 on error, 3 on cancel. what
        // is always 2 and is not read here. Any other value does nothing.
        switch (msg.arg1) {
            case 1: {
                showToast("分享成功");
            }
            break;
            case 2: {
                showToast("分享失败");
            }
            break;
            case 3: {
                showToast("分享取消");
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel is reported as arg1 3, with the platform as obj.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same rule as onKeyDown. The position is returned only when the screen was opened
                // with REQUEST_DEFAULT and the shop is not ticked as a favourite. Otherwise no
                // result is set before finishing.
                if (requestCode == RequestCodes.REQUEST_DEFAULT
                        && !collectCheck.isChecked()) {// 未收藏时返回位置
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    setResult(RequestCodes.RESULT_OK, data);
                }
                finish();
                break;
            case R.id.collect:
                // A non-empty user id counts as logged in. The tap only starts the favourite
                // check; it does not toggle the favourite here.
                if (!TextUtils.isEmpty(AppSettings.getUserId())) {
                    checkCollection(true);
                } else {
                    showLoginReminderThenLogin();
                }
                break;
            case R.id.share:
                // The share dialog opens only after the details have arrived; before that, a
                // connection-check toast is shown instead.
                if (teaHouseDetail != null) {
                    createDialog(R.layout.share_layout);
                    // The dialog buttons are wired to this same onClick, so their ids are handled
                    // by the cases below.
                    dialogView.findViewById(R.id.dismiss).setOnClickListener(
                            this);
                    dialogView.findViewById(R.id.wechat).setOnClickListener(
                            this);
                    dialogView
                            .findViewById(R.id.wechatMoments)
                            .setOnClickListener(this);
                    dialogView.findViewById(R.id.qq).setOnClickListener(this);
                    dialogView.findViewById(R.id.qzone)
                            .setOnClickListener(this);
                    dialogView.findViewById(R.id.cancel)
                            .setOnClickListener(this);
                    showDialog();
                } else {
                    showToast("请检查网络是否连接");
                }
                break;
            case R.id.wechat:
                // The dialog is closed right after the share starts; the outcome is reported later
                // through the listener methods.
                shareToWechat();
                dismissDialog();
                break;
            case R.id.wechatMoments:
                shareToWechatMoments();
                dismissDialog();
                break;
            case R.id.qq:
                shareToQQ();
                dismissDialog();
                break;
            case R.id.qzone:
                shareToQZone();
                dismissDialog();
                break;
            case R.id.cancel:
                dismissDialog();
                break;
            case R.id.dismiss:
                dismissDialog();
                break;
            case R.id.phone:// 拨打电话
                if (teaHouseDetail != null) {
                    // The number is trimmed first, so a blank phone field does nothing.
                    // ACTION_DIAL only opens the dialer with the number filled in, without placing
                    // the call.
                    String phoneNumber = teaHouseDetail.getPhone()
                            .trim();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.discuzzBtn:// 点评
                // Browse-only mode sends the user to log in, and the return leaves onClick without
                // opening the comment screen.
                if (AppSettings.isTakeLook()) {
                    showLoginReminderThenLogin();
                    return;
                }
                Intent commentRestaurant = new Intent(activity,
                        CommentTeaHouseActivity.class);
                commentRestaurant.putExtra("id", restaurantId);
                // Both comment screens receive the restaurant id and start at page 1.
                commentRestaurant.putExtra("page", 1);
                startActivity(commentRestaurant);
                break;
            case R.id.lookAllDiscuzzBtn:// 查看所有点评
                // Viewing all comments has no login check, unlike writing one.
                Intent commentRestaurantLookAll = new Intent(activity,
                        TeaHouseCommentActivity.class);
                commentRestaurantLookAll.putExtra("id", restaurantId);
                commentRestaurantLookAll.putExtra("page", 1);
                startActivity(commentRestaurantLookAll);
                break;
            case R.id.address: {// 商家地址
                // The map opens only when both coordinate strings parse to positive values;
                // "120.1" and "30.2" pass, but "0" for either does not. The original strings are
                // passed on unchanged.
                if (teaHouseDetail != null
                        && Float.valueOf(teaHouseDetail.getLongitude()) > 0
                        && Float.valueOf(teaHouseDetail.getLatitude()) > 0) {
                    Intent baiDuMap = new Intent(activity,
                            BaiDuMapActivity.class);
                    baiDuMap.putExtra("address",
                            teaHouseDetail.getAddress());
                    baiDuMap.putExtra("longitude",
                            teaHouseDetail.getLongitude());
                    baiDuMap.putExtra("latitude",
                            teaHouseDetail.getLatitude());
                    startActivity(baiDuMap);
                }
            }
            break;
            case R.id.info: {
                if (teaHouseDetail != null) {
                    showInfoPopup();
                }
            }
            break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // Success is reported as arg1 1, with the platform as obj.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before the views are built, and initBaseLayout runs before
        // setContentView. The detail request is sent last, so every view exists before its
        // response can be bound.
        super.onCreate(savedInstanceState);
        restaurantId = getIntent().getStringExtra("id");
        // A missing extra falls back to RequestCodes.NONE for both the position and the request
        // code.
        position = getIntent().getIntExtra("position",
                RequestCodes.NONE);
        requestCode = getIntent().getIntExtra("requestCode",
                RequestCodes.NONE);
        initBaseLayout();
        setContentView(R.layout.tea_house_detail_layout);
        initViews();
        loadRestaurantInfo();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Unlike the other two callbacks, obj carries the throwable rather than the platform, with
        // arg1 2 marking the failure.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same result rule as the back button. Other keys go straight to
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (requestCode == RequestCodes.REQUEST_DEFAULT
                    && !collectCheck.isChecked()) {// 未收藏时返回位置
                Intent data = new Intent();
                data.putExtra("position", position);
                setResult(RequestCodes.RESULT_OK, data);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
