/*
 * Shows the signed-in member's account details as a list built from one company-details request,
 * and lets the member edit fields, replace the head image or log out. onCreate sets up the list
 * and then calls onNewIntent, which clears the adapter and requests the details by the stored
 * account id. When the status is "0" it evicts the previously cached member image, stores the new
 * logo URL and adds eleven rows in a fixed order, with the head row first. Tapping position 0
 * offers a photo pick; the picked path goes to the cropper, and the cropped file is uploaded. A
 * successful upload calls onNewIntent again, which reloads the list and its image. The logout
 * button clears the stored member fields and closes the screen.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.CompanyDetails;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import java.io.File;

import org.json.JSONObject;

public class AccountInfoActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Holds the rows shown in the list; only the success branch of onNewIntent fills it, and each
     * reload clears it first.
     */
    private AccountInfoListAdapter mAdapter;

    /**
     * Row kinds used by getItemViewType; each value must stay below VIEW_TYPE_COUNT, because
     * ListView recycles views by type index in the range 0 to count minus one.
     */
    public static final int VIEW_TYPE_HEAD = 0;
    public static final int VIEW_TYPE_COMMON = 1;
    public static final int VIEW_TYPE_INFO = 2;
    public static final int VIEW_TYPE_COUNT = 3;

    /**
     * Chooses one of three row layouts from each item's viewType, so it passes resource 0 to
     * ArrayAdapter and inflates its own views in getView.
     */
    static class AccountInfoListAdapter extends ArrayAdapter<AccountInfoListItem> {

        public AccountInfoListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // Taking the type from the item lets ListView hand back only a convertView of the same
            // kind, which lets getView skip the layout switch when it reuses a view.
            AccountInfoListItem item = getItem(position);
            return item.viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // Inflates only when there is no recycled view; a recycled view already has the layout
            // for this type because of getItemViewType.
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(getContext());
                switch (viewType) {
                    case VIEW_TYPE_HEAD:
                        convertView = li.inflate(R.layout.account_head_list_item, null);
                        break;
                    case VIEW_TYPE_INFO:
                        convertView = li.inflate(R.layout.account_info_list_item, null);
                        break;
                    default:
                        convertView = li.inflate(R.layout.account_common_list_item, null);
                        break;
                }
            }
            // The binding below runs for both new and recycled views, so each branch sets every
            // field it uses, because a reused view keeps its earlier values.
            AccountInfoListItem item = getItem(position);
            switch (viewType) {
                case VIEW_TYPE_HEAD:
                    TextView labelText = (TextView) convertView.findViewById(R.id.labelText);
                    labelText.setText(item.label);
                    ImageView headImage = (ImageView) convertView.findViewById(R.id.headImage);
                    // For the head row, content holds the image URL; the default head drawable
                    // shows while loading, for an empty URL and on failure, and RGB_565 keeps
                    // decoded bitmaps at two bytes per pixel.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .showStubImage(R.drawable.ic_member_head_image_default)
                            .showImageForEmptyUri(R.drawable.ic_member_head_image_default)
                            .showImageOnFail(R.drawable.ic_member_head_image_default)
                            .build();
                    Globals.imageLoader.displayImage(item.content, headImage, options);
                    break;
                case VIEW_TYPE_INFO:
                    TextView infoLabelText = (TextView) convertView.findViewById(R.id.labelText);
                    infoLabelText.setText(item.label);
                    TextView infoContentText = (TextView) convertView.findViewById(R.id.contentText);
                    // The info row shows the description through the format_company_info_text
                    // string and always shows the arrow, since its row always carries an edit
                    // intent.
                    infoContentText.setText(getContext().getString(R.string.format_company_info_text, item.content));
                    convertView.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
                    break;
                default:
                    TextView commonLabelText = (TextView) convertView.findViewById(R.id.labelText);
                    commonLabelText.setText(item.label);
                    TextView commonContentText = (TextView) convertView.findViewById(R.id.contentText);
                    commonContentText.setText(item.content);
                    ImageView arrow = (ImageView) convertView.findViewById(R.id.right_arrow);
                    // The arrow marks rows that open an edit screen: the account row has a null
                    // intent and gets INVISIBLE, while the password row gets VISIBLE. Both
                    // branches are set because recycled views keep their last visibility.
                    if (item.intent != null)
                        arrow.setVisibility(View.VISIBLE);
                    else
                        arrow.setVisibility(View.INVISIBLE);
                    break;
            }
            return convertView;
        }
    }

    /**
     * One list row: intent is started on tap when it is not null, label is the left text, content
     * is the value text (the image URL for the head row), and viewType selects the layout.
     */
    static class AccountInfoListItem {
        Intent intent;
        String label;
        String content;
        int viewType;

        public AccountInfoListItem(Intent intent, String label, String content, int viewType) {
            this.intent = intent;
            this.label = label;
            this.content = content;
            this.viewType = viewType;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title button serves as logout on this screen.
        Button logoutBtn = (Button) findViewById(R.id.btn_right);
        logoutBtn.setVisibility(View.VISIBLE);
        logoutBtn.setBackgroundResource(R.drawable.selector_unregister_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //logout
                Globals.preferencesUtils.setMemberUserLogin(false);
                Globals.preferencesUtils.setMemberUserAccount("");
                Globals.preferencesUtils.setMemberUserAccountId("");
                Globals.preferencesUtils.setMemberUserImage("");

                // Logout only clears the stored login flag and member fields, then closes the
                // screen; this screen makes no network call for it.
                finish();
            }
        });
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(R.string.account_info);

        Resources res = getResources();
        ListView listView = (ListView) findViewById(android.R.id.list);
        // setDivider(null) resets the divider height to zero, so the height is set only after it,
        // to space the rows.
        listView.setSelector(android.R.color.transparent);
        listView.setDivider(null);
        listView.setDividerHeight(res.getDimensionPixelSize(R.dimen.navi_menu_text_drawable_margin));
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setPadding(
                res.getDimensionPixelSize(R.dimen.product_details_desc_line_spacing),
                res.getDimensionPixelSize(R.dimen.logout_view_top_padding),
                res.getDimensionPixelSize(R.dimen.product_details_desc_line_spacing),
                res.getDimensionPixelSize(R.dimen.logout_view_top_padding));

        // The adapter must exist before onNewIntent runs below, because onNewIntent calls
        // mAdapter.clear().
        mAdapter = new AccountInfoListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // The first load goes through the same onNewIntent path that a successful image upload
        // uses to reload the list.
        onNewIntent(getIntent());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the head row, since the success handler adds it first; tapping it opens
        // the photo choice instead of an intent.
        if (i == 0)
            showSelectPhotoDialog();
        else {
            // Rows with a null intent, such as the account row, do nothing when tapped.
            AccountInfoListItem item = mAdapter.getItem(i);
            if (item.intent != null)
                startActivity(item.intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.error(AccountInfoActivity.class.getSimpleName(), "onNewIntent");
        super.onNewIntent(intent);
        // Clearing first keeps rows from doubling: each successful load appends eleven rows, so a
        // second load without this would show twenty-two. If the request fails, the list stays
        // empty.
        mAdapter.clear();
        // The request is keyed by the account id stored at login, and the response is handled on
        // the callbacks below.
        AppModelHttpClient.getCompanyDetails(
                Globals.preferencesUtils.getMemberUserAccountId(),
                new SimpleJsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // Dialog id 0 opens when the request starts and closes in onFinish, which
                        // the async client calls after either success or failure.
                        showDialog(0);
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog(0);
                    }

                    // The same key names the JSON field holding the details and the intent extra
                    // that passes each current value to its edit screen.
                    private static final String KEY_DATA = "data";

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // The status is compared as a string, ignoring case; a missing status
                        // gives an empty string and counts as an error, so only the server message
                        // is shown and no rows are added.
                        if (!response.optString("status").equalsIgnoreCase("0"))
                            showShortToast(response.optString("message"));
                        else {
                            String dataJson = response.optString(KEY_DATA);
                            final CompanyDetails companyDetails = Globals.gson.fromJson(
                                    dataJson,
                                    CompanyDetails.class
                            );
                            //drop the cached old image
                            String oldMemberUserImage = Globals.preferencesUtils.getMemberUserImage();
                            // The old image is looked up under the previously stored URL and
                            // removed from both disc and memory caches, so the head row loads a
                            // fresh image even when the new URL matches the old one.
                            File oldImageFile = Globals.imageLoader.getDiscCache().get(oldMemberUserImage);
                            if (oldImageFile.exists())
                                oldImageFile.delete();
                            MemoryCacheUtil.removeFromCache(oldMemberUserImage, Globals.imageLoader.getMemoryCache());
                            //update new
                            Globals.preferencesUtils.setMemberUserImage(companyDetails.getUserCompanyLogo());

                            // Head row: the label is the account user name and the content is the
                            // logo URL that was just stored.
                            AccountInfoListItem head = new AccountInfoListItem(
                                    null, companyDetails.getAccountUserName(), companyDetails.getUserCompanyLogo(), VIEW_TYPE_HEAD);
                            mAdapter.add(head);
                            // The account row has no intent, so it is read-only and shows no
                            // arrow.
                            AccountInfoListItem account = new AccountInfoListItem(
                                    null, getString(R.string.account), companyDetails.getAccountUser(), VIEW_TYPE_COMMON);
                            mAdapter.add(account);
                            // The password row has no content text and only opens its edit screen.
                            AccountInfoListItem password = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyPasswordActivity.class),
                                    getString(R.string.password), null, VIEW_TYPE_COMMON);
                            mAdapter.add(password);
                            AccountInfoListItem type = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyTypeActivity.class),
                                    getString(R.string.select_type), companyDetails.getCompanyTypeName(), VIEW_TYPE_COMMON);
                            mAdapter.add(type);
                            // Each editable row from here on passes its current value under
                            // "data", so its edit screen can start with that value; this row uses
                            // the account user name for both the shown value and the extra.
                            AccountInfoListItem poc = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyPOCActivity.class).putExtra(KEY_DATA, companyDetails.getAccountUserName()),
                                    getString(R.string.personal_or_company), companyDetails.getAccountUserName(), VIEW_TYPE_COMMON);
                            mAdapter.add(poc);
                            AccountInfoListItem contact = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyContactActivity.class).putExtra(KEY_DATA, companyDetails.getAccountUserLinkName()),
                                    getString(R.string.contact), companyDetails.getAccountUserLinkName(), VIEW_TYPE_COMMON);
                            mAdapter.add(contact);
                            AccountInfoListItem tel = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyTelActivity.class).putExtra(KEY_DATA, companyDetails.getUserLinkTelNum()),
                                    getString(R.string.tel), companyDetails.getUserLinkTelNum(), VIEW_TYPE_COMMON);
                            mAdapter.add(tel);
                            AccountInfoListItem mobile = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyMobileActivity.class).putExtra(KEY_DATA, companyDetails.getUserLinkMoblieNum()),
                                    getString(R.string.mobile), companyDetails.getUserLinkMoblieNum(), VIEW_TYPE_COMMON);
                            mAdapter.add(mobile);
                            AccountInfoListItem email = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyEmailActivity.class).putExtra(KEY_DATA, companyDetails.getAccountUserLinkEmail()),
                                    getString(R.string.email), companyDetails.getAccountUserLinkEmail(), VIEW_TYPE_COMMON);
                            mAdapter.add(email);
                            AccountInfoListItem addr = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyAddrActivity.class).putExtra(KEY_DATA, companyDetails.getUserLinkAddress()),
                                    getString(R.string.addr), companyDetails.getUserLinkAddress(), VIEW_TYPE_COMMON);
                            mAdapter.add(addr);
                            // The company description is the only VIEW_TYPE_INFO row, so it is
                            // shown through the format string with the arrow always on.
                            AccountInfoListItem companyInfo = new AccountInfoListItem(
                                    new Intent(AccountInfoActivity.this, ModifyCompanyInfoActivity.class).putExtra(KEY_DATA, companyDetails.getAccountUserDesc()),
                                    getString(R.string.company_info), companyDetails.getAccountUserDesc(), VIEW_TYPE_INFO);
                            mAdapter.add(companyInfo);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        // On a request failure the list stays empty, because onNewIntent cleared
                        // it before the request.
                        showShortToast(R.string.request_account_info_fail);
                    }
                }
        );
    }

    private void showSelectPhotoDialog() {
        // Two choices: index 0 opens the photo picker, and index 1 (or any other index) cancels
        // the dialog.
        new AlertDialog.Builder(this)
                .setItems(
                        new String[]{
                                getString(R.string.select_photo),
                                getString(android.R.string.cancel)
                        },
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // The request code must match the check in onActivityResult.
                                        ActivityJumper.jumpToSelectPhoto(
                                                AccountInfoActivity.this,
                                                Constants.REQUEST_CODE_SELECT_PHOTO);
                                        break;
                                    case 1:
                                    default:
                                        dialog.cancel();
                                }
                            }

                        })
                .show();
    }

    /**
     * Uploads the cropped file as the member's account image; the result is handled by
     * imageUploadHandler.
     */
    private void uploadImage(File file) {
        // Each upload reuses the single imageUploadHandler instance, so its callbacks act on this
        // activity.
        AppModelHttpClient.uploadImage(
                Constants.APP_REG_ACCOUNT_IMAGE_UPLOAD,
                Globals.preferencesUtils.getMemberUserAccountId(), file,
                imageUploadHandler);
    }

    /**
     * A successful upload reloads through onNewIntent, which also evicts the old image from the
     * caches and stores the new logo URL.
     */
    private AsyncHttpResponseHandler imageUploadHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onStart() {
            showDialog(0);
        }

        @Override
        public void onFinish() {
            dismissDialog(0);
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            //show the result, then reload the account info
            showShortToast(response.optString("message"));
            // The server message is shown for every parsed response, but the list reloads only
            // when the status is "0".
            if (response.optString("status").equalsIgnoreCase("0"))
                onNewIntent(getIntent());
        }

        @Override
        public void onFailure(Throwable e, String s) {
            super.onFailure(e, s);
            // A failed request only shows a toast; the list and the cached image are left as they
            // were.
            showShortToast(R.string.upload_image_fail);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for the photo pick open the cropper; its result is uploaded.
        // A cancelled pick or crop is ignored.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_CROP_PHOTO)
            uploadImage(new File(intent.getStringExtra("data")));
        // The cropper is started below with the picked path under "filePath", and its result is
        // expected to carry the cropped file's path under "data", since the branch above builds
        // the upload File from that extra.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_SELECT_PHOTO) {
            ContentResolver resolver = getContentResolver();
            Uri uri = intent.getData();
            // A null projection asks the provider for all columns, so the DATA column can be
            // looked up by name below.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // The file path is read from the DATA column; if the provider has no such
                    // column, or the value is empty, the pick fails with a message and nothing is
                    // cropped.
                    int ci = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (ci == -1) {
                        showShortToast(R.string.select_photo_fail);
                    } else {
                        String imagePath = cursor.getString(ci);
                        if (TextUtils.isEmpty(imagePath))
                            showShortToast(R.string.select_photo_fail);
                        else
                            startActivityForResult(new Intent(this, CropImageActivity.class)
                                    .putExtra("filePath", imagePath), Constants.REQUEST_CODE_CROP_PHOTO);
                    }
                } else {
                    showShortToast(R.string.select_photo_fail);
                }
            } finally {
                // The cursor is closed on every path, including when starting the cropper throws.
                if (cursor != null) cursor.close();
            }
        }
    }
}
