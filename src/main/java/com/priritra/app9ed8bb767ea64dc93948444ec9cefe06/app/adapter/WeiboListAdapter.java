/*
 * Binds one weibo post onto a weibo_list_item row. CommonAdapter inflates the row and calls
 * setViewValue once for each view id in TO, and the switch decides what each view shows. Source
 * codes 0 and 1 select their own icon and label resources, and any other value falls back to a
 * generic one. The top marker is hidden when the flag is the string "0".
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

public class WeiboListAdapter extends CommonAdapter<Weibo> {

	/**
	 * Each id here needs a matching case in setViewValue to receive a value; the order of the ids
	 * has no effect on binding.
	 */
	private static final int[] TO = { R.id.tjImage, R.id.image, R.id.contentText, R.id.srcText, R.id.timeText };

	public WeiboListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	private static final int LAYOUT_RES_ID = R.layout.weibo_list_item;

	@Override
	protected void setViewValue(View view, Weibo item) {

		int viewId = view.getId();
		switch (viewId) {

		case R.id.tjImage: {
			if (item.getWeiBoIsDisTop().equals("0")) {
				// INVISIBLE rather than GONE keeps the marker's space in the row.
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}

			break;
		case R.id.image: {
			ImageView iv = (ImageView) view;
			int res;
			// 0 = Sina, 1 = Tencent
			switch (item.getWeiBoSource()) {
			case 0:
				res = R.drawable.ic_weibo_sina;
				break;
			case 1:
				res = R.drawable.ic_weibo_tencent;
				break;

			default:
				res = R.drawable.ic_weibo_other;
				break;
			}
			iv.setImageResource(res);
		}
			break;
		case R.id.contentText: {
			TextView tv = (TextView) view;
			String content = item.getWeiBoContent();
			simpleSetTextViewInHtml(tv, content);
		}

			break;
		case R.id.srcText: {
			TextView tv = (TextView) view;
			int sourceResId;
			switch (item.getWeiBoSource()) {
			case 0:
				sourceResId = R.string.weibo_sina;
				break;
			case 1:
				sourceResId = R.string.weibo_tencent;
				break;

			default:
				sourceResId = R.string.other;
				break;
			}
			// The source name is substituted into format_weibo_src_text; for example, code 1
			// formats it with the weibo_tencent string.
			String src = mContext.getString(R.string.format_weibo_src_text, mContext.getString(sourceResId));
			simpleSetTextView(tv, src);
		}
			break;
		case R.id.timeText: {
			TextView tv = (TextView) view;
			String time = CommonUtils.formatDate(item.getWeiBoAddTime());
			simpleSetTextView(tv, time);
		}
			break;
		}

	}
}
