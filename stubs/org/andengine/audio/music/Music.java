// Stand-in for AndEngine's Music: no audio device; playing, looping and volume are kept as state.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public boolean isPlaying() { return this.mPlaying; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
