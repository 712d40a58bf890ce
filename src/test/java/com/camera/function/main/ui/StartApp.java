/*
 * Prints, rather than asserts, what LocalEffect holds after Robolectric starts the application,
 * with one line per unpacked folder and its file names.
 */
package com.camera.function.main.ui;

import com.camera.function.main.effectcache.EffectPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, which stands in for the device, and prints the LocalEffect
 * folder with each folder unpacked in it. Not a test: run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		final File local = new File(EffectPaths.getLocalEffectPath());
		// list returns null when LocalEffect does not exist, so this relies on start-up having
		// created that folder.
		final String[] folders = local.list();
		Arrays.sort(folders);
		System.out.println(Ss20CameraApplication.getInstance().getClass().getName() + " started");
		System.out.println(local);
		for (final String folder : folders) {
			System.out.println("  " + folder + "/ " + Arrays.toString(new File(local, folder).list()));
		}
	}
}
