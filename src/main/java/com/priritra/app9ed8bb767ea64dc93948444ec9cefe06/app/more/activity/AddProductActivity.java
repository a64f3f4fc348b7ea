/*
 * Builds five category spinners, each backed by an adapter plus parallel id and leaf-flag lists,
 * and asks the server for the top level. Choosing an item clears every level below and requests
 * the next one through a CategoryHandler tagged with its level and parent id; replies for an
 * outdated choice are dropped, the rest fill the level through setLevel. Images are picked,
 * resolved to a file path, uploaded, and the returned URL is kept and shown. Publishing validates
 * the form, sends the chosen ids, fields and URLs, and clears the form on success. Every request
 * shows progress dialog 0 on start and dismisses it on finish.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL3;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL4;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL5;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A member adds a product of his own: its category (level 1 down to the chosen one, one spinner per
 * level, each filled when the level above is chosen), name, price, description and up to five
 * uploaded images.
 */
public class AddProductActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * The product details screen shows ProductImage_1 .. ProductImage_5.
	 */
	private static final int MAX_IMAGES = 5;
	/**
	 * Sizes every per-level array and list; index 0 is the top level, loaded by getProductTypes,
	 * while loadLevel requests levels 1 to 4.
	 */
	private static final int LEVELS = 5;
	/**
	 * The end-flag value marking a category with nothing below it; top-level entries get "" and so
	 * are never a leaf.
	 */
	private static final String LEAF = "1";

	/**
	 * Indexed by level, in the order of spinnerIds in onCreate.
	 */
	private final Spinner[] categorySpinners = new Spinner[LEVELS];
	/**
	 * Adapter of each level; position 0 always holds the "choose" text that clearLevel adds.
	 */
	private final List<ArrayAdapter<String>> categoryAdapters = new ArrayList<ArrayAdapter<String>>();
	/**
	 * Per level, the ids and leaf flags of the spinner's items; index 0 of each spinner is the
	 * "choose" entry, so item i of the spinner is entry i - 1 here.
	 */
	private final List<List<String>> categoryIds = new ArrayList<List<String>>();
	/**
	 * Parallel to categoryIds: the end flag of each entry, compared with LEAF.
	 */
	private final List<List<String>> categoryEnds = new ArrayList<List<String>>();
	/**
	 * Whether the level's list has come back for the current choice above it.
	 */
	private final boolean[] categoryLoaded = new boolean[LEVELS];

	private EditText productNameEdit;
	private EditText productPriceEdit;
	private EditText productDescEdit;
	private LinearLayout imageLayout;
	/**
	 * Visible only while at least one image has been added.
	 */
	private Button delBtn;

	/**
	 * Uploaded image URLs in the order added, kept in step with the children of imageLayout so
	 * removeLastImage can drop the matching view.
	 */
	private final List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login check comes before setContentView; finish and return keep the rest of onCreate
		// from touching views that were never inflated.
		if (!Globals.preferencesUtils.isMemberUserLogin()) {
			showShortToast(R.string.not_login);
			ActivityJumper.jumpToLoginActivity(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_add_product);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.addProduct);
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		// Position in this array is the level, so the layout's first spinner is level 0.
		int[] spinnerIds = new int[] { R.id.categorySpinner1, R.id.categorySpinner2,
				R.id.categorySpinner3, R.id.categorySpinner4, R.id.categorySpinner5 };
		for (int level = 0; level < LEVELS; level++) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, new ArrayList<String>());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			categoryAdapters.add(adapter);
			categoryIds.add(new ArrayList<String>());
			categoryEnds.add(new ArrayList<String>());
			categorySpinners[level] = (Spinner) findViewById(spinnerIds[level]);
			categorySpinners[level].setAdapter(adapter);
		}
		// Listeners are attached only after all five levels exist, since onCategoryChosen clears
		// every level below the chosen one.
		for (int level = 0; level < LEVELS; level++) {
			clearLevel(level);
			categorySpinners[level].setOnItemSelectedListener(this);
		}

		productNameEdit = (EditText) findViewById(R.id.productNameEdit);
		productPriceEdit = (EditText) findViewById(R.id.productPriceEdit);
		productDescEdit = (EditText) findViewById(R.id.productDescEdit);
		imageLayout = (LinearLayout) findViewById(R.id.imageLayout);
		findViewById(R.id.addImageBtn).setOnClickListener(this);
		delBtn = (Button) findViewById(R.id.delBtn);
		delBtn.setVisibility(View.GONE);
		delBtn.setOnClickListener(this);
		findViewById(R.id.publishBtn).setOnClickListener(this);

		// Level 0 with no parent; its handler treats every reply as current.
		AppModelHttpClient.getProductTypes(new CategoryHandler(0, null));
	}

	/**
	 * Empties the level's list down to its "choose" entry and hides its spinner until the list for
	 * a new choice above it arrives.
	 */
	private void clearLevel(int level) {
		categoryIds.get(level).clear();
		categoryEnds.get(level).clear();
		// Marking the level unloaded keeps checkCategory from taking its empty list as "no deeper
		// level" before a reply arrives.
		categoryLoaded[level] = false;
		ArrayAdapter<String> adapter = categoryAdapters.get(level);
		adapter.clear();
		adapter.add(getString(R.string.add_product_choose_category));
		adapter.notifyDataSetChanged();
		// Back to the "choose" entry, so getChosenId gives null for this level.
		categorySpinners[level].setSelection(0);
		categorySpinners[level].setVisibility(level == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clears first, so the adapter ends as "choose" followed by the names and item i sits at
	 * position i + 1; ids, names and ends must be the same length and order. Example: replies A
	 * and B give ["choose", A, B], and position 2 maps to ids index 1, B's id.
	 */
	private void setLevel(int level, List<String> ids, List<String> names, List<String> ends) {
		clearLevel(level);
		categoryIds.get(level).addAll(ids);
		categoryEnds.get(level).addAll(ends);
		categoryLoaded[level] = true;
		ArrayAdapter<String> adapter = categoryAdapters.get(level);
		for (String name : names) {
			adapter.add(name);
		}
		adapter.notifyDataSetChanged();
		// An empty list below a chosen category means the choice goes no deeper.
		if (!ids.isEmpty()) {
			// Level 0 is already visible from clearLevel; a deeper level with an empty list stays
			// hidden.
			categorySpinners[level].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The id chosen at this level, or null while its "choose" entry is selected.
	 */
	private String getChosenId(int level) {
		// Position is 0 for "choose" and negative when nothing is selected; a position past the
		// end of the id list also gives null, e.g. position 3 with two ids.
		int position = categorySpinners[level].getSelectedItemPosition();
		if (position <= 0 || position > categoryIds.get(level).size()) {
			return null;
		}
		return categoryIds.get(level).get(position - 1);
	}

	/**
	 * Same position-to-index mapping as getChosenId; true only when the entry's flag equals LEAF.
	 */
	private boolean isChosenLeaf(int level) {
		int position = categorySpinners[level].getSelectedItemPosition();
		return position > 0 && position <= categoryEnds.get(level).size()
				&& LEAF.equals(categoryEnds.get(level).get(position - 1));
	}

	/**
	 * Level 1 uses getProductCategoryList and levels 2 to 4 the L3 to L5 calls; any other level
	 * sends nothing. The parent id rides in the handler for its staleness check.
	 */
	private void loadLevel(int level, String parentId) {
		CategoryHandler handler = new CategoryHandler(level, parentId);
		switch (level) {
		case 1:
			AppModelHttpClient.getProductCategoryList(parentId, handler);
			break;
		case 2:
			AppModelHttpClient.getProductCategoryL3List(parentId, handler);
			break;
		case 3:
			AppModelHttpClient.getProductCategoryL4List(parentId, handler);
			break;
		case 4:
			AppModelHttpClient.getProductCategoryL5List(parentId, handler);
			break;
		default:
			break;
		}
	}

	/**
	 * One listener serves all five spinners; the level is found by comparing the spinner instance.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int level = 0; level < LEVELS; level++) {
			if (parent == categorySpinners[level]) {
				onCategoryChosen(level);
				return;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * A new choice at this level empties every level below it; a chosen category that is not a
	 * leaf loads the next level.
	 */
	private void onCategoryChosen(int level) {
		// Clearing first also changes what getChosenId reports below, so a reply still in flight
		// for an old choice fails isCurrent.
		for (int below = level + 1; below < LEVELS; below++) {
			clearLevel(below);
		}
		String chosenId = getChosenId(level);
		// Loads only for a real item that is not on the last level and not a leaf; top-level items
		// are never leaves, so they always load level 1.
		if (chosenId != null && level + 1 < LEVELS && !isChosenLeaf(level)) {
			loadLevel(level + 1, chosenId);
		}
	}

	/**
	 * The deepest chosen level, which must be at least level 2 and go as deep as the tree does: a
	 * leaf, level 5, or a category whose list below came back empty.
	 */
	private boolean checkCategory() {
		// Finds the last level of an unbroken run of choices from the top, -1 if level 0 is on
		// "choose". Example: levels 0 to 2 chosen and level 3 on "choose" gives 2, which passes if
		// that item is a leaf or level 3 came back empty.
		int deepest = -1;
		for (int level = 0; level < LEVELS; level++) {
			if (getChosenId(level) == null) {
				break;
			}
			deepest = level;
		}
		// Fewer than two chosen levels is never enough.
		if (deepest < 1) {
			return false;
		}
		// When deepest is 4 the second test is true, so deepest + 1 is never read out of range; a
		// level whose reply has not yet arrived fails the third test.
		return isChosenLeaf(deepest) || deepest == LEVELS - 1
				|| (categoryLoaded[deepest + 1] && categoryIds.get(deepest + 1).isEmpty());
	}

	/**
	 * Same rules as the supply form: name and description of at least 2 characters, or 4 if the
	 * text has no Chinese; the price must not be blank.
	 */
	private boolean check() {
		// The category is checked before the fields, so its message comes first.
		if (!checkCategory()) {
			showShortToast(R.string.add_product_please_choose_category);
			return false;
		}
		String productName = productNameEdit.getText().toString();
		// && binds tighter than ||, so the name fails when shorter than 2, or when it is not
		// blank, has no Chinese and is shorter than 4. Example: "ab" fails, a two-character
		// Chinese name passes.
		if (!"".equals(productName.trim())
				&& !CommonUtils.containsChinese(productName)
				&& productName.length() < 4 || productName.length() < 2) {
			showShortToast(R.string.please_input_product_name_correctly);
			return false;
		}
		// Only blankness is checked; the trimmed price is what gets sent.
		if ("".equals(productPriceEdit.getText().toString().trim())) {
			showShortToast(R.string.add_product_please_input_price);
			return false;
		}
		String productDesc = productDescEdit.getText().toString();
		// Same rule and precedence as the name check.
		if (!"".equals(productDesc.trim())
				&& !CommonUtils.containsChinese(productDesc)
				&& productDesc.length() < 4 || productDesc.length() < 2) {
			showShortToast(R.string.please_input_content_desc_correctly);
			return false;
		}
		return true;
	}

	private void doPublish() {
		if (check()) {
			// Levels 3 to 5 go as "" when not chosen, and are then left out of the request.
			String[] types = new String[LEVELS];
			// After check passes, levels 0 and 1 always hold real ids.
			for (int level = 0; level < LEVELS; level++) {
				String chosenId = getChosenId(level);
				types[level] = chosenId == null ? "" : chosenId;
			}
			// A copy, since building the request removes "" entries from the list it is given.
			AppModelHttpClient.publishProduct(types[0], types[1], types[2], types[3], types[4],
					productNameEdit.getText().toString(),
					productPriceEdit.getText().toString().trim(),
					productDescEdit.getText().toString(),
					new ArrayList<String>(imageUrls),
					Globals.preferencesUtils.getMemberUserAccountId(), publishHandler);
		}
	}

	/**
	 * Level 0 only goes back to "choose" and keeps its loaded list, so the top level is not
	 * requested again; levels below are emptied and hidden.
	 */
	private void clearForm() {
		categorySpinners[0].setSelection(0);
		for (int level = 1; level < LEVELS; level++) {
			clearLevel(level);
		}
		productNameEdit.getText().clear();
		productPriceEdit.getText().clear();
		productDescEdit.getText().clear();
		// URLs and views are cleared together to keep them in step.
		imageUrls.clear();
		imageLayout.removeAllViews();
		delBtn.setVisibility(View.GONE);
	}

	private void addImage(String url) {
		// The URL is added before its view, keeping both lists in the same order.
		imageUrls.add(url);
		// 64 dp in pixels: at density 2.0 that is 128 px, with a 16 px right margin.
		int size = (int) (64 * getResources().getDisplayMetrics().density);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = size / 8;
		imageLayout.addView(imageView, params);
		Globals.imageLoader.displayImage(url, imageView);
		delBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Removes the image added last.
	 */
	private void removeLastImage() {
		// Removes the same last entry from both the URLs and the layout; nothing happens when the
		// list is already empty.
		if (!imageUrls.isEmpty()) {
			imageUrls.remove(imageUrls.size() - 1);
			imageLayout.removeViewAt(imageLayout.getChildCount() - 1);
		}
		// Hides the delete button once no image is left.
		if (imageUrls.isEmpty()) {
			delBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * One item only, so the clicked index is not read; the picked photo returns through
	 * onActivityResult with REQUEST_CODE_SELECT_PHOTO.
	 */
	private void showSelectPhotoDialog() {
		CharSequence[] items = new CharSequence[] { getString(R.string.select_photo) };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityJumper.jumpToSelectPhoto(AddProductActivity.this,
						Constants.REQUEST_CODE_SELECT_PHOTO);
			}
		};
		new AlertDialog.Builder(this).setItems(items, listener)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores other request codes, a cancelled pick and a result with no URI.
		if (resultCode != RESULT_OK || requestCode != Constants.REQUEST_CODE_SELECT_PHOTO
				|| data == null || data.getData() == null) {
			return;
		}
		ContentResolver resolver = getContentResolver();
		Uri uri = data.getData();
		// Resolves the content URI to a row whose DATA column holds the file path; a provider
		// without that column gives index -1 and the fail toast.
		Cursor cursor = resolver.query(uri, null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String path = index == -1 ? null : cursor.getString(index);
				if (TextUtils.isEmpty(path)) {
					showShortToast(R.string.select_photo_fail);
				} else {
					AppModelHttpClient.uploadImage(Constants.APP_ACCOUNT_PRODUCT_IMAGE_UPLOAD,
							Globals.preferencesUtils.getMemberUserAccountId(), new File(path),
							imageUploadHandler);
				}
			} else {
				showShortToast(R.string.select_photo_fail);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.addImageBtn:
			// With five images already added the picker is not shown.
			if (imageUrls.size() >= MAX_IMAGES) {
				showShortToast(R.string.add_product_too_many_images);
			} else {
				showSelectPhotoDialog();
			}
			break;
		case R.id.delBtn:
			removeLastImage();
			break;
		case R.id.publishBtn:
			doPublish();
			break;
		default:
			break;
		}
	}

	/**
	 * Fills one level's spinner. A reply for a choice above that has since changed is dropped.
	 */
	private class CategoryHandler extends SimpleJsonHttpResponseHandler {

		private final int level;
		/**
		 * The id chosen one level up when the request was sent; null for level 0.
		 */
		private final String parentId;

		CategoryHandler(int level, String parentId) {
			this.level = level;
			this.parentId = parentId;
		}

		/**
		 * A reply is current only while the activity is not finishing and the level above still
		 * holds the same id. Example: choosing A at level 1 requests level 2 with parent A;
		 * switching to B before the reply makes getChosenId(1) return B, so the reply is dropped.
		 */
		private boolean isCurrent() {
			return !isFinishing()
					&& (level == 0 || TextUtils.equals(parentId, getChosenId(level - 1)));
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// Shown for any failure, current or not.
			showShortToast(R.string.request_product_type_fail);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Pairs with showDialog(0) in onStart.
			dismissDialog(0);
		}

		@Override
		public void onStart() {
			super.onStart();
			showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// Outdated replies are dropped before the status is even read.
			if (!isCurrent()) {
				return;
			}
			// Status "0" means success; otherwise the server's message is shown and the level
			// stays unloaded.
			if (!response.optString("status").equals("0")) {
				showShortToast(response.optString("message"));
				return;
			}
			String data = response.optString("data");
			List<String> ids = new ArrayList<String>();
			List<String> names = new ArrayList<String>();
			List<String> ends = new ArrayList<String>();
			// Levels 1 to 4 parse with this new default Gson; level 0 uses the shared
			// Globals.gson.
			Gson gson = new GsonBuilder().create();
			switch (level) {
			case 0:
				List<ProductCategoryL1> l1List = Globals.gson.fromJson(data,
						new TypeToken<List<ProductCategoryL1>>() {
						}.getType());
				// optString gives "" for a missing data key, which Gson parses to null; the lists
				// then stay empty, setLevel marks the level loaded but hidden, and checkCategory
				// accepts the level above as deep enough.
				if (l1List != null) {
					for (ProductCategoryL1 item : l1List) {
						ids.add(item.getMid());
						names.add(item.getmDName());
						ends.add("");
					}
				}
				break;
			case 1:
				List<ProductCategoryL2> l2List = gson.fromJson(data,
						new TypeToken<List<ProductCategoryL2>>() {
						}.getType());
				if (l2List != null) {
					for (ProductCategoryL2 item : l2List) {
						// The second-level id is turned into a String through concatenation to
						// match the other levels.
						ids.add("" + item.getProductMdTypeID());
						names.add(item.getProductMdTypeName());
						ends.add(item.getIsEndProductMdType());
					}
				}
				break;
			case 2:
				List<ProductCategoryL3> l3List = gson.fromJson(data,
						new TypeToken<List<ProductCategoryL3>>() {
						}.getType());
				if (l3List != null) {
					for (ProductCategoryL3 item : l3List) {
						ids.add(item.getProductMdTypeThreeID());
						names.add(item.getProductMdTypeThreeName());
						ends.add(item.getIsEndProductMdType());
					}
				}
				break;
			case 3:
				List<ProductCategoryL4> l4List = gson.fromJson(data,
						new TypeToken<List<ProductCategoryL4>>() {
						}.getType());
				if (l4List != null) {
					for (ProductCategoryL4 item : l4List) {
						ids.add(item.getProductMdTypeFourID());
						names.add(item.getProductMdTypeFourName());
						ends.add(item.getIsEndProductMdType());
					}
				}
				break;
			// Covers level 4, the fifth spinner.
			default:
				List<ProductCategoryL5> l5List = gson.fromJson(data,
						new TypeToken<List<ProductCategoryL5>>() {
						}.getType());
				if (l5List != null) {
					for (ProductCategoryL5 item : l5List) {
						ids.add(item.getProductMdTypeFiveID());
						names.add(item.getProductMdTypeFiveName());
						ends.add(item.getIsEndProductMdType());
					}
				}
				break;
			}
			// Runs for an empty result too, so the level is still marked loaded.
			setLevel(level, ids, names, ends);
		}
	}

	private AsyncHttpResponseHandler imageUploadHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showShortToast(R.string.upload_image_fail);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissDialog(0);
		}

		@Override
		public void onStart() {
			super.onStart();
			showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// The server returns the uploaded image's address in "message"; an empty one means the
			// upload failed.
			String imageUrl = response.optString("message");
			if (!TextUtils.isEmpty(imageUrl)) {
				showShortToast(R.string.upload_image_success);
				addImage(imageUrl);
			} else {
				showShortToast(R.string.upload_image_fail);
			}
		}
	};

	private AsyncHttpResponseHandler publishHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showShortToast(R.string.publish_supply_fail);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissDialog(0);
		}

		@Override
		public void onStart() {
			super.onStart();
			showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// The server's message is shown whether or not publishing succeeded; only status "0"
			// clears the form, so a failure keeps what was typed.
			showShortToast(response.optString("message"));
			if (response.optString("status").equals("0")) {
				clearForm();
			}
		}
	};
}
