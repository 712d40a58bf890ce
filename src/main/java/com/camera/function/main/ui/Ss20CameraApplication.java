/*
 * Android application that records itself in a static field when created and then unpacks the
 * bundled asset packages; getInstance returns null until onCreate has run.
 */
package com.camera.function.main.ui;

import android.app.Application;

import com.camera.function.main.effectcache.EffectCache;

public class Ss20CameraApplication extends Application {

	private static Ss20CameraApplication instance;

	/**
	 * The running application, recorded when it is created.
	 */
	public static Ss20CameraApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// EffectPaths reads the instance when it loads, so it is recorded before anything unpacks.
		instance = this;
		EffectCache.loadAssetEffects(this);
	}
}
