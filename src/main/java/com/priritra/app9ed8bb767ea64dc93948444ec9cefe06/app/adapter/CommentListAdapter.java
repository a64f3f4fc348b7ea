/*
 * Binds Comment rows into comment_item: poster name, formatted add time, comment text and avatar.
 * The avatar is loaded through the shared image loader with its own options, so a default head
 * picture shows while loading, for a missing URL and on failure.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Comment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CommentListAdapter extends CommonAdapter<Comment> {
	private static final int LAYOUT_RES_ID = R.layout.comment_item;
	private static final int[] TO = new int[] { R.id.nameText, R.id.timeText, R.id.descText, R.id.headImage };

	public CommentListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Comment object) {
		int id = view.getId();
		switch (id) {
		case R.id.nameText: {
			String name = object.getAccountUserName();
			// A comment with no user name is shown under the tourist string resource.
			if (name == null) {
				name = mContext.getString(R.string.tourist);
			}
			simpleSetTextView((TextView) view, name);
		}
			break;
		case R.id.timeText:
			simpleSetTextView((TextView) view, CommonUtils.formatDate(object.getCommentAddTime()));
			break;
		case R.id.descText:
			simpleSetTextView((TextView) view, object.getCommentText());
			break;

		case R.id.headImage:
			// The options are built anew for each avatar bind. Images are cached in memory and on
			// disk, decoded with a whole-number sample factor and then scaled, and held as
			// RGB_565, which takes two bytes a pixel instead of four for ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)//先采样  在缩放
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showStubImage(R.drawable.ic_default_head)
			.showImageForEmptyUri(R.drawable.ic_default_head)
			.showImageOnFail(R.drawable.ic_default_head) 
			.build();
			Globals.imageLoader.displayImage(object.getAccountUserImage(), (ImageView) view,options);

			break;
		}
	}
}
