/*
 * Binds Business rows into business_list_item: the shop name and description go to text views, the
 * logo URL is loaded through the shared image loader, and the tjImage view is hidden.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Business;

public class BusinessListAdapter extends CommonAdapter<Business> {
	private static final int LAYOUT_RES_ID = R.layout.business_list_item;
	private static final int[] TO = new int[] { R.id.tjImage, R.id.nameText, R.id.image, R.id.descText };

	public BusinessListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Business object) {
		int id = view.getId();

		switch (id) {
		case R.id.tjImage: {
			// Hidden for every business row, unlike the news and company lists, which decide by a
			// flag; INVISIBLE keeps the view's space, so the other views hold their positions.
			view.setVisibility(View.INVISIBLE);
		}
			break;
		case R.id.nameText:
			simpleSetTextView((TextView) view, object.getShop_Name());
			break;
		case R.id.image:
			// Uses the shared loader in Globals, which MainActivity destroys on exit.
			Globals.imageLoader.displayImage(object.getShop_logo(), (ImageView) view);
			break;

		case R.id.descText:
			simpleSetTextView((TextView) view, object.getShop_desc());
			break;
		}
	}
}
