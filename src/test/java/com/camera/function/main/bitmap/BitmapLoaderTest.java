/*
 * Checks BitmapLoader's two entry points, decoding an image file from disk and decoding an asset.
 * Each returns null rather than throwing when there is nothing to decode.
 */
package com.camera.function.main.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.camera.function.main.effectcache.EffectPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

	@Test
	public void loadBitmapFileDecodesAnImageOnly() throws IOException {
		// This file exists only because starting the application under Robolectric first unpacks
		// effect_warm into LocalEffect.
		final Bitmap bitmap = BitmapLoader.loadBitmapFile(EffectPaths.getLocalEffectPath() + "/effect_warm/preview.png");
		assertEquals(16, bitmap.getWidth());
		assertEquals(16, bitmap.getHeight());
		// The centre pixel is checked against one fixed colour, to show that pixels and not just
		// the size were decoded.
		assertEquals(Color.rgb(230, 120, 30), bitmap.getPixel(8, 8));

		final File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
		Files.write(text.toPath(), "no image".getBytes());
		// A .png-named file holding text and a path that does not exist both give null.
		assertNull(BitmapLoader.loadBitmapFile(text.getPath()));
		assertNull(BitmapLoader.loadBitmapFile(text.getPath() + ".missing"));
	}

	@Test
	public void loadBitmapAssetDecodesAnAsset() throws ReflectiveOperationException {
		// AssetManager counts its open assets; loading must close the one it opens.
		final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// mNumRefs is private, so it is read by reflection; equal values before and after show the
		// asset stream was closed.
		final Field openCount = AssetManager.class.getDeclaredField("mNumRefs");
		openCount.setAccessible(true);
		final Object before = openCount.get(assets);
		final Bitmap bitmap = BitmapLoader.loadBitmapAsset("images/android-logo-mask.png");
		assertEquals(512, bitmap.getWidth());
		assertEquals(128, bitmap.getHeight());
		assertEquals(Color.BLACK, bitmap.getPixel(0, 0));
		assertEquals(before, openCount.get(assets));
		assertNull(BitmapLoader.loadBitmapAsset("images/missing.png"));
	}
}
