/*
 * Holds an id and a name pair as a mutable bean with String fields and plain accessors.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

public class ProductCategoryL1 extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String mDName;
    private String mid;
    public ProductCategoryL1( ) {
        super( );
    }
    /**
     * The id comes first here although the field order lists the name first. Both are Strings, so
     * swapping the two arguments compiles.
     */
    public ProductCategoryL1( String mid, String mDName ) {
        super( );
        this.mDName = mDName;
        this.mid = mid;
    }
    public String getMid( ) {
        return mid;
    }
    /**
     * Named getmDName, not getMDName. Under the JavaBeans rule, getMDName would give the property
     * "MDName", while this form gives "mDName", matching the field.
     */
    public String getmDName( ) {
        return mDName;
    }
    public void setMid( String mid ) {
        this.mid = mid;
    }
    public void setmDName( String mDName ) {
        this.mDName = mDName;
    }
    
    
}
