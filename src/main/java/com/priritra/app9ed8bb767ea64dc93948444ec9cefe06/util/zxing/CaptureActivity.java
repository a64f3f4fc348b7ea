package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.zxing;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ScanResultActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Code scanner: shows the camera preview and decodes its frames with zxing until one holds a code,
 * then hands the text and the frame to ScanResultActivity and closes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {

	private static final String TAG = "CaptureActivity";

	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	/**
	 * Open from onResume to onPause; null while the screen is in the background.
	 */
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private boolean hasSurface;
	/**
	 * Set on the first decoded frame, so frames already queued are skipped and the result screen
	 * opens only once.
	 */
	private boolean handled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.codeScan);
		View btn_left = findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		surfaceHolder = ((SurfaceView) findViewById(R.id.previewView)).getHolder();
		surfaceHolder.addCallback(this);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER trades decode speed for finding codes in harder frames.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		multiFormatReader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is held only between onResume and onPause.
		openCamera();
	}

	@Override
	protected void onPause() {
		// Released before super.onPause, so the camera is free as soon as the screen leaves the
		// front.
		closeCamera();
		super.onPause();
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * The preview is started without waiting for the surface: frames are delivered to the preview
	 * callback either way, and the surface is attached once it exists (surfaceCreated).
	 */
	private void openCamera() {
		// Repeated onResume calls do not open the camera twice.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			LogUtil.error(TAG, "open camera: " + e);
			camera = null;
		}
		// Camera.open() gives null on a device without a back-facing camera.
		if (camera == null) {
			showShortToast(R.string.capture_camera_error);
			finish();
			return;
		}
		try {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Sensor frames are landscape. This turns only the on-screen preview, not the
				// bytes given to onPreviewFrame.
				camera.setDisplayOrientation(90);
			}
			if (hasSurface) {
				camera.setPreviewDisplay(surfaceHolder);
			}
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			LogUtil.error(TAG, "start preview: " + e);
			closeCamera();
			showShortToast(R.string.capture_camera_error);
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handled || data == null) {
			return;
		}
		// The preview size is read per frame from the camera that delivered it.
		Camera.Size size = camera.getParameters().getPreviewSize();
		int width = size.width;
		int height = size.height;
		// The luminance plane (width x height bytes) leads an NV21 frame; a shorter buffer is not a
		// frame of this size.
		if (data.length < width * height) {
			return;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		Result result;
		try {
			result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// No code in this frame: wait for the next one.
			return;
		} finally {
			// Reset on every path, so a failed decode leaves no state for the next frame.
			multiFormatReader.reset();
		}
		handled = true;
		// Stops further frames once a result is in hand.
		camera.setPreviewCallback(null);

		// The bitmap goes through a static field; the intent carries only the text.
		ScanResultActivity.bitmap = toBitmap(source);
		ActivityJumper.jumpToScanResultActivity(this, result.getText());
		finish();
	}

	/**
	 * The frame's luminance as a grey bitmap of the preview size.
	 */
	private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
		int width = source.getWidth();
		int height = source.getHeight();
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int grey = luminance[i] & 0xff;
			// Grey is copied into R, G and B with full alpha: 0x80 gives 0xff808080.
			pixels[i] = 0xff000000 | (grey * 0x00010101);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera may already be open, so the surface is attached now.
		hasSurface = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				LogUtil.error(TAG, "preview display: " + e);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that a later openCamera does not attach a surface that is gone.
		hasSurface = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}
}
