/*
 * Left navigation list: onCreate fills the adapter from Globals.naviMenuList and sizes every row
 * to a sixth of the screen height below the status bar. Clicking a row marks it checked and
 * unchecks the one before, with mCurrPos holding the checked position; checked rows are drawn
 * indented. onActivityCreated clicks position 0, so the first menu item starts checked.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class MenuListFragment extends MainBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * mCurrPos is -1 while nothing is checked; mItemH is the row height in pixels, computed once
     * in onCreate.
     */
    private int
            mCurrPos = -1,
            mItemH;
    private ListView mListView;
    private NaviMenuListAdapter mAdapter;

    public MenuListFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Routes through onItemClick with position 0; runs after onCreateView has set mListView,
        // and needs Globals.naviMenuList to hold at least one item, since getItem(0) throws on an
        // empty adapter.
        mListView.performItemClick(null, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        @SuppressWarnings("SuspiciousNameCombination") int statusBarH =
                getResources().getDimensionPixelSize(R.dimen.statusbar_height);

        // Each menu item takes a sixth of the screen height below the status bar
        float h = ((float) (metrics.heightPixels - statusBarH)) / 6.0f;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1920 px height and a 75 px
        // status bar give 1845 / 6 = 307.5, plus 0.5 is 308.0, so 308.
        h += 0.5f;
        mItemH = (int) h;

        mAdapter = new NaviMenuListAdapter();
        for (AbsNaviMenu menu : Globals.naviMenuList) {
            mAdapter.add(menu);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(R.layout.common_list, null);
        mListView = (ListView) root.findViewById(android.R.id.list);
        mListView.setSelector(android.R.color.transparent);
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // A click on the already checked row does nothing, so no redraw happens.
        if (pos == mCurrPos) {
            return;
        }

        if (-1 != mCurrPos) {
            mAdapter.getItem(mCurrPos).setChecked(false);
        }

        mAdapter.getItem(pos).setChecked(true);
        // Redraws the rows so the new checked state changes their indent.
        mAdapter.notifyDataSetChanged();

        mCurrPos = pos;
    }

    public interface OnLeftMenuItemClickListener {
        void onLeftMenuItemClick(AbsNaviMenu preM, AbsNaviMenu currM);
    }

    private class NaviMenuListAdapter extends ArrayAdapter<AbsNaviMenu> {
        public NaviMenuListAdapter() {
            // Resource 0 is never used, because getView below inflates its own layout.
            super(getActivity(), 0);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View view = convertView;
            if (null == view) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.checkable_text_view, null);
            }

            AbsNaviMenu item = getItem(pos);

            // Unchecked rows reset padding to 0, since a recycled view may still carry the indent
            // of a row that was checked.
            int padding = 0;
            if (item.isChecked()) {
                padding = getResources().getDimensionPixelSize(R.dimen.suojin);
            }
            view.setPadding(padding, 0, 0, 0);

            RelativeLayout bgView = (RelativeLayout) view.findViewById(R.id.bgView);
            bgView.setBackgroundResource(item.getBgResId());
            bgView.setMinimumHeight(mItemH);

            TextView menuView = (TextView) view.findViewById(R.id.checkableText);
            // The item's own name wins; the string resource is used only when that name is null or
            // empty.
            menuView.setText(TextUtils.isEmpty(item.getName())
                    ? getString(item.getNameResId()) : item.getName());
            menuView.setCompoundDrawablesWithIntrinsicBounds(item.getLeftDrawableResId(), 0, 0, 0);
            return view;
        }
    }
}
