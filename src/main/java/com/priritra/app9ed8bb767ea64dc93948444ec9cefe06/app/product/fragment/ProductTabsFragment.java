package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Tabs of product categories; the first tab is always "newest", followed by the categories
 * returned by the server.
 */
public class ProductTabsFragment extends BaseTabsFragment
{

  private List<ProductCategoryL1> mProductTypeList = new ArrayList<ProductCategoryL1>();

  private AsyncHttpResponseHandler productTypesHandler = new SimpleJsonHttpResponseHandler()
  {
    public void onFailure(Throwable paramThrowable, String paramString)
    {
      ProductTabsFragment.this.getRealActivity().showShortToast(R.string.request_product_type_fail);
      // Adds the "newest" tab only when the list is empty, so a failed reload keeps any tabs
      // already loaded and there is always at least one tab.
      if (ProductTabsFragment.this.mProductTypeList.isEmpty())
    	  mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
      notifyDataSetChanged();
    }

    public void onFinish()
    {
      // Closes dialog 0, which onStart opened, whether or not the request succeeded.
      ProductTabsFragment.this.getRealActivity().dismissDialog(0);
    }

    public void onStart()
    {
      ProductTabsFragment.this.getRealActivity().showDialog(0);
    }

    public void onSuccess(JSONObject paramJSONObject)
    {
      // The finally block refreshes the tabs even if parsing throws.
      super.onSuccess(paramJSONObject);
      try
      {
        String str = paramJSONObject.optString("status");
        if (!str.equals("0"))
        {
        	ProductTabsFragment.this.getRealActivity().showShortToast(paramJSONObject.optString("message"));
          // On an error status the existing tabs stay; a lone "newest" tab is added only if there
          // are none.
          if (ProductTabsFragment.this.mProductTypeList.isEmpty())
        	  mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
        } else {
          String localString = paramJSONObject.optString("data");
          List<ProductCategoryL1> localList = (List<ProductCategoryL1>)Globals.gson.fromJson(localString, new TypeToken<List<ProductCategoryL1>>(){}.getType());
          // Replaces all tabs on success, putting "newest" back at index 0 ahead of the server
          // list.
          ProductTabsFragment.this.mProductTypeList.clear();
          ProductTabsFragment.this.mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
          ProductTabsFragment.this.mProductTypeList.addAll(localList);
        }
      }
      finally
      {
        notifyDataSetChanged();
      }
      
    }
  };

  public int getCount()
  {
    return this.mProductTypeList.size();
  }

  public Fragment getItem(int paramInt)
  {
    ProductCategoryL1 localProductCategoryL1 = (ProductCategoryL1)this.mProductTypeList.get(paramInt);
    String mid = localProductCategoryL1.getMid();
    Fragment localFragment ;
    // the "newest" tab has no category id and lists all products
    if (mid == null){
    	// mid is null here, so the list is requested with a null type id.
    	localFragment = ProductListFragmentInMain.newInstance(mid);
    }else{
      localFragment = ProductCategoryListFragment.newInstance(localProductCategoryL1);	
    }
    return localFragment;
  }

  public CharSequence getPageTitle(int paramInt)
  {
    return ((ProductCategoryL1)mProductTypeList.get(paramInt)).getmDName();
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Fetches categories only once; if tabs survived, the pager is refreshed so they display
    // again.
    if (mProductTypeList.isEmpty()){
    	AppModelHttpClient.getProductTypes(this.productTypesHandler);
    }else{
    	notifyDataSetChanged();
    }
  }
}
