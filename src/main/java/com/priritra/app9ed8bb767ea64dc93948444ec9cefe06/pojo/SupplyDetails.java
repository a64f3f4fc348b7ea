/*
 * Holds the full detail of one supply-demand matching message. It carries the title, content,
 * type, image, publish time and comment count, plus the merchant account ID, contact person and
 * app user ID tied to the message. All ten values are Strings, including the comment count and the
 * time, so arithmetic or date handling is left to the caller. The ten-argument constructor or the
 * setters fill it, and the getters return each value unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 
 * 供求撮合 详细
 * 
 *
 */
public class SupplyDetails extends BaseBean {
	
	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 供求撮合 评论数
	 */
	private String sMessageCommentNum;
	/**
	 * 供求撮合 消息标题
	 */
	private String sMessageTitle;
	
	/**
	 * 供求撮合 商户账号ID
	 */
	private String accountID;
	 
	/**
	 * 供求撮合 商户联系人
	 */
	private String accountUserLinkName;
	/**
	 * 供求撮合 APP用户id
	 */
	private String appUserID;
	/**
	 * 供求撮合 消息内容
	 */
	private String sMessageContent;
	/**
	 * 供求撮合 消息发布时间
	 */
	private String sMessageAddTime;
	
	/**
	 * 供求撮合 ID
	 */
	private String sMessageID;
	
	/**
	 * 供求撮合 类型
	 */
	private String sMessageType;
	
	
	/**
	 * 供求撮合 图片地址
	 */
	private String sMessageImage;
	
	/**
	 * Leaves all ten fields null until the setters run.
	 */
	public SupplyDetails() {
		super();
	}
	
	/**
	 * Order is comment count, title, account ID, image, contact, app user ID, content, time, ID,
	 * type: the image comes fourth even though it is declared last. Every argument is a String, so
	 * a misplaced one compiles without error.
	 */
	public SupplyDetails(String sMessageCommentNum, String sMessageTitle,
			String accountID, String sMessageImage, String accountUserLinkName,
			String appUserID, String sMessageContent, String sMessageAddTime,
			String sMessageID, String sMessageType) {
		super();
		this.sMessageCommentNum = sMessageCommentNum;
		this.sMessageTitle = sMessageTitle;
		this.accountID = accountID;
		this.sMessageImage = sMessageImage;
		this.accountUserLinkName = accountUserLinkName;
		this.appUserID = appUserID;
		this.sMessageContent = sMessageContent;
		this.sMessageAddTime = sMessageAddTime;
		this.sMessageID = sMessageID;
		this.sMessageType = sMessageType;
	}

	public String getAccountID() {
		return accountID;
	}
	public String getAccountUserLinkName() {
		return accountUserLinkName;
	}
	public String getAppUserID() {
		return appUserID;
	}
	
	public String getsMessageAddTime() {
		return sMessageAddTime;
	}
	/**
	 * The count comes back as text, for example "3", and must be parsed before it can be compared
	 * or added.
	 */
	public String getsMessageCommentNum() {
		return sMessageCommentNum;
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
	public String getsMessageType() {
		return sMessageType;
	}
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	
	public void setAccountUserLinkName(String accountUserLinkName) {
		this.accountUserLinkName = accountUserLinkName;
	}
	
	public void setAppUserID(String appUserID) {
		this.appUserID = appUserID;
	}
	
	public void setsMessageAddTime(String sMessageAddTime) {
		this.sMessageAddTime = sMessageAddTime;
	}
	public void setsMessageCommentNum(String sMessageCommentNum) {
		this.sMessageCommentNum = sMessageCommentNum;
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
	public void setsMessageType(String sMessageType) {
		this.sMessageType = sMessageType;
	}
}
