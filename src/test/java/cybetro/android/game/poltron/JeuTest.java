package cybetro.android.game.poltron;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JeuTest {
	private ActivityController<? extends Activity> controller;
	private Jeu jeu;

	/** Starts the launcher activity as Android does, with a best score already stored. */
	@SuppressWarnings("unchecked")
	private void demarrer(int meilleur) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(Jeu.PREFS_DONNEES, Context.MODE_PRIVATE).edit().putInt("bestScore", meilleur).commit();
		Intent lanceur = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(lanceur, 0);
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		controller = Robolectric.buildActivity(classe, new Intent(lanceur).setClassName(context, info.activityInfo.name)).setup();
		jeu = (Jeu) controller.get();
	}

	private void attendre(double secondes) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (secondes * 1000)));
	}

	private <T> T champ(String nom) {
		return ReflectionHelpers.getField(jeu, nom);
	}

	private static String texte(Object text) {
		return ReflectionHelpers.getField(text, "mText").toString();
	}

	/** Taps the view at the scene position of an entity of the HUD (or of a scene seen from the camera's start). */
	private void toucher(Entity cible) {
		View vue = champ("mRenderSurfaceView");
		Camera camera = champ("mCamera");
		float x = cible.getSceneX() / camera.getWidth() * vue.getWidth();
		float y = (1 - cible.getSceneY() / camera.getHeight()) * vue.getHeight();
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	private Engine moteur() {
		return champ("mEngine");
	}

	@Test
	public void demarrage() throws Exception {
		demarrer(42);
		assertSame(champ("sceneLoading"), moteur().getScene());
		assertEquals("Alex Dupont\n\n      presents", texte(champ("textLoading")));
		assertTrue(((Music) champ("mMusic")).isPlaying());
		attendre(1.2);
		assertSame(champ("sceneMenu"), moteur().getScene());
		assertNotNull(champ("spriteButtonPlay"));
		assertEquals("0m(42m)", texte(champ("textDistance")));
		assertNotNull(champ("recTransition"));
		attendre(0.5);
		assertNull(champ("recTransition"));
		assertTrue(((Music) champ("mMusic")).isPlaying());
	}
}
