/*
 * Binds a Weixin article onto the same weibo_list_item row layout that weibo posts use. The title
 * image is loaded from its URL with a default drawable, the title is rendered as HTML, and the
 * source label is a fixed string. The tjImage and timeText ids are looked up but have no case, so
 * they show whatever the layout defines.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weixin;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

public class WeixinListAdapter extends CommonAdapter<Weixin> {

	private static final int[] TO = { R.id.tjImage, R.id.image, R.id.contentText, R.id.srcText, R.id.timeText };

	private static final int LAYOUT_RES_ID = R.layout.weibo_list_item;

	public WeixinListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Weixin item) {
		int viewId = view.getId();

		switch (viewId) {
		case R.id.image: {
			ImageView iv = (ImageView) view;
			String logoUrl = item.getWeiXinTitleImgUrl();
			CommonUtils.setImageView(mContext, iv, logoUrl, CommonUtils.getDefaultDrawableId());
		}

			break;
		case R.id.contentText: {
			TextView tv = (TextView) view;
			String content = item.getWeiXinTitle();
			simpleSetTextViewInHtml(tv, content);
		}

			break;
		case R.id.srcText: {
			TextView tv = (TextView) view;
			simpleSetTextView(tv, "来源:微信");
		}
			break;
		}
	}
}
