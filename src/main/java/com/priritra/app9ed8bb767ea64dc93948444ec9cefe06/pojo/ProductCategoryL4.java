/*
 * Holds one entry of the fourth product-category level: its ID, name, end-level flag and level
 * number, each kept as a String. Values go in through the four-argument constructor or the setters
 * and come back unchanged from the getters. Nothing here validates them or converts the level or
 * flag to a number or boolean.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 
 * 产品分类第四级
 * 字段名	中文		长度			说明
 * isEndProductMdType	是否末级	bit				
 * MDLevel				层级	int				
 * ProductMdTypeID		产品类型ID	bigint				
 * ProductMdTypeName	产品类型名称	nvarchar	50				
 *
 */
public class ProductCategoryL4  extends BaseBean{

	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 产品类型ID
	 */
	private String ProductMdTypeFourID;
	/**
	 * 产品类型名称
	 * nvarchar	,50, 20							
	 */
	private String ProductMdTypeFourName;
	/**
	 * 是否末级				
	 */
	private String isEndProductMdType;	
	/**
	 * 层级					
	 */
	private String MDLevel;

	public ProductCategoryL4() {
		super();
	}

	/**
	 * Arguments go level, end flag, ID, name, which is not the field declaration order; all four
	 * are Strings, so a swapped pair compiles and lands in the wrong field.
	 */
	public ProductCategoryL4(String mDLevel, String isEndProductMdType,
			String productMdTypeFourID, String productMdTypeFourName) {
		super();
		MDLevel = mDLevel;
		this.isEndProductMdType = isEndProductMdType;
		ProductMdTypeFourID = productMdTypeFourID;
		ProductMdTypeFourName = productMdTypeFourName;
	}

	public String getIsEndProductMdType() {
		return isEndProductMdType;
	}
	public String getMDLevel() {
		return MDLevel;
	}
	public String getProductMdTypeFourID() {
		return ProductMdTypeFourID;
	}
	public String getProductMdTypeFourName() {
		return ProductMdTypeFourName;
	}
	public void setIsEndProductMdType(String isEndProductMdType) {
		this.isEndProductMdType = isEndProductMdType;
	}
	public void setMDLevel(String mDLevel) {
		MDLevel = mDLevel;
	}
	public void setProductMdTypeFourID(String productMdTypeFourID) {
		ProductMdTypeFourID = productMdTypeFourID;
	}
	public void setProductMdTypeFourName(String productMdTypeFourName) {
		ProductMdTypeFourName = productMdTypeFourName;
	}
}
