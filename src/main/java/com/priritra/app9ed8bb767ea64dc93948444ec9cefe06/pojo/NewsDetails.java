/*
 * Holds the details of one news item as a bean whose seven fields are public, so they can be read
 * or written directly as well as through the getters and setters. The class declares no
 * constructor, so only the implicit no-arg one exists, and all fields start as null or 0.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class NewsDetails extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * The field names start with a capital letter while the accessor names follow getNewsAddTime
	 * style. Direct field access and accessor calls reach the same storage.
	 */
	public long NewsAddTime;
	public int NewsCommentNum;
	public String NewsContent;
	/**
	 * This flag is an int here but a String in News, so copying it between the two classes needs a
	 * conversion.
	 */
	public int NewsIsDisTop;
	public String NewsTitle;
	public String downLoadUrlAndroid;
	public String downLoadUrlIos;

	public String getDownLoadUrlAndroid() {
		return downLoadUrlAndroid;
	}

	public String getDownLoadUrlIos() {
		return downLoadUrlIos;
	}

	public long getNewsAddTime() {
		return NewsAddTime;
	}

	public int getNewsCommentNum() {
		return NewsCommentNum;
	}

	public String getNewsContent() {
		return NewsContent;
	}

	public int getNewsIsDisTop() {
		return NewsIsDisTop;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setDownLoadUrlAndroid(String downLoadUrlAndroid) {
		this.downLoadUrlAndroid = downLoadUrlAndroid;
	}

	public void setDownLoadUrlIos(String downLoadUrlIos) {
		this.downLoadUrlIos = downLoadUrlIos;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter. Java is
	 * case-sensitive, so the bare assignment writes the field without needing this.
	 */
	public void setNewsAddTime(long newsAddTime) {
		NewsAddTime = newsAddTime;
	}

	public void setNewsCommentNum(int newsCommentNum) {
		NewsCommentNum = newsCommentNum;
	}

	public void setNewsContent(String newsContent) {
		NewsContent = newsContent;
	}

	public void setNewsIsDisTop(int newsIsDisTop) {
		NewsIsDisTop = newsIsDisTop;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}


	
}
