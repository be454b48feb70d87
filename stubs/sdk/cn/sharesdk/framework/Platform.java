// Stand-in for the ShareSDK sharing service: one place to share to, through its client app. No
// client app is here, so share() reports onError to the listener. Test-only switch:
// Platform.setShareResult(true) makes share() report onComplete instead (false restores the error).
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	private static final int ACTION_SHARE = 1;
	private static boolean shareComplete;

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public static void setShareResult(boolean complete) {
		shareComplete = complete;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener at once, on the calling thread, with no client app or network involved;
	 * the ShareSDK's share() works asynchronously and reports back later.
	 */
	public void share(ShareParams params) {
		if (shareComplete) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		} else {
			listener.onError(this, ACTION_SHARE,
					new IllegalStateException("No " + name + " client app on this device"));
		}
	}

	public static class ShareParams {
		String title;
		String titleUrl;
		String text;
		String imageUrl;
		String url;
		String siteUrl;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
