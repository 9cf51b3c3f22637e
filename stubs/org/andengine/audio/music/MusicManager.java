// Stand-in for AndEngine's MusicManager: keeps the music in the engine; the stand-in has no audio device.
package org.andengine.audio.music;

public class MusicManager {
}
