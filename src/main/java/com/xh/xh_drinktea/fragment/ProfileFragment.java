/*
 * Shows the user's profile screen. Each resume refreshes the name and avatar through
 * UserInfoCallback and the unread badge through MsgCountCallback. The avatar flow is: tap the
 * avatar, then in a bottom dialog pick the gallery (request 0) or the camera (request 1). Both
 * lead to the system crop screen (request 2). Its bitmap is saved as a JPEG, Base64-encoded and
 * sent with the rest of the profile, and AvatarUploadCallback handles the reply. avatarView,
 * nameView and msgBadge are package-visible because those callbacks write them.
 */
package com.xh.xh_drinktea.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.ui.AllOrderActivity;
import com.xh.xh_drinktea.ui.CollectionTeaActivity;
import com.xh.xh_drinktea.ui.CollectionTeaHouseActivity;
import com.xh.xh_drinktea.ui.JoinPlayActivity;
import com.xh.xh_drinktea.ui.NewsCenterActivity;
import com.xh.xh_drinktea.ui.PublishedPlayActivity;
import com.xh.xh_drinktea.ui.SettingActivity;
import com.xh.xh_drinktea.util.StorageUtil;
import com.xh.xh_drinktea.util.TimeUtils;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.RoundImageView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.xh.xh_drinktea.crypto.Base64;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {
	RoundImageView avatarView;
	TextView nameView;
	TextView msgBadge;

	private void initViews() {
		nameView = (TextView) findView(R.id.profile_name_tv);
		msgBadge = (TextView) findView(R.id.news_center_badge_tv);
		// If no user name is stored, a fixed default title is shown until the user-info reply
		// arrives.
		if (TextUtils.isEmpty(AppSettings.getUserName()))
			nameView.setText("茶小乖  0 级品茶师");
		else
			nameView.setText(AppSettings.getUserName() + "");
		avatarView = (RoundImageView) findView(R.id.profile_avatar_imgview);
		avatarView.setOnClickListener(this);
		findView(R.id.profile_collect_teahouse_layout).setOnClickListener(this);
		findView(R.id.profile_collect_tea_layout).setOnClickListener(this);
		findView(R.id.profile_setting_layout).setOnClickListener(this);
		findView(R.id.profile_order).setOnClickListener(this);
		findView(R.id.profile_my_join_layout).setOnClickListener(this);
		findView(R.id.profile_my_publish_layout).setOnClickListener(this);
		findView(R.id.profile_news_center_layout).setOnClickListener(this);
	}

	/**
	 * Sends only the uid. The reply goes to UserInfoCallback.
	 */
	private void fetchUserInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_userinfo/", new UserInfoCallback(this));
	}

	private void fetchMsgCount() {
		long timestamp = System.currentTimeMillis();
		// The token has three "_"-separated parts with an empty middle. For timestamp 1000 and uid
		// "7" it is "1000__7". Its lowercase MD5 is sent as signature_code together with the same
		// timestamp.
		String token = timestamp + "_" + "" + "_" + AppSettings.getUserId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(token).toLowerCase());
		params.put("uid", AppSettings.getUserId());
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_new_msg_count/", new MsgCountCallback(this));
	}

	/**
	 * The upload name is the last "/" segment of the path: "/sdcard/app/p123.jpg" gives
	 * "p123.jpg". The bitmap is passed on so the callback can show it only after the server
	 * accepts it.
	 */
	public void uploadAvatar(String avatarPath, Bitmap avatar) {
		byte[] data = readFileBytes(avatarPath);
		String base64Piece = Base64.encode(data);
		String[] pathParts = avatarPath.split("/");
		String name = pathParts[pathParts.length - 1];
		submitUserInfo(base64Piece, name, avatar);
	}

	/**
	 * Reads the whole file through a 1024-byte buffer into memory. If an IOException occurs, it
	 * returns null.
	 */
	public byte[] readFileBytes(String filename) {
		byte[] bytes = null;
		File file = new File(filename);
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			InputStream inputStream = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			bytes = byteArrayOutputStream.toByteArray();
			inputStream.close();
			byteArrayOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile, container, false);
	}

	/**
	 * Both requests run on every resume, so the name and badge are current again after returning
	 * from the activities this screen opens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		fetchUserInfo();
		fetchMsgCount();
	}

	/**
	 * Set when the camera option is chosen. The camera writes its photo here, and the request-1
	 * branch reads it back.
	 */
	private File photoFile;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, camera or crop returns here before hideLoading, so the avatar dialog
		// stays open.
		if (resultCode != Activity.RESULT_OK)
			return;
		hideLoading();
		switch (requestCode) {
		case 0:
			cropImage(data.getData());
			break;
		// The camera writes its photo to the EXTRA_OUTPUT file, so the result intent is not used.
		// The file is rebuilt from photoFile.
		case 1:
			cropImage(Uri.fromFile(photoFile));
			break;
		case 2:
			if (data != null) {
				saveCroppedBitmap(data);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * cropImage sets return-data, so the crop screen returns the bitmap under the "data" extra.
	 * The bitmap is written at JPEG quality 100 into a newly named file in the app storage
	 * directory, replacing any file of that name. That file's path is then passed to uploadAvatar.
	 */
	private void saveCroppedBitmap(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");
			String name = TimeUtils.createPhotoFileName();
			String path = StorageUtil.getStorageDirectory(activity, true, "")
					+ name;
			File file = new File(path);
			if (file.exists())
				file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				uploadAvatar(file.toString(), bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void cropImage(Uri uri) {
		// Asks for a square 1:1 crop scaled to 80×80 pixels, returned inline. The result comes
		// back as request code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Builds the avatar dialog and routes its close, gallery and camera buttons back to this
		// same listener. Its window is full width and wrap height, its y is set to the display
		// height, and it uses the dialog_bottom2top animation.
		case R.id.profile_avatar_imgview:
			createLoadingDialog(R.layout.custom_dialog_layout_avatar);
			contentView.findViewById(R.id.custom_avatar_dialog_close)
					.setOnClickListener(this);
			contentView.findViewById(R.id.custom_avatar_dialog_btn1)
					.setOnClickListener(this);
			contentView.findViewById(R.id.custom_avatar_dialog_btn2)
					.setOnClickListener(this);
			Window window = loadingDialog.getWindow();
			window.setWindowAnimations(R.style.dialog_bottom2top);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			loadingDialog.onWindowAttributesChanged(wl);
			loadingDialog.setCanceledOnTouchOutside(true);
			showLoading();
			break;
		case R.id.custom_avatar_dialog_btn1:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 0 makes onActivityResult crop the picked image's URI.
			startActivityForResult(intent, 0);
			break;
		case R.id.custom_avatar_dialog_btn2:
			// The camera is offered only when external storage is mounted, because the photo file
			// is created there in advance. Otherwise an empty toast is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				String name = TimeUtils.createPhotoFileName();
				photoFile = new File(StorageUtil.getStorageDirectory(activity,
						true, "") + name);
				if (photoFile.exists())
					photoFile.delete();
				try {
					photoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(cameraIntent, 1);
			} else {
				showToast("");
			}
			break;
		case R.id.custom_avatar_dialog_close:
			hideLoading();
			break;
		// The remaining cases each open one activity from the profile menu.
		case R.id.profile_collect_tea_layout:
			startActivity(new Intent(activity, CollectionTeaActivity.class));
			break;
		case R.id.profile_collect_teahouse_layout:
			startActivity(new Intent(activity,
					CollectionTeaHouseActivity.class));
			break;
		case R.id.profile_setting_layout:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		case R.id.profile_order:
			startActivity(new Intent(activity, AllOrderActivity.class));
			break;
		case R.id.profile_my_join_layout:
			startActivity(new Intent(activity, JoinPlayActivity.class));
			break;
		case R.id.profile_my_publish_layout:
			startActivity(new Intent(activity, PublishedPlayActivity.class));
			break;
		case R.id.profile_news_center_layout:
			startActivity(new Intent(activity, NewsCenterActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the stored name, telephone and gender along with the new logo, in a field of the form
	 * "base64;filename". Gender is "0" when the stored sex is an empty string and "1" otherwise.
	 * The signature uses the same scheme as fetchMsgCount.
	 */
	private void submitUserInfo(String base64Piece, String name, Bitmap avatar) {
		long timestamp = System.currentTimeMillis();
		String token = timestamp + "_" + "" + "_" + AppSettings.getUserId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(token).toLowerCase());
		params.put("name", AppSettings.getUserName());
		params.put("email", "");
		if ("".equals(AppSettings.getUserSex()))
			params.put("gender", "0");
		else
			params.put("gender", "1");
		params.put("tel", AppSettings.getUserTelphone());
		params.put("logo", base64Piece + ";" + name);
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/edit_userinfo/", new AvatarUploadCallback(this,
						avatar));
	}

}
