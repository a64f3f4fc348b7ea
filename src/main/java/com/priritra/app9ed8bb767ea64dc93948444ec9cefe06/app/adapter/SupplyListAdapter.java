/*
 * Binds Supply rows into supply_list_item, writing the message title into nameText and the message
 * content into descText.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Supply;

public class SupplyListAdapter extends CommonAdapter<Supply> {
	private static final int LAYOUT_RES_ID = R.layout.supply_list_item;
	/**
	 * No image view is bound, unlike the other list adapters here; only these two text ids are
	 * handled.
	 */
	private static final int[] TO = new int[] { R.id.nameText, R.id.descText };

	public SupplyListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Supply object) {
		int id = view.getId();

		switch (id) {
		case R.id.nameText:
			simpleSetTextView((TextView) view, object.getsMessageTitle());
			break;

		case R.id.descText:
			simpleSetTextView((TextView) view, object.getsMessageContent());
			break;
		}
	}
}
