package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Job 3: the more tab's header opens account info with the member's rows from the stand-in; logout clears and closes. */
	@Test
	public void accountInfoShowsTheMemberAndLogsOut() {
		BackendServer backend = AppRun.fresh();
		AccountInfoActivity info = Member.accountInfo();
		Map<String, String> acme = backend.account(Member.ID);
		assertEquals(Arrays.asList("Acme Pumps Co.=" + acme.get("UserCompanyLogo"), "Account=acme", "Password=null",
				"Type=Manufacturers", "Person or company=Acme Pumps Co.", "Contact=Wang Wei", "Phone=021-66601001",
				"Mobile=13900001001", "Email=sales@acme.example.com", "Address=1 Pump Street, Wuxi",
				"Profile=Pumps since 1990."), Member.rows(info));
		assertEquals(acme.get("UserCompanyLogo"), Globals.preferencesUtils.getMemberUserImage());
		assertTrue(AppRun.texts(info.getWindow().getDecorView()).containsAll(
				Arrays.asList(info.getString(R.string.account_info), "Acme Pumps Co.", "acme", "Manufacturers")));

		info.findViewById(R.id.btn_right).performClick();
		assertTrue(info.isFinishing());
		assertFalse(Globals.preferencesUtils.isMemberUserLogin());
		assertEquals("", Globals.preferencesUtils.getMemberUserAccountId());
		assertEquals("", Globals.preferencesUtils.getMemberUserAccount());
		assertEquals("", Globals.preferencesUtils.getMemberUserImage());
	}

	/** Account info's failures: an id the stand-in does not know (its message), and a failed request. */
	@Test
	public void accountInfoFailures() {
		AppRun.fresh();
		AppRun.login("ghost", "999");
		final Activity[] opened = new Activity[1];
		assertEquals("unknown AccountID: 999", Member.toast(() -> opened[0] = Robolectric
				.buildActivity(AccountInfoActivity.class).setup().get()));
		assertEquals(0, Member.list(opened[0]).getAdapter().getCount());

		AppRun.login(Member.ACCOUNT, Member.ID);
		AppRun.backendDown();
		try {
			assertEquals(opened[0].getString(R.string.request_account_info_fail),
					Member.toast(() -> opened[0] = Robolectric.buildActivity(AccountInfoActivity.class).setup().get()));
		} finally {
			AppRun.backend();
		}
		assertEquals(0, Member.list(opened[0]).getAdapter().getCount());
	}

	/** Serves a picked photo's row: its DATA column holds the "path" parameter; a uri without it has no row. */
	public static class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			if (uri.getQueryParameter("path") != null) {
				cursor.addRow(new Object[] {uri.getQueryParameter("path")});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Job 4: the head row picks a photo, which opens the cropper; the cropped image is uploaded and account info shows it. */
	@Test
	public void headImageIsPickedCroppedAndUploaded() throws Exception {
		BackendServer backend = AppRun.fresh();
		Robolectric.buildContentProvider(Photos.class).create("test.photos");
		File photo = folder.newFile("photo.png");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
		try {
			final AccountInfoActivity info = Member.accountInfo();
			ShadowActivity shadow = shadowOf(info);
			Member.tapRow(info, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(info.getString(R.string.select_photo), dialog.getListView().getAdapter().getItem(0));
			shadowOf(dialog).clickOnItem(0);
			ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
			assertEquals("image/*", pick.intent.getType());
			assertEquals(Constants.REQUEST_CODE_SELECT_PHOTO, pick.requestCode);

			// A pick the provider has no row for.
			assertEquals(info.getString(R.string.select_photo_fail), Member.toast(() -> shadow.receiveResult(
					pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.photos/none")))));

			shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
					Uri.parse("content://test.photos/1?path=" + Uri.encode(photo.getPath()))));
			ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
			assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
			assertEquals(photo.getPath(), crop.intent.getStringExtra("filePath"));
			assertEquals(Constants.REQUEST_CODE_CROP_PHOTO, crop.requestCode);
			CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
			cropper.findViewById(R.id.Button_crop).performClick();
			assertTrue(cropper.isFinishing());
			ShadowActivity cropShadow = shadowOf(cropper);
			assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
			String cropped = cropShadow.getResultIntent().getStringExtra("data");
			assertTrue(cropped, new File(cropped).getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));

			assertEquals("upload success", Member.toast(() -> shadow.receiveResult(crop.intent,
					cropShadow.getResultCode(), cropShadow.getResultIntent())));
			Member.loaded(info);
			String logo = backend.account(Member.ID).get("UserCompanyLogo");
			assertEquals(backend.uploadedUrls().get(backend.uploadedUrls().size() - 1), logo);
			assertTrue(logo, logo.endsWith(new File(cropped).getName()));
			assertEquals("Acme Pumps Co.=" + logo, Member.rows(info).get(0));

			AppRun.backendDown();
			try {
				assertEquals(info.getString(R.string.upload_image_fail), Member.toast(() -> shadow.receiveResult(
						crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent())));
			} finally {
				AppRun.backend();
			}
		} finally {
			Member.reseed();
		}
	}
}
