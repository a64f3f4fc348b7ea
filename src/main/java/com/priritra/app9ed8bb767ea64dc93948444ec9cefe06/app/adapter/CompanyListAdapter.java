/*
 * Binds Company rows into the news_list_item layout that NewsListAdapter also uses: user name,
 * company logo through the shared loader, the tjImage flag view and a block of contact lines.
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Company;

public class CompanyListAdapter extends CommonAdapter<Company> {
	private static final int LAYOUT_RES_ID = R.layout.news_list_item;
	private static final int[] TO = new int[] { R.id.tjImage, R.id.nameText, R.id.image, R.id.descText };

	public CompanyListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Company object) {
		int id = view.getId();

		switch (id) {
		case R.id.tjImage: {
			String isDisTop = object.getAccountUserIsDisTop();
			// Any flag value other than "0" shows the view, and INVISIBLE keeps its space when
			// hidden.
			if (!isDisTop.equals("0")) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
			break;
		case R.id.nameText:
			simpleSetTextView((TextView) view, object.getAccountUserName());
			break;
		case R.id.image:
			Globals.imageLoader.displayImage(object.getUserCompanyLogo(), (ImageView) view);
			break;

		case R.id.descText:
			String add = object.getUserLinkAddress();
			String mobile = object.getUserLinkMobileNum();
			String tel = object.getUserLinkTelNum();
			// Mobile, phone and address are joined one per line, and empty ones are skipped. For
			// example, mobile "A", no phone and address "B" gives "A\nB", while "A" with no phone
			// or address gives "A\n" with a trailing newline.
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(mobile))
				sb.append(mobile).append("\n");
			if (!TextUtils.isEmpty(tel))
				sb.append(tel).append("\n");
			if (!TextUtils.isEmpty(add))
				sb.append(add); 
			simpleSetTextView((TextView) view, sb.toString());
			break;
		}
	}
}
