/*
 * Lets the user crop an image file, passed as the "filePath" extra, to a square and returns it as
 * a 250 by 250 JPEG. onCreate loads the file into the cropper and wires the crop button. The click
 * handler crops, scales, writes the file and finishes. A caller gets RESULT_OK with the saved path
 * under "data" only when the JPEG was written; every other path finishes with the default result.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {
	
	/**
	 * Side length in pixels of the saved image. The crop is fixed at 1:1, so scaling to PIXELS by
	 * PIXELS keeps its shape.
	 */
	private static final int PIXELS = 250;
	private static final int ON_TOUCH = 1;
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().findViewById(android.R.id.content).setBackgroundColor(Color.BLACK);
		
		setContentView(R.layout.activity_crop_image);
		
		final String filePath = getIntent().getStringExtra("filePath");
		// With no path there is nothing to crop, so the activity closes before any view is set up
		// and no result is set.
		if (TextUtils.isEmpty(filePath)) {
			finish();
		} else {
			final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
			cropImageView.setGuidelines(ON_TOUCH);
			cropImageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
			
			final Button crop = (Button) findViewById(R.id.Button_crop);
			crop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bitmap croppedImageBitmap = cropImageView.getCroppedImage();
					Bitmap scaledBmp = Bitmap.createScaledBitmap(croppedImageBitmap,
			                PIXELS, PIXELS, true);
			        croppedImageBitmap.recycle();
			        
			        try {
			        	File file = CommonUtils.getOutputImageFile(Constants.HEAD_DIR);
			        	FileOutputStream os = new FileOutputStream(file);
						// Quality 100 is the highest JPEG quality. compress returns false when
						// encoding fails, and then no result is set.
						boolean saved = scaledBmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
						os.close();
						if (saved) {
							setResult(RESULT_OK, new Intent().putExtra("data", file.getPath()));
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
			        
			        // Runs after success, a false compress or an IOException alike, so one tap
			        // always closes the screen.
			        finish();
				}
			});
		}
	}
}
