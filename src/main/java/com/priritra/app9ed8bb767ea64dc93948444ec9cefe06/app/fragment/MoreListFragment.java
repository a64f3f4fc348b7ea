/*
 * Lists the extra menu entries from Globals.moreMenuList under a header row for the member
 * account, built from the same row layout as the entries. onStart calls checkLogin each time, so
 * the header shows the stored account name when logged in and the login prompt otherwise,
 * including after returning from the login screen. Clicking the header opens account info or
 * login; clicking an entry opens the class that entry names through ActivityJumper.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MoreListFragment extends MainBaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private MoreListAdapter mAdapter;
    private TextView memberText;

    public MoreListFragment() {
        super();
    }

    /**
     * Needs memberText, which onCreateView sets, so it is called only from onStart, after the view
     * exists.
     */
    private void checkLogin() {
        if (Globals.preferencesUtils.isMemberUserLogin()) {
            memberText.setText(Globals.preferencesUtils.getMemberUserAccount());
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showStubImage(R.drawable.ic_member_logo_default)
                    .showImageForEmptyUri(R.drawable.ic_member_logo_default)
                    .showImageOnFail(R.drawable.ic_member_logo_default)
                    .displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelSize(R.dimen.member_image_size)))
                    .build();

        } else {
            memberText.setText(R.string.login_account);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only for a view whose id is memberView; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.memberView:
                if (Globals.preferencesUtils.isMemberUserLogin()) {
                    ActivityJumper.jumpToAccountInfoActivity(getActivity());
                } else {
                    ActivityJumper.jumpToLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new MoreListAdapter(getActivity());
        for (AbsMoreMenu menu : Globals.moreMenuList) {
            mAdapter.add(menu);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(R.layout.common_list, null);
        ListView listView = (ListView) root.findViewById(android.R.id.list);

        View view = inflater.inflate(R.layout.more_list_item, null);
        memberText = (TextView) view.findViewById(R.id.titleText);
        // Placeholder until onStart calls checkLogin, which sets the real text.
        memberText.setText(R.string.login_account);
        memberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_about_denglu, 0, 0, 0);
        view.setOnClickListener(this);
        listView.addHeaderView(view);


        // The header is added before setAdapter, as older platform versions throw when
        // addHeaderView follows it.
        listView.setAdapter(mAdapter);
        listView.setSelector(android.R.color.transparent);
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Divider height and padding are raw pixels, so the spacing looks smaller on denser
        // screens.
        listView.setDividerHeight(20);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条式样
        listView.setPadding(20, 20, 20, 20);

        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        // With a header added, the ListView wraps mAdapter, so this adapter counts the header as
        // position 0 and shifts the entries down by one.
        Adapter listAdapter = adapterView.getAdapter();

        Object object = listAdapter.getItem(pos);
        // The header's item is null, so header taps fall through here and are handled by onClick
        // instead.
        if (null != object && object instanceof AbsMoreMenu) {
            AbsMoreMenu menu = (AbsMoreMenu) object;
            ActivityJumper.jumpTo(getActivity(), menu.getClazz());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkLogin();
    }

    /**
     * Static, so it holds no reference to the fragment and takes its context from the constructor.
     */
    private static class MoreListAdapter extends ArrayAdapter<AbsMoreMenu> {
        public MoreListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (null == view) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.more_list_item, null);
            }

            TextView titleView = (TextView) view.findViewById(R.id.titleText);
            AbsMoreMenu item = getItem(position);
            // Entries take their title from a string resource only, unlike the header, which shows
            // the account text.
            titleView.setText(item.getNameResId());
            titleView.setCompoundDrawablesWithIntrinsicBounds(item.getLeftDrawableResId(), 0, 0, 0);
            return view;
        }
    }
}
