/*
 * Drives the game through Robolectric from the launcher intent, with the main Looper's fake clock
 * as time: each wait idles that Looper, which runs the engine's posted ticks, and each tap is
 * replayed as view touch events at an entity's position. Private fields of the activity are read,
 * and the random source is replaced, by reflection, so the tests depend on those field names. Most
 * tests call demarrer, or jouer to reach a run, then wait and assert on scenes, sprites, texts,
 * music and saved preferences. A temporary security manager turns System.exit into an exception
 * carrying the status.
 */
package cybetro.android.game.poltron;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import com.google.android.gms.games.Games;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JeuTest {
	private ActivityController<? extends Activity> controller;
	private Jeu jeu;

	/** Starts the launcher activity as Android does, with a best score already stored. */
	@SuppressWarnings("unchecked")
	private void demarrer(int meilleur) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Written before the activity is built, so the game finds it stored from the start;
		// demarrage expects it as the best in the menu's label.
		sauvegardes().edit().putInt("bestScore", meilleur).commit();
		// The launcher is found through the package manager, not by class name, so these tests
		// also check that the manifest's launcher is the game.
		Intent lanceur = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(lanceur, 0);
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		controller = Robolectric.buildActivity(classe, new Intent(lanceur).setClassName(context, info.activityInfo.name)).setup();
		jeu = (Jeu) controller.get();
	}

	private void attendre(double secondes) {
		// idleFor moves the clock forward and runs the tasks that fall due; the cast truncates, so
		// 1/60 s gives 16 ms, the engine's default tick of 1000 / 60.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (secondes * 1000)));
	}

	private <T> T champ(String nom) {
		// The type is inferred from the caller, so a renamed field or wrong type fails only at run
		// time.
		return ReflectionHelpers.getField(jeu, nom);
	}

	private static String texte(Object text) {
		return ReflectionHelpers.getField(text, "mText").toString();
	}

	/** Taps the view at the scene position of an entity of the HUD (or of a scene seen from the camera's start). */
	private void toucher(Entity cible) {
		View vue = champ("mRenderSurfaceView");
		Camera camera = champ("mCamera");
		// Inverse of the engine's touch mapping, e.g. x 600 on an 800-wide camera over a 400-pixel
		// view gives pixel 300; no camera offset is taken off, so scene entities are hit only
		// while the camera sits at the origin.
		float x = cible.getSceneX() / camera.getWidth() * vue.getWidth();
		// The view's y grows downward and the camera's upward, hence 1 minus the fraction: the
		// camera's top edge maps to pixel row 0.
		float y = (1 - cible.getSceneY() / camera.getHeight()) * vue.getHeight();
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	private Engine moteur() {
		return champ("mEngine");
	}

	/** Advances tick by tick until the condition holds, for at most the given seconds. */
	private boolean attendreQue(double secondes, BooleanSupplier condition) {
		// The condition is tested before each tick, with at most secondes * 60 ticks, e.g. 300 for
		// 5 s; one already true costs no time.
		for (int i = 0; i < secondes * 60 && !condition.getAsBoolean(); i++) {
			attendre(1 / 60.0);
		}
		return condition.getAsBoolean();
	}

	/** From the launcher to a run, with every random draw giving the same value (0 for barrels, 3 for cauldrons). */
	private void jouer(int meilleur, int tirage) throws Exception {
		demarrer(meilleur);
		// Set after the activity is built but before Play is tapped, so every draw of the run uses
		// it.
		ReflectionHelpers.setField(jeu, "rand", new Random() {
			@Override
			public int nextInt(int borne) {
				// Capped at borne - 1 to stay a valid result: tirage 3 with borne 2 gives 1.
				return Math.min(tirage, borne - 1);
			}
		});
		// The menu replaces the loading scene by 1.2 s and its transition is gone 0.5 s later, as
		// demarrage checks.
		attendre(1.7);
		toucher(champ("spriteButtonPlay"));
		// The jouer test sees the run scene between 0.55 s and 1.15 s after the tap, so 1.2 s is
		// past the switch.
		attendre(1.2);
	}

	private AnimatedSprite perso() {
		return champ("spritePerso");
	}

	private Entity coeur(int i) {
		return ((Entity[]) champ("spriteCoeur"))[i];
	}

	private boolean musique(String nom) {
		return ((Music) champ(nom)).isPlaying();
	}

	/** Runs until the next obstacle is 45 units ahead of the player. */
	private void approcherObstacle() {
		assertTrue(attendreQue(5, () -> {
			float x = perso().getX(), proche = Float.MAX_VALUE;
			for (Entity obstacle : (Entity[]) champ("obstacle")) {
				if (obstacle != null && obstacle.getX() > x) {
					proche = Math.min(proche, obstacle.getX());
				}
			}
			// With nothing ahead, proche stays at Float.MAX_VALUE and the test is false, so the
			// wait goes on.
			return proche - x < 45;
		}));
	}

	/** Runs into barrels without dodging until the last heart is gone. */
	private void perdre() throws Exception {
		jouer(0, 0);
		// Draw 0 makes every obstacle a barrel and nothing is dodged; the extra 1.1 s lets the end
		// screen appear before its buttons are checked.
		assertTrue(attendreQue(20, () -> champ("mort")));
		attendre(1.1);
	}

	private SharedPreferences sauvegardes() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Jeu.PREFS_DONNEES, Context.MODE_PRIVATE);
	}

	private boolean touche(int code) {
		return jeu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/**
	 * checkExit refuses an exit by throwing a SecurityException; this one also carries the status.
	 */
	private static class Sortie extends SecurityException {
		final int statut;

		Sortie(int statut) {
			this.statut = statut;
		}
	}

	/** The status that the gesture hands to System.exit. */
	private int sortie(Runnable geste) {
		// checkPermission allows everything, including the later removal of this manager; only
		// exits are refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int statut) {
				throw new Sortie(statut);
			}
		});
		try {
			geste.run();
			// Reached only if the gesture returned without System.exit; an AssertionError is not a
			// Sortie, so it escapes the catch.
			throw new AssertionError("no exit");
		} catch (Sortie s) {
			return s.statut;
		} finally {
			// Runs on every path, so a failure never leaves exits blocked for later tests.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void demarrage() throws Exception {
		demarrer(42);
		assertSame(champ("sceneLoading"), moteur().getScene());
		assertEquals("Alex Dupont\n\n      presents", texte(champ("textLoading")));
		assertTrue(musique("mMusic"));
		attendre(1.2);
		assertSame(champ("sceneMenu"), moteur().getScene());
		assertNotNull(champ("spriteButtonPlay"));
		// Current distance, then the stored best in brackets: 0 metres and the 42 given to
		// demarrer.
		assertEquals("0m(42m)", texte(champ("textDistance")));
		assertNotNull(champ("recTransition"));
		// recTransition is set while the fade into the menu runs and null within 0.5 s more.
		attendre(0.5);
		assertNull(champ("recTransition"));
		assertTrue(musique("mMusic"));
	}

	@Test
	public void jouer() throws Exception {
		demarrer(7);
		attendre(1.7);
		toucher(champ("spriteButtonPlay"));
		attendre(0.25);
		// 0.25 s after the tap the player shows tile 12 or 13; by 0.55 s a running tile below 5,
		// with the menu still shown.
		assertTrue(perso().getCurrentTileIndex() == 12 || perso().getCurrentTileIndex() == 13);
		attendre(0.3);
		assertTrue(perso().getCurrentTileIndex() < 5);
		assertSame(champ("sceneMenu"), moteur().getScene());
		attendre(0.6);
		Scene partie = champ("scenePartie");
		assertSame(partie, moteur().getScene());
		assertEquals("0m(7m)", texte(champ("textDistance")));
		for (int i = 0; i < 3; i++) {
			assertTrue(coeur(i).isVisible());
		}
		assertNotNull(champ("spritePlayPause"));
		Camera camera = champ("mCamera");
		// At the start jump sits on the left half and slide on the right; course finds them
		// swapped.
		assertTrue(((Entity) champ("spriteSaut")).getX() < camera.getWidth() / 2);
		assertTrue(((Entity) champ("spriteGlissade")).getX() > camera.getWidth() / 2);
		assertTrue(musique("mRun"));
	}

	@Test
	public void course() throws Exception {
		jouer(0, 3);
		Entity sol = ((Entity[]) champ("solMiddle"))[2];
		float depart = perso().getX();
		// A player who slides all the time passes under every cauldron.
		for (int i = 0; i < 20 * 60; i++) {
			Entity glissade = champ("spriteGlissade");
			// Slides only on a running tile with the slide button back at scale 1, so no tap lands
			// mid-slide; 1200 ticks of 16 ms make 19.2 s.
			if (perso().getCurrentTileIndex() < 5 && glissade.getScaleX() == 1) {
				toucher(glissade);
			}
			attendre(1 / 60.0);
		}
		assertFalse(champ("mort"));
		assertTrue(perso().getX() > depart + 3000);
		assertTrue(perso().getY() > sol.getY());
		// The Float is unboxed and truncated, e.g. 57.9 gives 57, which must match the whole
		// metres in the label, shown twice since the stored best was 0.
		int score = (int) (float) champ("score");
		assertTrue(score > 50);
		assertEquals(score + "m(" + score + "m)", texte(champ("textDistance")));
		float plusLoin = 0;
		for (Entity tuile : (Entity[]) champ("solMiddle")) {
			plusLoin = Math.max(plusLoin, tuile.getX());
		}
		assertTrue(plusLoin > perso().getX());
		// Back and front tiles left behind go: each layer keeps its two tiles beside its trigger.
		for (String couche : new String[] {"recMouvFond", "recMouvFront"}) {
			assertEquals(3, ((List<?>) ReflectionHelpers.getField(champ(couche), "mChildren")).size());
		}
		// Exact values for this fixed 1200-tick run with draw 3, the speed within 1e-4.
		assertEquals(2.05f, (float) champ("vitessePerso"), 1e-4);
		assertEquals(9, (int) champ("quandChangement"));
		Camera camera = champ("mCamera");
		assertTrue(((Entity) champ("spriteSaut")).getX() > camera.getWidth() / 2);
		assertTrue(((Entity) champ("spriteGlissade")).getX() < camera.getWidth() / 2);
	}

	@Test
	public void sautEtGlissade() throws Exception {
		jouer(0, 0);
		String[] boutons = {"spriteSaut", "spriteGlissade"};
		int[] premieres = {5, 8};
		for (int b = 0; b < 2; b++) {
			// The second tap comes while the first move runs and must change nothing: the tile
			// stays 5 for a jump, 8 for a slide.
			toucher(champ(boutons[b]));
			toucher(champ(boutons[1 - b]));
			assertEquals(premieres[b], perso().getCurrentTileIndex());
			assertFalse(musique("mRun"));
			attendre(0.1);
			// The pressed button stays at a scale other than 1 for the move, the same cue course
			// waits on.
			assertNotEquals(1, ((Entity) champ(boutons[b])).getScaleX(), 0);
			assertTrue(perso().getCurrentTileIndex() >= premieres[b] && perso().getCurrentTileIndex() <= premieres[b] + 2);
			attendre(0.45);
			assertTrue(perso().getCurrentTileIndex() < 5);
			assertTrue(musique("mRun"));
			assertEquals(1, ((Entity) champ(boutons[b])).getScaleX(), 0);
		}
	}

	@Test
	public void coeurs() throws Exception {
		jouer(0, 0);
		// A barrel not jumped over costs heart 2; the blink that follows protects the rest.
		assertTrue(attendreQue(5, () -> !coeur(2).isVisible()));
		assertTrue(coeur(1).isVisible());
		assertTrue(perso().getAlpha() < 1);
		// Not asserted: it only lets the blink end, up to 2.5 s, before the next obstacle.
		attendreQue(2.5, () -> perso().getAlpha() == 1);
		assertTrue(coeur(1).isVisible());
		// Jumping over the next barrel costs nothing.
		approcherObstacle();
		toucher(champ("spriteSaut"));
		attendre(0.6);
		assertTrue(coeur(1).isVisible());
	}

	@Test
	public void coeursSousLeChaudron() throws Exception {
		jouer(0, 3);
		// A jump is no dodge for a cauldron: a heart goes.
		approcherObstacle();
		toucher(champ("spriteSaut"));
		assertTrue(attendreQue(0.6, () -> !coeur(2).isVisible()));
		attendreQue(2.5, () -> perso().getAlpha() == 1);
		// Sliding under the next one costs nothing.
		approcherObstacle();
		toucher(champ("spriteGlissade"));
		attendre(0.6);
		assertTrue(coeur(1).isVisible());
	}

	@Test
	public void finDePartie() throws Exception {
		perdre();
		assertFalse(coeur(0).isVisible());
		assertTrue(perso().getCurrentTileIndex() >= 14 && perso().getCurrentTileIndex() <= 19);
		for (String bouton : new String[] {"spriteRestart", "spriteQuit", "spriteClass"}) {
			assertEquals(1, ((Entity) champ(bouton)).getScaleX(), 0);
		}
		for (String bouton : new String[] {"spriteSaut", "spriteGlissade", "spritePlayPause"}) {
			assertEquals(0, ((Entity) champ(bouton)).getScaleX(), 0);
		}
		assertFalse(musique("mRun"));
		// Once dead, both the back key and the quit button call System.exit with status 0.
		assertEquals(0, sortie(() -> touche(KeyEvent.KEYCODE_BACK)));
		assertEquals(0, sortie(() -> toucher(champ("spriteQuit"))));
	}

	@Test
	public void recommencer() throws Exception {
		perdre();
		// Read from the activity, and above 0 since some distance was run before the third hit.
		int meilleur = champ("bestScore");
		assertTrue(meilleur > 0);
		Scene ancienne = champ("scenePartie");
		toucher(champ("spriteRestart"));
		assertEquals(meilleur, sauvegardes().getInt("bestScore", -1));
		Scene partie = champ("scenePartie");
		assertNotSame(ancienne, partie);
		assertSame(partie, moteur().getScene());
		assertFalse(champ("mort"));
		assertEquals(0f, (float) champ("score"), 0);
		assertEquals("0m(" + meilleur + "m)", texte(champ("textDistance")));
		for (int i = 0; i < 3; i++) {
			assertTrue(coeur(i).isVisible());
		}
		// From the pause menu.
		attendre(1);
		// From the pause menu, restart must give a new scene with no child scene left.
		toucher(champ("spritePlayPause"));
		toucher(champ("spriteRestart"));
		assertNotSame(partie, champ("scenePartie"));
		assertFalse(((Scene) champ("scenePartie")).hasChildScene());
		assertEquals(0f, (float) champ("score"), 0);
		attendre(1);
		assertTrue((float) champ("score") > 0);
	}

	@Test
	public void pauseEtReprise() throws Exception {
		jouer(0, 3);
		Scene partie = champ("scenePartie");
		// Three pauses: the button, the back key, whose event must be consumed, and an activity
		// pause then resume; each lasts until the button is tapped.
		Runnable[] pauses = {() -> toucher(champ("spritePlayPause")), () -> assertTrue(touche(KeyEvent.KEYCODE_BACK)), () -> controller.pause().resume()};
		for (Runnable pause : pauses) {
			pause.run();
			assertTrue(partie.hasChildScene());
			assertFalse(musique("mMusic") || musique("mRun"));
			float x = perso().getX();
			attendre(1);
			assertEquals(x, perso().getX(), 0);
			toucher(champ("spritePlayPause"));
			assertFalse(partie.hasChildScene());
			assertTrue(musique("mMusic") && musique("mRun"));
			attendre(0.5);
			assertTrue(perso().getX() > x + 50);
		}
		// Cleared first, so the check below passes only if onPause writes the best score again.
		sauvegardes().edit().clear().commit();
		controller.pause();
		assertEquals((int) champ("bestScore"), sauvegardes().getInt("bestScore", -1));
	}

	@Test
	public void quitter() throws Exception {
		demarrer(5);
		attendre(1.7);
		sauvegardes().edit().clear().commit();
		assertEquals(0, sortie(() -> touche(KeyEvent.KEYCODE_BACK)));
		assertEquals(5, sauvegardes().getInt("bestScore", -1));
		jouer(5, 3);
		toucher(champ("spritePlayPause"));
		assertEquals(0, sortie(() -> toucher(champ("spriteQuit"))));
		assertEquals(0, sortie(() -> touche(KeyEvent.KEYCODE_BACK)));
		sauvegardes().edit().clear().commit();
		// Destroying exits with 0 and must save the best to the just-cleared preferences.
		assertEquals(0, sortie(() -> controller.destroy()));
		assertEquals(5, sauvegardes().getInt("bestScore", -1));
	}

	@Test
	public void classement() throws Exception {
		perdre();
		ShadowActivity ombre = shadowOf(jeu);
		toucher(champ("spriteClass"));
		// The first tap only signs in; no screen starts yet.
		assertTrue(jeu.getGameHelper().isSignedIn());
		assertNull(ombre.getNextStartedActivityForResult());
		toucher(champ("spriteClass"));
		String tableau = jeu.getString(R.string.tableauScore);
		// Read by reflection from the games stub's private static map of top scores per board.
		Map<String, Long> scores = ReflectionHelpers.getStaticField(Games.Leaderboards.class, "sBestScores");
		assertEquals(Long.valueOf((int) champ("bestScore")), scores.get(tableau));
		// The second tap starts the leaderboard screen for a result, with the board id from
		// tableauScore.
		ShadowActivity.IntentForResult ecran = ombre.getNextStartedActivityForResult();
		assertEquals(tableau, ecran.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void pleinEcran() throws Exception {
		int immersif = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		demarrer(0);
		View decor = jeu.getWindow().getDecorView();
		Runnable[] gestes = {() -> controller.pause().resume(), () -> toucher(champ("spriteButtonPlay")), () -> assertTrue(touche(KeyEvent.KEYCODE_MENU))};
		attendre(1.7);
		for (Runnable geste : gestes) {
			// Cleared before each gesture, so only that gesture can restore the flags within 0.1
			// s.
			decor.setSystemUiVisibility(0);
			geste.run();
			attendre(0.1);
			assertEquals(immersif, decor.getSystemUiVisibility());
		}
	}
}
