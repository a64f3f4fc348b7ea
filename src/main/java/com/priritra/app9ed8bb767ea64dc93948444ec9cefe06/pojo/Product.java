package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * One row of a product list (category, company, search and newest lists). Field names are the
 * JSON keys; every value is kept as a String.
 */
public class Product extends BaseBean {
	private static final long serialVersionUID = 1L;
	//商家产品ID
	private String ProductID;
	/**
	 * 产品名称
	 */
	private String ProductName;
	/**
	 * 商品图片, one URL
	 */
	private String ProductImage;
	//价格
	private String ProductPrice;
	/**
	 * 产品描述
	 */
	private String ProductDesc;
	/**
	 * 是否置顶; null or "0" means not on top
	 */
	private String ProductDisTop;

	public Product() {
		super();
	}

	public String getProductDesc() {
		return ProductDesc;
	}
	/**
	 * This is a String, not a flag: compare with "0" and check for null, since both mean "not on
	 * top".
	 */
	public String getProductDisTop() {
		return ProductDisTop;
	}
	public String getProductID() {
		return ProductID;
	}
	public String getProductImage() {
		return ProductImage;
	}
	public String getProductName() {
		return ProductName;
	}
	/**
	 * The price is text exactly as received, with no number parsing.
	 */
	public String getProductPrice() {
		return ProductPrice;
	}

}
