/*
 * Serializable holder for one account's id and shipping name, phone, code and address, all kept as
 * plain strings with no checks. It is filled either by the five-argument constructor or by the
 * no-argument constructor followed by setters. The getters return exactly what was stored,
 * including null.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class AccountInfo extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String user_id;
	private String user_shippingName;
	private String user_shippingPhone;
	private String user_shippingCode;
	private String user_shippingAddress;
	
	/**
	 * Leaves all five fields null until the setters are called.
	 */
	public AccountInfo(){}
	
	/**
	 * Arguments are assigned in the order given, and all are Strings, so swapping two at a call
	 * site still compiles but fills the wrong fields.
	 */
	public AccountInfo(String user_id, String user_shippingName,
			String user_shippingPhone, String user_shippingCode,
			String user_shippingAddress) {
		this.user_id = user_id;
		this.user_shippingName = user_shippingName;
		this.user_shippingPhone = user_shippingPhone;
		this.user_shippingCode = user_shippingCode;
		this.user_shippingAddress = user_shippingAddress;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_shippingAddress() {
		return user_shippingAddress;
	}

	public String getUser_shippingCode() {
		return user_shippingCode;
	}

	public String getUser_shippingName() {
		return user_shippingName;
	}

	public String getUser_shippingPhone() {
		return user_shippingPhone;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_shippingAddress(String user_shippingAddress) {
		this.user_shippingAddress = user_shippingAddress;
	}

	public void setUser_shippingCode(String user_shippingCode) {
		this.user_shippingCode = user_shippingCode;
	}

	public void setUser_shippingName(String user_shippingName) {
		this.user_shippingName = user_shippingName;
	}

	public void setUser_shippingPhone(String user_shippingPhone) {
		this.user_shippingPhone = user_shippingPhone;
	}
	
	
}
