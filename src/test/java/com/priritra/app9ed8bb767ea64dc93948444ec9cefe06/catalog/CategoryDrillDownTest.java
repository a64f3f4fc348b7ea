/*
 * Robolectric tests that walk the product tile's category tree through the breadcrumbs screen and
 * check what each level shows: its rows, the title and the trail. From each level, tapping a row
 * either opens the next level or, for a leaf, that leaf's product list. Back is then pressed until
 * the activity finishes. The typeTab, level and down helpers pair each open or tap with a wait for
 * a known row count, so no assertion reads a list whose request is still pending. Each test starts
 * from AppRun.fresh, and the failure test restores the backend in finally.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a type's tab lists its level-2 categories; the breadcrumbs screen drills down to a leaf's products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDrillDownTest {

	/** The product tile's tab of a level-1 type, waited for until its level-2 rows show. */
	private static Fragment typeTab(MainActivity main, int tab, int rows) {
		ProductTabsFragment tabs = AppRun.open(main, R.id.productTab, ProductTabsFragment.class);
		// The tab index passed to showTab must already exist, so the three tabs are awaited first.
		Screens.waitTabs(tabs, 3);
		Fragment page = AppRun.showTab(tabs, tab);
		// Returning only after the expected rows arrive lets callers assert on the list at once.
		AppRun.waitRows(AppRun.list(page), rows);
		return page;
	}

	/** The list of the level the breadcrumbs screen shows now. */
	private static ListView level(ProductCategoryBreadCrumbsActivity crumbs) {
		// Looked up on every call because each level's fragment takes R.id.container, so a list
		// fetched before a tap belongs to the previous level.
		return AppRun.list(crumbs.getSupportFragmentManager().findFragmentById(R.id.container));
	}

	/** Taps row i of the shown level and waits for the next level's n rows. */
	private static ListView down(ProductCategoryBreadCrumbsActivity crumbs, int i, int n) {
		AppRun.tapRow(level(crumbs), i);
		// Fetched again after the tap for the same reason: the tap swapped the container's
		// fragment.
		ListView next = level(crumbs);
		AppRun.waitRows(next, n);
		return next;
	}

	private static String crumbs(ProductCategoryBreadCrumbsActivity crumbs) {
		// The expected trails are written against this space-joined form of the texts AppRun.texts
		// collects from the trail view.
		return String.join(" ", AppRun.texts(crumbs.findViewById(R.id.breadCrumbs)));
	}

	/** Machinery > Industrial equipment > Pumps > Water pumps > Centrifugal pumps: each level, the leaf's pages, Back. */
	@Test
	public void drillsDownToTheProductsOfALeafAndBackUp() {
		AppRun.fresh();
		// reseed loads the catalog that the expected names and counts come from.
		AppRun.reseed();
		MainActivity main = AppRun.main();
		ListView types = AppRun.list(typeTab(main, 1, 2));
		Screens.assertColumn(types, R.id.categoryText, "Industrial equipment", "Farm machinery");

		AppRun.tapRow(types, 0);
		// Tapping a type row starts the breadcrumbs activity from main, and AppRun.next returns
		// that started instance.
		ProductCategoryBreadCrumbsActivity crumbs = AppRun.next(main, ProductCategoryBreadCrumbsActivity.class);
		AppRun.waitRows(level(crumbs), 2);
		Screens.assertColumn(level(crumbs), R.id.categoryText, "Pumps", "Valves");
		assertEquals("Industrial equipment", AppRun.text(crumbs, R.id.tv_title));
		assertEquals("Machinery > Industrial equipment", crumbs(crumbs));

		Screens.assertColumn(down(crumbs, 0, 2), R.id.categoryText, "Water pumps", "Oil pumps");
		Screens.assertColumn(down(crumbs, 0, 2), R.id.categoryText, "Centrifugal pumps", "Submersible pumps");
		// Centrifugal pumps is a leaf, so this tap lists five products on the first page instead
		// of more categories.
		ListView products = down(crumbs, 0, 5);
		assertEquals("Centrifugal pumps", AppRun.text(crumbs, R.id.tv_title));
		assertEquals("Machinery > Industrial equipment > Pumps > Water pumps > Centrifugal pumps", crumbs(crumbs));
		Screens.assertColumn(products, R.id.nameText, "Chemical pump CH-65", "Fire pump FP-150",
				"Self-priming pump SP-40", "Booster pump BP-2", "Multistage pump MS-4");
		// A pull-up loads the next page, so 5 + 3 = 8 rows, and indexes 5 to 7 hold the second
		// page.
		AppRun.pull(products, true);
		AppRun.waitRows(products, 8);
		assertEquals(Arrays.asList("Centrifugal pump CP-100", "Centrifugal pump CP-80", "Centrifugal pump CP-50"),
				Screens.column(products, R.id.nameText).subList(5, 8));
		// Row 7 is the last of the second page, CP-50, which opens details with productId 501.
		AppRun.tapRow(products, 7);
		assertEquals("501", Screens.started(crumbs, ProductDetailsActivity.class, "productId"));

		crumbs.onBackPressed();
		// idle lets the popped level's fragment change run before the title and trail are read.
		AppRun.idle();
		assertEquals("Water pumps", AppRun.text(crumbs, R.id.tv_title));
		assertEquals("Machinery > Industrial equipment > Pumps > Water pumps", crumbs(crumbs));
		Screens.assertColumn(level(crumbs), R.id.categoryText, "Centrifugal pumps", "Submersible pumps");
		// From Water pumps, three Backs pass Pumps and Industrial equipment and stop at
		// Machinery's level.
		crumbs.onBackPressed();
		crumbs.onBackPressed();
		crumbs.onBackPressed();
		AppRun.idle();
		assertEquals("Machinery", AppRun.text(crumbs, R.id.tv_title));
		Screens.assertColumn(level(crumbs), R.id.categoryText, "Industrial equipment", "Farm machinery");
		// The first level's own rows: a leaf opens its products.
		Screens.assertColumn(down(crumbs, 1, 2), R.id.nameText, "Walking tractor WT-15", "Mini tiller MT-7");
		assertEquals("Machinery > Farm machinery", crumbs(crumbs));
		// The first Back leaves Farm machinery's products for Machinery's level, so the activity
		// stays open.
		crumbs.onBackPressed();
		AppRun.idle();
		assertFalse(crumbs.isFinishing());
		// At the top level, Back finishes the activity.
		crumbs.onBackPressed();
		assertTrue(crumbs.isFinishing());
	}

	/** A leaf at level 2 opens its products at once (its level is sent as ""); a level-3 leaf from its row. */
	@Test
	public void leavesAtLevelsTwoAndThreeOpenTheirProducts() {
		AppRun.fresh();
		AppRun.reseed();
		MainActivity main = AppRun.main();
		ListView types = AppRun.list(typeTab(main, 1, 2));
		// Farm machinery is a leaf at level 2, so its screen opens on products (nameText) rather
		// than categories.
		AppRun.tapRow(types, 1);
		ProductCategoryBreadCrumbsActivity farm = AppRun.next(main, ProductCategoryBreadCrumbsActivity.class);
		AppRun.waitRows(level(farm), 2);
		assertEquals("Farm machinery", AppRun.text(farm, R.id.tv_title));
		Screens.assertColumn(level(farm), R.id.nameText, "Walking tractor WT-15", "Mini tiller MT-7");

		// A new main activity is used to reach the second type's tab.
		main = AppRun.main();
		types = AppRun.list(typeTab(main, 2, 2));
		Screens.assertColumn(types, R.id.categoryText, "Fabrics", "Garments");
		AppRun.tapRow(types, 0);
		ProductCategoryBreadCrumbsActivity fabrics = AppRun.next(main, ProductCategoryBreadCrumbsActivity.class);
		AppRun.waitRows(level(fabrics), 2);
		// Fabrics' row 1 is the level-3 leaf Silk, with one product.
		Screens.assertColumn(down(fabrics, 1, 1), R.id.nameText, "Mulberry silk crepe");
		assertEquals("Textiles > Fabrics > Silk", crumbs(fabrics));
	}

	/** With the stand-in down, a level's list and a leaf's product list toast their failures. */
	@Test
	public void failedRequestsToast() {
		AppRun.fresh();
		AppRun.backendDown();
		try {
			MainActivity host = AppRun.main();
			// The two jumps differ only in the level-2 category they pass, and the expected toasts
			// show that one requests a category level while the other requests a product list.
			ActivityJumper.jumpToProductCategoryBreadCrumbsActivity(host, new ProductCategoryL1("1", "Machinery"),
					new ProductCategoryL2("2", 11, "Industrial equipment", "0"));
			AppRun.next(host, ProductCategoryBreadCrumbsActivity.class);
			ActivityJumper.jumpToProductCategoryBreadCrumbsActivity(host, new ProductCategoryL1("1", "Machinery"),
					new ProductCategoryL2("2", 12, "Farm machinery", "1"));
			ProductCategoryBreadCrumbsActivity farm = AppRun.next(host, ProductCategoryBreadCrumbsActivity.class);
			Screens.waitToast(host.getString(R.string.request_product_type_fail));
			Screens.waitToast(host.getString(R.string.request_product_fail));
			// After the failed request, the leaf's list stays empty.
			assertEquals(0, AppRun.adapter(level(farm)).getCount());
		} finally {
			// Restored even when an assertion fails, so later tests do not inherit failing
			// requests.
			AppRun.backend();
		}
	}
}
