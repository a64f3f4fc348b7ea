package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * One order row carrying copies of goods fields and shipping details; all values are Strings, with
 * no link back to a Goods instance beyond goods_id.
 */
public class Order extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String order_id;
	/**
	 * goods_buyNum and goods_num are separate fields; neither is computed from the other here.
	 */
	private String goods_buyNum;
	private String user_shippingAddress;
	private String goods_preferential;
	private String goods_price;
	private String user_shippingCode;
	private String goods_introduce;
	private String goods_postage;
	private String user_shippingName;
	private String user_shippingPhone;
	private String order_num;
	/**
	 * order_price is stored as given and is never computed from price, count, postage or
	 * preferential in this class.
	 */
	private String order_price;
	/**
	 * Status is free text; no set of allowed values is enforced here.
	 */
	private String order_status;
	private String order_description;
	private String order_createDate;
	private String goods_id;
	private String goods_num;
	private String goods_picture;
	private String goods_name;
	private String user_id;
	public Order( ) {
		super( );
	}
	/**
	 * Twenty String arguments in a fixed order; a swapped pair, such as phone and name, compiles
	 * without error.
	 */
	public Order(String order_id, String goods_buyNum,
			String user_shippingAddress, String goods_preferential,
			String goods_price, String user_shippingCode,
			String goods_introduce, String goods_postage,
			String user_shippingName, String user_shippingPhone,
			String order_num, String order_price, String order_status,
			String order_description, String order_createDate,
			String goods_id, String goods_num, String goods_picture,
			String goods_name, String user_id) {
		// No field is checked, so any of them may be null.
		super( );
		this.order_id = order_id;
		this.goods_buyNum = goods_buyNum;
		this.user_shippingAddress = user_shippingAddress;
		this.goods_preferential = goods_preferential;
		this.goods_price = goods_price;
		this.user_shippingCode = user_shippingCode;
		this.goods_introduce = goods_introduce;
		this.goods_postage = goods_postage;
		this.user_shippingName = user_shippingName;
		this.user_shippingPhone = user_shippingPhone;
		this.order_num = order_num;
		this.order_price = order_price;
		this.order_status = order_status;
		this.order_description = order_description;
		this.order_createDate = order_createDate;
		this.goods_id = goods_id;
		this.goods_num = goods_num;
		this.goods_picture = goods_picture;
		this.goods_name = goods_name;
		this.user_id = user_id;
	}
	public String getGoods_buyNum( ) {
		return goods_buyNum;
	}
	public String getGoods_id( ) {
		return goods_id;
	}
	public String getGoods_introduce( ) {
		return goods_introduce;
	}
	public String getGoods_name( ) {
		return goods_name;
	}
	public String getGoods_num( ) {
		return goods_num;
	}
	public String getGoods_picture( ) {
		return goods_picture;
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
	public String getOrder_createDate( ) {
		return order_createDate;
	}
	public String getOrder_description( ) {
		return order_description;
	}
	public String getOrder_id( ) {
		return order_id;
	}
	public String getOrder_num( ) {
		return order_num;
	}
	public String getOrder_price( ) {
		return order_price;
	}
	public String getOrder_status( ) {
		return order_status;
	}
	public String getUser_id( ) {
		return user_id;
	}
	public String getUser_shippingAddress( ) {
		return user_shippingAddress;
	}
	public String getUser_shippingCode( ) {
		return user_shippingCode;
	}
	public String getUser_shippingName( ) {
		return user_shippingName;
	}
	public String getUser_shippingPhone( ) {
		return user_shippingPhone;
	}
	public void setGoods_buyNum( String goods_buyNum ) {
		this.goods_buyNum = goods_buyNum;
	}
	public void setGoods_id( String goods_id ) {
		this.goods_id = goods_id;
	}
	public void setGoods_introduce( String goods_introduce ) {
		this.goods_introduce = goods_introduce;
	}
	public void setGoods_name( String goods_name ) {
		this.goods_name = goods_name;
	}
	public void setGoods_num( String goods_num ) {
		this.goods_num = goods_num;
	}
	public void setGoods_picture( String goods_picture ) {
		this.goods_picture = goods_picture;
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
	public void setOrder_createDate( String order_createDate ) {
		this.order_createDate = order_createDate;
	}
	public void setOrder_description( String order_description ) {
		this.order_description = order_description;
	}
	public void setOrder_id( String order_id ) {
		this.order_id = order_id;
	}
	public void setOrder_num( String order_num ) {
		this.order_num = order_num;
	}
	public void setOrder_price( String order_price ) {
		this.order_price = order_price;
	}
	public void setOrder_status( String order_status ) {
		this.order_status = order_status;
	}
	public void setUser_id( String user_id ) {
		this.user_id = user_id;
	}
	public void setUser_shippingAddress( String user_shippingAddress ) {
		this.user_shippingAddress = user_shippingAddress;
	}
	public void setUser_shippingCode( String user_shippingCode ) {
		this.user_shippingCode = user_shippingCode;
	}
	public void setUser_shippingName( String user_shippingName ) {
		this.user_shippingName = user_shippingName;
	}
	public void setUser_shippingPhone( String user_shippingPhone ) {
		this.user_shippingPhone = user_shippingPhone;
	}
	
	
}
