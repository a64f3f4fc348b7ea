/*
 * Supplies the list page for one news category. The base list fragment drives paging and display,
 * while these overrides supply the adapter, the ad list, the Gson element type and the request for
 * page mPage of the category whose id newInstance stores. Tapping a News item opens its detail
 * screen by news id.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.NewsListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseMainPageListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.News;

import java.util.List;

public class NewsListFragment extends BaseMainPageListFragment<News> {

	/**
	 * Stores the category id in the arguments Bundle under KEY_TYPE_ID, so it survives fragment
	 * re-creation.
	 */
	public static final NewsListFragment newInstance(String newsTypeId) {
		NewsListFragment newsFragment = new NewsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TYPE_ID, newsTypeId);
		newsFragment.setArguments(bundle);
		return newsFragment;
	}

	@Override
	public CommonAdapter<News> createAdapter() {
		return new NewsListAdapter(getActivity());
	}

	@Override
	public List<Ad> getAdList() {
		return Globals.newsAdList;
	}

	@Override
	public TypeToken<List<News>> getTypeToken() {
		// The anonymous subclass keeps the generic List<News> type at runtime, so Gson can build a
		// typed list from the response.
		return new TypeToken<List<News>>() {
		};
	}

	@Override
	public void onItemClick(Object item) {
		// Items that are not News are ignored; the id is concatenated with "" to pass its string
		// form to the detail screen.
		if (item != null && item instanceof News) {
			News news = (News) item;
			ActivityJumper.jumpToNewsDetailsActivity(getActivity(), news.getNewsId() + "");
		}
	}

	@Override
	public void onPullDownToRefresh() {
		// Pull-down resets to page 1 before requesting. Pull-up requests whatever page mPage
		// holds, and neither method advances it.
		mPage = 1;
		AppModelHttpClient.getNewsList(mTypeId, mPage, respHandler);
	}

	@Override
	public void onPullUpToRefresh() {
		AppModelHttpClient.getNewsList(mTypeId, mPage, respHandler);
	}
	
	@Override
    public void onReqFailure(Throwable error, String content) {
		// Runs the base failure handling first, then shows the news-specific toast.
		super.onReqFailure(error, content);
		getRealActivity().showShortToast(R.string.request_news_fail);
    }

}
