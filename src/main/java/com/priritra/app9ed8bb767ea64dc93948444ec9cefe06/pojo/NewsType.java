package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * A news category, an id and name pair (JSON keys NewsTypeId and NewsTypeName). The id is a
 * String, and null for the "newest" tab that lists every type.
 */
public class NewsType extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String newsTypeId;
	private String newsTypeName;

	/**
	 * Leaves both fields null until they are filled.
	 */
	public NewsType() {
	}

	/**
	 * For types built in code, such as the "newest" tab whose id is null.
	 */
	public NewsType(String newsTypeId, String newsTypeName) {
		this.newsTypeId = newsTypeId;
		this.newsTypeName = newsTypeName;
	}

	public String getNewsTypeId() {
		return newsTypeId;
	}
	public String getNewsTypeName() {
		return newsTypeName;
	}

}
