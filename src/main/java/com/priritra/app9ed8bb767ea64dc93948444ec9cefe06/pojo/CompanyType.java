/*
 * Serializable id and name pair for a company type, both strings, set by the constructor or by the
 * setters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class CompanyType extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String cTypeId;
	private String cTypeName;
	public CompanyType(){}
	public CompanyType(String cTypeId, String cTypeName) {
		this.cTypeId = cTypeId;
		this.cTypeName = cTypeName;
	}
	/**
	 * The lowercase c follows the field name, so bean-style tools derive the property cTypeId from
	 * this getter.
	 */
	public String getcTypeId() {
		return cTypeId;
	}
	public String getcTypeName() {
		return cTypeName;
	}
	public void setcTypeId(String cTypeId) {
		this.cTypeId = cTypeId;
	}
	public void setcTypeName(String cTypeName) {
		this.cTypeName = cTypeName;
	}

}
