// Stand-in for AndEngine's EngineOptions and its audio, render and config-chooser options: settings kept, nothing more.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * The settings are only stored here, whereas AndEngine's engine reads them to set up audio,
 * rendering and its update thread.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private int mUpdateThreadPriority;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }
	public void setUpdateThreadPriority(final int pUpdateThreadPriority) { this.mUpdateThreadPriority = pUpdateThreadPriority; }

	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(final boolean pNeedsMusic) { this.mNeedsMusic = pNeedsMusic; }
		public void setNeedsSound(final boolean pNeedsSound) { this.mNeedsSound = pNeedsSound; }
	}

	public static class RenderOptions {
		private boolean mDithering;
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

		public void setDithering(final boolean pDithering) { this.mDithering = pDithering; }
		public ConfigChooserOptions getConfigChooserOptions() { return this.mConfigChooserOptions; }
	}

	public static class ConfigChooserOptions {
		private boolean mRequestedMultiSampling;

		public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) { this.mRequestedMultiSampling = pRequestedMultiSampling; }
	}
}
