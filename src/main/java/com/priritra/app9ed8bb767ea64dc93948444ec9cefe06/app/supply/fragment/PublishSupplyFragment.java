/*
 * Collects a supply or wanted posting, made of a type radio, a product name, a description and an
 * optional photo, and sends it to the server. A photo goes through showSelectPhotoDialog, then the
 * activity result that turns the picked URI into a file path, then an upload whose success stores
 * the returned image address in imagePath. Publishing sends that address, or an empty string when
 * none is set. imagePath is the shared state: it decides whether tapping the image opens the
 * picker, whether the delete button shows, and what a rebuilt view restores. Both handlers show
 * dialog 0 while their request runs.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.priritra.view.LimitedEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

import org.json.JSONObject;

public class PublishSupplyFragment extends MainBaseFragment implements
		View.OnClickListener {
	private RadioGroup radioGroup;
	private EditText productNameEdit;
	private LimitedEditText contentDescEdit;
	private ImageView productImage;
	private Button delBtn;
	private Button publishBtn;

	/**
	 * Server address of the uploaded image, not a local path; null means no image. It outlives the
	 * view because onCreateView rebinds only the widgets.
	 */
	private String imagePath;

	/**
	 * Checks login, then the name, then the description, and stops at the first failure with a
	 * toast; a guest is also sent to login.
	 */
	private boolean check() {
		if (!Globals.preferencesUtils.isMemberUserLogin()) {
			getRealActivity().showShortToast(R.string.not_login);
			ActivityJumper.jumpToLoginActivity(getActivity());
			return false;
		}

		// 商品名称不能少于2个汉字
		String productName = productNameEdit.getText().toString().trim();
		// && binds tighter than ||, so this reads (non-empty, no Chinese and shorter than 4) or
		// shorter than 2. For example "abc" fails, "abcd" passes, and a two-character Chinese name
		// passes.
		if (!"".equals(productName.trim())
				&& !CommonUtils.containsChinese(productName)
				&& productName.length() < 4 || productName.length() < 2) {
			getRealActivity().showShortToast(
					R.string.please_input_product_name_correctly);
			return false;
		}
		// 内容描述内容不能少于2个汉字
		String contentDesc = contentDescEdit.getText().trim();
		// Same rule as the name: Latin-only text needs at least 4 characters, and text with
		// Chinese needs at least 2.
		if (!"".equals(contentDesc.trim())
				&& !CommonUtils.containsChinese(contentDesc)
				&& contentDesc.length() < 4 || contentDesc.length() < 2) {
			getRealActivity().showShortToast(
					R.string.please_input_content_desc_correctly);
			return false;
		}

		return true;
	}

	private void doPublish() {
		if (check()) {
			// Sent as a string: "0" when the supply radio is checked, and "1" for any other id,
			// including -1 when nothing is checked.
			final String productAttr = ""
					+ (/* 供应 */radioGroup.getCheckedRadioButtonId() == R.id.supplyRadio ? 0
							: /* 求购 */1);

			// The name is sent as typed, without the trim that check() applied before validating
			// it.
			AppModelHttpClient
					.publishSupply(productAttr, productNameEdit.getText()
							.toString(), contentDescEdit.getText(),
							imagePath == null ? "" : imagePath,
							Globals.preferencesUtils.getMemberUserAccountId(),
							publishHandler);
		}
	}

	public static Fragment newInstance() {
		return new PublishSupplyFragment();
	}

	private void showSelectPhotoDialog() {
		// The one-item dialog starts photo selection with REQUEST_CODE_SELECT_PHOTO;
		// SupplyTabsFragment forwards that result to onActivityResult here.
		CharSequence[] items = new CharSequence[] { getString(R.string.select_photo) };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityJumper.jumpToSelectPhoto(getActivity(), Constants.REQUEST_CODE_SELECT_PHOTO);
			}
		};
		new AlertDialog.Builder(getActivity()).setItems(items, listener)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are dropped before data is read.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case Constants.REQUEST_CODE_SELECT_PHOTO:
			ContentResolver resolver = getActivity().getContentResolver();
			Uri uri = data.getData();
			// Reads the MediaStore DATA column of the picked URI to get a file path. A missing
			// column, an empty path or no row gives a failure toast instead of an upload.
			Cursor cursor = resolver.query(uri, null, null, null, null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (index == -1) {
						getRealActivity()
								.showShortToast(R.string.select_photo_fail);
						return;
					}

					String path = cursor.getString(index);
					if (TextUtils.isEmpty(path)) {
						getRealActivity()
								.showShortToast(R.string.select_photo_fail);
						return;
					}
					File file = new File(path);
					// Uploads to the product-image endpoint under the member account id;
					// imageUploadHandler receives the resulting address.
					AppModelHttpClient
							.uploadImage(
									Constants.APP_ACCOUNT_PRODUCT_IMAGE_UPLOAD,
									Globals.preferencesUtils
											.getMemberUserAccountId(),
									file, imageUploadHandler);
				} else {
					getRealActivity().showShortToast(R.string.select_photo_fail);
				}
			} finally {
				// Runs on every path, including the early returns above, so the cursor is always
				// closed.
				if (cursor != null) {
					cursor.close();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.publish_supply, container, false);
		radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
		productNameEdit = (EditText) v.findViewById(R.id.productNameEdit);
		// Text with Chinese is capped at 20 characters and any other text at 40. If Chinese
		// appears while the text is longer than 20, the start is cut so the last 20 remain: 25
		// characters lose their first 5. That delete fires this watcher again, which then sees 20
		// and stops.
		productNameEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (CommonUtils.containsChinese(s.toString())) {
					productNameEdit
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									20) });
					if (s.length() > 20) {
						s.delete(0, s.length() - 20);
					}
				} else {
					productNameEdit
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									40) });
				}
			}
		});
		contentDescEdit = (LimitedEditText) v
				.findViewById(R.id.contentDescEdit);
		productImage = (ImageView) v.findViewById(R.id.productImage);
		productImage.setOnClickListener(this);
		delBtn = (Button) v.findViewById(R.id.delBtn);
		delBtn.setOnClickListener(this);
		publishBtn = (Button) v.findViewById(R.id.publishBtn);
		publishBtn.setOnClickListener(this);

		// Restores the uploaded image when the view is rebuilt while the fragment, and with it
		// imagePath, is kept.
		if (imagePath != null) {
			Globals.imageLoader.displayImage(imagePath, productImage);
			delBtn.setVisibility(View.VISIBLE);
		}
		return v;
	}

	private AsyncHttpResponseHandler publishHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			getRealActivity().showShortToast(R.string.publish_supply_fail);
		}

		@Override
		public void onFinish() {
			getRealActivity().dismissDialog(0);
		}

		@Override
		public void onStart() {
			// Dialog 0 shows while the request runs; onFinish dismisses it after either success or
			// failure.
			getRealActivity().showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// The server message is shown together with a hint to refresh the list.
			String message = response.optString("message")
					+ getString(R.string.refresh_supply_to_watch);
			getRealActivity().showShortToast(message);
			String status = response.optString("status");
			// Only status "0" resets the form to supply type, empty text and no image.
			if (status.equals("0")) {
				radioGroup.check(R.id.supplyRadio);
				productNameEdit.getText().clear();
				productImage.setImageBitmap(null);
				delBtn.setVisibility(View.GONE);
				imagePath = null;
				contentDescEdit.setText("");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.productImage:
			// While an image is set, tapping it does nothing; the delete button must clear it
			// before another can be picked.
			if (imagePath == null) {
				showSelectPhotoDialog();
			}
			break;
		case R.id.delBtn:
			// Clears only the local address; this branch sends nothing to the server.
			productImage.setImageBitmap(null);
			delBtn.setVisibility(View.GONE);
			imagePath = null;
			break;
		case R.id.publishBtn:
			doPublish();
			break;
		default:
			break;
		}
	}

	private AsyncHttpResponseHandler imageUploadHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			getRealActivity().showShortToast(R.string.upload_image_fail);
		}

		@Override
		public void onFinish() {
			getRealActivity().dismissDialog(0);
		}

		@Override
		public void onStart() {
			getRealActivity().showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// The server returns the uploaded image address in "message"; an empty value means
			// the upload failed, and no image is set, so another can be picked.
			imagePath = response.optString("message");
			if (!TextUtils.isEmpty(imagePath)) {
				getRealActivity().showShortToast(R.string.upload_image_success);
				Globals.imageLoader.displayImage(imagePath, productImage);
				delBtn.setVisibility(View.VISIBLE);
			} else {
				// optString gives "" for a missing key. Setting null matters because onClick and
				// onCreateView test for null, not for empty.
				imagePath = null;
				getRealActivity().showShortToast(R.string.upload_image_fail);
			}

		}
	};
}
