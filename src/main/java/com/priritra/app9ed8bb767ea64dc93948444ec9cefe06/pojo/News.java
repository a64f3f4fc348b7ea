/*
 * Holds one news item as a mutable bean: two int ids and five String fields, set through the full
 * constructor or setters and read through getters with no conversion.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class News extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * newsId and newsTypeId are primitives, so an object built with the no-arg constructor reports
	 * 0 for both rather than null.
	 */
	private int newsId;
	private String newsTitle;
	private int newsTypeId;
	private String newsContent;
	/**
	 * The add time and the top flag are strings here, while NewsDetails keeps them as long and
	 * int. Moving values between the two classes therefore needs parsing, for example "1" to 1.
	 */
	private String newsAddTime;
	private String newsIsDisTop;
	private String newsImage;
	/**
	 * Leaves the String fields null and both int fields 0.
	 */
	public News( ) {
		super( );
	}
	/**
	 * The two int parameters sit in the first and third positions. A String passed to either slot
	 * fails to compile, but the five String parameters can be swapped freely without an error.
	 */
	public News( int newsId, String newsTitle, int newsTypeId,
			String newsContent, String newsAddTime, String newsIsDisTop,
			String newsImage ) {
		super( );
		this.newsId = newsId;
		this.newsTitle = newsTitle;
		this.newsTypeId = newsTypeId;
		this.newsContent = newsContent;
		this.newsAddTime = newsAddTime;
		this.newsIsDisTop = newsIsDisTop;
		this.newsImage = newsImage;
	}
	public String getNewsAddTime( ) {
		return newsAddTime;
	}
	public String getNewsContent( ) {
		return newsContent;
	}
	public int getNewsId( ) {
		return newsId;
	}
	public String getNewsImage( ) {
		return newsImage;
	}
	public String getNewsIsDisTop( ) {
		return newsIsDisTop;
	}
	public String getNewsTitle( ) {
		return newsTitle;
	}
	public int getNewsTypeId( ) {
		return newsTypeId;
	}
	public void setNewsAddTime( String newsAddTime ) {
		this.newsAddTime = newsAddTime;
	}
	public void setNewsContent( String newsContent ) {
		this.newsContent = newsContent;
	}
	public void setNewsId( int newsId ) {
		this.newsId = newsId;
	}
	public void setNewsImage( String newsImage ) {
		this.newsImage = newsImage;
	}
	public void setNewsIsDisTop( String newsIsDisTop ) {
		this.newsIsDisTop = newsIsDisTop;
	}
	public void setNewsTitle( String newsTitle ) {
		this.newsTitle = newsTitle;
	}
	public void setNewsTypeId( int newsTypeId ) {
		this.newsTypeId = newsTypeId;
	}
	
	
	
}
