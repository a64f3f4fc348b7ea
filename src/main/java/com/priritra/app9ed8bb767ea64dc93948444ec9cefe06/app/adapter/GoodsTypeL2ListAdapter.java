/*
 * Binds GoodsTypeL2 rows into product_category_list_item, writing getProductType_name into its
 * single categoryText view. GoodsTypeL3ListAdapter uses the same layout and field, so the two
 * lists look alike.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.GoodsTypeL2;

public class GoodsTypeL2ListAdapter extends CommonAdapter<GoodsTypeL2> {
	private static final int LAYOUT_RES_ID = R.layout.product_category_list_item;
	private static final int[] TO = new int[] { R.id.categoryText };

	public GoodsTypeL2ListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, GoodsTypeL2 object) {
		int id = view.getId();

		switch (id) {
		case R.id.categoryText:
			// Any other view in the row is left as it was inflated.
			simpleSetTextView((TextView) view, object.getProductType_name());
			break;
		}
	}
}
