/*
 * Holds one second-level goods type as a mutable bean of seven String fields. The productType1_id
 * field stores the id of the type above it, and that id is just text with no lookup or check
 * against any GoodsTypeL1 object. Values are filled through the full constructor or setters and
 * read back through getters unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class GoodsTypeL2 extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String productType_id;
	/**
	 * Spelled "produce" like the matching field in GoodsTypeL1, and the getter and setter names
	 * depend on that spelling.
	 */
	private String produceType2_appUserId;
	private String productType_name;
	/**
	 * isNextLevel and level are free text. Nothing stops level from holding, say, "3" on this
	 * second-level class.
	 */
	private String isNextLevel;
	private String level;
	/**
	 * Parent link stored as text: setting it does not verify that a first-level type with this id
	 * exists.
	 */
	private String productType1_id;
	private String productType2_shopID;
	/**
	 * Leaves every field null, including the parent id, until setters assign them.
	 */
	public GoodsTypeL2( ) {
		super( );
	}
	/**
	 * The order here starts with productType_id and then the user id, while GoodsTypeL1 puts the
	 * user id first. Because every parameter is a String, mixing up the two orders compiles and
	 * silently stores the id as the user id.
	 */
	public GoodsTypeL2(String productType_id, String produceType2_appUserId,
			String productType_name, String isNextLevel, String level,
			String productType1_id, String productType2_shopID) {
		super( );
		this.productType_id = productType_id;
		this.produceType2_appUserId = produceType2_appUserId;
		this.productType_name = productType_name;
		this.isNextLevel = isNextLevel;
		this.level = level;
		this.productType1_id = productType1_id;
		this.productType2_shopID = productType2_shopID;
	}
	public String getIsNextLevel( ) {
		return isNextLevel;
	}
	public String getLevel( ) {
		return level;
	}
	public String getProduceType2_appUserId( ) {
		return produceType2_appUserId;
	}
	public String getProductType1_id( ) {
		return productType1_id;
	}
	public String getProductType2_shopID( ) {
		return productType2_shopID;
	}
	public String getProductType_id( ) {
		return productType_id;
	}
	public String getProductType_name( ) {
		return productType_name;
	}
	public void setIsNextLevel( String isNextLevel ) {
		this.isNextLevel = isNextLevel;
	}
	public void setLevel( String level ) {
		this.level = level;
	}
	public void setProduceType2_appUserId( String produceType2_appUserId ) {
		this.produceType2_appUserId = produceType2_appUserId;
	}
	/**
	 * Changing the parent id re-points this type only. No child GoodsTypeL3 or Goods record that
	 * holds this type's id is updated.
	 */
	public void setProductType1_id( String productType1_id ) {
		this.productType1_id = productType1_id;
	}
	public void setProductType2_shopID( String productType2_shopID ) {
		this.productType2_shopID = productType2_shopID;
	}
	public void setProductType_id( String productType_id ) {
		this.productType_id = productType_id;
	}
	public void setProductType_name( String productType_name ) {
		this.productType_name = productType_name;
	}
	
	
	
	

}
