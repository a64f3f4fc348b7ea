/*
 * Holds one entry of the fifth product-category level, with an ID, a name, an end-level flag and a
 * level number, all as Strings. It is filled by the four-argument constructor or by the setters,
 * and the getters return the stored text unchanged. Turning the level or flag into numbers is left
 * to the caller.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 
 * 产品分类第五级
 * 字段名	中文		长度			说明
 * isEndProductMdType	是否末级	bit				
 * MDLevel				层级	int				
 * ProductMdTypeFiveID		产品类型ID	bigint				
 * ProductMdTypeFiveName	产品类型名称	nvarchar	50				
 */
public class ProductCategoryL5  extends BaseBean{

	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 产品类型ID
	 */
	private String ProductMdTypeFiveID;
	/**
	 * 产品类型名称
	 * nvarchar	,50, 20							
	 */
	private String ProductMdTypeFiveName;
	/**
	 * 是否末级				
	 */
	private String isEndProductMdType;	
	/**
	 * 层级					
	 */
	private String MDLevel;
	
	public ProductCategoryL5() {
		super();
	}

	/**
	 * Arguments go level, end flag, ID, name, which is not the field declaration order; all four
	 * are Strings, so a swapped pair compiles and lands in the wrong field.
	 */
	public ProductCategoryL5(String mDLevel, String isEndProductMdType,
			String productMdTypeFiveID, String productMdTypeFiveName) {
		super();
		MDLevel = mDLevel;
		this.isEndProductMdType = isEndProductMdType;
		ProductMdTypeFiveID = productMdTypeFiveID;
		ProductMdTypeFiveName = productMdTypeFiveName;
	}

	public String getIsEndProductMdType() {
		return isEndProductMdType;
	}
	public String getMDLevel() {
		return MDLevel;
	}
	public String getProductMdTypeFiveID() {
		return ProductMdTypeFiveID;
	}
	public String getProductMdTypeFiveName() {
		return ProductMdTypeFiveName;
	}
	public void setIsEndProductMdType(String isEndProductMdType) {
		this.isEndProductMdType = isEndProductMdType;
	}
	public void setMDLevel(String mDLevel) {
		MDLevel = mDLevel;
	}
	public void setProductMdTypeFiveID(String productMdTypeFiveID) {
		ProductMdTypeFiveID = productMdTypeFiveID;
	}
	public void setProductMdTypeFiveName(String productMdTypeFiveName) {
		ProductMdTypeFiveName = productMdTypeFiveName;
	}
}
