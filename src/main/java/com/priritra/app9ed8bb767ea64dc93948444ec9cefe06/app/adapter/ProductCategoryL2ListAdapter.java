/*
 * Fills the shared category row layout with a second-level category: the constructor passes the
 * layout and its single target view id to CommonAdapter, and setViewValue writes
 * getProductMdTypeName into the view whose id is categoryText.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;

/**
 * Binds a second-level product category name to a category row.
 */
public class ProductCategoryL2ListAdapter extends CommonAdapter<ProductCategoryL2> {
	private static final int LAYOUT_RES_ID = R.layout.product_category_list_item;
	private static final int[] TO = new int[] { R.id.categoryText };

	public ProductCategoryL2ListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	/**
	 * Returns the base item cast to ProductCategoryL2, so callers get the typed category without a
	 * cast of their own.
	 */
	@Override
	public ProductCategoryL2 getItem(int position) {
		return (ProductCategoryL2) super.getItem(position);
	}

	@Override
	protected void setViewValue(View view, ProductCategoryL2 object) {
		int id = view.getId();

		// Only categoryText is handled; a view with any other id is left untouched.
		switch (id) {
		case R.id.categoryText:
			simpleSetTextView((TextView) view, object.getProductMdTypeName());
			break;
		}
	}
}
