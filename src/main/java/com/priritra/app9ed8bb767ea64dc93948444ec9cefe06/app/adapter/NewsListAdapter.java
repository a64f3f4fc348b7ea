/*
 * Binds News rows into news_list_item: title, content, a tjImage view shown by the news flag, and
 * a picture loaded through CommonUtils.setImageView rather than the shared Globals loader.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.News;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

public class NewsListAdapter extends CommonAdapter<News> {
	private static final int LAYOUT_RES_ID = R.layout.news_list_item;
	private static final int[] TO = new int[] { R.id.tjImage, R.id.nameText, R.id.image, R.id.descText };

	public NewsListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, News object) {
		int id = view.getId();

		switch (id) {
		case R.id.tjImage: {
			String isDisTop = object.getNewsIsDisTop();
			// Every flag value except "0" makes the view visible, and INVISIBLE keeps its layout
			// space so the text does not shift.
			if (!isDisTop.equals("0") ) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
			break;
		case R.id.nameText:
			simpleSetTextView((TextView) view, object.getNewsTitle());
			break;
		case R.id.image:
			// The default drawable id from CommonUtils is passed along with the image URL and the
			// adapter's context.
			CommonUtils.setImageView(mContext, (ImageView) view, object.getNewsImage(),
					CommonUtils.getDefaultDrawableId());
			break;

		case R.id.descText:
			simpleSetTextView((TextView) view, object.getNewsContent());
			break;
		}
	}
}
