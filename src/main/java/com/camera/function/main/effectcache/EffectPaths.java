/*
 * Builds the storage paths for three subfolders, LocalEffect, OnlineEffect and Sticker, each under
 * an OS13Camera folder in the application's files area. The three constants always point at
 * internal storage and are computed once, when the class is initialised. The three getters
 * recompute the path on each call and use the external app-specific files directory when external
 * storage is mounted. Every failure inside a getter falls back to the internal files directory.
 * The application singleton must already exist when this class loads, because the constants read
 * it during initialisation.
 */
package com.camera.function.main.effectcache;

import android.os.Environment;

import com.camera.function.main.ui.Ss20CameraApplication;

import java.io.File;

public final class EffectPaths {

    /**
     * Fixed at class initialisation and never affected by the external storage state, unlike
     * getLocalEffectPath.
     */
    public static final String LOCAL_EFFECT_PATH =
            Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "LocalEffect";

    public static final String ONLINE_EFFECT_PATH =
            Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "OnlineEffect";

    public static final String STICKER_PATH =
            Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "Sticker";

    /**
     * Prefers the external app files directory when storage is mounted, else the internal one.
     */
    public static String getLocalEffectPath() {
        try {
            // Only MEDIA_MOUNTED selects external storage, and any other state, such as a
            // read-only mount, takes the internal branch below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    return Ss20CameraApplication.getInstance().getExternalFilesDir(null) + File.separator + "OS13Camera" + File.separator
                            + "LocalEffect";
                } catch (Exception e) {
                    // Inner fallback for an exception raised while resolving the external
                    // directory.
                    return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "LocalEffect";
                }
            } else {
                return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "LocalEffect";
            }
        } catch (Exception e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "LocalEffect";
        } catch (ExceptionInInitializerError e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "LocalEffect";
        }
    }

    /**
     * Same selection rules as getLocalEffectPath, ending in OnlineEffect;
     * EffectCache.loadEffectsFile extracts package files here.
     */
    public static String getOnlineEffectPath() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    return Ss20CameraApplication.getInstance().getExternalFilesDir(null) + File.separator + "OS13Camera" + File.separator
                            + "OnlineEffect";
                } catch (Exception e) {
                    return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "OnlineEffect";
                }
            } else {
                return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "OnlineEffect";
            }
        } catch (Exception e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "OnlineEffect";
        } catch (ExceptionInInitializerError e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "OnlineEffect";
        }
    }

    /**
     * Same selection rules again, ending in the Sticker folder.
     */
    public static String getStickerPath() {
        try {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    return Ss20CameraApplication.getInstance().getExternalFilesDir(null) + File.separator + "OS13Camera" + File.separator
                            + "Sticker";
                } catch (Exception e) {
                    return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "Sticker";
                }
            } else {
                return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "Sticker";
            }
        } catch (Exception e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "Sticker";
        } catch (ExceptionInInitializerError e) {
            return Ss20CameraApplication.getInstance().getFilesDir() + File.separator + "OS13Camera" + File.separator + "Sticker";
        }
    }
}
