package com.camera.function.main.effect.data;

/**
 * Store of effect data. EffectCache keeps one; nothing reads it yet.
 */
public final class EffectStore {
}
