package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 3: a product's details, its image pager and its company button. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

	/** Opens a product's details as ActivityJumper does and waits for its name. */
	static ProductDetailsActivity details(String productId, String name) {
		Activity host = Screens.host();
		ActivityJumper.jumpToProductDetailsActivity(host, productId);
		ProductDetailsActivity details = AppRun.next(host, ProductDetailsActivity.class);
		Screens.waitText(details, R.id.productNameText, name);
		return details;
	}

	/**
	 * The pager's adapter holds one page per image.
	 */
	private static int images(ProductDetailsActivity details) {
		return ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount();
	}

	/** Name, description, price with its unit, three images; the company and comment buttons open their screens. */
	@Test
	public void showsTheProductAndOpensItsCompanyAndComments() {
		AppRun.fresh();
		ProductDetailsActivity details = details("501", "Centrifugal pump CP-50");
		assertEquals("Product details", AppRun.text(details, R.id.tv_title));
		assertEquals("Cast iron centrifugal water pump, 50 mm outlet.", AppRun.text(details, R.id.productDescText));
		// A digits-only price gets the unit; "Negotiable" in the other test gets none.
		assertEquals("Price: 1200 yuan", AppRun.text(details, R.id.productPriceText));
		assertEquals(3, images(details));
		assertEquals("Acme Pumps Co.", AppRun.text(details, R.id.companyBtn));

		details.findViewById(R.id.companyBtn).performClick();
		assertEquals("1001", Screens.started(details, CompanyDetailsActivity.class, "accountId"));
		details.findViewById(R.id.btn_right).performClick();
		assertEquals("501", Screens.started(details, ProductCommentActivity.class, "productId"));

		// Closed before its answer arrives, the screen starts no slide show.
		Activity host = Screens.host();
		ActivityJumper.jumpToProductDetailsActivity(host, "501");
		// Built by hand from the intent the jump queued, then destroyed right after create, before
		// the details answer arrives.
		ActivityController<ProductDetailsActivity> closed = Robolectric
				.buildActivity(ProductDetailsActivity.class, AppRun.nextIntent(host, ProductDetailsActivity.class))
				.create().destroy();
		final ViewPager pager = (ViewPager) closed.get().findViewById(R.id.pager);
		// The answer still fills the pager with three images.
		AppRun.waitFor(() -> pager.getAdapter().getCount() == 3);
		// Idled 3000 ms after the images came; still on page 0 means no slideshow ran.
		AppRun.idle(3000);
		assertEquals(0, pager.getCurrentItem());
	}

	/** A price that is not digits only is shown without the unit. */
	@Test
	public void aPriceInWordsGetsNoUnit() {
		AppRun.fresh();
		// Product 505's price is in words, and it has two images.
		ProductDetailsActivity details = details("505", "Booster pump BP-2");
		assertEquals("Price: Negotiable", AppRun.text(details, R.id.productPriceText));
		assertEquals(2, images(details));
	}

	/** With the stand-in down: the failure toast, and the company button has nothing to open. */
	@Test
	public void failedRequestToasts() {
		AppRun.fresh();
		AppRun.backendDown();
		try {
			Activity host = Screens.host();
			ActivityJumper.jumpToProductDetailsActivity(host, "501");
			ProductDetailsActivity details = AppRun.next(host, ProductDetailsActivity.class);
			Screens.waitToast(details.getString(R.string.request_product_details_fail));
			// With no product loaded, the company button has no account to open.
			details.findViewById(R.id.companyBtn).performClick();
			Screens.waitToast(details.getString(R.string.param_error));
			// No images after the failure.
			assertEquals(0, images(details));
		} finally {
			AppRun.backend();
		}
	}
}
