/*
 * Lists the bundled asset packages as two fixed arrays. Each entry pairs an index, an asset path
 * and a folder name, and effects and stickers share one base type so both can be walked alike.
 */
package com.camera.function.main.effectcache;

/**
 * The effect and sticker packages bundled in the assets. An entry with a negative index is
 * disabled: EffectCache never unpacks it.
 */
public final class EffectConfig {

	/** What an effect entry and a sticker entry both hold. */
	abstract static class Entry {
		public final int index;
		public final String assetName;
		public final String folderName;

		Entry(final int index, final String assetName, final String folderName) {
			this.index = index;
			this.assetName = assetName;
			this.folderName = folderName;
		}
	}

	public static final class EffectEntry extends Entry {
		EffectEntry(final int index, final String assetName, final String folderName) {
			super(index, assetName, folderName);
		}
	}

	public static final class StickerEntry extends Entry {
		StickerEntry(final int index, final String assetName, final String folderName) {
			super(index, assetName, folderName);
		}
	}

	/**
	 * Of the three effects only the mono one has index -1, and the application test checks that
	 * its folder never appears after start.
	 */
	public static final EffectEntry[] EFFECTS = {
			new EffectEntry(0, "effect/effect_warm.zip", "effect_warm"),
			new EffectEntry(1, "effect/effect_cool.zip", "effect_cool"),
			new EffectEntry(-1, "effect/effect_mono.zip", "effect_mono"),
	};

	public static final StickerEntry[] STICKERS = {
			new StickerEntry(0, "sticker/sticker_hearts.zip", "sticker_hearts"),
	};
}
