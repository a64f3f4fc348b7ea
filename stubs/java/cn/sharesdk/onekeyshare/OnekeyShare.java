/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare of ShareSDK (not obtainable here). Written
 * from the app's calls only: a plain share sheet, an AlertDialog listing the platforms of
 * ShareSDK.getPlatformList. Picking one reports onComplete with that Platform and the shared
 * values; Cancel, Back or tapping outside reports onCancel (with no platform).
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

	private String mTitle;
	private String mTitleUrl;
	private String mText;
	private String mComment;
	private String mSite;
	private PlatformActionListener mCallback;

	/**
	 * Signs in on the web page rather than through a platform's own app. The stand-in signs in
	 * nowhere, so there is nothing to change.
	 */
	public void disableSSOWhenAuthorize() {
	}

	/**
	 * Icon and title of the progress notification of a share. The stand-in shares at once and
	 * shows no notification.
	 */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setTitleUrl(String titleUrl) {
		mTitleUrl = titleUrl;
	}

	public void setText(String text) {
		mText = text;
	}

	public void setComment(String comment) {
		mComment = comment;
	}

	public void setSite(String site) {
		mSite = site;
	}

	public void setCallback(PlatformActionListener callback) {
		mCallback = callback;
	}

	public void show(Context context) {
		Platform[] list = ShareSDK.getPlatformList(context);
		final Platform[] platforms = list == null ? new Platform[0] : list;
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}

		new AlertDialog.Builder(context)
				.setTitle(mTitle)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mCallback != null) {
							mCallback.onComplete(platforms[which], Platform.ACTION_SHARE, shareParams());
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (mCallback != null) {
							mCallback.onCancel(null, Platform.ACTION_SHARE);
						}
					}
				})
				.show();
	}

	private HashMap<String, Object> shareParams() {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("title", mTitle);
		res.put("titleUrl", mTitleUrl);
		res.put("text", mText);
		res.put("comment", mComment);
		res.put("site", mSite);
		return res;
	}

}
