/*
 * Holds one microblog post: content, creation time as a long, an image, a URL, a numeric source
 * code, a pin flag and an ID, plus a separate weiBoImg value. The seven-argument constructor sets
 * everything except weiBoImg, which stays null until setWeiBoImg is called. weiBoImage and
 * weiBoImg are independent fields, and setting one never changes the other.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Weibo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 微博相关属性
	 */
	// 微博内容
	private String weiBoContent;
	// 微博创建时间
	private long weiBoAddTime;
	// 微博图标
	private String weiBoImage;
	// 微博URL地址
	private String weiBoURL;
	// 微博来源
	private int weiBoSource;
	// 微博是否置顶
	private String weiBoIsDisTop;
	
	/**
	 * Not assigned by either constructor; only setWeiBoImg fills it.
	 */
	private String weiBoImg;

	public String getWeiBoImg() {
		return weiBoImg;
	}

	public void setWeiBoImg(String weiBoImg) {
		this.weiBoImg = weiBoImg;
	}
	
	public long getWeiBoAddTime() {
		return weiBoAddTime;
	}

	public String getWeiBoContent() {
		return weiBoContent;
	}

	/**
	 * Reads weiBoId, declared further down the class; in Java, field position does not affect
	 * access from methods.
	 */
	public String getWeiBoId() {
		return weiBoId;
	}

	public String getWeiBoImage() {
		return weiBoImage;
	}

	public String getWeiBoIsDisTop() {
		return weiBoIsDisTop;
	}

	public int getWeiBoSource() {
		return weiBoSource;
	}

	public String getWeiBoURL() {
		return weiBoURL;
	}

	public void setWeiBoAddTime(long weiBoAddTime) {
		this.weiBoAddTime = weiBoAddTime;
	}

	public void setWeiBoContent(String weiBoContent) {
		this.weiBoContent = weiBoContent;
	}

	public void setWeiBoId(String weiBoId) {
		this.weiBoId = weiBoId;
	}

	public void setWeiBoImage(String weiBoImage) {
		this.weiBoImage = weiBoImage;
	}

	public void setWeiBoIsDisTop(String weiBoIsDisTop) {
		this.weiBoIsDisTop = weiBoIsDisTop;
	}

	public void setWeiBoSource(int weiBoSource) {
		this.weiBoSource = weiBoSource;
	}

	public void setWeiBoURL(String weiBoURL) {
		this.weiBoURL = weiBoURL;
	}

	// 微博ID
	private String weiBoId;

	/**
	 * Leaves the time and source at 0 and every String null.
	 */
	public Weibo() {
		super();
	}

	/**
	 * Arguments go content, time, image, URL, source, pin flag, ID; weiBoImg is not among them.
	 */
	public Weibo(String weiBoContent, long weiBoAddTime,
			String weiBoImage, String weiBoURL, int weiBoSource,
			String weiBoIsDisTop, String weiBoId) {
		super();
		this.weiBoContent = weiBoContent;
		this.weiBoAddTime = weiBoAddTime;
		this.weiBoImage = weiBoImage;
		this.weiBoURL = weiBoURL;
		this.weiBoSource = weiBoSource;
		this.weiBoIsDisTop = weiBoIsDisTop;
		this.weiBoId = weiBoId;
	}
}
