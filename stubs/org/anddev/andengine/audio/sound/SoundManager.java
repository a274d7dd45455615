// Stand-in for the AndEngine game engine: the engine's sound manager, holding one SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

	SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
