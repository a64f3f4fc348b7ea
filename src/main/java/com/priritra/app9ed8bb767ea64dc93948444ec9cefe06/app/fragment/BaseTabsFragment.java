/*
 * Abstract host for a row of tabs, where subclasses supply the page count, each page fragment and
 * each title, and an inner FragmentPagerAdapter passes these calls up to them. The adapter records
 * every fragment it creates or restores by position, so pages can be reached later. Page changes
 * are handled in two steps: onPageSelected only stores the target position, and when scrolling
 * settles to idle the old page is told it is hidden and the new one that it is shown, if they
 * implement OnVisibilityChangedListener. onCreate must run before onCreateView, because the
 * adapter built there is handed to the pager.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.viewpagerindicator.TabPageIndicator;

public abstract class BaseTabsFragment extends MainBaseFragment
        implements ViewPager.OnPageChangeListener, OnVisibilityChangedListener {

    private TabsPagerAdapter mPagerAdapter = null;
    private ViewPager mPager = null;
    private TabPageIndicator mIndicator = null;
    /**
     * Both start at -1, meaning no known page; the idle handler skips negative positions, so
     * nothing is reported until a page is selected or notifyDataSetChanged sets them.
     */
    private int mCurrPos = -1, mNextPos = -1;

    /**
     * Reports visibility only to a page that implements OnVisibilityChangedListener; pages that
     * don't are passed over without error.
     */
    private void sendFragmentVisibilityChange(int pos, boolean isVisibility) {
        // Returns null for a page the adapter has not instantiated yet, and the instanceof
        // check below then skips it.
        Fragment fragment = mPagerAdapter.getFragment(pos);
        if (fragment instanceof OnVisibilityChangedListener) {
            ((OnVisibilityChangedListener) fragment).onVisibilityChanged(isVisibility);
        }
    }

    public abstract int getCount();

    public TabPageIndicator getIndicator() {
        return mIndicator;
    }

    public abstract Fragment getItem(int pos);

    public abstract CharSequence getPageTitle(int pos);

    /**
     * Refreshes pager and tabs after the subclass's count or titles change, then tells the page at
     * the pager's current item that it is visible.
     */
    public void notifyDataSetChanged() {
        LogUtil.error("BaseTabsFragment", mPagerAdapter.getCount() + "");
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
        if (getCount()<=1){
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread; the runnable runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets both positions to the pager's current item so the next idle transition
                // starts from that page rather than from stale values.
                mCurrPos = mNextPos = mPager.getCurrentItem();
                sendFragmentVisibilityChange(mCurrPos, true);
            }
        },500);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Reports the host itself as visible; the default onVisibilityChanged below only logs, so
        // the effect comes from subclasses that override it.
        onVisibilityChanged(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.error("BaseTabsFragment", "onCreate");
        super.onCreate(savedInstanceState);
        mPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.error("BaseTabsFragment", "onCreateView");
        View view = inflater.inflate(R.layout.simple_tabs, container, false);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        // Keeps one page on each side of the current one instantiated, so neighbouring fragments
        // stay in the adapter's map.
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mPagerAdapter);
        mIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // setViewPager makes the indicator the pager's page-change listener, so this fragment
        // receives page events through the indicator, which passes them on.
        mIndicator.setOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error("BaseTabsFragment", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error("BaseTabsFragment", "onDestroyView");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state acts. Example: on page 0 with mCurrPos 0, a swipe to page 1 calls
        // onPageSelected(1), then at idle page 0 gets false, page 1 gets true and mCurrPos becomes
        // 1. A swipe that springs back calls no onPageSelected, so the same page gets false then
        // true.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (0 <= mCurrPos) {
                    sendFragmentVisibilityChange(mCurrPos, false);
                }
                if (0 <= mNextPos) {
                    sendFragmentVisibilityChange(mNextPos, true);
                }
                mCurrPos = mNextPos;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mNextPos = position;
    }

    @Override
    public void onPause() {
        LogUtil.error("BaseTabsFragment", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.error("BaseTabsFragment", "onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        LogUtil.error("BaseTabsFragment", "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.error("BaseTabsFragment", "onStop");
        super.onStop();
    }

    /**
     * Called by a parent host or from onActivityCreated; subclasses override it to react to being
     * shown or hidden.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        LogUtil.error("BaseTabsFragment", "onVisibilityChanged");
    }

    /**
     * Inner, not static, so it can call the enclosing fragment's abstract getCount, getItem and
     * getPageTitle.
     */
    class TabsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps page position to the fragment last handed to the pager, so that fragment can be
         * reached later.
         */
        private SparseArray<Fragment> mFragmentRefMap = null;

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentRefMap = new SparseArray<Fragment>();
        }

        @Override
        public int getCount() {
            return BaseTabsFragment.this.getCount();
        }

        /**
         * Returns null for any position the adapter has not yet instantiated.
         */
        public Fragment getFragment(int pos) {
            return mFragmentRefMap.get(pos);
        }

        @Override
        public Fragment getItem(int position) {
            LogUtil.error("TabsPagerAdapter", "getItem");
            Fragment fragment = BaseTabsFragment.this.getItem(position);
            mFragmentRefMap.put(position, fragment);
            return fragment;
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment is kept for that position, so a
         * restored fragment gets into the map here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentRefMap.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return BaseTabsFragment.this.getPageTitle(position);
        }

    }

}
