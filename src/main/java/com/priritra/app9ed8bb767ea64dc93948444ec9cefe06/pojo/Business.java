/*
 * Serializable record of one shop's details, all stored as strings except the prictures array.
 * Values arrive through the nineteen-argument constructor or through the setters, and every getter
 * returns the stored reference unchanged. The three single picture fields and the prictures array
 * are independent: setting one never updates the other, so code that reads pictures must choose
 * which source it uses.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Business extends BaseBean{
	private static final long serialVersionUID = 1L;
	private String shop_id;
	private String shop_AppUserID;
	private String shop_Name;
	private String shop_Address;
	private String shop_Phone;
	private String shop_logo;
	/**
	 * Kept as a string, so no parsing or format check happens here, and sorting these values
	 * compares text rather than time.
	 */
	private String shop_createDate;
	private String shop_linkName;
	private String shop_linkMobileNum;
	private String shop_linkEmail;
	private String shop_desc;
	private String shop_pricture1;
	private String shop_pricture2;
	private String shop_pricture3;
	/**
	 * The constructor and setPrictures store the caller's array reference without copying it, so
	 * later writes to that array by the caller show through getPrictures.
	 */
	private String[] prictures;
	/**
	 * Kept as a string, so any value set is accepted; this class checks no allowed set.
	 */
	private String shop_disTop;
	private String shop_account;
	private String shop_pwd;
	/**
	 * Also a free-form string, with no set of allowed values enforced here.
	 */
	private String shop_status;
	/**
	 * Leaves every field null, the prictures array included.
	 */
	public Business(){}
	
	/**
	 * Parameters are positional and mostly String, so a call with values out of order compiles and
	 * silently misplaces them; the order follows the field declarations, with prictures between
	 * shop_pricture3 and shop_disTop.
	 */
	public Business(String shop_id, String shop_AppUserID, String shop_Name,
			String shop_Address, String shop_Phone, String shop_logo,
			String shop_createDate, String shop_linkName,
			String shop_linkMobileNum, String shop_linkEmail,
			String shop_desc, String shop_pricture1, String shop_pricture2,
			String shop_pricture3, String[] prictures, String shop_disTop,
			String shop_account, String shop_pwd, String shop_status) {
		this.shop_id = shop_id;
		this.shop_AppUserID = shop_AppUserID;
		this.shop_Name = shop_Name;
		this.shop_Address = shop_Address;
		this.shop_Phone = shop_Phone;
		this.shop_logo = shop_logo;
		this.shop_createDate = shop_createDate;
		this.shop_linkName = shop_linkName;
		this.shop_linkMobileNum = shop_linkMobileNum;
		this.shop_linkEmail = shop_linkEmail;
		this.shop_desc = shop_desc;
		this.shop_pricture1 = shop_pricture1;
		this.shop_pricture2 = shop_pricture2;
		this.shop_pricture3 = shop_pricture3;
		this.prictures = prictures;
		this.shop_disTop = shop_disTop;
		this.shop_account = shop_account;
		this.shop_pwd = shop_pwd;
		this.shop_status = shop_status;
	}
	/**
	 * Returns null when neither the constructor nor setPrictures supplied an array.
	 */
	public String[] getPrictures() {
		return prictures;
	}

	public String getShop_Address() {
		return shop_Address;
	}

	public String getShop_AppUserID() {
		return shop_AppUserID;
	}

	public String getShop_Name() {
		return shop_Name;
	}

	public String getShop_Phone() {
		return shop_Phone;
	}

	public String getShop_account() {
		return shop_account;
	}

	public String getShop_createDate() {
		return shop_createDate;
	}

	public String getShop_desc() {
		return shop_desc;
	}

	public String getShop_disTop() {
		return shop_disTop;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_linkEmail() {
		return shop_linkEmail;
	}

	public String getShop_linkMobileNum() {
		return shop_linkMobileNum;
	}

	public String getShop_linkName() {
		return shop_linkName;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	/**
	 * Reads only this field; a value held in prictures is not consulted.
	 */
	public String getShop_pricture1() {
		return shop_pricture1;
	}

	public String getShop_pricture2() {
		return shop_pricture2;
	}

	public String getShop_pricture3() {
		return shop_pricture3;
	}

	public String getShop_pwd() {
		return shop_pwd;
	}

	public String getShop_status() {
		return shop_status;
	}

	/**
	 * Replaces only the array, so shop_pricture1 to shop_pricture3 keep their previous values.
	 */
	public void setPrictures(String[] prictures) {
		this.prictures = prictures;
	}

	public void setShop_Address(String shop_Address) {
		this.shop_Address = shop_Address;
	}

	public void setShop_AppUserID(String shop_AppUserID) {
		this.shop_AppUserID = shop_AppUserID;
	}

	public void setShop_Name(String shop_Name) {
		this.shop_Name = shop_Name;
	}

	public void setShop_Phone(String shop_Phone) {
		this.shop_Phone = shop_Phone;
	}

	public void setShop_account(String shop_account) {
		this.shop_account = shop_account;
	}

	public void setShop_createDate(String shop_createDate) {
		this.shop_createDate = shop_createDate;
	}

	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}

	public void setShop_disTop(String shop_disTop) {
		this.shop_disTop = shop_disTop;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_linkEmail(String shop_linkEmail) {
		this.shop_linkEmail = shop_linkEmail;
	}

	public void setShop_linkMobileNum(String shop_linkMobileNum) {
		this.shop_linkMobileNum = shop_linkMobileNum;
	}

	public void setShop_linkName(String shop_linkName) {
		this.shop_linkName = shop_linkName;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	/**
	 * Changes only this field; the prictures array is not updated to match, and the same holds for
	 * the two setters that follow.
	 */
	public void setShop_pricture1(String shop_pricture1) {
		this.shop_pricture1 = shop_pricture1;
	}

	public void setShop_pricture2(String shop_pricture2) {
		this.shop_pricture2 = shop_pricture2;
	}

	public void setShop_pricture3(String shop_pricture3) {
		this.shop_pricture3 = shop_pricture3;
	}

	public void setShop_pwd(String shop_pwd) {
		this.shop_pwd = shop_pwd;
	}

	public void setShop_status(String shop_status) {
		this.shop_status = shop_status;
	}

	
	
	
	
	
	
	
}
