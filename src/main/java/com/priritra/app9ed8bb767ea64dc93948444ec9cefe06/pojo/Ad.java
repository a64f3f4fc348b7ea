/*
 * Serializable pair of two strings, an image value and a link value, set by constructor or setters
 * and returned unchanged by getters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Ad extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String imageAdd;	
	private String linkAdd;
	
	/**
	 * Both fields stay null until set.
	 */
	public Ad(){}
	
	public Ad(String imageAdd, String linkAdd) {
		this.imageAdd = imageAdd;
		this.linkAdd = linkAdd;	
	}
	
	public String getImageAdd() {
		return imageAdd;
	}
	public String getLinkAdd() {
		return linkAdd;
	}
	public void setImageAdd(String imageAdd) {
		this.imageAdd = imageAdd;
	}
	public void setLinkAdd(String linkAdd) {
		this.linkAdd = linkAdd;
	}
	
	
}
