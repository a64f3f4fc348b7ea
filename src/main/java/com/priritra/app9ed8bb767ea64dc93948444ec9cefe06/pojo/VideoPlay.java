/*
 * Describes one playable video: a numeric ID, name, preview image, play URL, uploading app user,
 * upload time, description, and separate share links for Android and iOS users. Its fields are
 * public, so code can read or write them directly as well as through the getters and setters; both
 * routes touch the same field. The only constructor takes all nine values, and toString lists
 * every field in declaration order.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 视频软文视频播放
 */
public class VideoPlay extends BaseBean{
	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 视频编号
	 */
	public int video_id;
	/**
	 * 视频名称
	 */
	public String video_name;
	/**
	 * 视频预览图
	 */
	public String video_picture;
	/**
	 * 视频路径
	 */
	public String video_url;
	
	/**
	 * 视频APP用户ID
	 */
	public String video_AppUserID;
	
	/**
	 * 视频上传时间
	 */
	public Long video_createDate;
	
	/**
	 * 视频描述
	 */
	public String video_desc;
	
	/**
	 * android用户分享路径
	 */
	public String video_androidUrl;
	
	/**
	 * ios用户分享路径
	 */
	public String video_iosUrl;
	
	

	/**
	 * This is the only constructor declared, so Java supplies no no-argument one; every creator
	 * must pass all nine values in this order.
	 */
	public VideoPlay(int video_id, String video_name, String video_picture,
			String video_url, String video_AppUserID, Long video_createDate,
			String video_desc, String video_androidUrl,
			String video_iosUrl) {
		super();
		this.video_id = video_id;
		this.video_name = video_name;
		this.video_picture = video_picture;
		this.video_url = video_url;
		this.video_AppUserID = video_AppUserID;
		// The time is a boxed Long, so null is accepted and kept as is, whereas video_id is a
		// primitive int and cannot be null.
		this.video_createDate = video_createDate;
		this.video_desc = video_desc;
		this.video_androidUrl = video_androidUrl;
		this.video_iosUrl = video_iosUrl;
	}
	
	public String getVideo_AppUserID() {
		return video_AppUserID;
	}

	public String getVideo_androidUrl() {
		return video_androidUrl;
	}

	/**
	 * May return null when null was passed in or set, so unboxing it to a long without a check can
	 * throw.
	 */
	public Long getVideo_createDate() {
		return video_createDate;
	}

	public String getVideo_desc() {
		return video_desc;
	}

	public int getVideo_id() {
		return video_id;
	}

	public String getVideo_iosUrl() {
		return video_iosUrl;
	}

	public String getVideo_name() {
		return video_name;
	}

	public String getVideo_picture() {
		return video_picture;
	}
	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_AppUserID(String video_AppUserID) {
		this.video_AppUserID = video_AppUserID;
	}

	public void setVideo_androidUrl(String video_androidUrl) {
		this.video_androidUrl = video_androidUrl;
	}

	public void setVideo_createDate(Long video_createDate) {
		this.video_createDate = video_createDate;
	}

	public void setVideo_desc(String video_desc) {
		this.video_desc = video_desc;
	}

	public void setVideo_id(int video_id) {
		this.video_id = video_id;
	}

	public void setVideo_iosUrl(String video_iosUrl) {
		this.video_iosUrl = video_iosUrl;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}
	public void setVideo_picture(String video_picture) {
		this.video_picture = video_picture;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	/**
	 * Joins every field into one line; null Strings and a null time print as "null" instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		return "VideoPlay [video_id=" + video_id + ", video_name=" + video_name
				+ ", video_picture=" + video_picture + ", video_url="
				+ video_url + ", video_AppUserID=" + video_AppUserID
				+ ", video_createDate=" + video_createDate + ", video_desc="
				+ video_desc + ", video_androidUrl=" + video_androidUrl
				+ ", video_iosUrl=" + video_iosUrl + "]";
	}
}
