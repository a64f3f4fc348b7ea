/*
 * Hosts a drill-down through product categories under a breadcrumb bar. Each level is a fragment
 * pushed onto the back stack with a title, and the top bar shows the title of the topmost entry.
 * The launching Intent may carry a level-1 and a level-2 category, which pre-push one or two
 * levels. The level-2 fragment is a product list when that category is marked as the end level,
 * otherwise a level-3 category list. Pressing back with only one entry left closes the activity
 * instead of leaving an empty container.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductCategoryL2ListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductCategoryL3ListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;

public class ProductCategoryBreadCrumbsActivity extends BaseFragmentActivity
		implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {

	public static final String KEY_PRODUCT_PC1 = "pc1";
	public static final String KEY_PRODUCT_PC2 = "pc2";
	private TextView mTitleText;
	private FragmentManager mFm;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFm = getSupportFragmentManager();
		// Registered before any fragment is added, so the title also updates for the first pushed
		// entry.
		mFm.addOnBackStackChangedListener(this);
		setContentView(R.layout.activity_product_category_bread_crumbs);
		mTitleText = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_left).setOnClickListener(this);
		FragmentBreadCrumbs breadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.breadCrumbs);
		// Binds the breadcrumb view to this activity so it follows the fragment back stack.
		breadCrumbs.setActivity(this);

		final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		final LinearLayout container = breadCrumbs.getmContainer();
		// After every layout pass, scrolls the crumb row to its right end so the newest, deepest
		// crumb stays visible.
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				horizontalScrollView.smoothScrollTo(container.getRight(), 0);
			}
		});

		ProductCategoryL1 pc1 = (ProductCategoryL1) getIntent().getSerializableExtra(KEY_PRODUCT_PC1);
		// Without pc1 nothing is pushed and the container stays empty; pc2 is read only when pc1
		// is present.
		if (pc1 != null) {
			Fragment fragment1 = ProductCategoryL2ListFragment.newInstance(pc1.getMid());
			addFragmentToStack(pc1.getmDName(), fragment1);

			ProductCategoryL2 pc2 = (ProductCategoryL2) getIntent().getSerializableExtra(KEY_PRODUCT_PC2);
			if (pc2 != null) {
				Fragment fragment2 = null;
				// A value of "1" marks the level-2 category as the last level, so its products are
				// listed directly instead of a level-3 list.
				if ("1".equals(pc2.getIsEndProductMdType())) {// 只有二级分类,直接进入二级商品列表
					fragment2 = ProductListFragment.newInstance("" + pc2.getProductMdTypeID(), pc2.getMDLevel());
				} else {
					fragment2 = ProductCategoryL3ListFragment.newInstance("" + pc2.getProductMdTypeID());
				}

				addFragmentToStack(pc2.getProductMdTypeName(), fragment2);
			}
		}
	}

	/**
	 * Replaces the container's fragment and records a back stack entry whose breadcrumb title is
	 * the given text, so popping restores the previous fragment and title. The commit runs
	 * asynchronously, so onBackStackChanged fires later.
	 */
	public final void addFragmentToStack(String title, Fragment fragment) {
		FragmentTransaction ft = mFm.beginTransaction();

		ft.setBreadCrumbTitle(title);

		ft.replace(R.id.container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onBackStackChanged() {
		// Show the breadcrumb title of the top back stack entry
		int backStackEntryCount = mFm.getBackStackEntryCount();
		// When the stack is empty there is no entry to read, and the title keeps its last text.
		if (backStackEntryCount != 0) {
			FragmentManager.BackStackEntry backStackEntry = mFm.getBackStackEntryAt(backStackEntryCount - 1);
			mTitleText.setText(backStackEntry.getBreadCrumbTitle());
		}
	}

	@Override
	public void onBackPressed() {
		// With one entry left, popping it would leave a blank container, so the activity finishes
		// instead. For example, when started with pc1 and pc2, the first back returns to the
		// level-2 list and the second back closes the activity.
		if (1 == mFm.getBackStackEntryCount()) {
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
