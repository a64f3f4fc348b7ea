/*
 * Binds VideoPlay rows into video_list_item: description text, formatted create date, a picture
 * through the shared loader, and two views that are always made visible.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.VideoPlay;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

public class VideoListAdapter extends CommonAdapter<VideoPlay> {
	private static final int LAYOUT_RES_ID = R.layout.video_list_item;
	private static final int[] TO = new int[] { R.id.tjImage, R.id.image, R.id.contentText, R.id.srcText,
			R.id.timeText };

	public VideoListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, VideoPlay object) {
		int id = view.getId();

		switch (id) {
		case R.id.contentText:
			simpleSetTextView((TextView) view, object.getVideo_desc());
			break;
		case R.id.srcText:
			// srcText is only made visible and gets no text here, so it shows whatever the layout
			// gives it.
			view.setVisibility(View.VISIBLE);
			break;
		case R.id.timeText:
			// The create date goes through CommonUtils.formatDate, just as the comment time does
			// in CommentListAdapter.
			simpleSetTextView((TextView) view, CommonUtils.formatDate(object.getVideo_createDate()));
			break;
		case R.id.image:
			Globals.imageLoader.displayImage(object.getVideo_picture(), (ImageView) view);
			break;
		case R.id.tjImage:
			// Shown for every video, with no flag check like the one in the news and product
			// lists.
			view.setVisibility(View.VISIBLE);
			break;
		}
	}
}
