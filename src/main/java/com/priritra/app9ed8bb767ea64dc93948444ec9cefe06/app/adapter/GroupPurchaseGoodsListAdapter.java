/*
 * Binds group-purchase Goods rows into gp_goods_list_item: name, picture through the shared
 * loader, bought count, discounted price, introduction, and the original price struck through.
 * Each text view gets its text style set on every bind before its text, so these styles override
 * the text attributes from the layout.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Goods;

public class GroupPurchaseGoodsListAdapter extends CommonAdapter<Goods> {
	private static final int LAYOUT_RES_ID = R.layout.gp_goods_list_item;
	private static final int[] TO = new int[] { R.id.priceText, R.id.oriPriceText, R.id.boughtTimesText, R.id.nameText,
			R.id.image, R.id.descText };

	public GroupPurchaseGoodsListAdapter(Context context) {
		super(context, LAYOUT_RES_ID, TO);
	}

	@Override
	protected void setViewValue(View view, Goods object) {
		int id = view.getId();

		switch (id) {
		case R.id.nameText:
			((TextView) view).setTextAppearance(mContext, R.style.TextStyle_GoodsNameText);
			simpleSetTextView((TextView) view, object.getGoods_name());
			break;
		case R.id.image:
			Globals.imageLoader.displayImage(object.getGoods_picture(), (ImageView) view);
			break;
		case R.id.boughtTimesText:
			((TextView) view).setTextAppearance(mContext, R.style.TextStyle_ListItemDescText);
			// The buy count is the argument that fills the format_buy_num_text resource.
			simpleSetTextView((TextView) view, mContext.getString(R.string.format_buy_num_text, object.getGoods_buyNum()));
			break;
		case R.id.priceText:
			((TextView) view).setTextAppearance(mContext, R.style.TextStyle_PriceText);
			// The price shown here is getGoods_preferential filled into format_price_text2, and
			// the full price appears separately in oriPriceText.
			simpleSetTextView((TextView) view, mContext.getString(R.string.format_price_text2, object.getGoods_preferential()));
			break;
		case R.id.descText:
			((TextView) view).setTextAppearance(mContext, R.style.TextStyle_ListItemDescText);
			simpleSetTextView((TextView) view, object.getGoods_introduce());
			break;
		case R.id.oriPriceText:
			((TextView) view).setTextAppearance(mContext, R.style.TextStyle_ListItemDescText);

			// The span runs from index 0 to the string's length and strikes through the whole
			// formatted price. The SpannableString is passed to setText directly rather than
			// through simpleSetTextView.
			String s = mContext.getString(R.string.format_price_text3, object.getGoods_price());
			SpannableString ss = new SpannableString(s);
			ss.setSpan(new StrikethroughSpan(), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) view).setText(ss);
			break;
		}
	}
}
