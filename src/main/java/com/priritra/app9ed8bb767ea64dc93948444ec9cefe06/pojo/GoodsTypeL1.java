/*
 * Holds one first-level goods type as a mutable bean of six String fields, filled by the full
 * constructor or by setters and read through getters, with no checks on any value.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class GoodsTypeL1 extends BaseBean{

	private static final long serialVersionUID = 1L;
	/**
	 * The name is spelled "produce", not "product", and its getter and setter keep that spelling.
	 * Renaming one without the others breaks the matching of accessor names to this field.
	 */
	private String produceType1_appUserId;
	
	//对应商品的一级分类ID
	private String productType_id;
	
	//对应商品的一级分类名称
	private String productType_name;
	
	//是否还有下级分类
	private String isNextLevel;
	
	//分类所在的层级
	private String level;
	
	/**
	 * The shop id is stored as given, and nothing here checks it against the shop of any Goods
	 * record.
	 */
	private String productType1_shopID;
	
	/**
	 * Leaves all six fields null until setters run.
	 */
	public GoodsTypeL1(){
		super();
	}
	
	
	/**
	 * Arguments follow the field declaration order, starting with the user id. GoodsTypeL2 and
	 * GoodsTypeL3 start with other fields, so a positional call copied from them lands values in
	 * the wrong slots without a compile error.
	 */
	public GoodsTypeL1(String produceType1_appUserId, String productType_id,
			String productType_name, String isNextLevel, String level,
			String productType1_shopID) {
		super();
		this.produceType1_appUserId = produceType1_appUserId;
		this.productType_id = productType_id;
		this.productType_name = productType_name;
		this.isNextLevel = isNextLevel;
		this.level = level;
		this.productType1_shopID = productType1_shopID;
	}


	/**
	 * isNextLevel and level come back as raw strings. A caller comparing level with a number must
	 * parse it, for example "1" to 1.
	 */
	public String getIsNextLevel() {
		return isNextLevel;
	}

	public String getLevel() {
		return level;
	}



	public String getProduceType1_appUserId() {
		return produceType1_appUserId;
	}

	public String getProductType1_shopID() {
		return productType1_shopID;
	}

	public String getProductType_id() {
		return productType_id;
	}

	public String getProductType_name() {
		return productType_name;
	}

	public void setIsNextLevel(String isNextLevel) {
		this.isNextLevel = isNextLevel;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setProduceType1_appUserId(String produceType1_appUserId) {
		this.produceType1_appUserId = produceType1_appUserId;
	}

	public void setProductType1_shopID(String productType1_shopID) {
		this.productType1_shopID = productType1_shopID;
	}

	public void setProductType_id(String productType_id) {
		this.productType_id = productType_id;
	}

	public void setProductType_name(String productType_name) {
		this.productType_name = productType_name;
	}
	
	
}
