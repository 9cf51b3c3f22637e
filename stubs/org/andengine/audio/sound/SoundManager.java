// Stand-in for AndEngine's SoundManager: keeps the sounds in the engine; the stand-in has no audio device.
package org.andengine.audio.sound;

public class SoundManager {
}
