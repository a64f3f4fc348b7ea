/*
 * Robolectric tests for the company side of the app. They cover the company tile's type tabs and
 * paged lists, a company's details screen with its dial buttons and product slideshow, that
 * company's full product list, and the toasts shown when each request fails. The details helper
 * waits for both the name and the slideshow counter, so tests that page the slideshow or tap its
 * pages find products already loaded. Tests that rely on seeded companies call reseed after fresh,
 * and the failure test restores the backend in finally.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyProductListActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment.CompanyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 8: the company tabs and lists of the home tile, a company's details and its products. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/** Opens a company's details as ActivityJumper does and waits for its name and its products' count. */
	private static CompanyDetailsActivity details(String accountId, String name, String count) {
		Activity host = Screens.host();
		// The details screen is started the way the app itself does it, through ActivityJumper,
		// from whichever activity Screens.host supplies.
		ActivityJumper.jumpToCompanyDetailsActivity(host, accountId);
		CompanyDetailsActivity details = AppRun.next(host, CompanyDetailsActivity.class);
		Screens.waitText(details, R.id.companyNameText, name);
		// numText shows "position/total" for the slideshow, so waiting for "1/N" waits for the
		// products to arrive.
		Screens.waitText(details, R.id.numText, count);
		return details;
	}

	/** "All" plus the stand-in's types; each tab lists its companies, paged; a row opens the company. */
	@Test
	public void companyTileListsCompaniesByType() {
		AppRun.fresh();
		AppRun.reseed();
		MainActivity main = AppRun.main();
		CompanyTabsFragment tabs = AppRun.open(main, R.id.companyTab, CompanyTabsFragment.class);
		// Three tabs means "All" plus the two company types.
		Screens.waitTabs(tabs, 3);
		assertEquals(Arrays.asList("All", "Manufacturers", "Traders"), Screens.tabTitles(tabs));

		Fragment all = AppRun.page(tabs, 0);
		ListView list = AppRun.list(all);
		AppRun.waitRows(list, 5);
		Screens.assertColumn(list, R.id.nameText, "Harbor Textile Traders", "Globe Import Export", "Fern Hydraulics",
				"Eagle Workwear", "Delta Mills");
		// A row's description is a number line, then a newline, then the address, as the first row
		// Harbor Textile Traders shows.
		assertEquals("13900001008\n8 Quay Street, Xiamen", Screens.column(list, R.id.descText).get(0));
		// A pull-up adds the second page (5 + 3 = 8 rows), and the pull-down that follows
		// refreshes back to the first page's 5.
		AppRun.pull(list, true);
		AppRun.waitRows(list, 8);
		assertEquals(Arrays.asList("Crane Farm Machines", "Bolt Valve Works", "Acme Pumps Co."),
				Screens.column(list, R.id.nameText).subList(5, 8));
		AppRun.pull(list, false);
		AppRun.waitRows(list, 5);

		ListView traders = AppRun.list(AppRun.showTab(tabs, 2));
		AppRun.waitRows(traders, 2);
		Screens.assertColumn(traders, R.id.nameText, "Harbor Textile Traders", "Globe Import Export");
		AppRun.tapRow(traders, 1);
		// Row 1 of Traders is Globe Import Export, whose accountId is 1007.
		assertEquals("1007", Screens.started(main, CompanyDetailsActivity.class, "accountId"));
	}

	/** Name, logo, address, description; tel and mobile dial; the slideshow's "i/N" and a page's product; the product list. */
	@Test
	public void detailsDialSlideAndListTheProducts() {
		AppRun.fresh();
		AppRun.reseed();
		final CompanyDetailsActivity details = details("1001", "Acme Pumps Co.", "1/6");
		// Paged before the slideshow's own first step, 3 s after the products came.
		ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
		// Item 2 is the third page, so the counter reads index + 1 over the total: "3/6".
		pager.setCurrentItem(2);
		// frames lets the pager settle so the counter and the shown page match the new item.
		AppRun.frames(pager);
		assertEquals("3/6", AppRun.text(details, R.id.numText));
		// Tapping the shown slide opens that page's product, 506.
		Screens.shownPage(pager).performClick();
		assertEquals("506", Screens.started(details, ProductDetailsActivity.class, "productId"));

		assertEquals("Company details", AppRun.text(details, R.id.tv_title));
		assertEquals("1 Pump Street, Wuxi", AppRun.text(details, R.id.companyAddrText));
		assertEquals("Pumps since 1990.", AppRun.text(details, R.id.companyDescText));
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The logo, once loaded, replaces the image loader's stub picture.
				return shadowOf(((ImageView) details.findViewById(R.id.companyLogoImage)).getDrawable())
						.getCreatedFromResId() != R.drawable.ic_list_item_image_default;
			}
		});

		assertEquals("Phone: 021-66601001", AppRun.text(details, R.id.telBtn));
		details.findViewById(R.id.telBtn).performClick();
		// getNextStartedActivity consumes the intent, so the later call for the mobile button sees
		// only the intent that button started.
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-66601001", dial.getDataString());
		assertEquals("Mobile: 13900001001", AppRun.text(details, R.id.mobileBtn));
		details.findViewById(R.id.mobileBtn).performClick();
		assertEquals("tel:13900001001", shadowOf(details).getNextStartedActivity().getDataString());

		details.findViewById(R.id.productListBtn).performClick();
		// The product count matches the slideshow total of 6.
		CompanyProductListActivity products = AppRun.next(details, CompanyProductListActivity.class);
		Screens.waitText(products, R.id.proNumText, "Products: 6");
		Screens.assertColumn(AppRun.list(products), R.id.nameText, "Well pump WP-3", "Chemical pump CH-65",
				"Self-priming pump SP-40", "Centrifugal pump CP-100", "Centrifugal pump CP-80", "Centrifugal pump CP-50");
		// Row 0 is Well pump WP-3, product 509.
		AppRun.tapRow(AppRun.list(products), 0);
		assertEquals("509", Screens.started(products, ProductDetailsActivity.class, "productId"));
	}

	/** A company without a phone number hides the tel button; one without a mobile number the mobile button. */
	@Test
	public void missingNumbersHideTheirButtons() {
		AppRun.fresh();
		// Crane's "1/2" shows two products have loaded before its buttons are checked.
		CompanyDetailsActivity crane = details("1003", "Crane Farm Machines", "1/2");
		assertEquals(View.GONE, crane.findViewById(R.id.telBtn).getVisibility());
		assertEquals(View.VISIBLE, crane.findViewById(R.id.mobileBtn).getVisibility());
		CompanyDetailsActivity delta = details("1004", "Delta Mills", "1/2");
		assertEquals(View.VISIBLE, delta.findViewById(R.id.telBtn).getVisibility());
		assertEquals(View.GONE, delta.findViewById(R.id.mobileBtn).getVisibility());
	}

	/** With the stand-in down: the failure toasts of the tabs, the list, the details, their products and the product list. */
	@Test
	public void failedRequestsToast() {
		AppRun.fresh();
		AppRun.backendDown();
		try {
			MainActivity main = AppRun.main();
			CompanyTabsFragment tabs = AppRun.open(main, R.id.companyTab, CompanyTabsFragment.class);
			Activity host = Screens.host();
			ActivityJumper.jumpToCompanyDetailsActivity(host, "1001");
			CompanyDetailsActivity details = AppRun.next(host, CompanyDetailsActivity.class);
			ActivityJumper.jumpToCompanyProductListActivity(host, "1001");
			CompanyProductListActivity products = AppRun.next(host, CompanyProductListActivity.class);

			Screens.waitToast(main.getString(R.string.request_company_type_fail));
			// When the type request fails, the tab strip keeps only its "All" tab.
			Screens.waitTabs(tabs, 1);
			assertEquals(Arrays.asList("All"), Screens.tabTitles(tabs));
			Screens.waitToast(main.getString(R.string.request_company_details_fail));
			Screens.waitToast(main.getString(R.string.request_company_fail));
			Screens.waitToast(main.getString(R.string.request_company_product_fail));
			// The count label keeps its prefix but gets no number.
			assertEquals("Products: ", AppRun.text(products, R.id.proNumText));
			// With no details loaded, the tel button has no number to dial and shows the parameter
			// error toast.
			details.findViewById(R.id.telBtn).performClick();
			Screens.waitToast(main.getString(R.string.param_error));
		} finally {
			// Restored in finally so later tests are not left with failing requests.
			AppRun.backend();
		}
	}
}
