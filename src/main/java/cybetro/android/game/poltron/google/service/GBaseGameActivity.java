package cybetro.android.game.poltron.google.service;

import android.os.Bundle;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * A game activity with its Play games helper, made once in onCreate.
 */
public abstract class GBaseGameActivity extends BaseGameActivity {
	private GameHelper mHelper;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		this.mHelper = new GameHelper(this);
		super.onCreate(pSavedInstanceState);
	}

	public GameHelper getGameHelper() {
		return this.mHelper;
	}
}
