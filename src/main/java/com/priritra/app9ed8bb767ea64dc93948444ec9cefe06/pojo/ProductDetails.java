/*
 * Carries the full detail of one merchant product. It holds the status, price, name, description,
 * publish time, pin flag and five image slots, together with the merchant account's ID, display
 * name, login, contact person, mobile number, company type and the product's comment count. Every
 * value except the comment count is a String, so prices, times and flags pass through as text with
 * no parsing here. It is filled by the twenty-argument constructor or the setters and read through
 * the getters, and none of them validate or transform anything.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

/**
 * All fields are private and reached only through the accessors below; the parent BaseBean is
 * shared with the other types in this package.
 */
public class ProductDetails extends BaseBean {

	/**
	 * Fixed version tag that Java serialization compares when a stored instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 状态
	 */
	private String ProductStatus;
    //商家账户ID
    private String AccountID;
    //商家产品ID
    private String ProductID;
    //类型
    private String ProductMdTypeName;
    //商家账户名称
    private String AccountUserName;
    //价格
    private String ProductPrice;
    //商家联系方式
    private String AccountUserLinkMobileNum;
    /**
     * 产品发布时间
     */
    private String ProductAddTime;
    /**
     * 产品名称
     */
    private String ProductName;
    /**
     * 产品描述
     */
    private String ProductDesc;
    /**
     * 是否置顶
     */
    private String ProductDisTop;
    /**
     * 商家联系人
     */
    private String AccountUserLinkName;
    /**
     * 商品图片1
     */
    private String ProductImage_1;
    /**
     * 商品图片2
     */
    private String ProductImage_2;
    /**
     * 商品图片3
     */
    private String ProductImage_3;
    /**
     * 商品图片4
     */
    private String ProductImage_4;
    /**
     * 商品图片5
     */
    private String ProductImage_5;
    /**
     * 账号
     */
    private String AccountUser;
    /**
     * 账号企业类型名称
     */
    private String CompanyTypeName;
    /**
     * 评论数
     */
    private int commentCount;
    
	/**
	 * Leaves every String field null and commentCount at 0 until the setters run.
	 */
	public ProductDetails() {
		super();
	}
	/**
	 * Parameter order differs from field order: description, pin flag and contact person come
	 * before the product name. Since nineteen of the arguments are Strings, a misplaced one
	 * compiles without error and is silently stored in the wrong field. Check the assignments
	 * below when adding a call.
	 */
	public ProductDetails(String productStatus, String accountID,
			String productID, String productMdTypeName,
			String accountUserName, String productPrice,
			String accountUserLinkMobileNum, String productAddTime,
			String productDesc, String productDisTop,
			String accountUserLinkName, String productName,
			String productImage_1, String productImage_2, String productImage_3,
			String productImage_4, String productImage_5, String accountUser,
			String companyTypeName, int commentCount) {
		// Runs BaseBean's no-argument constructor before any field here is assigned.
		super();
		ProductStatus = productStatus;
		AccountID = accountID;
		ProductID = productID;
		ProductMdTypeName = productMdTypeName;
		AccountUserName = accountUserName;
		ProductPrice = productPrice;
		AccountUserLinkMobileNum = accountUserLinkMobileNum;
		ProductAddTime = productAddTime;
		ProductDesc = productDesc;
		ProductDisTop = productDisTop;
		AccountUserLinkName = accountUserLinkName;
		ProductName = productName;
		// The five image slots are copied one to one; nothing shifts later images forward when an
		// earlier slot is null or empty.
		ProductImage_1 = productImage_1;
		ProductImage_2 = productImage_2;
		ProductImage_3 = productImage_3;
		ProductImage_4 = productImage_4;
		ProductImage_5 = productImage_5;
		AccountUser = accountUser;
		CompanyTypeName = companyTypeName;
		// The only primitive field, so it can never hold null.
		this.commentCount = commentCount;
	}
	
	public String getAccountID() {
		return AccountID;
	}
	public String getAccountUser() {
		return AccountUser;
	}
	public String getAccountUserLinkMobileNum() {
		return AccountUserLinkMobileNum;
	}
	public String getAccountUserLinkName() {
		return AccountUserLinkName;
	}
	public String getAccountUserName() {
		return AccountUserName;
	}
	/**
	 * Returns an int, so an unset count reads as 0 rather than null, unlike the String getters.
	 */
	public int getCommentCount() {
		return commentCount;
	}
	public String getCompanyTypeName() {
		return CompanyTypeName;
	}
	/**
	 * Returns the publish time as the String it was given; no date format is enforced or checked.
	 */
	public String getProductAddTime() {
		return ProductAddTime;
	}
	public String getProductDesc() {
		return ProductDesc;
	}
	/**
	 * The pin flag is plain text; any test for "pinned" is the caller's comparison against
	 * whatever value the source supplies.
	 */
	public String getProductDisTop() {
		return ProductDisTop;
	}
	public String getProductID() {
		return ProductID;
	}
	public String getProductImage_1() {
		return ProductImage_1;
	}
	public String getProductImage_2() {
		return ProductImage_2;
	}
	public String getProductImage_3() {
		return ProductImage_3;
	}
	public String getProductImage_4() {
		return ProductImage_4;
	}
	public String getProductImage_5() {
		return ProductImage_5;
	}
	public String getProductMdTypeName() {
		return ProductMdTypeName;
	}
	public String getProductName() {
		return ProductName;
	}
	/**
	 * Returns the price as text, for example "12.50" comes back as "12.50", with no numeric
	 * parsing or rounding.
	 */
	public String getProductPrice() {
		return ProductPrice;
	}
	public String getProductStatus() {
		return ProductStatus;
	}
	public void setAccountID(String accountID) {
		AccountID = accountID;
	}
	public void setAccountUser(String accountUser) {
		AccountUser = accountUser;
	}
	public void setAccountUserLinkMobileNum(String accountUserLinkMobileNum) {
		AccountUserLinkMobileNum = accountUserLinkMobileNum;
	}
	public void setAccountUserLinkName(String accountUserLinkName) {
		AccountUserLinkName = accountUserLinkName;
	}
	public void setAccountUserName(String accountUserName) {
		AccountUserName = accountUserName;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCompanyTypeName(String companyTypeName) {
		CompanyTypeName = companyTypeName;
	}
	public void setProductAddTime(String productAddTime) {
		ProductAddTime = productAddTime;
	}
	public void setProductDesc(String productDesc) {
		ProductDesc = productDesc;
	}
	public void setProductDisTop(String productDisTop) {
		ProductDisTop = productDisTop;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public void setProductImage_1(String productImage_1) {
		ProductImage_1 = productImage_1;
	}
	public void setProductImage_2(String productImage_2) {
		ProductImage_2 = productImage_2;
	}
	public void setProductImage_3(String productImage_3) {
		ProductImage_3 = productImage_3;
	}
	public void setProductImage_4(String productImage_4) {
		ProductImage_4 = productImage_4;
	}
	public void setProductImage_5(String productImage_5) {
		ProductImage_5 = productImage_5;
	}
	public void setProductMdTypeName(String productMdTypeName) {
		ProductMdTypeName = productMdTypeName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProductPrice(String productPrice) {
		ProductPrice = productPrice;
	}
	public void setProductStatus(String productStatus) {
		ProductStatus = productStatus;
	}
}
