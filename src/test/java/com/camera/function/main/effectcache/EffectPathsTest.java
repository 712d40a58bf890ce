/*
 * Checks that the three EffectPaths getters share one base ending in OS13Camera/. That base sits
 * under the internal files directory while external storage is not mounted and under the external
 * files directory once it is. The switch within one test shows the storage state is read on each
 * call.
 */
package com.camera.function.main.effectcache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectPathsTest {

	@Test
	public void gettersUseExternalStorageOnlyWhenMounted() {
		final Application app = RuntimeEnvironment.getApplication();
		assertPaths(app.getFilesDir() + "/OS13Camera/");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertPaths(app.getExternalFilesDir(null) + "/OS13Camera/");
	}

	private static void assertPaths(final String base) {
		assertEquals(base + "LocalEffect", EffectPaths.getLocalEffectPath());
		assertEquals(base + "OnlineEffect", EffectPaths.getOnlineEffectPath());
		assertEquals(base + "Sticker", EffectPaths.getStickerPath());
	}
}
