/*
 * Builds a tab pager from the level-1 product categories fetched from the server. The list always
 * starts with a "newest" tab, which has a null id. getItem shows that tab as a
 * ProductListFragmentInMain of all products, and each real category as a
 * ProductCategoryListFragment. The categories are fetched only while the list is empty, and a
 * blocking dialog is shown from the start of the request until it finishes.
 */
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

public class ProductTabsFragment extends BaseTabsFragment
{

  /**
   * Backs the tab count, the titles and the pages. It persists across view recreation, so the
   * fetch is not repeated.
   */
  private List<ProductCategoryL1> mProductTypeList = new ArrayList<ProductCategoryL1>();

  private AsyncHttpResponseHandler productTypesHandler = new SimpleJsonHttpResponseHandler()
  {
    public void onFailure(Throwable error, String content)
    {
      ProductTabsFragment.this.getRealActivity().showShortToast(R.string.request_product_type_fail);
      // On failure with no tabs yet, a lone "newest" tab is added so the pager is never empty;
      // existing tabs are left as they are.
      if (ProductTabsFragment.this.mProductTypeList.isEmpty())
    	  mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
      notifyDataSetChanged();
    }

    public void onFinish()
    {
      ProductTabsFragment.this.getRealActivity().dismissDialog(0);
    }

    public void onStart()
    {
      ProductTabsFragment.this.getRealActivity().showDialog(0);
    }

    public void onSuccess(JSONObject response)
    {
      // The finally block calls notifyDataSetChanged even if Gson parsing throws.
      super.onSuccess(response);
      try
      {
        String status = response.optString("status");
        if (!status.equals("0"))
        {
        	ProductTabsFragment.this.getRealActivity().showShortToast(response.optString("message"));
          if (ProductTabsFragment.this.mProductTypeList.isEmpty())
        	  mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
        } else {
          String data = response.optString("data");
          List<ProductCategoryL1> productTypes = Globals.gson.fromJson(data, new TypeToken<List<ProductCategoryL1>>(){}.getType());
          // Replaces the whole list, so a server response with 3 categories produces 4 tabs, with
          // "newest" at index 0.
          ProductTabsFragment.this.mProductTypeList.clear();
          ProductTabsFragment.this.mProductTypeList.add(0, new ProductCategoryL1(null, ProductTabsFragment.this.getString(R.string.newest)));
          ProductTabsFragment.this.mProductTypeList.addAll(productTypes);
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

  public Fragment getItem(int position)
  {
    ProductCategoryL1 productType = this.mProductTypeList.get(position);
    String mid = productType.getMid();
    Fragment fragment ;
    // the "newest" tab has no category id and lists all products
    if (mid == null){
    	fragment = ProductListFragmentInMain.newInstance(mid);
    }else{
      fragment = ProductCategoryListFragment.newInstance(productType);	
    }
    return fragment;
  }

  public CharSequence getPageTitle(int position)
  {
    return mProductTypeList.get(position).getmDName();
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Fetches only on first use; if the tabs already exist, the pager is simply refreshed with
    // them.
    if (mProductTypeList.isEmpty()){
    	AppModelHttpClient.getProductTypes(this.productTypesHandler);
    }else{
    	notifyDataSetChanged();
    }
  }
}
