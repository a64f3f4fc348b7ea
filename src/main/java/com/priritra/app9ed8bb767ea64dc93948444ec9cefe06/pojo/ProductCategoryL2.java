/*
 * Holds a level, an int type id, a type name and an end-type flag as a mutable bean filled by its
 * constructor or setters and read back unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

//商品类型二级分类实体类
public class ProductCategoryL2 extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String MDLevel;
	/**
	 * This is the only int field, so it reads 0 after the no-arg constructor while the three
	 * String fields read null.
	 */
	private int ProductMdTypeID;
	private String ProductMdTypeName;
	private String isEndProductMdType;
	public ProductCategoryL2( ) {
		super( );
	}
	/**
	 * Takes the level first and the int id second. A String passed in the id slot fails to
	 * compile, but the three String arguments can be swapped without error.
	 */
	public ProductCategoryL2( String mDLevel, int productMdTypeID,
			String productMdTypeName, String isEndProductMdType ) {
		super( );
		// The parameters differ from the capitalised fields in case only, so the bare names assign
		// the fields. isEndProductMdType shares its exact name with its parameter and needs this.
		MDLevel = mDLevel;
		ProductMdTypeID = productMdTypeID;
		ProductMdTypeName = productMdTypeName;
		this.isEndProductMdType = isEndProductMdType;
	}
	public String getIsEndProductMdType( ) {
		return isEndProductMdType;
	}
	/**
	 * Under the JavaBeans rule this getter gives the property "MDLevel", because the first two
	 * letters after "get" are uppercase. getProductMdTypeID gives "productMdTypeID", whose first
	 * letter differs from its field.
	 */
	public String getMDLevel( ) {
		return MDLevel;
	}
	public int getProductMdTypeID( ) {
		return ProductMdTypeID;
	}
	public String getProductMdTypeName( ) {
		return ProductMdTypeName;
	}
	public void setIsEndProductMdType( String isEndProductMdType ) {
		this.isEndProductMdType = isEndProductMdType;
	}
	public void setMDLevel( String mDLevel ) {
		MDLevel = mDLevel;
	}
	public void setProductMdTypeID( int productMdTypeID ) {
		ProductMdTypeID = productMdTypeID;
	}
	public void setProductMdTypeName( String productMdTypeName ) {
		ProductMdTypeName = productMdTypeName;
	}
	
	
	
	

}
