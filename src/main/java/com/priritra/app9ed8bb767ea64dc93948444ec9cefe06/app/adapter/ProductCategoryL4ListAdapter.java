/*
 * Fills the shared category row layout with a fourth-level category: the constructor passes the
 * layout and its single target view id to CommonAdapter, and setViewValue writes
 * getProductMdTypeFourName into the categoryText view.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL4;

/**
 * Binds a fourth-level product category name to a category row.
 */
public class ProductCategoryL4ListAdapter extends CommonAdapter<ProductCategoryL4> {
	private static final int LAYOUT_RES_ID = R.layout.product_category_list_item;
	private static final int[] TO = new int[] { R.id.categoryText };

	public ProductCategoryL4ListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, ProductCategoryL4 object) {
		int id = view.getId();

		// Only categoryText is handled; a view with any other id is left as it is.
		switch (id) {
		case R.id.categoryText:
			simpleSetTextView((TextView) view, object.getProductMdTypeFourName());
			break;
		}
	}
}
