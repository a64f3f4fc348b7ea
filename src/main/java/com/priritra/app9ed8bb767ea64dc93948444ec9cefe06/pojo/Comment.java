/*
 * Serializable record of one comment: the author's name and image path, the post time as a long,
 * the comment id and the comment text. Values come from the five-argument constructor or from the
 * setters and are returned unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Comment extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	/**
	 * 评论者用户名
	 */
	private  String accountUserName;
	/**
	 * 评论者头像路径
	 */
	private  String accountUserImage;
	/**
	 * 评论者发表评论的时间
	 */
	private  long commentAddTime;
	/**
	 * 评论的id
	 */
	private String commentID;
	/**
	 * 评论内容
	 */
	private String commentText;
	
	
	
	/**
	 * Leaves the strings null and commentAddTime at 0.
	 */
	public Comment(){}
	
	/**
	 * The long time value sits third, between two Strings, so a call that swaps the first two
	 * Strings still compiles but mixes up name and image.
	 */
	public Comment(String accountUserName, String accountUserImage,
			long commentAddTime, String commentID, String commentText) {
		this.accountUserName = accountUserName;
		this.accountUserImage = accountUserImage;
		this.commentAddTime = commentAddTime;
		this.commentID = commentID;
		this.commentText = commentText;
	}

	public String getAccountUserImage() {
		return accountUserImage;
	}

	public String getAccountUserName() {
		return accountUserName;
	}

	/**
	 * Returns the raw long as stored, with no unit or time zone applied here; an object built with
	 * the empty constructor reports 0.
	 */
	public long getCommentAddTime() {
		return commentAddTime;
	}

	public String getCommentID() {
		return commentID;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setAccountUserImage(String accountUserImage) {
		this.accountUserImage = accountUserImage;
	}

	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}

	public void setCommentAddTime(long commentAddTime) {
		this.commentAddTime = commentAddTime;
	}

	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}
	
	
	

}
