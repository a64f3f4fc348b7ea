/*
 * Holds one goods record as a mutable bean with twenty-eight String fields. The fields are filled
 * either all at once through the full constructor or one at a time through setters, and read back
 * through matching getters. No method checks, converts or links values, so price, postage, click
 * counts, buy counts and the is-flags stay text, and any numeric or yes/no meaning is left to the
 * caller. The three type-id fields, productType1_id to productType3_id, sit side by side with no
 * rule tying them together.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class Goods extends BaseBean {
	/**
	 * The version number is fixed at 1. If BaseBean makes this class Serializable, adding or
	 * removing fields does not by itself make Java serialization reject older streams.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * With the no-arg constructor every field below starts as null, and its getter returns null
	 * until a setter or the full constructor assigns it.
	 */
	private String goods_id;
	private String goods_name;
	private String goods_introduce;
	private String goods_picture;
	private String goods_AppUserID;
	private String productType1_id;
	private String productType2_id;
	private String productType3_id;
	private String goods_addNum;
	private String goods_address;
	/**
	 * Kept as text like every other field, so a value such as "12.50" must be parsed by the
	 * caller. No setter rejects a non-numeric string like "abc".
	 */
	private String goods_price;
	private String goods_createDate;
	private String goods_validity;
	private String goods_isspecial;
	private String goods_isbulk;
	private String goods_preferential;
	/**
	 * goods_click and goods_buyNum are plain strings, not counters: nothing here increments them,
	 * so a caller must read, parse, add and set the new text itself.
	 */
	private String goods_click;
	private String goods_buyNum;
	private String goods_isdistribution;
	private String goods_shopID;
	private String goods_detail;
	private String goods_buyInformation;
	private String goods_postage;
	/**
	 * goods_picture and goods_picture1 through goods_picture5 are six independent slots. Setting
	 * one never fills, clears or shifts another.
	 */
	private String goods_picture1;
	private String goods_picture2;
	private String goods_picture3;
	private String goods_picture4;
	private String goods_picture5;
	/**
	 * Leaves every field null, so an object built this way has to be filled through setters before
	 * its getters return data.
	 */
	public Goods( ) {
		super( );
	}
	/**
	 * Arguments are positional Strings in the same order as the field declarations above. Because
	 * all twenty-eight share one type, swapping two of them compiles without error. For example,
	 * passing the price in the goods_address slot stores "12.50" as the address. Nulls are
	 * accepted and stored as given.
	 */
	public Goods(String goods_id, String goods_name, String goods_introduce,
			String goods_picture, String goods_AppUserID,
			String productType1_id, String productType2_id,
			String productType3_id, String goods_addNum, String goods_address,
			String goods_price, String goods_createDate,
			String goods_validity, String goods_isspecial,
			String goods_isbulk, String goods_preferential, String goods_click,
			String goods_buyNum, String goods_isdistribution,
			String goods_shopID, String goods_detail,
			String goods_buyInformation, String goods_postage,
			String goods_picture1, String goods_picture2,
			String goods_picture3, String goods_picture4,
			String goods_picture5) {
		super( );
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_introduce = goods_introduce;
		this.goods_picture = goods_picture;
		this.goods_AppUserID = goods_AppUserID;
		this.productType1_id = productType1_id;
		this.productType2_id = productType2_id;
		this.productType3_id = productType3_id;
		this.goods_addNum = goods_addNum;
		this.goods_address = goods_address;
		this.goods_price = goods_price;
		this.goods_createDate = goods_createDate;
		this.goods_validity = goods_validity;
		this.goods_isspecial = goods_isspecial;
		this.goods_isbulk = goods_isbulk;
		this.goods_preferential = goods_preferential;
		this.goods_click = goods_click;
		this.goods_buyNum = goods_buyNum;
		this.goods_isdistribution = goods_isdistribution;
		this.goods_shopID = goods_shopID;
		this.goods_detail = goods_detail;
		this.goods_buyInformation = goods_buyInformation;
		this.goods_postage = goods_postage;
		this.goods_picture1 = goods_picture1;
		this.goods_picture2 = goods_picture2;
		this.goods_picture3 = goods_picture3;
		this.goods_picture4 = goods_picture4;
		this.goods_picture5 = goods_picture5;
	}
	/**
	 * Each getter returns the stored reference unchanged, including null, with no defaulting or
	 * trimming.
	 */
	public String getGoods_AppUserID( ) {
		return goods_AppUserID;
	}
	public String getGoods_addNum( ) {
		return goods_addNum;
	}
	public String getGoods_address( ) {
		return goods_address;
	}
	public String getGoods_buyInformation( ) {
		return goods_buyInformation;
	}
	public String getGoods_buyNum( ) {
		return goods_buyNum;
	}
	public String getGoods_click( ) {
		return goods_click;
	}
	public String getGoods_createDate( ) {
		return goods_createDate;
	}
	public String getGoods_detail( ) {
		return goods_detail;
	}
	public String getGoods_id( ) {
		return goods_id;
	}
	public String getGoods_introduce( ) {
		return goods_introduce;
	}
	public String getGoods_isbulk( ) {
		return goods_isbulk;
	}
	public String getGoods_isdistribution( ) {
		return goods_isdistribution;
	}
	public String getGoods_isspecial( ) {
		return goods_isspecial;
	}
	public String getGoods_name( ) {
		return goods_name;
	}
	public String getGoods_picture( ) {
		return goods_picture;
	}
	public String getGoods_picture1( ) {
		return goods_picture1;
	}
	public String getGoods_picture2( ) {
		return goods_picture2;
	}
	public String getGoods_picture3( ) {
		return goods_picture3;
	}
	public String getGoods_picture4( ) {
		return goods_picture4;
	}
	public String getGoods_picture5( ) {
		return goods_picture5;
	}
	public String getGoods_postage( ) {
		return goods_postage;
	}
	public String getGoods_preferential( ) {
		return goods_preferential;
	}
	public String getGoods_price( ) {
		return goods_price;
	}
	public String getGoods_shopID( ) {
		return goods_shopID;
	}
	public String getGoods_validity( ) {
		return goods_validity;
	}
	public String getProductType1_id( ) {
		return productType1_id;
	}
	public String getProductType2_id( ) {
		return productType2_id;
	}
	public String getProductType3_id( ) {
		return productType3_id;
	}
	/**
	 * Each setter overwrites its field unconditionally with no validation. Passing null clears the
	 * value, and no other field changes as a side effect.
	 */
	public void setGoods_AppUserID( String goods_AppUserID ) {
		this.goods_AppUserID = goods_AppUserID;
	}
	public void setGoods_addNum( String goods_addNum ) {
		this.goods_addNum = goods_addNum;
	}
	public void setGoods_address( String goods_address ) {
		this.goods_address = goods_address;
	}
	public void setGoods_buyInformation( String goods_buyInformation ) {
		this.goods_buyInformation = goods_buyInformation;
	}
	public void setGoods_buyNum( String goods_buyNum ) {
		this.goods_buyNum = goods_buyNum;
	}
	public void setGoods_click( String goods_click ) {
		this.goods_click = goods_click;
	}
	public void setGoods_createDate( String goods_createDate ) {
		this.goods_createDate = goods_createDate;
	}
	public void setGoods_detail( String goods_detail ) {
		this.goods_detail = goods_detail;
	}
	public void setGoods_id( String goods_id ) {
		this.goods_id = goods_id;
	}
	public void setGoods_introduce( String goods_introduce ) {
		this.goods_introduce = goods_introduce;
	}
	public void setGoods_isbulk( String goods_isbulk ) {
		this.goods_isbulk = goods_isbulk;
	}
	public void setGoods_isdistribution( String goods_isdistribution ) {
		this.goods_isdistribution = goods_isdistribution;
	}
	public void setGoods_isspecial( String goods_isspecial ) {
		this.goods_isspecial = goods_isspecial;
	}
	public void setGoods_name( String goods_name ) {
		this.goods_name = goods_name;
	}
	public void setGoods_picture( String goods_picture ) {
		this.goods_picture = goods_picture;
	}
	public void setGoods_picture1( String goods_picture1 ) {
		this.goods_picture1 = goods_picture1;
	}
	public void setGoods_picture2( String goods_picture2 ) {
		this.goods_picture2 = goods_picture2;
	}
	public void setGoods_picture3( String goods_picture3 ) {
		this.goods_picture3 = goods_picture3;
	}
	public void setGoods_picture4( String goods_picture4 ) {
		this.goods_picture4 = goods_picture4;
	}
	public void setGoods_picture5( String goods_picture5 ) {
		this.goods_picture5 = goods_picture5;
	}
	public void setGoods_postage( String goods_postage ) {
		this.goods_postage = goods_postage;
	}
	public void setGoods_preferential( String goods_preferential ) {
		this.goods_preferential = goods_preferential;
	}
	public void setGoods_price( String goods_price ) {
		this.goods_price = goods_price;
	}
	public void setGoods_shopID( String goods_shopID ) {
		this.goods_shopID = goods_shopID;
	}
	public void setGoods_validity( String goods_validity ) {
		this.goods_validity = goods_validity;
	}
	/**
	 * The three type ids are set independently. Changing productType1_id leaves productType2_id
	 * and productType3_id exactly as they were.
	 */
	public void setProductType1_id( String productType1_id ) {
		this.productType1_id = productType1_id;
	}
	public void setProductType2_id( String productType2_id ) {
		this.productType2_id = productType2_id;
	}
	public void setProductType3_id( String productType3_id ) {
		this.productType3_id = productType3_id;
	}
	
	

}
