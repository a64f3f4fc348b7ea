/*
 * Shows company contact details fetched from the server as a list of icon-and-text rows, some of
 * which dial a number or open a web address when tapped. onCreate sets up the back button and the
 * list's styling, then requests the user info. The response handler shows dialog 0 while the
 * request runs. On a status of "0" it turns fields of the data object into eight rows, added in a
 * fixed order. AboutUsListAdapter draws each AboutUsListItem and shows the arrow and click handler
 * only for rows that carry an intent.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

	/**
	 * Filled only by the success callback, so the list stays empty until data arrives or when the
	 * request fails.
	 */
	private AboutUsListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.tv_title))
				.setText(R.string.aboutUs);
		Button leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final Resources resources = getResources();
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setSelector(android.R.color.transparent);
		listView.setDivider(null);
		// Set after setDivider, which resets the divider height, so the gap between rows survives.
		listView.setDividerHeight(resources
				.getDimensionPixelSize(R.dimen.navi_menu_text_drawable_margin));
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		int padding = resources
				.getDimensionPixelSize(R.dimen.product_details_desc_line_spacing);
		int padding_top = resources
				.getDimensionPixelSize(R.dimen.logout_view_top_padding);
		// The same side padding goes on left and right, and the top value is reused for the
		// bottom.
		listView.setPadding(padding, padding_top, padding, padding_top);

		mAdapter = new AboutUsListAdapter(this);
		listView.setAdapter(mAdapter);

		AppModelHttpClient.getAppUserInfo(new SimpleJsonHttpResponseHandler() {
			@Override
			public void onFailure(Throwable e, String errorResponse) {
				showShortToast(R.string.request_about_us_fail);
			}

			@Override
			public void onFinish() {
				// onFinish can arrive after the activity is destroyed, and the dialog is then left
				// alone.
				if (!hasBeenDestroyed())
					dismissDialog(0);
			}

			@Override
			public void onStart() {
				showDialog(0);
			}

			@Override
			public void onSuccess(JSONObject jo) {
				// optString gives an empty string for a missing status, so such a reply takes the
				// else branch and shows its message, which is also empty if absent.
				if (jo.optString("status").equalsIgnoreCase("0")) {
					try {
						// getJSONObject and getString throw on a missing key, which stops the
						// remaining rows; rows already added stay in the adapter.
						JSONObject item = jo.getJSONObject("data");
						AboutUsListItem aboutUsListItem = new AboutUsListItem(
								null, R.drawable.ic_company,
								item.getString("UserCompanyName"));
						mAdapter.add(aboutUsListItem);

						aboutUsListItem = new AboutUsListItem(null,
								R.drawable.ic_contact,
								item.getString("UserCompanyLinkName"));
						mAdapter.add(aboutUsListItem);

						// Dial rows get a tel: URI, e.g. 5550100 becomes tel:5550100; ACTION_DIAL
						// opens the dialer without placing the call.
						String tel = item.getString("UserCompanyTel");
						aboutUsListItem = new AboutUsListItem(new Intent(
								Intent.ACTION_DIAL, Uri.parse("tel:" + tel)),
								R.drawable.ic_tel, tel);
						mAdapter.add(aboutUsListItem);

						// The mobile number is read under this exact key.
						tel = item.getString("UserComnpanyMobile");
						aboutUsListItem = new AboutUsListItem(new Intent(
								Intent.ACTION_DIAL, Uri.parse("tel:" + tel)),
								R.drawable.ic_mobile, tel);
						mAdapter.add(aboutUsListItem);

						aboutUsListItem = new AboutUsListItem(null,
								R.drawable.ic_email,
								item.getString("UserCompanyEmail"));
						mAdapter.add(aboutUsListItem);

						// Uri.parse accepts a URL with no scheme, and starting the view intent may
						// then find no handler; the row's click tells that.
						final String url = item.getString("UserCompanyWebSite");
						aboutUsListItem = new AboutUsListItem(new Intent(
								Intent.ACTION_VIEW, Uri.parse(url)),
								R.drawable.ic_web, url);
						mAdapter.add(aboutUsListItem);

						aboutUsListItem = new AboutUsListItem(null,
								R.drawable.ic_addr,
								item.getString("UserCompanyAddress"));
						mAdapter.add(aboutUsListItem);

						aboutUsListItem = new AboutUsListItem(null,
								R.drawable.ic_company_info,
								item.getString("UserCompanyDesc"));
						mAdapter.add(aboutUsListItem);

						mAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						showShortToast(R.string.parse_data_fail);
					}
				} else {
					showShortToast(jo.optString("message"));
				}
			}
		});
	}

	/**
	 * A null intent marks a row that cannot be tapped.
	 */
	static class AboutUsListItem {
		Intent intent;
		String content;
		int iconResId;

		public AboutUsListItem(Intent intent, int iconResId, String content) {
			this.intent = intent;
			this.iconResId = iconResId;
			this.content = content;
		}
	}

	class AboutUsListAdapter extends ArrayAdapter<AboutUsListItem> {
		public AboutUsListAdapter(Context context) {
			// Resource id 0 is passed because getView inflates its own layout.
			super(context, 0);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.about_us_list_item, null);
			}
			final AboutUsListItem item = getItem(position);
			TextView textView = (TextView) view
					.findViewById(R.id.contentText);
			// The text is parsed as HTML, so markup and entities in the server's text render
			// instead of showing raw.
			textView.setText(Html.fromHtml(item.content));

			ImageView imageView = (ImageView) view
					.findViewById(R.id.iconImage);
			imageView.setImageResource(item.iconResId);

			imageView = (ImageView) view.findViewById(R.id.right_arrow);
			// Both branches set the arrow and the listener, because a recycled view may come from
			// a row of the other kind.
			if (item.intent != null) {
				imageView.setVisibility(View.VISIBLE);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty content value makes the row show the arrow but do nothing when
						// tapped; an address that no app opens is told.
						if (!TextUtils.isEmpty(item.content)) {
							try {
								getContext().startActivity(item.intent);
							} catch (ActivityNotFoundException e) {
								showShortToast(R.string.load_error);
							}
						}
					}
				});
			} else {
				imageView.setVisibility(View.INVISIBLE);
				view.setOnClickListener(null);
			}
			return view;
		}
	}
}
