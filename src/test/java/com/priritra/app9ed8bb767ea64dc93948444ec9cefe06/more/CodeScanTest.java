package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ScanResultActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.main.MainScreenTest;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.zxing.CaptureActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CodeScanTest {

	/** An NV21 preview frame of the camera's preview size, white, with the QR code of text drawn in its middle. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds width times height luma bytes followed by half as many chroma bytes. At 640
		// by 480 that is 307200 plus 153600, or 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// All luma set to 0xff makes every pixel white.
		Arrays.fill(frame, (byte) 0xff);
		// The chroma bytes from width times height to the end are set to 0x80, the neutral value,
		// so the frame carries no colour.
		Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
		if (text != null) {
			// The code is requested 300 by 300, including its quiet zone.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			// Centres the code: for a 300-wide code on a 640 by 480 preview, left is 170 and top
			// is 90.
			int left = (size.width - code.getWidth()) / 2;
			int top = (size.height - code.getHeight()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						// Only dark modules are written, as luma 0 (black) in the luma plane;
						// chroma is left untouched.
						frame[(top + y) * size.width + left + x] = 0;
					}
				}
			}
		}
		return frame;
	}

	/** Feeds frames to the scanner's camera until one holds a code, then opens the result it starts. */
	private static ScanResultActivity scan(CaptureActivity capture, String text) throws Exception {
		ShadowCamera camera = shadowOf(capture.getCamera());
		assertTrue(camera.isPreviewing());
		// A blank frame comes first and must start nothing, so the scanner keeps previewing until
		// a frame decodes.
		camera.invokePreviewCallback(frame(capture.getCamera(), null));
		assertNull(shadowOf(capture).peekNextStartedActivity());
		camera.invokePreviewCallback(frame(capture.getCamera(), text));
		// A decoded frame finishes the capture screen as it starts the result.
		assertTrue(capture.isFinishing());
		return AppRun.next(capture, ScanResultActivity.class);
	}

	@Test
	public void scannedTextShowsWithItsImageAndALinkOpensInTheWebView() throws Exception {
		AppRun.fresh();
		CaptureActivity capture = MoreMenuTest.open(MainScreenTest.launch().get(), R.string.codeScan,
				CaptureActivity.class);
		assertEquals(capture.getString(R.string.codeScan),
				((TextView) capture.findViewById(R.id.tv_title)).getText().toString());

		ScanResultActivity result = scan(capture, "Pumps CP-50, 200 units");
		assertEquals("Pumps CP-50, 200 units",
				((TextView) result.findViewById(R.id.codeInfoText)).getText().toString());
		Bitmap image = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.codeImage)).getDrawable()).getBitmap();
		// The image shown is the same object as the static ScanResultActivity.bitmap, not a copy.
		assertSame(ScanResultActivity.bitmap, image);
		assertEquals(640, image.getWidth()); // the frame: the camera's preview size
		assertEquals(480, image.getHeight());
		// The stub still being present means plain text leaves the WebView uninflated.
		assertNotNull(result.findViewById(R.id.webViewStub));

		// The scan button goes back to the camera; a result starting with http:// opens in the WebView.
		result.findViewById(R.id.btn_right).performClick();
		assertTrue(result.isFinishing());
		capture = AppRun.next(result, CaptureActivity.class);
		result = scan(capture, "http://example.com/pumps");
		// For a link, the text view is absent and the stub has been replaced by the inflated
		// WebView.
		assertNull(result.findViewById(R.id.codeInfoText));
		assertNull(result.findViewById(R.id.webViewStub)); // inflated
		WebView web = find(result.getWindow().getDecorView());
		assertEquals("http://example.com/pumps", shadowOf(web).getLastLoadedUrl());

		// So does one starting with https://.
		result.findViewById(R.id.btn_right).performClick();
		result = scan(AppRun.next(result, CaptureActivity.class), "https://example.com/pumps");
		assertEquals("https://example.com/pumps", shadowOf(find(result.getWindow().getDecorView())).getLastLoadedUrl());
	}

	/**
	 * Depth-first search of the view tree that returns the first WebView met, or null if there is
	 * none.
	 */
	private static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
