package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import backend.BackendServer;

/**
 * Robolectric builds and runs the activities on the JVM, with shadows recording started
 * activities, results and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

	/**
	 * A new folder for each test, deleted afterwards, holds the photo the gallery hands out.
	 */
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
		// Loading account info stores the logo in the preferences; the logout checks below expect
		// it emptied again.
		assertEquals(acme.get("UserCompanyLogo"), Globals.preferencesUtils.getMemberUserImage());
		assertTrue(AppRun.texts(info.getWindow().getDecorView()).containsAll(
				Arrays.asList(info.getString(R.string.account_info), "Acme Pumps Co.", "acme", "Manufacturers")));

		// btn_right is the logout button; it must finish the screen and reset the login flag,
		// account, account id and image to empty.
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
		// A lambda can only capture effectively final locals, so the one-element array carries the
		// activity built inside toast() back out.
		final Activity[] opened = new Activity[1];
		assertEquals("unknown AccountID: 999", AppRun.toast(() -> opened[0] = Robolectric
				.buildActivity(AccountInfoActivity.class).setup().get()));
		assertEquals(0, Member.list(opened[0]).getAdapter().getCount());

		AppRun.login(Member.ACCOUNT, Member.ID);
		AppRun.backendDown();
		try {
			assertEquals(opened[0].getString(R.string.request_account_info_fail),
					AppRun.toast(() -> opened[0] = Robolectric.buildActivity(AccountInfoActivity.class).setup().get()));
		} finally {
			AppRun.backend();
		}
		assertEquals(0, Member.list(opened[0]).getAdapter().getCount());
	}

	/** Job 4: the head row picks a photo, which opens the cropper; the cropped image is uploaded and account info shows it. */
	@Test
	public void headImageIsPickedCroppedAndUploaded() throws Exception {
		BackendServer backend = AppRun.fresh();
		// Gallery.uri(photo) resolves to a row whose DATA column holds the file path.
		AppRun.Gallery.install();
		File photo = folder.newFile("photo.png");
		// A real 400×300 PNG gives the cropper an image it can decode.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
		try {
			final AccountInfoActivity info = Member.accountInfo();
			ShadowActivity shadow = shadowOf(info);
			// Index 0 counts data rows only, so header views do not shift it.
			AppRun.tapRow(Member.list(info), 0);
			ShadowActivity.IntentForResult pick = AppRun.photoRequest(info);

			// A pick the provider has no row for.
			assertEquals(info.getString(R.string.select_photo_fail), AppRun.toast(() -> shadow.receiveResult(
					pick.intent, Activity.RESULT_OK, new Intent().setData(AppRun.Gallery.none()))));

			shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(AppRun.Gallery.uri(photo)));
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
			// The cropped file is named IMG_, eight digits, an underscore, six digits, then .jpg.
			assertTrue(cropped, new File(cropped).getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));

			// Handing the cropper's own result code and intent to account info starts the upload.
			assertEquals("upload success", AppRun.toast(() -> shadow.receiveResult(crop.intent,
					cropShadow.getResultCode(), cropShadow.getResultIntent())));
			Member.loaded(info);
			String logo = backend.account(Member.ID).get("UserCompanyLogo");
			assertEquals(backend.uploadedUrls().get(backend.uploadedUrls().size() - 1), logo);
			assertTrue(logo, logo.endsWith(new File(cropped).getName()));
			assertEquals("Acme Pumps Co.=" + logo, Member.rows(info).get(0));

			AppRun.backendDown();
			try {
				assertEquals(info.getString(R.string.upload_image_fail), AppRun.toast(() -> shadow.receiveResult(
						crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent())));
			} finally {
				AppRun.backend();
			}
		} finally {
			AppRun.reseed();
		}
	}
}
