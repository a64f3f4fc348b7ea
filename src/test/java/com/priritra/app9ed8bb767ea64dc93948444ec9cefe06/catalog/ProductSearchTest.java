package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ProductSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.ProductSearchMenu;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: product search from its more-menu entry. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

	/** The search screen, from the more tab's product search entry. */
	static ProductSearchActivity open() {
		MainActivity main = AppRun.main();
		// Opened by clicking the more tab's ProductSearchMenu entry.
		Screens.clickMenu(AppRun.moreList(main), ProductSearchMenu.class);
		return AppRun.next(main, ProductSearchActivity.class);
	}

	/** Types a keyword and taps the search button. */
	static void search(ProductSearchActivity search, String keyword) {
		((EditText) search.findViewById(R.id.keyWordEditText)).setText(keyword);
		search.findViewById(R.id.btn_right).performClick();
	}

	/** A keyword lists its matches, pull-up the next page; a new search replaces them; a row opens the product. */
	@Test
	public void searchesPagesAndOpensAProduct() {
		AppRun.fresh();
		AppRun.reseed();
		ProductSearchActivity search = open();
		// Disabled until the keyword has a character; "p" enables it.
		assertFalse(search.findViewById(R.id.btn_right).isEnabled());
		((EditText) search.findViewById(R.id.keyWordEditText)).setText("p");
		assertTrue(search.findViewById(R.id.btn_right).isEnabled());

		search(search, "pump");
		ListView list = AppRun.list(search);
		AppRun.waitRows(list, 5);
		Screens.assertColumn(list, R.id.nameText, "Gear pump GP-10", "Well pump WP-3", "Chemical pump CH-65",
				"Fire pump FP-150", "Self-priming pump SP-40");
		// First page of 5 matches; pull-up appends 5 more, 10 in all.
		AppRun.pull(list, true);
		AppRun.waitRows(list, 10);
		assertEquals(Arrays.asList("Booster pump BP-2", "Multistage pump MS-4", "Centrifugal pump CP-100",
				"Centrifugal pump CP-80", "Centrifugal pump CP-50"), Screens.column(list, R.id.nameText).subList(5, 10));

		AppRun.tapRow(list, 1);
		// Row 1, Well pump WP-3, is product 509.
		assertEquals("509", Screens.started(search, ProductDetailsActivity.class, "productId"));

		// A new search while the last one is still answering shows only its own matches.
		search(search, "pump");
		// Sent before the "pump" answer comes; matching ignores case, so "VALVE" finds the valve.
		search(search, "VALVE");
		AppRun.waitRows(list, 1);
		// Gives the earlier answer time to arrive; the list must still hold only the valve.
		AppRun.settle(300);
		Screens.assertColumn(list, R.id.nameText, "Brass ball valve DN25");
	}

	/** A blank keyword, a keyword nothing matches, and a search with the stand-in down. */
	@Test
	public void blankNoMatchAndFailure() {
		AppRun.fresh();
		ProductSearchActivity search = open();
		// Whitespace only is refused with a tip.
		search(search, "   ");
		Screens.waitToast(search.getString(R.string.tip_please_input_correctly));

		search(search, "zeppelin");
		Screens.waitToast("no product matches zeppelin");
		// No match toasts the keyword, shows it in the empty text and leaves no rows.
		assertEquals("No products found for zeppelin", AppRun.text(search, R.id.emptyText));
		assertEquals(0, AppRun.adapter(AppRun.list(search)).getCount());

		AppRun.backendDown();
		try {
			// With requests failing, the list stays empty.
			search(search, "pump");
			Screens.waitToast(search.getString(R.string.request_product_fail));
			assertEquals(0, AppRun.adapter(AppRun.list(search)).getCount());
		} finally {
			AppRun.backend();
		}
	}
}
