/*
 * Robolectric tests of adding a product from the more menu. A logged-out member is sent to login.
 * A logged-in member picks a category from up to five chained spinners, each loaded after its
 * parent is chosen, enters name, price and description, uploads a photo and publishes. The product
 * then shows in the company's list and in search. The last test walks each input check in order, a
 * photo without a path, and backend failures for the upload, the publish and a category load.
 * Spinners use real selection, set before each test and cleared after.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyProductListActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AddProductActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ProductSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.AddProductMenu;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: a member adds a product of his own from the more-menu. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

	/** The add-product screen from the more tab's entry. */
	private static AddProductActivity open() {
		// The screen opens from the AddProductMenu entry in the more tab's list, as a user reaches
		// it.
		MainActivity main = AppRun.main();
		Screens.clickMenu(AppRun.moreList(main), AddProductMenu.class);
		return AppRun.next(main, AddProductActivity.class);
	}

	private static Spinner spinner(Activity add, int level) {
		// Levels 0 to 4 map to the five spinners; any other level throws
		// ArrayIndexOutOfBoundsException.
		int[] ids = {R.id.categorySpinner1, R.id.categorySpinner2, R.id.categorySpinner3, R.id.categorySpinner4,
				R.id.categorySpinner5};
		return (Spinner) add.findViewById(ids[level]);
	}

	/** Waits until the spinner of a level shows its "choose" entry and n categories. */
	private static void waitLevel(final Activity add, final int level, final int n) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Spinner spinner = spinner(add, level);
				// n + 1 counts the leading "choose" entry; a level counts as loaded only when its
				// spinner is also visible.
				return spinner.getVisibility() == View.VISIBLE && spinner.getAdapter().getCount() == n + 1;
			}
		});
	}

	/**
	 * Robolectric's Spinner.setSelection(int) calls the listener at once and the layout after it calls
	 * it again; on a device, a pick calls it once, from the layout. These tests use the real one.
	 */
	@Before
	public void realSpinnerSelection() {
		// Setting the property before each test and clearing it after keeps other test classes on
		// Robolectric's default spinner behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void shadowSpinnerSelection() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Chooses item i of a level's spinner (0 is "choose"), and lets the layout tell the screen. */
	private static void choose(Activity add, int level, int i) {
		spinner(add, level).setSelection(i);
		// The idle lets the layout pass deliver the selection to the screen's listener, which
		// starts loading the next level.
		AppRun.idle(100);
	}

	private static void type(Activity add, int id, String text) {
		((EditText) add.findViewById(id)).setText(text);
	}

	/** Taps publish and waits for the toast it brings. */
	private static void publish(Activity add, String toast) {
		add.findViewById(R.id.publishBtn).performClick();
		Screens.waitToast(toast);
	}

	/** A photo file (a PNG the stand-in draws) and its gallery URI. */
	private static Uri photo() throws Exception {
		// The gallery is installed before any pick. The PNG is fetched from the backend's
		// img/photo.png into a temp file that is removed when the JVM exits.
		AppRun.Gallery.install();
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		InputStream in = new URL(AppRun.backend().baseUrl() + "img/photo.png").openStream();
		Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		return AppRun.Gallery.uri(file);
	}

	@Test
	public void loggedOutSendsTheMemberToLogin() {
		AppRun.fresh();
		AddProductActivity add = open();
		// A logged-out member gets the not_login toast, the screen finishes, and the next intent
		// is for login.
		assertEquals(add.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		AppRun.nextIntent(add, LoginActivity.class);
	}

	/** Category down to level 5, name, price, description and an uploaded image publish a product. */
	@Test
	public void publishesAProductThatShowsInTheCompanyListAndInSearch() throws Exception {
		AppRun.fresh();
		// reseed() after fresh() gives the known catalog that the later counts depend on, such as
		// the seven rows in the company's list.
		AppRun.reseed();
		AppRun.login("acme", "1001");
		Uri photo = photo();
		AddProductActivity add = open();
		// Levels 0 to 2 each offer two categories and item 1 is chosen. Level 3 also offers two,
		// and item 2 is chosen, which leaves one category at level 4, "Gear pumps".
		waitLevel(add, 0, 2);
		choose(add, 0, 1);
		waitLevel(add, 1, 2);
		choose(add, 1, 1);
		waitLevel(add, 2, 2);
		choose(add, 2, 1);
		waitLevel(add, 3, 2);
		choose(add, 3, 2);
		waitLevel(add, 4, 1);
		assertEquals("Gear pumps", spinner(add, 4).getAdapter().getItem(1));
		choose(add, 4, 1);
		type(add, R.id.productNameEdit, "Rotary vane unit RV-20");
		type(add, R.id.productPriceEdit, "2150");
		type(add, R.id.productDescEdit, "Sliding vane oil transfer unit.");

		AppRun.pickPhoto(add, add.findViewById(R.id.addImageBtn), photo);
		Screens.waitToast(add.getString(R.string.upload_image_success));
		assertEquals(1, ((ViewGroup) add.findViewById(R.id.imageLayout)).getChildCount());
		assertEquals(View.VISIBLE, add.findViewById(R.id.delBtn).getVisibility());
		// The upload list is read after the upload, so its last URL belongs to this photo and must
		// become ProductImage_1.
		List<String> uploads = AppRun.backend().uploadedUrls();

		publish(add, "product published");
		// A successful publish clears the form: the name is empty and the uploaded image is
		// removed.
		assertEquals("", AppRun.text(add, R.id.productNameEdit));
		assertEquals(0, ((ViewGroup) add.findViewById(R.id.imageLayout)).getChildCount());
		// The first id for member 1001 is taken as the new product; the company list below also
		// shows it first.
		String id = AppRun.backend().productIdsOf("1001").get(0);
		Map<String, String> product = AppRun.backend().product(id);
		assertEquals("Rotary vane unit RV-20", product.get("ProductName"));
		assertEquals("2150", product.get("ProductPrice"));
		assertEquals("Sliding vane oil transfer unit.", product.get("ProductDesc"));
		assertEquals("11121", product.get("CategoryID"));
		assertEquals(uploads.get(uploads.size() - 1), product.get("ProductImage_1"));

		ActivityJumper.jumpToCompanyProductListActivity(add, "1001");
		CompanyProductListActivity companyProducts = AppRun.next(add, CompanyProductListActivity.class);
		ListView list = AppRun.list(companyProducts);
		AppRun.waitRows(list, 7);
		assertEquals("Rotary vane unit RV-20", Screens.column(list, R.id.nameText).get(0));

		ActivityJumper.jumpTo(add, ProductSearchActivity.class);
		ProductSearchActivity search = AppRun.next(add, ProductSearchActivity.class);
		// The search helper from ProductSearchTest is reused; "vane" must match only the new
		// product.
		ProductSearchTest.search(search, "vane");
		AppRun.waitRows(AppRun.list(search), 1);
		Screens.assertColumn(AppRun.list(search), R.id.nameText, "Rotary vane unit RV-20");
	}

	/** Each input check and its message; a photo without a path; the stand-in down for lists, upload and publish. */
	@Test
	public void checksAndFailures() throws Exception {
		AppRun.fresh();
		AppRun.login("acme", "1001");
		Uri photo = photo();
		AddProductActivity add = open();
		// Publishing with no category, then with only level 0, then with levels 0 and 1 all give
		// the same choose-category message.
		String chooseCategory = add.getString(R.string.add_product_please_choose_category);
		waitLevel(add, 0, 2);
		publish(add, chooseCategory);
		choose(add, 0, 1);
		waitLevel(add, 1, 2);
		// Clears earlier toasts so the repeated choose-category message must be raised again by
		// this publish.
		ShadowToast.reset();
		publish(add, chooseCategory);
		choose(add, 1, 1);
		waitLevel(add, 2, 2);
		ShadowToast.reset();
		publish(add, chooseCategory);

		// Item 2 of level 1 hides level 2, and the category check then passes, so the next refusal
		// is about the name.
		choose(add, 1, 2);
		assertEquals(View.GONE, spinner(add, 2).getVisibility());
		// "abc" is refused as a name while the two-character name passes; the price is then
		// missing, and "abc" is refused as a description.
		type(add, R.id.productNameEdit, "abc");
		publish(add, add.getString(R.string.please_input_product_name_correctly));
		type(add, R.id.productNameEdit, "耕机");
		publish(add, add.getString(R.string.add_product_please_input_price));
		type(add, R.id.productPriceEdit, "99");
		type(add, R.id.productDescEdit, "abc");
		publish(add, add.getString(R.string.please_input_content_desc_correctly));

		// A gallery result without a file path gives select_photo_fail.
		AppRun.pickPhoto(add, add.findViewById(R.id.addImageBtn), AppRun.Gallery.none());
		Screens.waitToast(add.getString(R.string.select_photo_fail));

		type(add, R.id.productDescEdit, "Small tiller");
		// With the backend down, the photo upload, the publish and the category load started by a
		// new level-0 choice each show their failure toast.
		AppRun.backendDown();
		try {
			AppRun.pickPhoto(add, add.findViewById(R.id.addImageBtn), photo);
			publish(add, add.getString(R.string.publish_supply_fail));
			Screens.waitToast(add.getString(R.string.upload_image_fail));
			choose(add, 0, 2);
			Screens.waitToast(add.getString(R.string.request_product_type_fail));
		} finally {
			AppRun.backend();
		}
		// The failed upload adds no image to the layout.
		assertEquals(0, ((ViewGroup) add.findViewById(R.id.imageLayout)).getChildCount());
	}
}
