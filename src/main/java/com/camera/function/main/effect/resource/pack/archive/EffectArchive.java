/*
 * Reads an effect package zip in two passes: readIndex groups every file entry by its folder, and
 * extract writes to disk only the entries that an index lists. A ZipInputStream is used up as it
 * reads, so extract needs a fresh stream over the same archive, not the one readIndex consumed.
 * Both passes use folderOf, so the index and the extract check always agree on folders.
 */
package com.camera.function.main.effect.resource.pack.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An effect package is a zip archive whose files sit in folders, one top folder per package.
 * The caller owns the stream handed in and closes it.
 */
public final class EffectArchive {

	/**
	 * One file of a package.
	 */
	public static final class Entry {
		/** Path of the file inside the package, such as "effect_warm/preview.png". */
		public final String path;

		Entry(final String path) {
			this.path = path;
		}
	}

	/**
	 * Read the package and index its files by the folder that holds them.
	 */
	public static Map<String, ArrayList<Entry>> readIndex(final InputStream in) throws IOException {
		final Map<String, ArrayList<Entry>> index = new HashMap<String, ArrayList<Entry>>();
		final ZipInputStream zip = new ZipInputStream(in);

		ZipEntry zipEntry;
		while ((zipEntry = zip.getNextEntry()) != null) {
			// Directory entries are skipped, so a folder becomes a key only when it holds at least
			// one file, and files keep archive order within their folder.
			if (zipEntry.isDirectory()) {
				continue;
			}

			final String folder = folderOf(zipEntry.getName());
			ArrayList<Entry> entries = index.get(folder);
			if (entries == null) {
				entries = new ArrayList<Entry>();
				index.put(folder, entries);
			}
			entries.add(new Entry(zipEntry.getName()));
		}

		return index;
	}

	/**
	 * Write the files that the index lists under the target directory, keeping their folders and
	 * writing over files already there.
	 */
	public static void extract(final InputStream in, final File targetDir, final Map<String, ArrayList<Entry>> index)
			throws IOException {
		final ZipInputStream zip = new ZipInputStream(in);
		final byte[] buffer = new byte[8192];

		ZipEntry zipEntry;
		while ((zipEntry = zip.getNextEntry()) != null) {
			if (zipEntry.isDirectory() || !isListed(index, zipEntry.getName())) {
				continue;
			}

			// The entry name is resolved under targetDir as it stands, so
			// "effect_warm/preview.png" lands in targetDir/effect_warm. FileOutputStream truncates
			// an existing file, which is how older content gets written over.
			final File file = new File(targetDir, zipEntry.getName());
			file.getParentFile().mkdirs();

			final OutputStream out = new FileOutputStream(file);
			try {
				int count;
				// read returns -1 at the end of the current entry, not of the whole archive, so
				// each file gets only its own bytes.
				while ((count = zip.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
			}
		}
	}

	private static boolean isListed(final Map<String, ArrayList<Entry>> index, final String path) {
		final ArrayList<Entry> entries = index.get(folderOf(path));
		if (entries != null) {
			for (final Entry entry : entries) {
				if (entry.path.equals(path)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String folderOf(final String path) {
		final int slash = path.lastIndexOf('/');
		// Keeps everything before the last slash, so "a/b/c.png" gives "a/b" and a root file
		// "top.png" gives the empty folder.
		return slash < 0 ? "" : path.substring(0, slash);
	}
}
