/*
 * Shows a swipeable intro of full-screen images, one for each entry in DIRECTION_PAGES, with a dot
 * indicator and a launch button. The pager adapter turns each position into a
 * DirectionPageFragment, which looks up its drawable by index in the same array, so the array sets
 * both the page count and the content. The page listener shows the launch button only on the last
 * page. Tapping that button opens the main activity and finishes this one.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

public class DirectionActivity extends BaseFragmentActivity {
	
	/**
	 * Order here is page order. Adding an entry adds a page and moves the launch button to the new
	 * last page.
	 */
	public static final int[] DIRECTION_PAGES = new int[] {
		R.drawable.direction_page1,
		R.drawable.direction_page2,
		R.drawable.direction_page3
	};
	
	private Button mLaunchBtn;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direction);
		
		DirectionPageFragmentAdapter adapter = new DirectionPageFragmentAdapter();
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
     
        IconPageIndicator indicator = (IconPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The listener is registered on the indicator rather than the pager because the indicator
        // takes the pager's page-change listener for itself and passes the events on.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int index) {
				// With three pages, index 2 shows the button and indices 0 and 1 hide it. Nothing
				// here sets the button before the first page change, so its starting visibility
				// comes from the layout.
				if (index == DIRECTION_PAGES.length - 1) {
					mLaunchBtn.setVisibility(View.VISIBLE);
				} else {
					mLaunchBtn.setVisibility(View.GONE);
				}
			}
		});
        
        mLaunchBtn = (Button) findViewById(R.id.launchBtn);
		mLaunchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityJumper.jumpToMainActivity(DirectionActivity.this);
				// Finishing removes the intro, so Back from the main screen does not return here.
				finish();
			}
		});
	}
	
	private class DirectionPageFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
		public DirectionPageFragmentAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public int getCount() {
			return DIRECTION_PAGES.length;
		}

		@Override
		public Fragment getItem(int position) {
			return DirectionPageFragment.newInstance(position);
		}

		@Override
		public int getIconResId(int index) {
			// Every page gets the same dot drawable, whatever its index.
			return R.drawable.selector_direction_page_indicator_dot;
		}
	}

	public static class DirectionPageFragment extends Fragment {
		private int mPage;
	    
	    /**
	     * The page index goes into the arguments bundle rather than a constructor, so it is
	     * restored when the system recreates the fragment.
	     */
	    public static Fragment newInstance(int page) {
	    	Fragment fragment = new DirectionPageFragment();
	        Bundle args = new Bundle();
	        args.putInt("page", page);
	        fragment.setArguments(args);
	        return fragment;
	    }
	           
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        mPage = getArguments().getInt("page");
	    }
	            
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    	ImageView imageView = new ImageView(getActivity());
	    	// mPage must be a valid index into DIRECTION_PAGES, which holds while getCount returns
	    	// the array length. FIT_XY stretches the image to fill the view without keeping its
	    	// aspect ratio.
	    	imageView.setImageResource(DIRECTION_PAGES[mPage]);
	    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        return imageView;
	    }
	}
}
