/*
 * Holds one third-level goods type as a mutable bean of seven String fields. The productType2_id
 * field stores the id of the second-level type above it, with no check that such a type exists.
 * Values pass through the full constructor or setters and come back through getters unchanged.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class GoodsTypeL3 extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Parent link held as plain text. Setting it does not touch any GoodsTypeL2 object or verify
	 * the id.
	 */
	private String productType2_id;
	private String productType_id;
	/**
	 * isNextLevel and level are free text with no range check, so a caller must parse and check
	 * them itself.
	 */
	private String isNextLevel;
	private String level;
	private String productType_name;
	/**
	 * Keeps the "produce" spelling shared with the other two type classes, so its accessor names
	 * must keep it too.
	 */
	private String produceType3_appUserId;
	private String productType3_shopID;
	/**
	 * Leaves all seven fields null until setters assign them.
	 */
	public GoodsTypeL3( ) {
		super( );
	}
	/**
	 * This order differs from both GoodsTypeL1 and GoodsTypeL2: the parent id comes first and the
	 * name comes after level. For example, passing name and level in GoodsTypeL2 order stores the
	 * name as isNextLevel without a compile error.
	 */
	public GoodsTypeL3( String productType2_id, String productType_id,
			String isNextLevel, String level, String productType_name,
			String produceType3_appUserId, String productType3_shopID ) {
		super( );
		this.productType2_id = productType2_id;
		this.productType_id = productType_id;
		this.isNextLevel = isNextLevel;
		this.level = level;
		this.productType_name = productType_name;
		this.produceType3_appUserId = produceType3_appUserId;
		this.productType3_shopID = productType3_shopID;
	}
	public String getIsNextLevel( ) {
		return isNextLevel;
	}
	public String getLevel( ) {
		return level;
	}
	public String getProduceType3_appUserId( ) {
		return produceType3_appUserId;
	}
	public String getProductType2_id( ) {
		return productType2_id;
	}
	public String getProductType3_shopID( ) {
		return productType3_shopID;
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
	public void setProduceType3_appUserId( String produceType3_appUserId ) {
		this.produceType3_appUserId = produceType3_appUserId;
	}
	/**
	 * Re-pointing the parent changes only this object. Goods records carrying this type's id keep
	 * their old productType2_id.
	 */
	public void setProductType2_id( String productType2_id ) {
		this.productType2_id = productType2_id;
	}
	public void setProductType3_shopID( String productType3_shopID ) {
		this.productType3_shopID = productType3_shopID;
	}
	public void setProductType_id( String productType_id ) {
		this.productType_id = productType_id;
	}
	public void setProductType_name( String productType_name ) {
		this.productType_name = productType_name;
	}

	
}
