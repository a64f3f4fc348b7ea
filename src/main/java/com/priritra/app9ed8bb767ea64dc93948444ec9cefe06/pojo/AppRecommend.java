/*
 * Serializable record for one recommended app, with strings for the two URLs, introduction, logo
 * and name, an int id, an int IsTop value and a long creation time. The fields are public and also
 * have getters and setters, so direct field writes and setter calls change the same state.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class AppRecommend extends BaseBean{

	private static final long serialVersionUID = 1L;

	/**
	 * No constructor sets these, so a new object holds null strings, 0 ints and 0L for CreateTime.
	 */
	public String AndUrl;
	public int AppId;
	public long CreateTime;
	public String Introduction;
	public String IosUrl;
	public int IsTop;
	public String Logo;
	public String Name;

	public String getAndUrl() {
		return AndUrl;
	}

	public int getAppId() {
		return AppId;
	}

	public long getCreateTime() {
		return CreateTime;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public String getIosUrl() {
		return IosUrl;
	}

	public int getIsTop() {
		return IsTop;
	}

	public String getLogo() {
		return Logo;
	}

	public String getName() {
		return Name;
	}

	public void setAndUrl(String andUrl) {
		AndUrl = andUrl;
	}

	public void setAppId(int appId) {
		AppId = appId;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public void setIosUrl(String iosUrl) {
		IosUrl = iosUrl;
	}

	public void setIsTop(int isTop) {
		IsTop = isTop;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public void setName(String name) {
		Name = name;
	}
}
