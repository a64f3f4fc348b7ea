/*
 * Holds one linked article entry with an int ID, a title, an article URL and a title image URL,
 * filled by the constructor or setters and read back unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Weixin extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int winXinID;

	private String weiXinTitle;

	private String weiXinUrl;

	private String weiXinTitleImgUrl;

	/**
	 * Static, so it reads no instance state and always returns the constant 1 declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getWeiXinTitle() {
		return weiXinTitle;
	}

	public String getWeiXinTitleImgUrl() {
		return weiXinTitleImgUrl;
	}

	public String getWeiXinUrl() {
		return weiXinUrl;
	}

	public int getWinXinID() {
		return winXinID;
	}

	public void setWeiXinTitle(String weiXinTitle) {
		this.weiXinTitle = weiXinTitle;
	}

	public void setWeiXinTitleImgUrl(String weiXinTitleImgUrl) {
		this.weiXinTitleImgUrl = weiXinTitleImgUrl;
	}

	public void setWeiXinUrl(String weiXinUrl) {
		this.weiXinUrl = weiXinUrl;
	}

	public void setWinXinID(int winXinID) {
		this.winXinID = winXinID;
	}

	public Weixin() {
		super();
	}

	/**
	 * Arguments go ID, title, URL, image URL; the two URLs are both Strings, so swapping them
	 * compiles without error.
	 */
	public Weixin(int winXinID, String weiXinTitle, String weiXinUrl,
			String weiXinTitleImgUrl) {
		super();
		this.winXinID = winXinID;
		this.weiXinTitle = weiXinTitle;
		this.weiXinUrl = weiXinUrl;
		this.weiXinTitleImgUrl = weiXinTitleImgUrl;
	}

}
