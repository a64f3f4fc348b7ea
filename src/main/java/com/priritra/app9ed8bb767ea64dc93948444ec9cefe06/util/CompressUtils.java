/*
 * Saves bitmaps under a fixed cache folder on external storage, naming each file by a caller-given
 * key plus .png. The same key is used to check, load and delete a file. createCompressPath maps
 * every key to its File and creates the folder when missing.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Image processing tool classes
 */
public class CompressUtils {

	/**
	 * Evaluated once, when the class loads, from the external storage root.
	 */
	public static final String COMPRESS_IMG = Environment
			.getExternalStorageDirectory() + "/Priritra/imgCache/";

	/**
	 * Maps each key saved successfully to its file path. Only compressPicture writes here, and
	 * deleting a picture leaves its entry in place.
	 */
	private static HashMap<String, String> caches = new HashMap<String, String>();

	/**
	 * 压缩并且保存图片
	 */
	public static boolean compressPicture(Bitmap bmp, String compressFileName,
			Bitmap.CompressFormat compressFormat, int quality)
			throws FileNotFoundException {
		boolean result = false;
		// A FileNotFoundException from opening the stream reaches the caller before anything is
		// cached; a stream that fails to close counts as not saved.
		FileOutputStream out = new FileOutputStream(createCompressPath(compressFileName));
		try {
			result = bmp.compress(
					compressFormat,
					quality,
					out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				result = false;
			}
		}
		if (result) {
			caches.put(compressFileName, createCompressPath(compressFileName)
					.toString());
		}
		return result;
	}

	public static File createCompressPath(String md5) {
		File file = new File(COMPRESS_IMG);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The .png suffix is added whatever format was passed to compressPicture.
		return new File(COMPRESS_IMG + md5 + ".png");
	}

	/**
	 * 删除压缩图片
	 */
	public static boolean deleteCompressPicture(String fileName) {
		boolean result = false;

		if (pictureIsExist(fileName)) {
			File file = createCompressPath(fileName);
			result = file.delete();
		}
		return result;
	}

	/**
	 * 获取压缩图片
	 */
	public static Bitmap getPicture(String picuturePath)
			throws FileNotFoundException {
		return (obtainPicture(picuturePath));
	}

	public static Bitmap obtainPicture(String picturePath)
			throws FileNotFoundException {
		// decodeFile returns null when the file is missing or cannot be decoded.
		return (BitmapFactory.decodeFile(createCompressPath(picturePath)
				.toString()));
	}

	/**
	 * 判断图片是否存在
	 */
	public static boolean pictureIsExist(String bitmapName) {

		return createCompressPath(bitmapName).exists();
	}
}
