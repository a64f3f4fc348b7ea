/*
 * Serializable record of one company account: id, logo, name, mobile and landline numbers, address
 * and accountUserIsDisTop, all held as strings. It is built by the seven-argument constructor or
 * by the setters, and the getters return the fields unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Company extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String accountID;
	private String userCompanyLogo;
	private String accountUserName;
	private String userLinkMobileNum;
	private String userLinkTelNum;
	private String userLinkAddress;
	/**
	 * Kept as a string, so any value passes; no allowed set is checked here.
	 */
	private String accountUserIsDisTop;
	
	
	/**
	 * All seven fields start null.
	 */
	public Company(){}
	public Company(String accountID, String userCompanyLogo,
			String accountUserName, String userLinkMobileNum,
			String userLinkTelNum, String userLinkAddress,
			String accountUserIsDisTop) {
		this.accountID = accountID;
		this.userCompanyLogo = userCompanyLogo;
		this.accountUserName = accountUserName;
		this.userLinkMobileNum = userLinkMobileNum;
		this.userLinkTelNum = userLinkTelNum;
		this.userLinkAddress = userLinkAddress;
		this.accountUserIsDisTop = accountUserIsDisTop;
	}
	/**
	 * Bean-style tools that read getter and setter names see this property as accountId, while
	 * tools that map fields see accountID.
	 */
	public String getAccountId() {
		return accountID;
	}
	public String getAccountUserIsDisTop() {
		return accountUserIsDisTop;
	}

	public String getAccountUserName() {
		return accountUserName;
	}
	public String getUserCompanyLogo() {
		return userCompanyLogo;
	}
	public String getUserLinkAddress() {
		return userLinkAddress;
	}
	public String getUserLinkMobileNum() {
		return userLinkMobileNum;
	}
	public String getUserLinkTelNum() {
		return userLinkTelNum;
	}
	/**
	 * Writes the accountID field; together with getAccountId it forms the accountId bean property.
	 */
	public void setAccountId(String accountID) {
		this.accountID = accountID;
	}

	public void setAccountUserIsDisTop(String accountUserIsDisTop) {
		this.accountUserIsDisTop = accountUserIsDisTop;
	}
	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}
	public void setUserCompanyLogo(String userCompanyLogo) {
		this.userCompanyLogo = userCompanyLogo;
	}
	public void setUserLinkAddress(String userLinkAddress) {
		this.userLinkAddress = userLinkAddress;
	}
	public void setUserLinkMobileNum(String userLinkMobileNum) {
		this.userLinkMobileNum = userLinkMobileNum;
	}
	public void setUserLinkTelNum(String userLinkTelNum) {
		this.userLinkTelNum = userLinkTelNum;
	}
	
	
}
