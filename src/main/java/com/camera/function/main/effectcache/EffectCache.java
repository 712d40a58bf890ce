package com.camera.function.main.effectcache;

import android.content.Context;
import android.content.res.AssetManager;

import com.camera.function.main.effect.data.EffectStore;
import com.camera.function.main.effect.resource.pack.archive.EffectArchive;
import com.camera.function.main.effect.util.stream.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Read / unpack effect packages. Reads packages from the APK's assets
 * directory and extracts them out if no extracted copy can be found.
 */
public final class EffectCache {

	private static final EffectStore helper = new EffectStore();

	/**
	 * Clear the local effect directory and unpack the bundled packages again.
	 */
	public static void loadAssetEffects(final Context context) {
		// Wiping first means every enabled package is unpacked afresh. The existence check in
		// unpackAsset then only skips a folder already written earlier in this same pass.
		deleteRecursively(EffectPaths.getLocalEffectPath());
		for (final EffectConfig.EffectEntry record : EffectConfig.EFFECTS) {
			// Entries with a negative index are never unpacked. The same rule applies to stickers
			// below.
			if (record.index < 0) {
				continue;
			}

			unpackAsset(context, record.assetName, record.folderName);
		}
		for (final EffectConfig.StickerEntry record : EffectConfig.STICKERS) {
			if (record.index < 0) {
				continue;
			}

			unpackAsset(context, record.assetName, record.folderName);
		}
	}

	/**
	 * Unpack the given asset package into the local effect directory. Package
	 * is not extracted if its folder already exists there.
	 * 
	 * @param context
	 *            used to open the assets
	 * @param assetName
	 *            asset name of the package
	 * @param folderName
	 *            folder name checked for an existing copy
	 */
	private static void unpackAsset(final Context context, final String assetName, final String folderName) {
		// get asset input stream
		final AssetManager assetManager = context.getAssets();
		InputStream assetStream = null;

		try {
			assetStream = assetManager.open(assetName);
		} catch (final IOException unused) {
			// A missing asset is skipped silently.
			return; // do nothing
		}

		// do not unpack the one that has already been unpacked
		if (fileExists(EffectPaths.getLocalEffectPath() + "/" + folderName)) {
			StreamUtils.close(assetStream);
			return;
		}

		// create out directory
		ensureDirectory(EffectPaths.getLocalEffectPath());

		// parse for index
		Map<String, ArrayList<EffectArchive.Entry>> fileMap = null;

		try {
			fileMap = EffectArchive.readIndex(assetStream);
		} catch (final IOException unused) {
			// do nothing
		} finally {
			StreamUtils.close(assetStream);
		}

		// If the index cannot be read, nothing is extracted.
		if (fileMap == null) {
			return; // break if failure
		}

		// get Asset stream again...
		try {
			// readIndex consumes the stream, so extract needs a fresh one that starts at the
			// beginning of the package.
			assetStream = assetManager.open(assetName);
		} catch (final IOException unused) {
			return; // do nothing
		}

		// extract to target directory
		try {
			if (assetStream != null) {
				EffectArchive.extract(assetStream, new File(EffectPaths.getLocalEffectPath()), fileMap);
			}
		} catch (final IOException unused) {
			// do nothing, but fall down to close asset stream
		} finally {
			StreamUtils.close(assetStream);
		}
	}

	/**
	 * Extract the package at the given path into the online effect directory.
	 * 
	 * @param path
	 *            full path to the package
	 */
	public static void loadEffectsFile(final String path) {
		// get input stream
		FileInputStream fileStream = null;

		// No existing-copy check is made here. The package is always extracted into the online
		// directory, over any earlier files.
		try {
			fileStream = new FileInputStream(path);
		} catch (final IOException unused) {
			return; // do nothing
		}

		// create out directory
		ensureDirectory(EffectPaths.getOnlineEffectPath());

		// parse for index
		Map<String, ArrayList<EffectArchive.Entry>> fileMap = null;

		try {
			fileMap = EffectArchive.readIndex(fileStream);
		} catch (final IOException unused) {
			return;
		} finally {
			StreamUtils.close(fileStream);
		}

		// get File stream again...
		try {
			// The stream is reopened for the same reason as in unpackAsset: the index read has
			// moved it past the start.
			fileStream = new FileInputStream(path);
		} catch (final IOException unused) {
			return;
		}

		// extract to target directory
		try {
			EffectArchive.extract(fileStream, new File(EffectPaths.getOnlineEffectPath()), fileMap);
		} catch (final IOException unused) {
			// do nothing, but fall down to close file stream
		} finally {
			StreamUtils.close(fileStream);
		}
	}

	/**
	 * Check whether the file or directory is presented at the given path.
	 * 
	 * @param path
	 *            target path
	 * @return true if the file or directory exists
	 */
	private static boolean fileExists(final String path) {
		final File file = new File(path);
		return file.exists();
	}

	/**
	 * Check or create a directory. If the directory does not exists, it will be
	 * created along with all parent directories. Note that it can still fail if
	 * the parent directories are not granted with writing access.
	 * 
	 * @param path
	 *            directory to check or create
	 * @return true if the directory exists or has been successfully created.
	 */
	private static boolean ensureDirectory(final String path) {
		final File file = new File(path);

		// if exist, return whether it is a directory
		if (file.exists()) {
			return file.isDirectory();
		} else {
			// create all non-existed directories
			return file.mkdirs();
		}
	}

	/**
	 * Children are removed first because File.delete only removes empty directories. A path that
	 * is missing or is a plain file is left untouched. Any failure is swallowed, so deletion can
	 * stop part way.
	 */
	public static void deleteRecursively(String fileOrDirectory) {
		try {
			File file = new File(fileOrDirectory);
			if (file.exists() && file.isDirectory()) {
				File[] childFiles = file.listFiles();
				if (childFiles.length > 0) {
					for (File childFile : childFiles) {
						if (childFile != null && childFile.exists() && childFile.isFile()) {
							childFile.delete();
						} else if (childFile != null && childFile.exists() && childFile.isDirectory()) {
							deleteRecursively(childFile.getAbsolutePath());
						}
					}
				}
				file.delete();
			}
		} catch (Exception unused) {
		}
	}
}
