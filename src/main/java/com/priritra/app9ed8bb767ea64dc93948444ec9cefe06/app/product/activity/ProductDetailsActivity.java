/*
 * Shows one product's details: it reads a product id from the launching intent, requests the
 * details, fills the text views and builds an image pager from up to five image URLs. The response
 * handler shows a progress dialog while the request runs. On success it rebuilds the pager and its
 * dot indicator, then starts a slide that advances the pager every three seconds. The handler
 * field is shared by startAutoSlide and stopAutoSlide, and onDestroy clears it. Touch dispatch
 * turns off the inherited gesture detection while the finger is over the pager, so that swiping
 * images is not read as a screen gesture.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductDetails;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDetailsActivity extends GestureDetectorActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers must put the product id as a String.
     */
    public static final String KEY_PRODUCT_ID = "productId";
    private String mProductId;
    private IconPageIndicator indicator;
    private ViewPager pager;
    private TextView productNameText;
    private TextView productDescText;
    private TextView productPriceText;
    private Button companyBtn;
    private AdPagerAdapter pagerAdapter;

    /**
     * Stays null until a successful response arrives, so anything that reads it before then or
     * after a failed load must check for null, as the company button does.
     */
    private ProductDetails mProductDetails;
    /**
     * Drives the whole load: onStart shows dialog 0, onSuccess fills the views, onFailure toasts,
     * and onFinish hides the dialog.
     */
    private AsyncHttpResponseHandler productDetailsHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            showShortToast(R.string.request_product_details_fail);
        }

        @Override
        public void onFinish() {
            // The response can arrive after the user has left the screen, so the dialog is only
            // dismissed while the activity is still alive.
            if (!hasBeenDestroyed())
                dismissDialog(0);
        }

        @Override
        public void onStart() {
            showDialog(0);
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            // Only status "0" counts as success; any other value shows the server's "message" text
            // instead.
            String status = response.optString("status");
            if (status.equalsIgnoreCase("0")) {

                String data = response.optString("data");
                // The "data" field is itself parsed as JSON into a ProductDetails with the shared
                // Gson instance.
                mProductDetails = Globals.gson.fromJson(data, ProductDetails.class);

                productNameText.setText(mProductDetails.getProductName());
                productDescText.setText(mProductDetails.getProductDesc());
                String productPrice = mProductDetails.getProductPrice();
                // A null price becomes "" so isDigitsOnly can run on it. That method returns true
                // for "", so an empty price still gets the unit. For example "120" becomes "120"
                // plus the unit, while "12.5" contains a dot and is shown unchanged.
                if (productPrice == null) {
                    productPrice = "";
                }
                if (TextUtils.isDigitsOnly(productPrice)) {
                    productPrice += getString(R.string.price_unit);
                }
                productPriceText.setText(
                        getString(R.string.format_price_text, productPrice));
                companyBtn.setText(mProductDetails.getAccountUserName());

                // Image slots are read in order 1 to 5 and null or empty ones are skipped, so the
                // list holds 0 to 5 URLs. Pager positions therefore don't match slot numbers: if
                // only images 2 and 4 are set, they land at positions 0 and 1.
                List<String> imageUrls = new ArrayList<String>();

                String productImage_1 = mProductDetails.getProductImage_1();
                if (!TextUtils.isEmpty(productImage_1)) {
                    imageUrls.add(productImage_1);
                }
                String productImage_2 = mProductDetails.getProductImage_2();
                if (!TextUtils.isEmpty(productImage_2)) {
                    imageUrls.add(productImage_2);
                }
                String productImage_3 = mProductDetails.getProductImage_3();
                if (!TextUtils.isEmpty(productImage_3)) {
                    imageUrls.add(productImage_3);
                }
                String productImage_4 = mProductDetails.getProductImage_4();
                if (!TextUtils.isEmpty(productImage_4)) {
                    imageUrls.add(productImage_4);
                }
                String productImage_5 = mProductDetails.getProductImage_5();
                if (!TextUtils.isEmpty(productImage_5)) {
                    imageUrls.add(productImage_5);
                }
                // The views must be rebuilt before both notifications, and startAutoSlide reads
                // their count, so it has to come last, and only while the screen is there.
                pagerAdapter.initViews(imageUrls);
                pagerAdapter.notifyDataSetChanged();
                indicator.notifyDataSetChanged();
                if (!hasBeenDestroyed())
                    startAutoSlide();
            } else {
                showShortToast(response.optString("message"));
            }
        }
    };

    /**
     * 触点落在图片区域内时关闭手势检测，
     * 防止用户在看图片的时候触发上级手势处理动作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // UP and CANCEL always turn detection back on, so it never stays off after a gesture ends,
        // wherever the finger was lifted.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDetectTouch(true);
                break;

            default:
                // Every other action, DOWN and MOVE included, re-tests the touch point against the
                // pager's visible rectangle, so sliding out of the pager mid-gesture turns
                // detection back on.
                Rect r = new Rect();
                pager.getGlobalVisibleRect(r);
                if (r.contains((int) ev.getX(), (int) ev.getY())) {
                    setDetectTouch(false);
                } else {
                    setDetectTouch(true);
                }

                break;
        }

        // The event is always passed on. Only the detection flag changes, so the pager and the
        // buttons still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen. The right button opens comments only when an id is
        // known. The company button needs loaded details because the account id comes from them.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                if (!TextUtils.isEmpty(mProductId)) {
                    ActivityJumper.jumpToProductCommentActivity(
                            this, mProductId);
                } else {
                    showShortToast(R.string.param_error);
                }
                break;
            case R.id.companyBtn:
                if (mProductDetails != null) {
                    ActivityJumper.jumpToCompanyDetailsActivity(
                            this,
                            mProductDetails.getAccountID());
                } else {
                    showShortToast(R.string.param_error);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the extra is missing; onCreate, onClick and onFlingR2L each check it before
        // using it.
        mProductId = intent.getStringExtra(KEY_PRODUCT_ID);

        setContentView(R.layout.activity_product_details);

        findViewById(R.id.btn_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.product_details);
        Button mRightBtn = (Button) findViewById(R.id.btn_right);
        mRightBtn.setText(R.string.comment);
        mRightBtn.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the current one attached, so neighbouring images are
        // already instantiated when the user swipes.
        pager.setOffscreenPageLimit(1);
        // The adapter starts with no pages and is filled only when the details response arrives.
        pagerAdapter = new AdPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        indicator = (IconPageIndicator) findViewById(R.id.indicator);
        // The indicator takes its pages from the pager's adapter, so the adapter has to be set
        // before this call.
        indicator.setViewPager(pager);

        productNameText = (TextView) findViewById(R.id.productNameText);
        productDescText = (TextView) findViewById(R.id.productDescText);
        productPriceText = (TextView) findViewById(R.id.productPriceText);
        companyBtn = (Button) findViewById(R.id.companyBtn);
        companyBtn.setOnClickListener(this);

        // Without an id no request is made, and the screen keeps its empty layout apart from the
        // toast.
        if (!TextUtils.isEmpty(mProductId)) {
            AppModelHttpClient.getProductDetails(mProductId,
                    productDetailsHandler);
        } else {
            showShortToast(R.string.param_error);
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removes every pending runnable on the handler, which breaks the slide runnable's habit
        // of reposting itself.
        stopAutoSlide();
    }

    @Override
    protected void onFlingR2L() {
        // Does the same as the comment button, including the toast when no id is known.
        if (!TextUtils.isEmpty(mProductId)) {
            ActivityJumper.jumpToProductCommentActivity(
                    this, mProductId);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    /**
     * 开始图片自动切换
     */
    public void startAutoSlide() {
        // Runs only with two or more pages, since sliding one image is pointless. The runnable
        // first fires after 3000 ms and then reposts itself every 3000 ms until the handler is
        // cleared.
        if (!pagerAdapter.mViews.isEmpty() && pagerAdapter.mViews.size() != 1) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    slide();
                    handler.postDelayed(this, 3 * 1000);
                }

            }, 3 * 1000);
        }

    }

    /**
     * 停止图片自动切换
     */
    public void stopAutoSlide() {
        // A null token removes every callback and message on this handler, not only the slide
        // runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 切换到下一张图片，到末尾后回到第一张
     */
    private void slide() {
        // Advances one page and wraps around. With 3 pages and current item 2, n becomes 3, which
        // is at least 3, so it resets to 0.
        int n = pager.getCurrentItem();
        int cnt = pagerAdapter.getCount();
        if (++n >= cnt) {
            n = 0;
        }
        pager.setCurrentItem(n);
    }

    /**
     * Built on the thread that constructs the activity, the main thread, so the slide runnable
     * runs on the UI thread and may touch the pager.
     */
    private final Handler handler = new Handler();

    /**
     * Holds one ImageView per image URL in mViews, and each page's key object is that view itself.
     * Images are fetched lazily, when the pager instantiates a page.
     */
    class AdPagerAdapter extends PagerAdapter implements IconPagerAdapter {

        private Context mContext;
        /**
         * Read directly by startAutoSlide to decide whether sliding is worth starting.
         */
        private List<View> mViews = new ArrayList<View>();

        public AdPagerAdapter(Context context) {
            super();
            this.mContext = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for this position; the view stays in mViews, so
            // instantiateItem can add it again later.
            container.removeView(mViews.get(position));
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same dot drawable; the selector is what tells the current page
            // apart.
            return R.drawable.selector_ad_pager_indicator_dot;
        }

        /**
         * Replaces all pages. Each new ImageView keeps its URL in its tag and shows the default
         * image until instantiateItem loads the real one. The caller must notify the adapter and
         * the indicator afterwards.
         */
        public void initViews(List<String> imageUrls) {

            mViews.clear();

            for (String url : imageUrls) {
                ImageView iv = new ImageView(mContext);
                iv.setTag(url);
                iv.setImageResource(R.drawable.ic_product_details_image_default);
                iv.setBackgroundResource(R.drawable.bg_product_details_image);
                // Full width, with a fixed height taken from a dimension resource.
                iv.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources()
                        .getDimensionPixelSize(R.dimen.product_details_image_view_size)));
                iv.setAdjustViewBounds(true);// 设置是否按原图比例缩放
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                mViews.add(iv);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = (ImageView) mViews.get(position);
            // The URL stored in the tag by initViews.
            String url = iv.getTag().toString();

            // Caches in memory and on disk, and decodes as RGB_565 with in-sample downscaling to
            // save memory. It shows the default drawable while loading, for an empty URL and on
            // failure, and resets the view before each load.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showStubImage(R.drawable.ic_product_details_image_default)
                    .showImageForEmptyUri(R.drawable.ic_product_details_image_default)
                    .showImageOnFail(R.drawable.ic_product_details_image_default)
                    .resetViewBeforeLoading(true)
                    .build();
            Globals.imageLoader.displayImage(url, iv, options);

            // The same view instance is added on every instantiation. destroyItem removes it
            // first, so it is never attached twice.
            container.addView(iv);

            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }
}
