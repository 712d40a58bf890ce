/*
 * Holds one static helper that closes any Closeable and swallows its IOException.
 */
package com.camera.function.main.effect.util.stream;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {

	/**
	 * Close the stream quietly: null and a failing close are ignored.
	 */
	public static void close(final Closeable stream) {
		if (stream == null) {
			return;
		}

		try {
			stream.close();
		} catch (final IOException unused) {
			// do nothing
		}
	}
}
