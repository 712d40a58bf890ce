/*
 * Covers how EffectCache handles downloaded packages: extracting one into OnlineEffect, ignoring a
 * path with no file, and deleting directory trees. The zip helper builds each package on the fly
 * in the cache directory, with no directory entries, and read returns a file from OnlineEffect as
 * UTF-8 text.
 */
package com.camera.function.main.effectcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectCacheTest {

	private final File dir = RuntimeEnvironment.getApplication().getCacheDir();
	private final File online = new File(EffectPaths.getOnlineEffectPath());

	@Test
	public void loadEffectsFileExtractsIntoOnlineEffectOverEarlierFiles() throws IOException {
		EffectCache.loadEffectsFile(zip("first.zip", "frame_a/a.png", "A1", "frame_b/b.png", "B1"));
		assertEquals("A1", read("frame_a/a.png"));
		assertEquals("B1", read("frame_b/b.png"));

		// The second package names only frame_a, so a.png is overwritten while frame_b/b.png from
		// the first package stays, showing OnlineEffect is not wiped between loads.
		EffectCache.loadEffectsFile(zip("second.zip", "frame_a/a.png", "A2"));
		assertEquals("A2", read("frame_a/a.png"));
		assertEquals("B1", read("frame_b/b.png"));
	}

	@Test
	public void loadEffectsFileOfAMissingPathCreatesNothing() {
		EffectCache.loadEffectsFile(new File(dir, "missing.zip").getPath());
		// Not even the OnlineEffect directory is created when the package file is missing.
		assertFalse(online.exists());
	}

	@Test
	public void deleteRecursivelyRemovesATreeAndLeavesAPlainFile() throws IOException {
		final File tree = new File(dir, "tree");
		new File(tree, "a/b").mkdirs();
		Files.write(new File(tree, "a/b/c.png").toPath(), new byte[] { 1 });
		Files.write(new File(tree, "d.png").toPath(), new byte[] { 2 });
		EffectCache.deleteRecursively(tree.getPath());
		assertFalse(tree.exists());

		final File plain = new File(dir, "plain.png");
		Files.write(plain.toPath(), new byte[] { 3 });
		// Given a plain file rather than a directory, deleteRecursively leaves it in place.
		EffectCache.deleteRecursively(plain.getPath());
		assertTrue(plain.exists());
	}

	/** Writes a package holding the given pairs of path and content; returns its path. */
	private String zip(final String name, final String... pathsAndContents) throws IOException {
		final File file = new File(dir, name);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			// Arguments come in pairs of path and content, so the loop steps by two; an odd count
			// reaches past the end of the array.
			for (int i = 0; i < pathsAndContents.length; i += 2) {
				out.putNextEntry(new ZipEntry(pathsAndContents[i]));
				out.write(pathsAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return file.getPath();
	}

	private String read(final String path) throws IOException {
		return new String(Files.readAllBytes(new File(online, path).toPath()), StandardCharsets.UTF_8);
	}
}
