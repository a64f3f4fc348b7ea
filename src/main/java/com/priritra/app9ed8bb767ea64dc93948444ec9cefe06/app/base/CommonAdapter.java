/*
 * Generic list adapter that keeps its items in a private list and binds each row through a
 * subclass hook. getView inflates the row layout once per recycled view and caches the child views
 * named by the id array in the row's tag. It then passes each found child, with that row's item,
 * to setViewValue. The data methods change the list without notifying the list view, so callers
 * call notifyDataSetChanged afterwards.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<DataType> extends BaseAdapter {

	protected Context mContext;
	private LayoutInflater mInflater;
	private int mResource;
	private int[] mTo;
	private List<DataType> mData = new ArrayList<DataType>();

	public CommonAdapter(Context context, int resource, int[] to) {
		mContext = context;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void bindView(int position, List<View> views) {
		DataType item = mData.get(position);

		// A null item skips binding, so a recycled row keeps the values of the item it showed
		// before.
		if (item != null) {
			for (int i = 0; i < views.size(); i++) {
				View v = views.get(i);
				// findViewById returns null for ids that are absent from the layout, and those
				// entries are skipped here.
				if (v != null) {
					setViewValue(v, item);
				}
			}
		}
	}

	public void addData(List<DataType> data) {
		mData.addAll(data);
	}

	public void clearData() {
		mData.clear();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	/**
	 * Returns the live backing list rather than a copy, so changes made through it show up in
	 * getCount.
	 */
	public List<DataType> getData() {
		return mData;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List<View> views;
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
			views = new ArrayList<View>();
			for (int i = 0; i < mTo.length; i++) {
				View v = convertView.findViewById(mTo[i]);
				views.add(v);
			}
			// The tag holds the looked-up children so that recycled rows skip findViewById; the
			// unchecked cast in the else branch relies on this.
			convertView.setTag(views);
		} else {
			views = (List<View>) convertView.getTag();
		}

		bindView(position, views);

		return convertView;
	}

	public void setData(List<DataType> data) {
		mData.clear();
		mData.addAll(data);
	}

	protected abstract void setViewValue(View v, DataType dataItem);

	protected final void simpleSetTextView(TextView tv, String value) {
		tv.setText(TextUtils.isEmpty(value) ? "" : value);
	}

	@SuppressWarnings("deprecation")
	protected final void simpleSetTextViewInHtml(TextView tv, String value) {
		tv.setText(TextUtils.isEmpty(value) ? "" : Html.fromHtml(value));
	}

}
