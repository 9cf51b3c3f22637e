// Stand-in for AndEngine's Sound: no audio device, so playing it makes no sound.
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
