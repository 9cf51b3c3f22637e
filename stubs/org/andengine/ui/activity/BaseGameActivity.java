// Stand-in for AndEngine's BaseGameActivity: makes the engine and its view, builds the game once the surface is ready, and pauses and resumes it with the activity.
package org.andengine.ui.activity;

import java.io.IOException;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated, mGamePaused = true;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView);
	}

	/** The first time: resources, then the scene (set on the engine), then its population; then the game is loaded and resumes. */
	@Override
	public void onSurfaceCreated() {
		// On a later surface AndEngine's activity reloads resources; this stub just returns.
		if (this.mGameCreated) {
			return;
		}
		try {
			this.onCreateResources(() -> {
				try {
					this.onCreateScene(pScene -> {
						this.mEngine.setScene(pScene);
						this.onPopulateScene(pScene, () -> {
							this.mGameCreated = true;
							this.onResumeGame();
						});
					});
				} catch (final IOException e) {
					Debug.e(e);
				}
			});
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AndEngine resumes the game on regaining window focus; this stub resumes in onResume.
		if (this.mGameCreated && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// AndEngine's also pauses the render view and wake lock; this stub only pauses the game.
		if (this.mGameCreated && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	@Override
	public void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public boolean isGameLoaded() { return this.mGameCreated; }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }
}
