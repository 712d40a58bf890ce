/*
 * Checks what starting the application leaves on disk. Robolectric creates the app, so the
 * instance is recorded and the enabled packages, the sticker included, sit in LocalEffect while
 * the disabled effect_mono does not. A second call to loadAssetEffects is shown to clear
 * LocalEffect before unpacking again.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.camera.function.main.effectcache.EffectCache;
import com.camera.function.main.effectcache.EffectPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Ss20CameraApplicationTest {

	@Test
	public void startUnpacksTheEnabledPackagesOnly() {
		final Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Ss20CameraApplication);
		assertSame(app, Ss20CameraApplication.getInstance());

		final String local = EffectPaths.getLocalEffectPath();
		assertTrue(new File(local, "effect_warm/preview.png").isFile());
		assertTrue(new File(local, "effect_cool/preview.png").isFile());
		assertTrue(new File(local, "sticker_hearts/preview.png").isFile());
		// effect_mono has index -1 in EffectConfig, so no folder for it may appear.
		assertFalse(new File(local, "effect_mono").exists());
	}

	@Test
	public void unpackingAgainWipesLocalEffectFirst() throws IOException {
		final File local = new File(EffectPaths.getLocalEffectPath());
		final File preview = new File(local, "effect_warm/preview.png");
		final byte[] unpacked = Files.readAllBytes(preview.toPath());
		Files.write(preview.toPath(), new byte[] { 1, 2, 3 });
		final File stale = new File(local, "old/stale.png");
		stale.getParentFile().mkdirs();
		Files.write(stale.toPath(), new byte[] { 4 });

		EffectCache.loadAssetEffects(RuntimeEnvironment.getApplication());

		// The restored bytes show the preview was rewritten, and the vanished old folder shows
		// that files from no package were removed.
		assertArrayEquals(unpacked, Files.readAllBytes(preview.toPath()));
		assertFalse(stale.getParentFile().exists());
	}
}
