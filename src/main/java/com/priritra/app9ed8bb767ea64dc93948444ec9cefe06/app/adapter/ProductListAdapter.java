/*
 * Binds Product rows into product_list_item: name, description, an image through the shared
 * loader, a tjImage view driven by a flag, and a formatted price.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;

public class ProductListAdapter extends CommonAdapter<Product> {
	private static final int LAYOUT_RES_ID = R.layout.product_list_item;
	private static final int[] TO = new int[] { R.id.tjImage, R.id.nameText, R.id.image, R.id.descText, R.id.priceText };

	public ProductListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Product object) {
		int id = view.getId();

		switch (id) {
		case R.id.tjImage: {
			String productDisTop = object.getProductDisTop();
			// A missing flag hides the view just as "0" does, and only a non-null value other than
			// "0" shows it.
			if (productDisTop != null) {
				if (!productDisTop.equals("0")) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
			break;
		case R.id.nameText:
			simpleSetTextView((TextView) view, object.getProductName());
			break;
		case R.id.image:
			Globals.imageLoader.displayImage(object.getProductImage(), (ImageView) view);
			break;
		case R.id.priceText:
			String priceString = object.getProductPrice();
			// A null price becomes an empty string, so TextUtils.isDigitsOnly and the format call
			// below never get null.
			if (priceString == null) {
				priceString = "";
			}

			// Only an all-digit price gets the unit resource appended. "120" becomes "120" plus
			// the unit, while "12.5" fails the check at its dot and is shown as it is; either
			// result then fills format_price_text.
			if (TextUtils.isDigitsOnly(priceString)) {
				priceString = priceString + mContext.getString(R.string.price_unit);
			}
			simpleSetTextView((TextView) view, mContext.getString(R.string.format_price_text, priceString));
			break;

		case R.id.descText:
			simpleSetTextView((TextView) view, object.getProductDesc());
			break;
		}
	}
}
