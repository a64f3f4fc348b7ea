/*
 * Serializable record of fuller company details: contact email, mobile and landline numbers,
 * address, logo, contact name, description, rate, account, user name and type name, as twelve
 * strings. It is filled by the twelve-argument constructor or by the setters, and the getters
 * return stored values unchanged, or null when a value was never set. It shares accountID,
 * userLinkAddress, userCompanyLogo, accountUserName and userLinkTelNum with Company, but neither
 * class converts to the other.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class CompanyDetails extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String accountUserLinkEmail;
	private String userLinkMoblieNum;
	private String accountID;
	private String userLinkAddress;
	private String userCompanyLogo;
	private String accountUserLinkName;
	private String accountUserDesc;
	/**
	 * Stored as a string, so callers that need a number must parse it and handle null or
	 * non-numeric text themselves.
	 */
	private String userRateNum;
	private String accountUser;
	private String accountUserName;
	private String companyTypeName;
	private String userLinkTelNum;

	/**
	 * All twelve fields start null.
	 */
	public CompanyDetails() {
	}

	/**
	 * The parameter order differs from Company's constructor, with email and mobile number first
	 * here. Copying values between the two classes therefore needs care with positions, since
	 * every parameter is a String and a mistake still compiles.
	 */
	public CompanyDetails(String accountUserLinkEmail,
			String userLinkMoblieNum, String accountID,
			String userLinkAddress, String userCompanyLogo,
			String accountUserLinkName, String accountUserDesc,
			String userRateNum, String accountUser, String accountUserName,
			String companyTypeName, String userLinkTelNum) {
		this.accountUserLinkEmail = accountUserLinkEmail;
		this.userLinkMoblieNum = userLinkMoblieNum;
		this.accountID = accountID;
		this.userLinkAddress = userLinkAddress;
		this.userCompanyLogo = userCompanyLogo;
		this.accountUserLinkName = accountUserLinkName;
		this.accountUserDesc = accountUserDesc;
		this.userRateNum = userRateNum;
		this.accountUser = accountUser;
		this.accountUserName = accountUserName;
		this.companyTypeName = companyTypeName;
		this.userLinkTelNum = userLinkTelNum;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getAccountUser() {
		return accountUser;
	}

	public String getAccountUserDesc() {
		return accountUserDesc;
	}

	public String getAccountUserLinkEmail() {
		return accountUserLinkEmail;
	}

	public String getAccountUserLinkName() {
		return accountUserLinkName;
	}

	public String getAccountUserName() {
		return accountUserName;
	}

	public String getCompanyTypeName() {
		return companyTypeName;
	}

	public String getUserCompanyLogo() {
		return userCompanyLogo;
	}

	public String getUserLinkAddress() {
		return userLinkAddress;
	}

	/**
	 * The bean property from this getter is userLinkMoblieNum, which differs from Company's
	 * userLinkMobileNum, so tools that match properties by name will not pair the two.
	 */
	public String getUserLinkMoblieNum() {
		return userLinkMoblieNum;
	}

	public String getUserLinkTelNum() {
		return userLinkTelNum;
	}

	/**
	 * Returns the stored text unchanged; for example, "4.5" stays the string "4.5", with no
	 * rounding or range check.
	 */
	public String getUserRateNum() {
		return userRateNum;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public void setAccountUser(String accountUser) {
		this.accountUser = accountUser;
	}

	public void setAccountUserDesc(String accountUserDesc) {
		this.accountUserDesc = accountUserDesc;
	}

	public void setAccountUserLinkEmail(String accountUserLinkEmail) {
		this.accountUserLinkEmail = accountUserLinkEmail;
	}

	public void setAccountUserLinkName(String accountUserLinkName) {
		this.accountUserLinkName = accountUserLinkName;
	}

	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}

	public void setCompanyTypeName(String companyTypeName) {
		this.companyTypeName = companyTypeName;
	}

	public void setUserCompanyLogo(String userCompanyLogo) {
		this.userCompanyLogo = userCompanyLogo;
	}

	public void setUserLinkAddress(String userLinkAddress) {
		this.userLinkAddress = userLinkAddress;
	}

	public void setUserLinkMoblieNum(String userLinkMoblieNum) {
		this.userLinkMoblieNum = userLinkMoblieNum;
	}

	public void setUserLinkTelNum(String userLinkTelNum) {
		this.userLinkTelNum = userLinkTelNum;
	}

	public void setUserRateNum(String userRateNum) {
		this.userRateNum = userRateNum;
	}
}
