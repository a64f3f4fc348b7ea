/*
 * Robolectric tests that open the product tab screen from the main activity and check its tabs,
 * its newest-products list and the toasts shown when requests fail. Each test begins with
 * AppRun.fresh(). The failure test restores the backend in a finally block, so the backend comes
 * back even when an assertion fails.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductTabsFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the product tabs of the home tile, and the newest products' pages. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabsTest {

	/** "Newest" and the stand-in's level-1 types; newest lists page 1, pull-up appends page 2, pull-down replaces. */
	@Test
	public void productTileShowsNewestAndTypesAndPagesTheNewestProducts() {
		AppRun.fresh();
		AppRun.reseed();
		MainActivity main = AppRun.main();
		ProductTabsFragment tabs = AppRun.open(main, R.id.productTab, ProductTabsFragment.class);
		// waitTabs polls until there are three tabs and a first page. Reading the titles earlier
		// could race the type request and see only the Newest tab.
		Screens.waitTabs(tabs, 3);
		assertEquals(Arrays.asList("Newest", "Machinery", "Textiles"), Screens.tabTitles(tabs));

		Fragment newest = AppRun.page(tabs, 0);
		ListView list = AppRun.list(newest);
		// The first page holds five rows, and the five names below are expected in exactly this
		// order.
		AppRun.waitRows(list, 5);
		Screens.assertColumn(list, R.id.nameText, "Denim bib overalls", "Mulberry silk crepe", "Cotton poplin 40s",
				"Walking tractor WT-15", "Mini tiller MT-7");
		assertEquals("Price: 85 yuan", Screens.column(list, R.id.priceText).get(0));

		AppRun.pull(list, true);
		AppRun.waitRows(list, 10);
		// After the pull-up the list has 10 rows. Indices 4 to 9 are compared, so index 4 is still
		// page 1's last product and indices 5 to 9 are page 2 appended after it.
		assertEquals(Arrays.asList("Mini tiller MT-7", "Brass ball valve DN25", "Gear pump GP-10", "Well pump WP-3",
				"Chemical pump CH-65", "Fire pump FP-150"), Screens.column(list, R.id.nameText).subList(4, 10));

		// Passing false pulls down, which replaces the list with page 1. The list goes back to 5
		// rows with the same first name.
		AppRun.pull(list, false);
		AppRun.waitRows(list, 5);
		assertEquals("Denim bib overalls", Screens.column(list, R.id.nameText).get(0));

		AppRun.tapRow(list, 1);
		// Tapping the row at index 1 must start ProductDetailsActivity with the string extra
		// productId set to "515".
		assertEquals("515", Screens.started(main, ProductDetailsActivity.class, "productId"));
	}

	/** With the stand-in down: the types' and the newest list's failure toasts, and a lone "Newest" tab. */
	@Test
	public void failedRequestsLeaveTheNewestTabAndToast() {
		AppRun.fresh();
		// The backend is taken down before the screen opens, so both the type request and the
		// newest-list request fail.
		AppRun.backendDown();
		try {
			MainActivity main = AppRun.main();
			ProductTabsFragment tabs = AppRun.open(main, R.id.productTab, ProductTabsFragment.class);
			Screens.waitToast(main.getString(R.string.request_product_type_fail));
			// Only the Newest tab remains, because no types were loaded.
			Screens.waitTabs(tabs, 1);
			assertEquals(Arrays.asList("Newest"), Screens.tabTitles(tabs));
			Screens.waitToast(main.getString(R.string.request_product_fail));
			// The newest page's adapter must stay empty after its failed request.
			assertEquals(0, AppRun.adapter(AppRun.list(AppRun.page(tabs, 0))).getCount());
		} finally {
			AppRun.backend();
		}
	}
}
