// Stand-in for the AndEngine game engine: loads an asset into the sound manager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		// This stub does not add the sound to pSoundManager, unlike AndEngine, which registers it
		// there.
		final int soundID = pSoundManager.getSoundPool().load(assetFileDescriptor, 1);
		assetFileDescriptor.close();
		return new Sound(pSoundManager.getSoundPool(), soundID);
	}
}
