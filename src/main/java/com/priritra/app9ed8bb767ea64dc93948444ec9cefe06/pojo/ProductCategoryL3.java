/*
 * Holds one entry of the third product-category level as four String values: an ID, a name, an
 * end-level flag and a level number. The four-argument constructor or the setters fill it, and the
 * getters hand each value back exactly as stored, with no checks or conversion. The flag and level
 * are text, so callers parse them before comparing or counting.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * 
 * 产品分类第三级
 * 字段名	中文		长度			说明
 * isEndProductMdType	是否末级	bit				
 * MDLevel				层级	int				
 * ProductMdTypeID		产品类型ID	bigint				
 * ProductMdTypeName	产品类型名称	nvarchar	50				
 *
 */
public class ProductCategoryL3 extends BaseBean{
	
	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 产品类型ID
	 */
	private String ProductMdTypeThreeID;	
	/**
	 * 产品类型名称
	 * nvarchar	,50, 20							
	 */
	private String ProductMdTypeThreeName;	
	/**
	 * 是否末级				
	 */
	private String isEndProductMdType;	
	/**
	 * 层级					
	 */
	private String MDLevel;
	
	public ProductCategoryL3() {
		super();
	}

	/**
	 * Arguments go level, end flag, ID, name, which is not the field declaration order; all four
	 * are Strings, so a swapped pair compiles and lands in the wrong field.
	 */
	public ProductCategoryL3(String mDLevel, String isEndProductMdType,
			String productMdTypeThreeID, String productMdTypeThreeName) {
		super();
		MDLevel = mDLevel;
		this.isEndProductMdType = isEndProductMdType;
		ProductMdTypeThreeID = productMdTypeThreeID;
		ProductMdTypeThreeName = productMdTypeThreeName;
	}

	public String getIsEndProductMdType() {
		return isEndProductMdType;
	}
	public String getMDLevel() {
		return MDLevel;
	}
	public String getProductMdTypeThreeID() {
		return ProductMdTypeThreeID;
	}
	public String getProductMdTypeThreeName() {
		return ProductMdTypeThreeName;
	}
	public void setIsEndProductMdType(String isEndProductMdType) {
		this.isEndProductMdType = isEndProductMdType;
	}
	public void setMDLevel(String mDLevel) {
		MDLevel = mDLevel;
	}
	public void setProductMdTypeThreeID(String productMdTypeThreeID) {
		ProductMdTypeThreeID = productMdTypeThreeID;
	}
	public void setProductMdTypeThreeName(String productMdTypeThreeName) {
		ProductMdTypeThreeName = productMdTypeThreeName;
	}
}
