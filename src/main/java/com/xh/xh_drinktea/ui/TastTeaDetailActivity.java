/*
 * Shows one tea's details fetched by id, then chains comment requests, and handles favourites,
 * sharing and the comment, review and order screens. onCreate reads the intent extras before
 * initViews, because entrance decides whether the expert panel shows. TastTeaInfoCallback gets
 * this activity and can fill tea and call showTea, which starts loadComments and, for entrance 1,
 * loadExpertComments. Both comment replies use the shared commentModel field and the matching show
 * method. Share results come back through the PlatformActionListener methods, which send a Message
 * to handleMessage, where arg1 picks the toast.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.xh.xh_drinktea.adapter.CommentAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.TeaHouseCommentModle;
import com.xh.xh_drinktea.modle.TeaInfoModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class TastTeaDetailActivity extends BaseLoadingActivity implements
		View.OnClickListener, PlatformActionListener, Handler.Callback {

	private TextView titleView;
	private ImageView coverImage;
	private RatingBar ratingBar;
	private TextView priceView;
	private TextView placeView;
	private TextView descView;
	private LinearLayout imageContainer;
	private MyListView commentList;
	private MyListView expertCommentList;
	private LinearLayout expertCommentPanel;
	/**
	 * Its checked state decides whether closing the screen returns a result to the caller.
	 */
	CheckBox collectCheck;

	private String teaId;
	/**
	 * Stays null until the tea-info reply arrives; sharing is refused while it is null.
	 */
	TeaInfoModle tea;// 茶叶基本数据
	private CommentAdapter commentAdapter;

	/**
	 * Shared by both comment replies; each reply is expected to set it just before calling its own
	 * show method, because the last one set wins.
	 */
	TeaHouseCommentModle commentModel;// 茶叶点评列表

	/**
	 * Entrance value from the intent; 1 turns on the expert comment panel and its request.
	 */
	private int entrance;
	private int position;// 延传值
	private int requestCode;// 延传值

	private void initViews() {
		titleView = (TextView) findViewById(R.id.layout_header_title);
		collectCheck = (CheckBox) findViewById(R.id.activity_tea_title_collect_check);
		coverImage = (ImageView) findViewById(R.id.activity_tast_tea_detail_cover);
		ratingBar = (RatingBar) findViewById(R.id.activity_tast_tea_detail_score);
		priceView = (TextView) findViewById(R.id.activity_tea_title_price);
		placeView = (TextView) findViewById(R.id.activity_tea_title_place);
		descView = (TextView) findViewById(R.id.activity_tast_tea_detail_instruction);
		imageContainer = (LinearLayout) findViewById(R.id.activity_tast_tea_detail_images);
		commentList = (MyListView) findViewById(R.id.activity_tast_tea_detail_comment_list_expert);
		expertCommentList = (MyListView) findViewById(R.id.activity_tast_tea_detail_comment_list_user);
		expertCommentPanel = (LinearLayout) findViewById(R.id.activity_tast_tea_detail_comment_list_user_panel);

		// Sets the panel's starting visibility; showExpertComments may change it again once its
		// data arrives.
		if (entrance == 1) {
			expertCommentPanel.setVisibility(View.VISIBLE);
		} else {
			expertCommentPanel.setVisibility(View.GONE);
		}

		findViewById(R.id.activity_tast_tea_detail_comment_panel)
				.setOnClickListener(this);
		findViewById(R.id.activity_tast_tea_detail_comment_panel_user).setOnClickListener(this);
		findViewById(R.id.activity_tea_title_collect).setOnClickListener(this);
		findViewById(R.id.layout_header_back).setOnClickListener(this);
		findViewById(R.id.activity_tea_detail_comment_more).setOnClickListener(
				this);
		findViewById(R.id.activity_tast_tea_detail_comment_user_more_panel)
				.setOnClickListener(this);
	}

	final void showTea() {
		// When tea is null nothing is shown and the comment requests are not started.
		if (tea != null) {
			titleView.setText(tea.getName());
			ImageLoaderUtils.displayImage(activity, coverImage,
					tea.getLogo(),R.drawable.store_pic);
			// Float.parseFloat throws if the score text is null or not a number, for example "4.5"
			// gives 4.5f but "" throws.
			ratingBar.setRating(Float.parseFloat(tea.getScore()));
			priceView.setText(tea.getPrice());
			placeView.setText(tea.getOriginal_place());
			descView.setText("    " + tea.getDescription());

			// The image section stays at its layout visibility when the list is empty; each URL
			// adds one centre-cropped ImageView with 10 pixel margins.
			if (tea.getImage_list().size() > 0) {
				findViewById(R.id.activity_tast_tea_detail_image_container)
						.setVisibility(View.VISIBLE);
				for (String s : tea.getImage_list()) {
					ImageView img = new ImageView(activity);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(10, 10, 10, 10);
					img.setLayoutParams(params);
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageLoaderUtils.displayImage(activity, img, s,R.drawable.store_pic);
					imageContainer.addView(img);
				}
			}

			// Comment requests start only here, after tea info has loaded, so their replies never
			// come before the tea details.
			if (entrance == 1) {
				loadExpertComments();
			}
			loadComments();

		}
	}

	/**
	 * Fills the view bound to the comment_list_expert id; an empty list leaves that view
	 * unchanged.
	 */
	final void showComments() {
		if (commentModel != null) {
			if (commentModel.getComment_list().size() > 0) {
				commentAdapter = new CommentAdapter(activity,
						commentModel.getComment_list());
				commentList.setAdapter(commentAdapter);
			}
		}
	}

	/**
	 * Unlike showComments, an empty list hides the panel.
	 */
	final void showExpertComments() {
		if (commentModel != null) {
			if (commentModel.getComment_list().size() > 0) {
				expertCommentPanel.setVisibility(View.VISIBLE);

				commentAdapter = new CommentAdapter(activity,
						commentModel.getComment_list());
				expertCommentList.setAdapter(commentAdapter);
			} else {
				expertCommentPanel.setVisibility(View.GONE);
			}
		}
	}

	// 处理分享结果
	@Override
	public boolean handleMessage(Message msg) {
		// arg1 is 1, 2 or 3 as set by onComplete, onError and onCancel; other values show nothing.
		switch (msg.arg1) {
		case 1:
			showToast("分享成功");
			break;
		case 2:
			showToast("分享失败");
			break;
		case 3:
			showToast("分享取消");
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * tea must be non-null here; the share dialog that calls this only opens when it is.
	 */
	private void shareWechat() {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle(tea.getName());
		sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
		sp.setUrl("http://203.0.113.10/Public/Page/share.html");
		// Shared as a web page, with the fixed share image and page and the tea's name as the
		// title.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
		wechat.setPlatformActionListener(this); // 设置分享事件回调
		wechat.share(sp);
	}

	private void shareWechatMoments() {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setTitle(tea.getName());
		sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
		sp.setUrl("http://203.0.113.10/Public/Page/share.html");
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
		wechatMoments.share(sp);
	}

	/**
	 * QQ and QZone take a title link, text and site URL instead of a share type, with the tea's
	 * name as both title and text.
	 */
	private void shareQq() {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(tea.getName());
		sp.setTitleUrl("http://203.0.113.10/Public/Page/share.html"); // 标题的超链接
		sp.setText(tea.getName());
		sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
		sp.setSiteUrl("http://203.0.113.10/Public/Page/share.html");
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this); // 设置分享事件回调
		qq.share(sp);
	}

	private void shareQZone() {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle(tea.getName());
		sp.setTitleUrl("http://203.0.113.10/Public/Page/share.html"); // 标题的超链接
		sp.setText(tea.getName());
		sp.setImageUrl("http://203.0.113.10/Public/Page/share.jpg");
		sp.setSiteUrl("http://203.0.113.10/Public/Page/share.html");
		Platform qZone = ShareSDK.getPlatform(activity, QZone.NAME);
		qZone.setPlatformActionListener(this); // 设置分享事件回调
		qZone.share(sp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_tea_title_collect:// 收藏
			// With a saved user id, the collection state is queried and the message flag is passed
			// on; otherwise the user is asked to log in.
			if (!TextUtils.isEmpty(AppSettings.getUserId())) {
				checkCollection(true);
			} else {
				showLoginReminderThenLogin();
			}
			break;
		case R.id.layout_header_back:// 返回
			// Returns the list position only when started with REQUEST_DEFAULT and the tea is not
			// collected at closing time; onKeyDown repeats this for the back key.
			if (requestCode == RequestCodes.REQUEST_DEFAULT) {
				if (!collectCheck.isChecked()) {
					Intent intent = new Intent();
					intent.putExtra("position", position);
					setResult(RequestCodes.RESULT_OK, intent);
				}
			}
			finish();
			break;
		case R.id.activity_tast_tea_detail_comment_user_more_panel:// 查看更多评论
			Intent intent = new Intent(activity, TeaHouseCommentActivity.class);
			// Page type 2 makes TeaHouseCommentActivity load tea comments for this id.
			intent.putExtra("page", 2);
			intent.putExtra("id", teaId);
			startActivity(intent);
			break;
		case R.id.activity_tea_detail_comment_more:// 品茶点评
			// isTakeLook users are sent to the login reminder instead of the review screen.
			if (AppSettings.isTakeLook()) {
				showLoginReminderThenLogin();
			} else {
				Intent commentIntent = new Intent(activity,
						CommentTeaHouseActivity.class);
				commentIntent.putExtra("id", teaId);
				commentIntent.putExtra("page", 2);
				startActivity(commentIntent);
			}
			break;
		case R.id.activity_tast_tea_detail_comment_panel:
			if (AppSettings.isTakeLook()) {
				showLoginReminderThenLogin();
			} else {
				Intent orderIntent = new Intent(activity,
						TeaOrderInfoActivity.class);
				orderIntent.putExtra("id", teaId);
				orderIntent.putExtra("isPlay", 0);
				startActivity(orderIntent);
			}
			break;
		case R.id.activity_tast_tea_detail_comment_panel_user:// 我要分享
		{
			if (tea != null) {
				// Every dialog button is wired back to this same onClick, where the cases below
				// handle it.
				createDialog(R.layout.dialog_share);
				dialogView.findViewById(R.id.dialog_share_cancel)
						.setOnClickListener(this);
				dialogView.findViewById(R.id.dialog_share_wechat)
						.setOnClickListener(this);
				dialogView.findViewById(R.id.dialog_share_wechatmoments)
						.setOnClickListener(this);
				dialogView.findViewById(R.id.dialog_share_qq)
						.setOnClickListener(this);
				dialogView.findViewById(R.id.dialog_share_qzone)
						.setOnClickListener(this);
				dialogView.findViewById(R.id.dialog_share_button1)
						.setOnClickListener(this);
				showDialog();
			} else {
				showToast("请检查网络是否连接");
			}
		}
			break;
		case R.id.dialog_share_cancel:
			dismissDialog();
			break;
		case R.id.dialog_share_wechat:
			// Each share option starts its share first and then closes the dialog.
			shareWechat();
			dismissDialog();
			break;
		case R.id.dialog_share_wechatmoments:
			shareWechatMoments();
			dismissDialog();
			break;
		case R.id.dialog_share_qq:
			shareQq();
			dismissDialog();
			break;
		case R.id.dialog_share_qzone:
			shareQZone();
			dismissDialog();
			break;
		case R.id.dialog_share_button1:
			dismissDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras are read before initViews because it reads entrance to set the expert panel's
		// visibility.
		teaId = getIntent().getStringExtra("id");
		entrance = getIntent().getIntExtra("entrance",
				RequestCodes.NONE);
		position = getIntent().getIntExtra("position",
				RequestCodes.NONE);
		requestCode = getIntent().getIntExtra("requestCode",
				RequestCodes.NONE);

		initBaseLayout();
		setContentView(R.layout.activity_tast_tea_detail);

		initViews();

		loadTea();

	}

	private void loadTea() {
		Map<String, String> params = new HashMap<String, String>();
		// teaId comes from the "id" extra and is sent unchanged.
		params.put("tea_id", teaId);

		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/get_tea_info/",
				new TastTeaInfoCallback(this));
	}

	private void loadComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tea_id", teaId);
		// Asks for the first three comments, with page index "0".
		params.put("page_size", "3");
		params.put("page_index", "0");

		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_tea_comment_list/",
				new TastTeaCommentCallback(this));
	}

	private void loadExpertComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tea_id", teaId);
		params.put("page_size", "3");
		params.put("page_index", "0");

		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_expert_tea_comment_list/",
				new TastTeaExpertCommentCallback(this));
	}

	/**
	 * showMessage is only handed to FavoriteStatusCallback; the click handler passes true.
	 */
	final void checkCollection(boolean showMessage) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("tea_id", teaId);

		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/is_tea_collection/",
				new FavoriteStatusCallback(this, showMessage));
	}

	/**
	 * 收藏
	 */
	final void collectTea() {
		// The signature is the lowercased MD5 of timestamp, constant, user id and tea id joined by
		// underscores, and the same timestamp is sent alongside it; for timestamp 1000, user 7 and
		// tea 42 the input is "1000_" plus the constant plus "_7_42".
		long timestamp = System.currentTimeMillis();
		String str = timestamp + "_" + "YOUR_SIGNATURE_KEY" + "_"
				+ AppSettings.getUserId() + "_" + teaId;
		String sign = Md5Utils.md5(str).toLowerCase();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("tea_id", teaId);
		params.put("timestamp", timestamp + "");
		params.put("signature_code", sign);

		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/collection_tea/",
				new FavoriteAddCallback(this));
	}

	final void cancelCollection() {
		// Signed the same way as collectTea, differing only in the endpoint and callback.
		long timestamp = System.currentTimeMillis();
		String str = timestamp + "_" + "YOUR_SIGNATURE_KEY" + "_"
				+ AppSettings.getUserId() + "_" + teaId;
		String sign = Md5Utils.md5(str).toLowerCase();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("tea_id", teaId);
		params.put("timestamp", timestamp + "");
		params.put("signature_code", sign);
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/cancel_collection_tea/",
				new FavoriteRemoveCallback(this));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		// arg1 1 selects the success toast in handleMessage; what is always 2 and is not read
		// there.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);// 发送消息
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		// arg1 3 selects the cancel toast.
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);// 发送消息
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();

		Message msg = new Message();
		msg.what = 2;
		// arg1 2 selects the failure toast; obj carries the throwable instead of the platform.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);// 发送消息
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回按钮点击事件
			// Same result rule as the header back button, applied to the device back key.
			if (requestCode == RequestCodes.REQUEST_DEFAULT) {
				if (!collectCheck.isChecked()) {
					Intent intent = new Intent();
					intent.putExtra("position", position);
					setResult(RequestCodes.RESULT_OK, intent);
				}
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
