/*
 * Assembles the parameters for publishing a product on top of the params built by the superclass:
 * up to five type IDs, the name, the price, the description and a numbered set of image entries.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import android.text.TextUtils;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class PublishProductParamDecor extends BaseParamDecor
{
    private String type1;
    private String type2;
    private String type3;
    private String type4;
    private String type5;
    private String productName;
    private String price;
    private String productDetails;
    private List<String> data;
    
    public PublishProductParamDecor(String type1,
            String type2,
            String type3,
            String type4,
            String type5,
            String productName,
            String price,
            String productDetails,
            List<String> data,
            IParamBuilder paramBuilder) {
        super(paramBuilder);

        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.type5 = type5;
        this.productName = productName;
        this.price = price;
        this.productDetails = productDetails;
        this.data = data;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();

        // The first two type IDs are always put. The third to fifth are added only when
        // TextUtils.isEmpty reports them as neither null nor zero-length.
        params.put("ProductMtypeID", type1);
        params.put("MtypeID", type2);
        if (!TextUtils.isEmpty(type3)) {
            params.put("ProductMtypeThreeID", type3);
        }
        if (!TextUtils.isEmpty(type4)) {
            params.put("ProductMtypeFourID", type4);
        }
        if (!TextUtils.isEmpty(type5)) {
            params.put("ProductMtypeFiveID", type5);
        }
        params.put("ProductName", productName);
        params.put("ProductPrice", price);
        params.put("ProductDesc", productDetails);

        // List.remove(Object) drops only the first element equal to "" and changes the list passed
        // to the constructor; data must not be null here.
        data.remove("");
        // Image keys count from 1: a list ["a","","b"] becomes ["a","b"] and yields
        // ProductImage_1=a and ProductImage_2=b.
        for (int i = 0; i < data.size(); i++) {
            params.put("ProductImage_" + (i+1), data.get(i));
        }
        
        return params;
    }
}
