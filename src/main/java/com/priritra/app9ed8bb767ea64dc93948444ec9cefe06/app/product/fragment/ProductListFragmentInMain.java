/*
 * Supplies the product-specific parts of a main-page list: its adapter, ad list, Gson type token,
 * row click handling and product requests. The paging state, the type id and the response handler
 * come from BaseMainPageListFragment. Unlike ProductListFragment, it always sends an empty level
 * string.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseMainPageListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;

import java.util.List;

public class ProductListFragmentInMain extends BaseMainPageListFragment<Product>
{
	public static Fragment newInstance(String typeId)
	{
		ProductListFragmentInMain fragment = new ProductListFragmentInMain();
		Bundle args = new Bundle();
		// Only the type id is stored; ProductTabsFragment passes null here for its "newest" tab.
		args.putString(KEY_TYPE_ID, typeId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public CommonAdapter<Product> createAdapter() {
		return new ProductListAdapter(getActivity());
	}
	
	@Override
	public List<Ad> getAdList() {
		return Globals.productAdList;
	}

	@Override
	public TypeToken<List<Product>> getTypeToken() {
		// The anonymous subclass keeps the generic element type, so the list can be parsed into
		// Product objects.
		return new TypeToken<List<Product>>(){};
	}

	@Override
	public void onItemClick(Object data) {
		// Clicks on null or non-Product items are ignored.
		if (data!=null && data instanceof Product){
			Product product = (Product) data;
			ActivityJumper.jumpToProductDetailsActivity(getActivity(), product.getProductID());
		}
	}

	@Override
	public void onPullDownToRefresh() {
		// Going back to page 1 before the request starts the list over.
		mPage = 1;
		AppModelHttpClient.getProductList(mTypeId, "", mPage, respHandler);
	}

	@Override
	public void onPullUpToRefresh() {
		// Asks for the current mPage, so paging depends on how the base class advances it.
		AppModelHttpClient.getProductList(mTypeId, "", mPage, respHandler);
	}
	
	@Override
	public void onReqFailure(Throwable arg0, String arg1) {
		// The base failure handling runs first, then the product-specific toast.
		super.onReqFailure(arg0, arg1);
		getRealActivity().showShortToast(R.string.request_product_fail);
	}
}
