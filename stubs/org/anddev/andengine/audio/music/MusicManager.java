// Stand-in for the AndEngine game engine: the engine's music manager; each Music holds its own player.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
