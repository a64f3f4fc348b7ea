/*
 * Holds one message entry with an image, text content, an ID and a title, all Strings set through
 * the constructor or setters and returned unchanged by the getters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 
 * 消息易 sMessage
 * 
 *
 */
public class Supply extends BaseBean {
	
	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 消息易 图片
	 */
	private String sMessageImage;
	/**
	 * 消息易 文本
	 */
	private String sMessageContent;
	/**
	 * 消息易 ID
	 */
	private String sMessageID;
	/**
	 * 消息易 消息标题
	 */
	private String sMessageTitle;

	
	
	public Supply() {
		super();
	}
	/**
	 * Arguments go image, content, ID, title; being four Strings, a swapped pair compiles and is
	 * stored in the wrong field.
	 */
	public Supply(String sMessageImage, String sMessageContent,
			String sMessageID, String sMessageTitle) {
		super();
		this.sMessageImage = sMessageImage;
		this.sMessageContent = sMessageContent;
		this.sMessageID = sMessageID;
		this.sMessageTitle = sMessageTitle;
	}
	
	public String getsMessageContent() {
		return sMessageContent;
	}
	public String getsMessageID() {
		return sMessageID;
	}
	public String getsMessageImage() {
		return sMessageImage;
	}
	public String getsMessageTitle() {
		return sMessageTitle;
	}
	public void setsMessageContent(String sMessageContent) {
		this.sMessageContent = sMessageContent;
	}
	public void setsMessageID(String sMessageID) {
		this.sMessageID = sMessageID;
	}
	public void setsMessageImage(String sMessageImage) {
		this.sMessageImage = sMessageImage;
	}
	public void setsMessageTitle(String sMessageTitle) {
		this.sMessageTitle = sMessageTitle;
	}
}
