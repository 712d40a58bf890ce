/*
 * Decodes a Bitmap from a filesystem path or an application asset, and returns null instead of
 * throwing when the source is missing or unreadable.
 */
package com.camera.function.main.bitmap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.camera.function.main.ui.Ss20CameraApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

	/**
	 * Load bitmap from the given file path.
	 */
	public static Bitmap loadBitmapFile(final String path) {
		final File file = new File(path);
		if (!file.exists()) {
			return null;
		}

		Bitmap bitmap = null;

		try {
			// Any exception thrown during decoding is swallowed, so bitmap stays null.
			bitmap = BitmapFactory.decodeFile(path);
		} catch (final Exception e) {
		}

		return bitmap;
	}

	/**
	 * Load bitmap from the given asset path.
	 */
	public static Bitmap loadBitmapAsset(final String path) {
		final AssetManager assets = Ss20CameraApplication.getInstance().getAssets();

		Bitmap bitmap = null;

		// Try-with-resources closes the asset stream, and an IOException from opening or decoding
		// leaves the result null.
		try (final InputStream stream = assets.open(path)) {
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (final IOException e) {
		}

		return bitmap;
	}
}
