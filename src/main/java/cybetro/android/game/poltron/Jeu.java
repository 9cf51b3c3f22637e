/*
 * An endless side-scrolling runner built on AndEngine with Box2D physics. It sizes a camera 500
 * units wide, loads fonts, sounds and textures, and moves through a loading scene, a menu and a
 * short intro before it builds the run scene. During a run, a 0.1 s timer pushes the character
 * body to the right and applies obstacle hits that the contact listener reports. A per-frame
 * handler moves the camera and the parallax layers and recycles ground tiles, obstacles, trees,
 * clouds and birds from small fixed pools. Pause, game over and restart are built from HUD
 * sprites, and the best score is kept in SharedPreferences, with optional banner and interstitial
 * ads and a leaderboard.
 */
package cybetro.android.game.poltron;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.Random;

import cybetro.android.game.poltron.google.service.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Single activity that keeps all game state in fields; jouerPubs decides whether ads are set up
 * and whether the show or hide runnables are posted at pause, game over and restart.
 */
public class Jeu extends GBaseGameActivity{
	//variables des Pubs
	private boolean jouerPubs=true;
	/**
	 * Counts restarts while ads are on: below 3 each restart asks for an interstitial load, at
	 * exactly 3 the loaded one is shown, and above 3 neither branch runs because nothing shown
	 * here resets it.
	 */
	private int compteurInter=0;
	private InterstitialAd interstitial;
	private FrameLayout frameLayout;
	private AdRequest adRequest,adRequestInter;
	private AdView adView;
	//pour les refresh des pubs
	final Handler adsHandler = new Handler();
	/**
	 * hauteurAds is the banner height in camera units, set in setupAd and used to push hearts and
	 * corner buttons below the top banner. HauteurFinale is the camera height once the width is
	 * fixed at 500.
	 */
	private float hauteurAds, HauteurFinale=0;
	//variables de physique
	private static final float taillePhy=100; 
    /**
     * One world per run, created in creationPartie and disposed in restart; every body position is
     * the scene position divided by taillePhy (100 units per meter, so a 300-unit tile is 3 m
     * wide).
     */
    private PhysicsWorld mPhysicsWorld;
    private BitmapTextureAtlas mBitmapTextureAtlasPerso;
    private TiledTextureRegion texturePerso;
    private VertexBufferObjectManager vbom;
    /**
     * Created once and attached to the camera in onCreateScene, so its buttons, hearts and fade
     * overlay survive every scene switch.
     */
    private HUD hud = new HUD();
    //Planche à roulette
	private BitmapTextureAtlas mBitmapTextureAtlas0;
	/**
	 * Regions cut from the three atlases loaded in chargementFond; they stay alive for the whole
	 * process and are shared by the menu and every run.
	 */
	private ITextureRegion textureBlanche,textureBarrel,textureChaudron,texturePointe,textureChain,textureNuage,
						textureSolFond,textureSolFront,texturePied,textureUpDown,textureDecoFront,textureDecoFond,
						texturePrincesse,textureTitre;
	private TiledTextureRegion textureButtons,textureBird;
	private BitmapTextureAtlas mBitmapTextureAtlas1;
	private ITextureRegion textureFond, textureSolMiddle0,textureSolMiddle1,texturePlay;
	//Scene
	private Scene sceneLoading;
	/**
	 * Only one of the loading, menu and run scenes is set on the engine at a time; scenePause is
	 * attached as a modal child of scenePartie while paused.
	 */
	private Scene sceneMenu;
	private Scene scenePartie, scenePause;
	//Objets généraux
	private Camera mCamera;
	/**
	 * Physical screen size in pixels, always stored landscape (width >= height); only used to
	 * derive HauteurFinale and hauteurAds.
	 */
	private float cameraWidth,cameraHeight;
	private Text textLoading;
	private Font laFont;
	/**
	 * Five 50 ms frames played over tiles 0 to 4 for the looping run; the jump and slide handlers
	 * only fire while the current tile is below 5, i.e. during this loop.
	 */
	private static final long[] vitesseCourse={50,50,50,50,50};
	/**
	 * Two 500 ms frames on tiles 12 and 13, played once when the character is startled in the menu
	 * intro.
	 */
	private static final long[] vitessePeur={500,500};
	private static final int[] animPeur={12,13};
	/**
	 * Frame durations shared by the jump and slide sequences, 40+40+300+40+40 = 460 ms per move.
	 */
	private static final long[] vitesseJump={40,40,300,40,40};
	/**
	 * Jump shows tiles 5 to 7; avoirPerdu treats any of these tiles as having cleared a ground
	 * obstacle (type 0).
	 */
	private static final int[] animJump={5,6,7,6,5};
	/**
	 * Slide shows tiles 8 to 10; avoirPerdu treats these as having passed under a hanging obstacle
	 * (type 1).
	 */
	private static final int[] animSlide={8,9,10,9,8};
	/**
	 * Death plays three frames, either tiles 14 to 16 or 17 to 19 depending on what the character
	 * was doing when the last heart went.
	 */
	private static final long[] vitesseMort={60,60,100};
	private static final int[] animMortAvant={14,15,16};
	private static final int[] animMortArriere={17,18,19};
	/**
	 * Wing-flap timing for the two bird tiles.
	 */
	private static final long[] vitesseBird={100,100};
	//Rectangle
	private Rectangle recCamera, recPointDepart, recMouvFond, recFond, recMouvFront, recFront, recMiddle;
	/**
	 * White full-screen overlay on the HUD used for fades; it is non-null only while a fade runs,
	 * and the menu play button ignores touches until it is cleared.
	 */
	private Rectangle recTransition;
	//Perso
    private AnimatedSprite spritePerso,spritePlayPause,spriteRestart,spriteQuit,spriteClass;
    /**
     * spriteSaut and spriteGlissade are the jump and slide buttons; their scale doubles as a touch
     * lock because every button handler requires getScaleX()==1.
     */
    private Sprite spriteSaut,spriteGlissade,spriteButtonPlay,spritePied,spritePrincesse,spriteTitre;
    private Text textDistance;
    private PhysicsConnector phyPerso;
    private Body bodyPerso;
	/**
	 * -1 means the intro has not started; the intro timer counts 0.1 s ticks from here and the
	 * play button only responds while it is -1.
	 */
	private int chronoAnimIntro=-1;
	/**
	 * Three ground tiles used round-robin; slot i always pairs with bodySol[i], so a tile and its
	 * body are replaced together.
	 */
	private Sprite[] solMiddle= new Sprite[3];
	/**
	 * Cycles 0 to 3 to shape the next ground tile: 0 low flat (top at centerY-62), 1 rising to
	 * centerY-50, 2 high flat, 3 falling back to centerY-62, so neighbouring tiles join without
	 * steps.
	 */
	private int phase=0;
    //Background
	private Entity entityFond,entityFront,entityMiddle,entityNuageBack,entityNuageFront;
    /**
     * Sky image; in a run it is a child of recCamera so it stays fixed on screen.
     */
    private Sprite spriteFond;
	/**
	 * Two back and two front ground strips, each 600 units apart and mirrored alternately so the
	 * seams line up; changementSolFond and changementSolFront leapfrog them.
	 */
	private Sprite[] solFond= new Sprite[2];
	private Sprite[] solFront= new Sprite[2];
	/**
	 * Three candidate horizontal offsets for a back tree, paired by index with decoFondY; decoFond
	 * picks one at random.
	 */
	private float[] decoFondX=new float[3];
	private float[] decoFondY=new float[3];
	/**
	 * Slot (0 or 1) that the next back tree replaces, so at most two back trees exist at once.
	 */
	private int quelleDecoFond=0;
	private Sprite[] decoFond= new Sprite[2];
	/**
	 * Same three-choice offset tables for front trees, used by decoFront.
	 */
	private float[] decoFrontX=new float[3];
	private float[] decoFrontY=new float[3];
	/**
	 * Next front-tree slot; unlike the back trees it only advances when a tree is actually placed.
	 */
	private int quelleDecoFront=0;
	private Sprite[] decoFront= new Sprite[2];
	/**
	 * Upper bound of the draw that decides whether a new front strip gets a tree: a tree appears
	 * with chance (quandArbre-1)/quandArbre, starting at 1/2 and rising one step per difficulty
	 * level up to 7/8.
	 */
	private int quandArbre=2;
	/**
	 * Hearts: index 0 is the rightmost and index 2 the leftmost, and hits remove them from index 2
	 * downwards.
	 */
	private AnimatedSprite[] spriteCoeur = new AnimatedSprite[3];
	/**
	 * Distance in meters, the character's x travel since recPointDepart divided by 60; it only
	 * ever grows within a run.
	 */
	private float score=0;
	/**
	 * Loaded from preferences at start, raised live whenever the integer score passes it, and
	 * written back by sauvegarde.
	 */
	private int bestScore=0;
	/**
	 * Pool of six obstacles reused round-robin through quelObs; bodyObs and quelType use the same
	 * index.
	 */
	private Sprite[] obstacle= new Sprite[6];
	private int quelObs=0;
	/**
	 * 0 for ground obstacles that a jump clears, 1 for hanging ones that a slide clears.
	 */
	private int[] quelType= new int[6];
	/**
	 * Pool index of the obstacle last touched, chosen by debutContact and read by avoirPerdu and
	 * animCoeur.
	 */
	private int quelleMort=0;
	/**
	 * Written by the Box2D contact callbacks during the physics step and read by the 0.1 s timer,
	 * which turns it into damage.
	 */
	private boolean contactObs=false;
	/**
	 * True once the last heart is lost; it stops the forward push, the contact handling and the
	 * button swaps.
	 */
	private boolean mort=false;
    /**
     * Three candidate spots on a ground tile (left, middle, right) with heights that follow the
     * tile slope, filled anew for each obstacle.
     */
    private float[] posXObs=new float[3];
    private float[] posYObs=new float[3];
    /**
     * Obstacle kind 0 to 3 drawn for creaObs.
     */
    private int lobs=0;
    /**
     * Exclusive bound of the draw whose zero result allows two obstacles on one tile (from 50 m
     * on); 4 gives a 1-in-4 chance, and it falls to 2 (1-in-2).
     */
    private int nombreObs=4;
    /**
     * Number of tile recyclings between difficulty steps, counted by changement; it shrinks from
     * 10 down to 6.
     */
    private int quandChangement=10;
    private int changement=0;
    //Physique
    private BodyDef[] bodyDef = new BodyDef[3];
    /**
     * Static ground bodies, one per ground tile slot, created by phySol and destroyed before the
     * slot is refilled.
     */
    private Body[] bodySol = new Body[3];
    private PolygonShape[] poly = new PolygonShape[3];
    private FixtureDef[] solFixture = new FixtureDef[3];
    private Vector2[] verticesSol;
    /**
     * Scratch vertices shared by phySol and phyObs and overwritten on each call; created in
     * creationPartie, so neither method may run before that.
     */
    private Vector2 vector1, vector2, vector3, vector4;
    /**
     * Horizontal speed in m/s that the 0.1 s timer forces on the body; it starts at 2 and rises by
     * 0.05 per difficulty step up to 2.4.
     */
    private float vitessePerso=2;
    //physique Obstacle
    private BodyDef[] bodyDefObs = new BodyDef[6];
    /**
     * Static sensor bodies for the obstacle pool; null whenever the matching sprite slot is empty.
     */
    private Body[] bodyObs = new Body[6];
    private PolygonShape[] polyObs = new PolygonShape[6];
    private FixtureDef[] solFixtureObs = new FixtureDef[6];
    private Vector2[] verticesSolObs;
    //Nuages et Bird
	private int quelNuage=0;
	/**
	 * Round-robin slots for the three bird and three cloud sprites; every creationNuage call
	 * advances both, whether or not it creates something.
	 */
	private int quelBird=0;
	private Sprite[] spriteNuage= new Sprite[3];
	private AnimatedSprite[] spriteBird= new AnimatedSprite[3];
	private Random rand = new Random();
	/**
	 * Shared scratch for every random draw in the class, always written as
	 * rand.nextInt(max-min)+min, which yields a value in [min, max), e.g. max=3,min=0 gives 0, 1
	 * or 2.
	 */
	private int hasard=0;
	private int max=0;
	private int min=0;
	private int ecart=0;
	//les musiques
	private Music mRun,mMusic;
	//Sons
	private Sound sonClick,sonJump,sonSlide,sonHurt,sonHurt1,sonImpact;
	//permet d'enregistrer les données
	public static final String PREFS_DONNEES = "savesJeu";
		/**
		 * Stores bestScore under the prefs file PREFS_DONNEES; commit writes synchronously, so the
		 * value is on disk before gestionQuit exits the process.
		 */
		@SuppressWarnings("deprecation")
		@SuppressLint("WorldReadableFiles")
		public void sauvegarde(){
			SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_WORLD_READABLE);
			SharedPreferences.Editor editeurSauvegarde = enregistrementDonnees.edit();
			editeurSauvegarde.putInt("bestScore", bestScore);
			editeurSauvegarde.commit();
		}
		/**
		 * Stores the ads flag in the same preferences file read back in onCreateEngineOptions.
		 */
		@SuppressWarnings("deprecation")
		@SuppressLint("WorldReadableFiles")
		public void sauvegardePubs(){
			SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_WORLD_READABLE);
			SharedPreferences.Editor editeurSauvegardeHelp = enregistrementDonnees.edit();
			editeurSauvegardeHelp.putBoolean("jouerPubs", jouerPubs);
			editeurSauvegardeHelp.commit();
		}
	//quand le jeu reprend, faire....
		@Override
		public void  onResumeGame() {
			// The menu music is resumed only on the loading screen, the menu or a finished run
			// with no pause overlay; a live run was already switched to the pause menu by
			// onPauseGame, and quitterPause restarts the music from there.
			super.onResumeGame();
			if (mMusic != null){
				if (sceneLoading!=null && mEngine.getScene()==sceneLoading){
					mMusic.play();
				}
				else if 
					(sceneMenu!=null && mEngine.getScene()==sceneMenu){
					mMusic.play();
				}
				else if                                                                                                                
				(scenePartie!=null && mEngine.getScene()==scenePartie && !scenePartie.hasChildScene()&& mort){
					mMusic.play();
				}
							}
			// The system bars can reappear while the app is in the background, so immersive mode
			// is reapplied on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					dimSoftButtonsIfPossible(); 
				}
			});
			System.gc();
		}

	//quand le jeu se met en pause, faire....	
		@Override
	    public void onPauseGame() { 
			// Saves first so the best score survives a kill in the background, then opens the
			// pause menu if a live run is showing, so the player returns to a paused game.
			super.onPauseGame();
			sauvegarde();
			if (scenePartie!=null && !scenePartie.hasChildScene() && !mort){
				this.mettrePause();
				}
			if (mMusic != null){
				mMusic.pause();
			}
			if (mRun != null){
				mRun.pause();
			}
	    }

	//quand l'appli s'arrête faire....	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // The best score is saved again and the whole process exits, so a later launch starts
	    // fresh rather than reusing static or engine state.
	    if (this.isGameLoaded()) {
	    	sauvegarde();
	        System.exit(0);
	    }
	}

	// Fermeture comme à un game over si le joueur veut quitter, en enregistrant le résultat
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back button: on the menu or after death it saves and quits, during a live run it opens
		// the pause menu, and while paused it quits; returning true keeps the activity from
		// handling the key itself.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			dimSoftButtonsIfPossible(); 
			if (sceneMenu!=null && mEngine.getScene()==sceneMenu){
				this.gestionQuit();
			}
			else if 
			(scenePartie!=null && !scenePartie.hasChildScene()&& mort){
				gestionQuit();
			}
			else if 
				(scenePartie!=null && !scenePartie.hasChildScene()&& !mort){
					mettrePause();
				}	
			else if 
				(scenePartie!=null && scenePartie.hasChildScene()&& !mort){
					gestionQuit();
				}	
			return true;
		} else if(pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu key is consumed and only re-hides the system bars.
			dimSoftButtonsIfPossible(); 
			return true;
		}else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	//créer les moteurs
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	public EngineOptions onCreateEngineOptions() {
		// From API 19 the real display size is used, which includes the navigation bar area that
		// immersive mode hides, so the scene fills the whole screen.
		DisplayMetrics mDM = new DisplayMetrics();
		if (Build.VERSION.SDK_INT>=19){
		getWindowManager().getDefaultDisplay().getRealMetrics(mDM);}
		else{ getWindowManager().getDefaultDisplay().getMetrics(mDM);}
		// Sizes are swapped for a portrait reading so the camera is always laid out for landscape.
		if(mDM.widthPixels < mDM.heightPixels) {
			cameraWidth = mDM.heightPixels;
			cameraHeight = mDM.widthPixels;
		} else {
			cameraWidth = mDM.widthPixels;
			cameraHeight = mDM.heightPixels;
		}
		// Keeps the screen ratio with a width of 500: a 1920x1080 screen gives 1080*500/1920 =
		// 281.25 camera units of height.
		HauteurFinale = (cameraHeight*500)/cameraWidth;
		this.mCamera = new Camera(0, 0, 500, HauteurFinale);
	    final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(500, HauteurFinale), this.mCamera);
	    engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
	    engineOptions.getRenderOptions().setDithering(true);
	    engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
	    // Raises the update thread's priority; on Android a more negative value means a higher
	    // scheduling priority.
	    engineOptions.setUpdateThreadPriority(-8);
	    SharedPreferences savesGame = getSharedPreferences(PREFS_DONNEES, MODE_WORLD_READABLE);
	    bestScore = savesGame.getInt("bestScore", 0);
	    jouerPubs = savesGame.getBoolean("jouerPubs", true);
	    if (score==0 && jouerPubs==true){
			jouerPubs=false;
			sauvegardePubs();
		}
		return engineOptions;
	}
	/**
	 * Caps the engine at 60 updates per second, which matches the 60-step physics world built
	 * later.
	 */
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	
	/**
	 * Runs before any scene exists: the font is loaded here because every Text made later uses it,
	 * and the callback must be invoked or the engine never moves on to onCreateScene.
	 */
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		/* Textures. */

		final ITexture pointFontTextureText = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// The font is rasterised at size 90 and drawn at scale 0.3 everywhere, which keeps the
		// glyphs sharp.
		laFont = FontFactory.createFromAsset(this.getFontManager(), pointFontTextureText, this.getAssets(), "oldLondon.ttf", 90, true, Color.WHITE);
		laFont.load();
		SoundFactory.setAssetBasePath("mfx/");
			// A failing sound asset is only logged, so the matching Sound field stays null.
			try {
				this.sonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
				this.sonJump = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jump.ogg");
				this.sonSlide = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "slide.ogg");
				this.sonHurt = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "hurt0.ogg");
				this.sonHurt1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "hurt1.ogg");
				this.sonImpact = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "impact.ogg");
			} catch(final IOException e) {
			Debug.e(e);
			}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
			}

	//les scenes
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException{
		//informations des arbres
		decoFondX[0]=-180;
		// Fills the tree placement tables read by decoFond and decoFront; trees further from the
		// tile center sit a little higher.
		decoFondX[1]=0;
		decoFondX[2]=180;
		decoFondY[0]=38;
		decoFondY[1]=28;
		decoFondY[2]=22;
		decoFrontX[0]=-40;
		decoFrontX[1]=0;
		decoFrontX[2]=40;
		decoFrontY[0]=26;
		decoFrontY[1]=22;
		decoFrontY[2]=18;
		// The HUD must be attached before any scene so that overlays and buttons on it show above
		// every scene.
		mCamera.setHUD(this.hud);	
		this.vbom = this.getVertexBufferObjectManager();
		//scene de loading de départ
		this.sceneLoading=new Scene();
		this.sceneLoading.setBackground( new Background(1, 1, 1));
		// Only the loading text is built here; the textures are not loaded yet.
		this.textLoading = new Text(mCamera.getCenterX(), mCamera.getCenterY(), this.laFont, "Alex Dupont\n\n      presents",40, this.vbom);
		this.textLoading.setScale(0.3f);
		this.textLoading.setColor(0, 0, 0);
		this.textLoading.setIgnoreUpdate(true);
		this.sceneLoading.attachChild(this.textLoading);
		// A one-shot 0.1 s delay lets the loading scene reach the screen before the slower texture
		// loading in chargementFond begins.
		this.mEngine.registerUpdateHandler (new TimerHandler(0.1f,new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		        Jeu.this.mEngine.unregisterUpdateHandler(pTimerHandler);
		        chargementFond();
		    }}));
		pOnCreateSceneCallback.onCreateSceneFinished(this.sceneLoading);}	
	/**
	 * Called once the first scene exists; it only starts the music.
	 */
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		music();
	pOnPopulateSceneCallback.onPopulateSceneFinished();}

	//musique
		public void music(){
			// Loads the menu track and the looping run sound; mMusic starts right away, while mRun
			// is played only while the character is running.
			MusicFactory.setAssetBasePath("mfx/");
			    try {
			    	this.mRun = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "run.ogg");
			    	this.mRun.setLooping(true);
			    	this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "epic.ogg");
			    	this.mMusic.setLooping(true);
			    } catch (final IOException e) {
			        Debug.e(e);
			    }
			mRun.setVolume(0.6f);
			mMusic.play();}	
	
	//on va charger les textures par défaut
	public void chargementFond(){
		// Fills three 1024x1024 atlases, placing each image at a fixed pixel offset; each atlas
		// also receives its own copy of the white image at 0,0, and textureBlanche ends up
		// pointing at the copy in the character atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas0= new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "blanche.png",0, 0);
		this.textureUpDown = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "upDown.png",850, 339);
		// Button sheet of 3 columns by 2 rows: the shown code uses tile 0 and 1 for the pause/play
		// toggle, 2 for restart, 3 for quit, 4 for the leaderboard and 5 for hearts.
		this.textureButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas0, this, "buttons.png",1, 1, 3, 2);
		this.texturePlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "play.png",234, 212);
		this.texturePointe = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "pointe.png",366, 5);
		this.textureBarrel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "barrel.png",307, 5);
		this.textureChain = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "chain.png",5, 362);
		this.textureChaudron = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "chaudron.png",190, 364);
		this.textureSolFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "herbeBack.png",418, 865);
		this.textureSolFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "herbeFront.png",419, 710);
		this.texturePrincesse = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "princesse.png",461, 309);
		this.textureTitre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "titre.png",465, 504);
		this.textureDecoFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "arbreFront.png",500, 1);
		this.textureDecoFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "arbreBack.png",5, 208);
		this.textureNuage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas0, this, "nuage.png",5, 835);
		this.textureBird = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas0, this, "bird.png",311, 86,1, 2);
		// load() only queues the upload to the GL thread, so the regions cannot be drawn right
		// after this call.
		this.mBitmapTextureAtlas0.load();
		this.mBitmapTextureAtlas1= new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "blanche.png",0, 0);
		this.textureFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "fond.jpg",1, 1);
		this.textureSolMiddle0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "herbeMiddle0.png",12, 560);
		this.textureSolMiddle1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "herbeMiddle1.png",20, 794);

		this.texturePied = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "pied.png",639, 504);
		this.mBitmapTextureAtlas1.load();
		this.mBitmapTextureAtlasPerso = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureBlanche = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasPerso, this, "blanche.png",0, 0);
		// Character sheet of 5x5 tiles; tiles 0 to 19 are used by the animation tables above.
		this.texturePerso = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPerso,this, "perso.png", 1, 1,5,5);
		this.mBitmapTextureAtlasPerso.load();

		// Repeats every second until all three atlases report that they are on the GPU, then
		// builds the menu once and removes itself.
		this.mEngine.registerUpdateHandler (new TimerHandler(1f,true, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	if(mBitmapTextureAtlas0.isLoadedToHardware() && mBitmapTextureAtlas1.isLoadedToHardware() && mBitmapTextureAtlasPerso.isLoadedToHardware()) {
		    		creationMenu();
		    		mEngine.unregisterUpdateHandler(pTimerHandler);
		    		}
		    	}}));		
	}
	
	//creation du menu
	public void creationMenu(){
		// Builds the menu as a static layered picture; attach order is draw order, so the sky
		// comes first and the front grass and tree come last.
		this.sceneMenu= new Scene();
		this.sceneMenu.setBackground(new Background(0, 0, 0));
			this.spriteFond=new Sprite (mCamera.getCenterX(),mCamera.getCenterY()+62.5f,510,252,this.textureFond,vbom);
			sceneMenu.attachChild(this.spriteFond);
			this.solFond[0]=new Sprite (mCamera.getCenterX(),mCamera.getCenterY()-70,600,150,this.textureSolFond,vbom);
			sceneMenu.attachChild(this.solFond[0]);
				this.decoFond[0]=new Sprite (mCamera.getCenterX()-192,mCamera.getCenterY()+42,225,150,this.textureDecoFond,vbom);
				sceneMenu.attachChild(this.decoFond[0]);	
			this.spriteNuage[0]=new Sprite (mCamera.getCenterX()+155,mCamera.getCenterY()-30,165,90,this.textureNuage,vbom);
			sceneMenu.attachChild(this.spriteNuage[0]);
			// The cloud loops from 350 right of center to 350 left of it every 10 s, which covers
			// the 500-wide view.
			this.spriteNuage[0].registerEntityModifier(new LoopEntityModifier(new MoveXModifier(10, mCamera.getCenterX()+350, mCamera.getCenterX()-350)));
		this.solMiddle[0]= new Sprite (mCamera.getCenterX()-150,mCamera.getCenterY()-68,302,100,this.textureSolMiddle1.deepCopy(),vbom);
		sceneMenu.attachChild(this.solMiddle[0]);
		this.solMiddle[1]= new Sprite (mCamera.getCenterX()+150,mCamera.getCenterY()-72,302,100,this.textureSolMiddle0.deepCopy(),vbom);
		sceneMenu.attachChild(this.solMiddle[1]);
		this.spritePrincesse=new Sprite (mCamera.getCenterX()-129,mCamera.getCenterY()-20,60,95,this.texturePrincesse,vbom);
		sceneMenu.attachChild(this.spritePrincesse);
		this.spritePied=new Sprite (mCamera.getCenterX()-350,mCamera.getCenterY()+210,190,260,this.texturePied,vbom);
		sceneMenu.attachChild(this.spritePied);
			this.spritePerso=new AnimatedSprite (mCamera.getCenterX()-41,mCamera.getCenterY()-15,85,85,this.texturePerso,vbom);
			// The character shows the still tile 11 until the intro animates it.
			this.spritePerso.setCurrentTileIndex(11);
			sceneMenu.attachChild(this.spritePerso);
			this.solFront[0]=new Sprite (mCamera.getCenterX(),mCamera.getCenterY()-115,600,150,this.textureSolFront,vbom);
			sceneMenu.attachChild(this.solFront[0]);
				this.decoFront[0]=new Sprite (mCamera.getCenterX()+190,mCamera.getCenterY()+50,520,300,this.textureDecoFront,vbom);
				this.decoFront[0].setFlippedHorizontal(true);
				sceneMenu.attachChild(this.decoFront[0]);
		// The Text is created with a capacity of 20 characters, which bounds later strings such as
		// "123m(456m)".
		this.textDistance = new Text(mCamera.getCenterX(), 20, laFont, "0123456789m", 20, vbom);
		this.textDistance.setText("0m("+bestScore+"m)");
		this.textDistance.setScale(0.3f);
		this.textDistance.setColor(0.78431374f, 0, 0);
		sceneMenu.attachChild(this.textDistance);
		this.spriteTitre= new Sprite (mCamera.getCenterX(),mCamera.getCenterY()+70,275,100,this.textureTitre,vbom);
		this.spriteTitre.setRotationCenterX(0.9f);
		sceneMenu.attachChild(this.spriteTitre);
		// Invisible 2x2 target that the camera follows; moving it moves the view, which is how
		// animationIntro shakes the screen.
		this.recCamera= new Rectangle(this.mCamera.getCenterX(), this.mCamera.getCenterY(), 2f, 2f,this.vbom);
		this.recCamera.setAlpha(0);
		sceneMenu.attachChild(this.recCamera);
		this.mCamera.setChaseEntity(this.recCamera);
		// The play button sits halfway between the distance text and the title, 10 units lower and
		// 50 to the right of center.
		this.spriteButtonPlay = new Sprite (50+mCamera.getCenterX(),this.textDistance.getY()+(this.spriteTitre.getY()-this.textDistance.getY())/2-10,75,50,this.texturePlay,this.vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The intro can start only once: chronoAnimIntro leaves -1 on the first intro
				// tick, and the test on recTransition keeps taps out while the opening fade is
				// still running.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && sceneMenu!=null && chronoAnimIntro==-1 && recTransition==null) {
					dimSoftButtonsIfPossible(); 
					sonClick.play();

					animationIntro();
					// The button shrinks away with a back ease; its sprite is disposed later in
					// creationLoading.
					this.registerEntityModifier(new ScaleModifier(0.2F,1,0,EaseBackIn.getInstance()));
					return true;}								
				return false;}};
		sceneMenu.attachChild(this.spriteButtonPlay);
		sceneMenu.registerTouchArea(this.spriteButtonPlay);
		// White overlay that fades out in 0.39 s to reveal the menu; the 0.4 s timer below removes
		// it right after, and the timer unregisters itself on its first tick, so it runs once.
		recTransition=new Rectangle(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2,mCamera.getWidth()+10,mCamera.getHeight()+10,this.vbom);
		recTransition.setColor(1,1,1);
		hud.attachChild(recTransition);
		recTransition.registerEntityModifier(new AlphaModifier(0.39f, 1, 0));
		// The menu is set before the loading scene and its text are disposed, so the engine never
		// draws a disposed scene.
		mEngine.setScene(sceneMenu);
		
		this.mEngine.registerUpdateHandler (new TimerHandler(0.4f,true, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	if (recTransition!=null){
		    		recTransition.detachSelf();
		    		recTransition.dispose();
		    		recTransition=null;
		    	}
		    	mEngine.unregisterUpdateHandler(pTimerHandler);		    
		    	}}));

		
		if (this.textLoading != null){
			this.textLoading.detachSelf();
			this.textLoading.dispose();
			this.textLoading=null;
		}
		if (this.sceneLoading != null){
			this.sceneLoading.detachSelf();
			this.sceneLoading.dispose();
			this.sceneLoading=null;
		}
	}
	
	//animation à chaque fois que lon appuie sur PLAY
	public void animationIntro(){
		// Title: a 0.3 s hold, then a quick tilt to -10 degrees.
		this.spriteTitre.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f,0,0), new RotationModifier(0.05f,0,-10)));
		// Screen shake: after a 0.2 s hold the camera target makes five 0.05 s swings whose
		// amplitude drops from 10 to 2 units and ends at its starting x.
		this.recCamera.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 1),

				new MoveXModifier(0.05f,recCamera.getX()-10,recCamera.getX()+8),
				new MoveXModifier(0.05f,recCamera.getX()-8,recCamera.getX()+6),
				new MoveXModifier(0.05f,recCamera.getX()-6,recCamera.getX()+4),
				new MoveXModifier(0.05f,recCamera.getX()-4,recCamera.getX()+2),
				new MoveXModifier(0.05f,recCamera.getX()-2,recCamera.getX())));
		// Over 0.2 s the foot sweeps in from the top left while rotating from -60 to 0 degrees.
		this.spritePied.registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.2f,mCamera.getCenterX()-350,mCamera.getCenterX()-165, EaseSineIn.getInstance()),new MoveYModifier(0.2f,mCamera.getCenterY()+210,mCamera.getCenterY()+70, EaseSineIn.getInstance()), new RotationModifier(0.2f,-60,0, EaseSineIn.getInstance())));
		// After 0.15 s the princess is squashed to zero height in 0.05 s.
		this.spritePrincesse.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.15F,1,1), new ScaleModifier(0.05F,1,1,1,0)));
		// After 0.3 s the character runs right to 300 past center over 0.9 s, which leaves the
		// screen.
		this.spritePerso.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3F,1,1), new MoveXModifier(0.9F,this.spritePerso.getX(),mCamera.getCenterX()+300, EaseSineIn.getInstance())));
				
		// Starts transparent, stays clear for 0.6 s and turns fully white between 0.6 s and 0.9 s,
		// so the switch to the run happens on a white screen.
		recTransition=new Rectangle(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2,mCamera.getWidth()+10,mCamera.getHeight()+10,this.vbom);
		recTransition.setColor(1,1,1);
		recTransition.setAlpha(0);
		hud.attachChild(recTransition);
		
		recTransition.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.6f, 0,0), new AlphaModifier(0.3f, 0, 1)));
		// Ticks every 0.1 s starting from -1: tick 1 (0.2 s) plays the startled frames and the
		// impact sound, tick 3 (0.4 s) starts the run loop and sound, and tick 10 (1.1 s) builds
		// the run.
		this.mEngine.registerUpdateHandler (new TimerHandler(0.1f,true, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	chronoAnimIntro++;
		    	if (chronoAnimIntro==1)	{spritePerso.animate(vitessePeur, animPeur, false);}
		    	if (chronoAnimIntro==1)	{sonImpact.play();}
		    	if (chronoAnimIntro==3)	{spritePerso.animate(vitesseCourse, 0,4, true);mRun.play();}
		    	if (chronoAnimIntro==10){
		    		creationLoading();
		    		mEngine.unregisterUpdateHandler(pTimerHandler);
		    		}
		    	}}));
		
	}
	
	//creation du loading entre menu et partie
	public void creationLoading(){
		// Shows a blank white scene first, then disposes every menu entity while it is not drawn,
		// then builds the run in the same call.
		this.sceneLoading=new Scene();
		this.sceneLoading.setBackground( new Background(1, 1, 1));
		mEngine.setScene(sceneLoading);		
		// Every menu sprite is detached, disposed and nulled, including the white overlay whose
		// fade has already finished; the menu touch area is unregistered before its sprite is
		// disposed.
		if (this.sceneMenu !=null){
		this.spriteNuage[0].clearEntityModifiers();
		this.spriteNuage[0].detachSelf();
		this.spriteNuage[0].dispose();
		this.spriteNuage[0]=null;
		
		recTransition.detachSelf();
		recTransition.dispose();
		recTransition=null;
		
		this.recCamera.detachSelf();
		this.recCamera.dispose();
		this.recCamera=null;
		this.spritePerso.stopAnimation();
		this.spritePerso.clearEntityModifiers();
		this.spritePerso.detachSelf();
		this.spritePerso.dispose();
		this.spritePerso=null;
		this.spritePied.detachSelf();
		this.spritePied.dispose();
		this.spritePied=null;
		this.spritePrincesse.detachSelf();
		this.spritePrincesse.dispose();
		this.spritePrincesse=null;
		this.spriteTitre.detachSelf();
		this.spriteTitre.dispose();
		this.spriteTitre=null;
		this.textDistance.detachSelf();
		this.textDistance.dispose();
		this.textDistance=null;
		this.spriteFond.detachSelf();
		this.spriteFond.dispose();
		this.spriteFond=null;
		this.decoFond[0].detachSelf();
		this.decoFond[0].dispose();
		this.decoFond[0]=null;
		this.decoFront[0].detachSelf();
		this.decoFront[0].dispose();
		this.decoFront[0]=null;
		this.solFront[0].detachSelf();
		this.solFront[0].dispose();
		this.solFront[0]=null;
		this.solFond[0].detachSelf();
		this.solFond[0].dispose();
		this.solFond[0]=null;
		this.solMiddle[0].detachSelf();
		this.solMiddle[0].dispose();
		this.solMiddle[0]=null;
		this.solMiddle[1].detachSelf();
		this.solMiddle[1].dispose();
		this.solMiddle[1]=null;
		this.sceneMenu.unregisterTouchArea(this.spriteButtonPlay);
		this.spriteButtonPlay.detachSelf();
		this.spriteButtonPlay.dispose();
		this.spriteButtonPlay=null;
		this.sceneMenu.detachSelf();
		sceneMenu.dispose();
		this.sceneMenu = null;


		
		}
		// Builds the run immediately; creationPartie later disposes the loading scene created
		// above.
		creationPartie();
	}
	
	//creation de la partie en elle meme
	public void creationPartie(){
		// Resets every per-run counter; restart also ends here, so any new per-run state must be
		// reset in this block.
		score=0;
		// Set to 2 because creationSolMiddle advances phase before using it: the three starting
		// tiles get phases 3, 0 and 1 (falling, low flat, rising).
		phase=2;
		quelObs=0;
		mort=false;
		changement=0;
		quandChangement=10;
		quelleDecoFond=0;
		quelleDecoFront=0;
		quandArbre=2;
		quelNuage=0;
		quelBird=0;
		vitessePerso=2;
		nombreObs=4;
		this.scenePartie=new Scene();
		this.scenePartie.setBackground( new Background(1, 1, 1));
		// The distance text now lives on the HUD, so it stays put on screen while the camera
		// scrolls.
		this.textDistance = new Text(hud.getX()+mCamera.getWidth()/2, 20, laFont, "0123456789m", 20, vbom);
		this.textDistance.setText("0m("+bestScore+"m)");
		this.textDistance.setScale(0.3f);
		this.textDistance.setColor(0.78431374f, 0, 0);
		hud.attachChild(this.textDistance);
		// Hearts are 37 units apart from the top right corner; the banner offset is applied only
		// while paused.
		this.spriteCoeur[0]= new AnimatedSprite (mCamera.getWidth()-22,mCamera.getHeight()-20,40,40,this.textureButtons,vbom);
		this.spriteCoeur[0].setColor(1, 0, 0);
		this.spriteCoeur[0].setCurrentTileIndex(5);
		this.hud.attachChild(this.spriteCoeur[0]);
		this.spriteCoeur[1]= new AnimatedSprite (mCamera.getWidth()-59,mCamera.getHeight()-20,40,40,this.textureButtons,vbom);
		this.spriteCoeur[1].setColor(1, 0, 0);
		this.spriteCoeur[1].setCurrentTileIndex(5);
		this.hud.attachChild(this.spriteCoeur[1]);
		this.spriteCoeur[2]= new AnimatedSprite (mCamera.getWidth()-96,mCamera.getHeight()-20,40,40,this.textureButtons,vbom);
		this.spriteCoeur[2].setColor(1, 0, 0);
		this.spriteCoeur[2].setCurrentTileIndex(5);
		this.hud.attachChild(this.spriteCoeur[2]);
		// The pause/play button gets a copy of the button region, so switching its tile does not
		// change the hearts or the other buttons.
		this.spritePlayPause=new AnimatedSprite (25,mCamera.getHeight()-25,50,50,this.textureButtons.deepCopy(),vbom){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// While a pause child scene is set, the same button resumes; the scale test ignores it
			// once finDePartie shrinks it away.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
				dimSoftButtonsIfPossible(); 
				sonClick.play();
				if (!scenePartie.hasChildScene()){
					mettrePause();
					}
				else 
				{quitterPause();}				return true;
		}
		return false;}};
		this.spritePlayPause.setCurrentTileIndex(0);
		this.hud.attachChild(this.spritePlayPause);
		this.hud.registerTouchArea(this.spritePlayPause);
		this.spriteSaut= new Sprite (40,40,80,80,this.textureUpDown.deepCopy(),vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
					dimSoftButtonsIfPossible(); 
					// Jump and slide only start from the run loop (tile < 5), so they cannot be
					// chained; the run sound pauses and the per-frame handler restarts the loop
					// when the one-shot animation ends.
					if (spritePerso.getCurrentTileIndex()<5){spritePerso.animate(vitesseJump,animJump,false);
						sonJump.play();
						mRun.pause();
						// Press feedback from 0.6 to 1; because getScaleX() is not 1 during these
						// 0.2 s, repeated taps are ignored.
						this.registerEntityModifier(new ScaleModifier(0.2F,0.6f,1,EaseBackOut.getInstance()));
					}
					return true;	}				
			return false;}};
			this.hud.attachChild(this.spriteSaut);
			this.hud.registerTouchArea(this.spriteSaut);
			// Scaling is anchored near the top of the button.
			this.spriteSaut.setScaleCenterY(0.8f);
		// The slide button uses the same arrow image flipped vertically.
		this.spriteGlissade= new Sprite (mCamera.getWidth()-40,40,80,80,this.textureUpDown,vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
					dimSoftButtonsIfPossible(); 
					if (spritePerso.getCurrentTileIndex()<5){spritePerso.animate(vitesseJump,animSlide,false);
						sonSlide.play();
						mRun.pause();
						this.registerEntityModifier(new ScaleModifier(0.2F,0.6f,1,EaseBackOut.getInstance()));
					}
					return true;	}
			return false;}};
			this.spriteGlissade.setFlippedVertical(true);
			this.hud.attachChild(this.spriteGlissade);
			this.hud.registerTouchArea(this.spriteGlissade);
			this.spriteGlissade.setScaleCenterY(0.8f);
		// 60 fixed steps per second with at most one step per update, gravity of 8 m/s² downwards
		// (y points up), sleeping bodies allowed, and 12 velocity and 4 position iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, 1,new Vector2(0, -8), true,12,4);
		this.mPhysicsWorld.setContinuousPhysics(false);
		// Registered on scenePartie rather than the engine, so the world stops stepping whenever a
		// modal child scene blocks that scene's updates.
		scenePartie.registerUpdateHandler(mPhysicsWorld);
		mPhysicsWorld.setContactListener(createContactListener());
		vector1= new Vector2();
		vector2= new Vector2();
		vector3= new Vector2();
		vector4= new Vector2();
		// Camera target for the run; it ignores entity updates and carries the sky as a child, so
		// the sky stays fixed on screen.
		this.recCamera= new Rectangle(this.mCamera.getCenterX(), this.mCamera.getCenterY(), 2f, 2f,this.vbom);
		recCamera.setIgnoreUpdate(true);
		recCamera.setColor(1,0, 0);
		scenePartie.attachChild(this.recCamera);
			this.spriteFond=new Sprite (1,63.5F,502,252,this.textureFond,vbom);
			spriteFond.setIgnoreUpdate(true);
			this.recCamera.attachChild(this.spriteFond);
		this.entityFond= new Entity();
		scenePartie.attachChild(this.entityFond);
			// Anchor for the back layer; onUpdate moves it so the back ground scrolls at half the
			// speed of the middle layer.
			this.recMouvFond= new Rectangle(this.mCamera.getCenterX(), this.mCamera.getCenterY()-66, 2f, 2f,this.vbom);
			entityFond.attachChild(this.recMouvFond);
				// Invisible trigger in anchor coordinates (x 601, y 716-645 = 71); when the camera
				// target touches it, the back strips leapfrog.
				this.recFond= new Rectangle(601, 716-645, 16, 30,this.vbom);
				this.recFond.setAlpha(0);
				this.recMouvFond.attachChild(this.recFond);
				// Back strips at local x 1 and 601, with the second one mirrored so the edges
				// match.
				creationSolFond(0,1,false);
				creationSolFond(1,601,true);
		this.entityNuageBack= new Entity();
		scenePartie.attachChild(this.entityNuageBack);
		this.entityMiddle= new Entity();
		scenePartie.attachChild(this.entityMiddle);
			// Middle trigger placed 10 units right of the starting camera target; with the tile at
			// center+150 spanning 249 to 551, the first frame already recycles a tile.
			this.recMiddle= new Rectangle(this.mCamera.getCenterX()+10, this.mCamera.getCenterY(), 16, 100,this.vbom);
			this.recMiddle.setAlpha(0);
			entityMiddle.attachChild(this.recMiddle);
			// Three 302-wide tiles placed 300 apart around the camera center, so they overlap by 2
			// units and leave no gap.
			creationSolMiddle(0,this.mCamera.getCenterX()-450);
			creationSolMiddle(1,this.mCamera.getCenterX()-150);
			creationSolMiddle(2,this.mCamera.getCenterX()+150);
		
			// The character is attached inside entityMiddle, between the two cloud layers.
			creerPerso();
				// Marks where the run started; score and both parallax offsets are measured as the
				// character's x minus this x.
				this.recPointDepart= new Rectangle(this.spritePerso.getX(), this.spritePerso.getY(), 2f, 2f,this.vbom);
				this.recPointDepart.setCullingEnabled(true);
				this.recPointDepart.setIgnoreUpdate(true);
				this.recPointDepart.setAlpha(0);
				entityMiddle.attachChild(recPointDepart);
		this.entityNuageFront= new Entity();
		scenePartie.attachChild(this.entityNuageFront);
		this.entityFront= new Entity();
		scenePartie.attachChild(this.entityFront);
			this.recMouvFront= new Rectangle(this.mCamera.getCenterX(), this.mCamera.getCenterY()-115, 2f, 2f,this.vbom);
			entityFront.attachChild(this.recMouvFront);
			// Front trigger at local x 601, y 716-600 = 116, read by changementSolFront.
			this.recFront= new Rectangle(601, 716-600, 16, 200,this.vbom);
			this.recFront.setAlpha(0);
			recMouvFront.attachChild(this.recFront);
			// Only the first front strip starts with a possible tree; the mirrored second one
			// starts bare.
			creationSolFront(0,1,false,true);
			creationSolFront(1,601,true,false);
			
		// The camera now follows the run's target; the menu target was disposed in
		// creationLoading.
		this.mCamera.setChaseEntity(this.recCamera);
		// A 0.1 s timer on scenePartie, so it also stops while paused.
		scenePartie.registerUpdateHandler(new TimerHandler(0.1f,true, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	// Damage is only checked on these ticks; contactObs stays true for the whole
		    	// overlap, and the blink from animCoeur (alpha not 1) keeps one obstacle from
		    	// taking several hearts.
		    	if (contactObs==true){
		    		avoirPerdu();
		    	}
		    	if (mort==false){
		    		// Horizontal speed is forced each tick while the vertical speed is kept, so
		    		// friction and slopes cannot slow the run; after death the body is left to
		    		// stop.
		    		bodyPerso.setLinearVelocity(vitessePerso, bodyPerso.getLinearVelocity().y);}
		    	// 60 units make one meter: a character 600 units past the start reads 10m; the
		    	// text changes only when the score grows.
		    	if ((spritePerso.getX()-recPointDepart.getX())/60>score){
		    		score=(spritePerso.getX()-recPointDepart.getX())/60;
			    		if ((int)score>bestScore){
			    			bestScore=(int)score;
			    		}
		    		textDistance.setText((int)score+"m("+bestScore+"m)");
		    	}
		    	}}));
		this.scenePartie.registerUpdateHandler(new IUpdateHandler() {	
			@Override
			public void reset() {	}			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Each frame the camera target is compared with the three triggers; each trigger
				// then jumps ahead by one strip or tile width, so it fires once per strip or tile.
				if (recCamera.collidesWith(recMiddle)) {changementSolMiddle();};
				if (recCamera.collidesWith(recFond)) {changementSolFond();};
				if (recCamera.collidesWith(recFront)) {changementSolFront();};

				// The camera target stays 125 units ahead of the character, so the character runs
				// 125 units left of the screen center.
				recCamera.setPosition(spritePerso.getX()+125, recCamera.getY());
				// Parallax: the back anchor sits half the travelled distance behind the camera, so
				// after 100 units of travel the back layer has scrolled 50 on screen and the front
				// layer (1.5x) 150.
				recMouvFond.setPosition(recCamera.getX()-(spritePerso.getX()-recPointDepart.getX())/2, recMouvFond.getY());
				recMouvFront.setPosition(recCamera.getX()-(spritePerso.getX()-recPointDepart.getX())*1.5f, recMouvFront.getY());
				// Once a jump, slide or startled animation ends, the run loop and run sound
				// resume; after death this never fires, so the death pose stays.
				if (!spritePerso.isAnimationRunning()&& mort==false){spritePerso.animate(vitesseCourse, 0,4, true);mRun.play();}

			}
		});
		
		// Fades in from white over the freshly built run, and the 0.4 s one-shot timer below
		// disposes the overlay.
		recTransition=new Rectangle(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2,mCamera.getWidth()+10,mCamera.getHeight()+10,this.vbom);
		recTransition.setColor(1,1,1);
		hud.attachChild(recTransition);
		recTransition.registerEntityModifier(new AlphaModifier(0.39f, 1, 0));
		mEngine.setScene(scenePartie);
		

		this.mEngine.registerUpdateHandler (new TimerHandler(0.4f,true, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	if (recTransition!=null){
		    		recTransition.detachSelf();
		    		recTransition.dispose();
		    		recTransition=null;
		    	}
		    	mEngine.unregisterUpdateHandler(pTimerHandler);		    
		    	}}));

		
		
		// The loading scene shown during the build is no longer needed; restart creates a new one
		// before calling here.
		this.sceneLoading.detachSelf();
		sceneLoading.dispose();
		this.sceneLoading = null;
		


		System.gc();
		// The run sound starts with the run because the loop animation is already playing.
		if (mRun != null){mRun.play();}
	}
	
	//les differents décors de fond
	public void creationSolFond(int quelSol,float ouX,boolean flipped){
		// Replaces the strip in slot quelSol; strips are children of recMouvFond, so ouX is
		// measured in the anchor's coordinates.
		if (this.solFond[quelSol]!=null){
			this.solFond[quelSol].detachSelf();
			this.solFond[quelSol].dispose();
		}
		// Strips are 602 wide but placed 600 apart, which leaves a 2-unit overlap at each seam.
		this.solFond[quelSol] =new Sprite(ouX,1,602,150,this.textureSolFond,vbom);
		this.solFond[quelSol] .setFlippedHorizontal(flipped);
		this.recMouvFond.attachChild(this.solFond[quelSol]);
		this.solFond[quelSol] .setIgnoreUpdate(true);
		this.solFond[quelSol] .setCullingEnabled(true);
		// Every back strip gets a tree.
		decoFond(flipped,this.solFond[quelSol]);}
	//les deco de fond(arbres)
	public void decoFond(boolean flipped,Sprite quelSprite){
		// Disposes the tree from two strips ago before the slot is reused, so at most two back
		// trees exist.
		if (this.decoFond[quelleDecoFond]!=null){
			this.decoFond[quelleDecoFond].detachSelf();
			this.decoFond[quelleDecoFond].dispose();
			this.decoFond[quelleDecoFond]=null;
		}
		
		// Picks one of three placements (0, 1 or 2).
		max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;

			if (flipped){
				// On a mirrored strip the offset is mirrored around local x 300: choice 0 places
				// the tree at 300+180 = 480 instead of 120, at height 38+150 = 188.
				this.decoFond[quelleDecoFond]=new Sprite (300-decoFondX[hasard],decoFondY[hasard]+150,225,150,this.textureDecoFond, vbom);
				quelSprite.attachChild(this.decoFond[quelleDecoFond]);
			}
			else{
				this.decoFond[quelleDecoFond]=new Sprite (decoFondX[hasard]+300,decoFondY[hasard]+150,225,150,this.textureDecoFond, vbom);
				quelSprite.attachChild(this.decoFond[quelleDecoFond]);
			}
				// A coin flip then decides whether the tree itself is mirrored.
				max=2;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
			this.decoFond[quelleDecoFond].setIgnoreUpdate(true);
			this.decoFond[quelleDecoFond].setCullingEnabled(true);
			if (hasard==0){
				this.decoFond[quelleDecoFond].setFlippedHorizontal(true);
			}
		// The slot alternates 0, 1, 0, 1 whatever the coin flips gave.
		quelleDecoFond++;
		if (quelleDecoFond==2){quelleDecoFond=0;}
		}
	
	public void creationSolFront(int quelSol,float ouX,boolean flipped,boolean decoOuPas){
		// Same as creationSolFront's back counterpart but on the front anchor; decoOuPas lets the
		// starting mirrored strip stay bare.
		if (this.solFront[quelSol]!=null){
			this.solFront[quelSol].detachSelf();
			this.solFront[quelSol].dispose();
		}
		this.solFront[quelSol] =new Sprite(ouX,1,602,150,this.textureSolFront,vbom);
		this.solFront[quelSol] .setFlippedHorizontal(flipped);
		this.recMouvFront.attachChild(this.solFront[quelSol]);
		this.solFront[quelSol] .setIgnoreUpdate(true);
		this.solFront[quelSol] .setCullingEnabled(true);
		if (decoOuPas){decoFront(flipped,this.solFront[quelSol]);}
		}
	public void decoFront(boolean flipped,Sprite quelSprite){
		// The old tree in this slot is always removed, even when the draw below places no new one.
		if (this.decoFront[quelleDecoFront]!=null){
			this.decoFront[quelleDecoFront].detachSelf();
			this.decoFront[quelleDecoFront].dispose();
			this.decoFront[quelleDecoFront]=null;
		}
		
				// A draw of 0 in [0, quandArbre) leaves this strip without a tree: with quandArbre
				// 2 that is half of the strips, and with 8 one in eight.
				max=quandArbre;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
				// The placement draw, the mirroring and the slot advance all happen only when a
				// tree is placed.
				if (hasard!=0){
					max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;

		if (flipped){
			this.decoFront[quelleDecoFront]=new Sprite (300-decoFrontX[hasard],decoFrontY[hasard]+225,520,300,this.textureDecoFront, vbom);
			quelSprite.attachChild(this.decoFront[quelleDecoFront]);
		}
		else{
			this.decoFront[quelleDecoFront]=new Sprite (decoFrontX[hasard]+300,decoFrontY[hasard]+225,520,300,this.textureDecoFront, vbom);
			quelSprite.attachChild(this.decoFront[quelleDecoFront]);
		}
			max=2;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
		this.decoFront[quelleDecoFront].setIgnoreUpdate(true);
		this.decoFront[quelleDecoFront].setCullingEnabled(true);
		if (hasard==0){
			this.decoFront[quelleDecoFront].setFlippedHorizontal(true);
		}
			// Since the slot only advances after a placement, a strip without a tree empties the
			// slot that the next tree will fill.
			quelleDecoFront++;
			if (quelleDecoFront==2){quelleDecoFront=0;}
		}

		}
	
	//on change le fond s'il est hors champ
	public void changementSolFond(){
		// Whichever strip holds the trigger is the current one, and the other slot is rebuilt 600
		// to its right with the opposite mirroring. At the start the trigger at 601 overlaps only
		// strip 1 (300 to 902), so slot 0 is rebuilt at 1201.
		if (this.recFond.collidesWith(this.solFond[0])){
			if (this.solFond[0].isFlippedHorizontal()){creationSolFond(1,this.solFond[0].getX() +600,false);}
			else {creationSolFond(1,this.solFond[0].getX() +600,true);}
		}
		else if (this.recFond.collidesWith(this.solFond[1])){
			if (this.solFond[1].isFlippedHorizontal()){creationSolFond(0,this.solFond[1].getX() +600,false);}
			else {creationSolFond(0,this.solFond[1].getX() +600,true);}	
		}
		
		// The trigger moves one strip width ahead, so it fires again when the next strip is
		// reached.
		this.recFond.setPosition(this.recFond.getX()+600, this.recFond.getY());
	}	
	
	public void changementSolFront(){
		// Same leapfrog for the front strips; rebuilt front strips always get the chance of a
		// tree.
		if (this.recFront.collidesWith(this.solFront[0])){
			if (this.solFront[0].isFlippedHorizontal()){creationSolFront(1,this.solFront[0].getX() +600,false,true);}
			else {creationSolFront(1,this.solFront[0].getX() +600,true,true);}
		}
		else if (this.recFront.collidesWith(this.solFront[1])){
			if (this.solFront[1].isFlippedHorizontal()){creationSolFront(0,this.solFront[1].getX() +600,false,true);}
			else {creationSolFront(0,this.solFront[1].getX() +600,true,true);}	
		}
		
		this.recFront.setPosition(this.recFront.getX()+600, this.recFront.getY());
	}	
	//  le sol passe en scène sinon passe au suivant
	public void changementSolMiddle(){
		// Counts tile recyclings; on the quandChangement-th the difficulty goes up, and that tile
		// gets no obstacle.
		changement++;
       	// With quandChangement starting at 10 the steps come after 10, 9, 8, 7 and 6 tiles, then
       	// every 6 tiles.
       	if (changement==quandChangement){
       		// Fewer candidates in the double-obstacle draw means more double obstacles, down to 1
       		// in 2.
       		if (nombreObs>2){nombreObs--;}
       		if (vitessePerso<2.4f){vitessePerso=vitessePerso+0.05f;}
       		if (quandArbre<8){quandArbre++;}
       		changement=0;
       		if (quandChangement>6){quandChangement--;}
       		// The jump and slide buttons swap sides at each difficulty step; the button position
       		// tells which side each is on now.
       		if (this.spriteSaut.getX()<hud.getX()+mCamera.getWidth()/2){
           		if (mort==false){
       			// An alpha modifier from 1 to 1 acts as a 2.2 s delay, then in 0.6 s the button
       			// slides across while squashing to half size and back.
       			this.spriteSaut.registerEntityModifier(new SequenceEntityModifier(
               		new AlphaModifier(2.2f, 1, 1),
               		new ParallelEntityModifier(
                   		new MoveXModifier(0.6f, hud.getX()+50, hud.getX()+mCamera.getWidth()-50, EaseSineInOut.getInstance()),
                   		new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 0.5f,EaseSineInOut.getInstance()),
                       		new ScaleModifier(0.3f, 0.5f, 1,EaseSineInOut.getInstance())))));
       			this.spriteGlissade.registerEntityModifier(new SequenceEntityModifier(
               		new AlphaModifier(2.2f, 1, 1),
               		new ParallelEntityModifier(
               			new MoveXModifier(0.6f, hud.getX()+mCamera.getWidth()-50, hud.getX()+50, EaseSineInOut.getInstance()),
               			new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 0.5f,EaseSineInOut.getInstance()),
               				new ScaleModifier(0.3f, 0.5f, 1,EaseSineInOut.getInstance())))));}
       		}
       		else{
       			if (mort==false){
           			this.spriteGlissade.registerEntityModifier(new SequenceEntityModifier(
                   		new AlphaModifier(2.2f, 1, 1),
                   		new ParallelEntityModifier(
                       		new MoveXModifier(0.6f, hud.getX()+50, hud.getX()+mCamera.getWidth()-50, EaseSineInOut.getInstance()),
                       		new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 0.5f,EaseSineInOut.getInstance()),
                           		new ScaleModifier(0.3f, 0.5f, 1,EaseSineInOut.getInstance())))));
           			this.spriteSaut.registerEntityModifier(new SequenceEntityModifier(
                   		new AlphaModifier(2.2f, 1, 1),
                   		new ParallelEntityModifier(
                       		new MoveXModifier(0.6f, hud.getX()+mCamera.getWidth()-50, hud.getX()+50, EaseSineInOut.getInstance()),
                       		new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 0.5f,EaseSineInOut.getInstance()),
                           		new ScaleModifier(0.3f, 0.5f, 1,EaseSineInOut.getInstance())))));}
       			}
	// The new tile goes 300 right of the current one into the next slot (0 to 1, 1 to 2, 2 to 0);
	// it is the slot just left behind on screen.
	if (recMiddle.collidesWith(solMiddle[0]))	{creationSolMiddle(1,this.solMiddle[0].getX() +300);}
	else if (recMiddle.collidesWith(solMiddle[1])){creationSolMiddle(2,this.solMiddle[1].getX() +300);}
	else if (recMiddle.collidesWith(solMiddle[2])){creationSolMiddle(0,this.solMiddle[2].getX() +300);}
}
		else{
		// Same recycling, plus an obstacle on the new tile.
		if (recMiddle.collidesWith(solMiddle[0]))	{creationSolMiddle(1,this.solMiddle[0].getX() +300);creationObstacle(1);}
		else if (recMiddle.collidesWith(solMiddle[1])){creationSolMiddle(2,this.solMiddle[1].getX() +300);creationObstacle(2);}
		else if (recMiddle.collidesWith(solMiddle[2])){creationSolMiddle(0,this.solMiddle[2].getX() +300);creationObstacle(0);}
		}
		// The trigger moves one tile width ahead.
		recMiddle.setPosition(recMiddle.getX()+300, recMiddle.getY());
		}

	//creation de chaque nouvel élément de terrain
	public void creationSolMiddle(int quelSol,float ouX){
		this.phase++;
		// Advances the slope phase before building, so each new tile continues the previous tile's
		// top edge.
		if(this.phase==4){this.phase=0;}
		if (this.solMiddle[quelSol]!=null){
			this.solMiddle[quelSol].detachSelf();
			this.solMiddle[quelSol].dispose();	
			this.solMiddle[quelSol]=null;
			// The old static body is destroyed with its sprite, so bodySol never holds a body that
			// has no sprite.
			mPhysicsWorld.destroyBody(this.bodySol[quelSol]);			
			bodySol[quelSol]=null;
			}
		 
		// Flat low tile: box 300 by 36, with the sprite 80 below the camera center.
		if 		(this.phase==0){
			this.solMiddle[quelSol]=new Sprite (ouX,mCamera.getCenterY()-80,302,100,this.textureSolMiddle1.deepCopy(),vbom);
			entityMiddle.attachChild(this.solMiddle[quelSol]);
			phySol(quelSol,-150, 18, -150, -18, 150, -18, 150, 18);
		}
		else if (this.phase==1){
			this.solMiddle[quelSol]=new Sprite (ouX,mCamera.getCenterY()-74,302,100,this.textureSolMiddle0.deepCopy(),vbom);
			this.solMiddle[quelSol].setFlippedHorizontal(true);
			entityMiddle.attachChild(this.solMiddle[quelSol]);
			// Rising tile: the left edge top is 12 above the center and the right edge top 24
			// above it, so the top climbs 12 units across the tile.
			phySol(quelSol,-150, 12, -150, -12, 150, -24, 150, 24);
		}
		else if (this.phase==2){
			this.solMiddle[quelSol]=new Sprite (ouX,mCamera.getCenterY()-68,302,100,this.textureSolMiddle1.deepCopy(),vbom);
			entityMiddle.attachChild(this.solMiddle[quelSol]);
			phySol(quelSol,-150, 18, -150, -18, 150, -18, 150, 18);
		}
		else if (this.phase==3){
			this.solMiddle[quelSol]=new Sprite (ouX,mCamera.getCenterY()-74,302,100,this.textureSolMiddle0.deepCopy(),vbom);
			entityMiddle.attachChild(this.solMiddle[quelSol]);
			// Falling tile: the mirror of phase 1, the top drops from 24 to 12 above the center.
			phySol(quelSol,-150, 24, -150, -24, 150, -12, 150, 12);
		}
		this.solMiddle[quelSol].setIgnoreUpdate(true);
		this.solMiddle[quelSol].setCullingEnabled(true);
		// Each new tile may also bring a cloud or a bird at the same x.
		creationNuage(this.solMiddle[quelSol].getX());
	}
	
	//les éléments de fond(nuages et bird)
	public void creationNuage(float ouX){
		// The cloud and bird slots about to be reused are cleared first, so at most three of each
		// exist.
		if (this.spriteNuage[quelNuage]!=null){
			this.spriteNuage[quelNuage].clearEntityModifiers();
			this.spriteNuage[quelNuage].detachSelf();
			this.spriteNuage[quelNuage].dispose();
			this.spriteNuage[quelNuage]=null;
		}
			if (this.spriteBird[quelBird]!=null){
			this.spriteBird[quelBird].clearEntityModifiers();
			this.spriteBird[quelBird].detachSelf();
			this.spriteBird[quelBird].dispose();
			this.spriteBird[quelBird]=null;
		}
			// One in three calls makes a cloud, one in three may make a bird, and the rest make
			// nothing.
			max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
			// A coin flip puts the cloud either in the back layer (small, higher up) or in the
			// front layer (larger, lower down).
			if (hasard==0){
				max=2;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
				if (hasard==0){
				this.spriteNuage[quelNuage]=new Sprite (ouX,mCamera.getCenterY()-30,165,90,this.textureNuage.deepCopy(),vbom);
				entityNuageBack.attachChild(this.spriteNuage[quelNuage]);
				}
				else{if (entityNuageFront!=null){
				this.spriteNuage[quelNuage]=new Sprite (ouX,mCamera.getCenterY()-60,200,120,this.textureNuage.deepCopy(),vbom);
				entityNuageFront.attachChild(this.spriteNuage[quelNuage]);}
				}
				if (this.spriteNuage[quelNuage]!=null){
				// Clouds drift 200 units left over 10 s on top of the scrolling.
				this.spriteNuage[quelNuage].registerEntityModifier(new MoveXModifier(10, ouX, ouX-200));
				max=2;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
				if (hasard==0){
					this.spriteNuage[quelNuage].setFlippedHorizontal(true);	}
				}
				}
				else if (hasard==1 &&score>10){
				// Birds appear only beyond 10 m and on half of their draws, so about one tile in
				// six once the run is past 10 m.
				max=2;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
				if (hasard==0){
					// Vertical travel of the bird, from 50 to 599 units upwards.
					max=600;min=50;ecart=max-min;hasard=rand.nextInt(ecart)+min;
					this.spriteBird[quelBird]=new AnimatedSprite (ouX,mCamera.getCenterY()-30,14,12,this.textureBird.deepCopy(),vbom);
					entityNuageBack.attachChild(this.spriteBird[quelBird]);
					this.spriteBird[quelBird].setRotationCenterY(2);
					// Over 6 s the bird flies 800 units left, climbs by the drawn amount and
					// wobbles from -10 to 10 degrees.
					this.spriteBird[quelBird].registerEntityModifier(new ParallelEntityModifier(
							new MoveXModifier(6, ouX, ouX-800),
							new MoveYModifier(6, mCamera.getCenterY()-30, mCamera.getCenterY()+hasard),
							new RotationModifier(6, -10, 10)));
					this.spriteBird[quelBird].animate(vitesseBird, 0,1, true);
				}
			}
			// Both slots advance on every call, whether or not something was created.
			quelBird++;
			if (quelBird==3){quelBird=0;}		
			quelNuage++;
			if (quelNuage==3){quelNuage=0;}	
	}

	/**
	 * Builds the static body for ground tile quelBloc from four corners given in scene units
	 * relative to the tile center; the sprite must already exist because its position places the
	 * body.
	 */
	public void phySol(int quelBloc, float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy){	
		this.bodyDef[quelBloc] = new BodyDef();
		this.bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		// Scene units become meters by dividing by taillePhy: a tile at x 700 gets a body at 7 m.
		this.bodyDef[quelBloc].position.x = this.solMiddle[quelBloc].getX()/taillePhy;	
		this.bodyDef[quelBloc].position.y = this.solMiddle[quelBloc].getY()/taillePhy;	
		this.bodySol[quelBloc] = mPhysicsWorld.createBody(this.bodyDef[quelBloc]);

		this.poly[quelBloc] = new PolygonShape();
		vector1.x=ax/taillePhy;
		vector1.y=ay/taillePhy;
		vector2.x=bx/taillePhy;
		vector2.y=by/taillePhy;
		vector3.x=cx/taillePhy;
		vector3.y=cy/taillePhy;
		vector4.x=dx/taillePhy;
		vector4.y=dy/taillePhy;
		// Corners are scaled into the shared scratch vectors and passed to the shape in this
		// order.
		this.verticesSol = new Vector2[] { vector1, vector2, vector3,vector4 };
		this.poly[quelBloc].set(this.verticesSol);
		
        this.solFixture[quelBloc] = new FixtureDef();
        this.solFixture[quelBloc].density = 1;
        this.solFixture[quelBloc].friction = 0.2f;
        this.solFixture[quelBloc].restitution = 0.01f;
        this.solFixture[quelBloc].shape = this.poly[quelBloc];
		this.bodySol[quelBloc].createFixture(this.solFixture[quelBloc]);
		this.poly[quelBloc].dispose();
		
        // The ground tag is not tested by the contact listener, so touching the ground never costs
        // a heart.
        this.bodySol[quelBloc].setUserData("sol");}
	
	//creation d'un obstacle 
	public void creationObstacle(int quelSol){
		// Clears the pool slot about to be reused, destroying its body with the sprite.
		if (this.obstacle[quelObs]!=null){
		this.obstacle[quelObs].detachSelf();
		this.obstacle[quelObs].dispose();	
		this.obstacle[quelObs]=null;
		mPhysicsWorld.destroyBody(this.bodyObs[quelObs]);			
		bodyObs[quelObs]=null;
		}
		
		// One shift in [-40, 40) moves all three candidate spots together, so obstacles do not
		// always land at the same place on a tile.
		max=40;min=-40;ecart=max-min;hasard=rand.nextInt(ecart)+min;
		posXObs[0]=-75+hasard;
		posXObs[1]=0+hasard;
		posXObs[2]=75+hasard;
		// Flat tiles put every spot 17 above the tile center; sloped tiles raise or lower the
		// outer spots by 4 and 2 to follow the slope.
		if (phase==0||phase==2){
			posYObs[0]=17;
			posYObs[1]=17;
			posYObs[2]=17;
		}		
		else if (phase==1){
			posYObs[0]=13;
			posYObs[1]=17;
			posYObs[2]=19;
		}		
		else{
			posYObs[0]=19;
			posYObs[1]=17;
			posYObs[2]=13;
		}
		
		// A zero in [0, nombreObs) asks for two obstacles; below 50 m the else branch always
		// places just one.
		max=nombreObs;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
		// deux obstacles sur le même sol seulement à partir de 50m
		if (hasard<=0&&score>=50){
			// The double case puts independent kinds on the left and right spots, 150 units apart,
			// in two consecutive pool slots.
			max=4;min=0;ecart=max-min;lobs=rand.nextInt(ecart)+min;
		max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
		creaObs(lobs,solMiddle[quelSol].getX()+posXObs[0],solMiddle[quelSol].getY()+posYObs[0]);
	
			quelObs++;
			if (quelObs==6){quelObs=0;}
			
			// The second obstacle also clears its slot before use, since quelObs has just
			// advanced.
			if (this.obstacle[quelObs]!=null){
				this.obstacle[quelObs].detachSelf();
				this.obstacle[quelObs].dispose();	
				this.obstacle[quelObs]=null;
				mPhysicsWorld.destroyBody(this.bodyObs[quelObs]);			
				bodyObs[quelObs]=null;
				}
			
			max=4;min=0;ecart=max-min;lobs=rand.nextInt(ecart)+min;
			max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
	creaObs(lobs,solMiddle[quelSol].getX()+posXObs[2],solMiddle[quelSol].getY()+posYObs[2]);
	
			quelObs++;
			if (quelObs==6){quelObs=0;}
		}
		
		else{		
			
			// Single case: a random kind at a random one of the three spots.
			max=4;min=0;ecart=max-min;lobs=rand.nextInt(ecart)+min;
			max=3;min=0;ecart=max-min;hasard=rand.nextInt(ecart)+min;
			creaObs(lobs,solMiddle[quelSol].getX()+posXObs[hasard],solMiddle[quelSol].getY()+posYObs[hasard]);
			
				quelObs++;
				if (quelObs==6){quelObs=0;}
			
		}
		}

	//les images des obstacles et leurs propriétés
	public void creaObs(int queObs,float ouX,float ouY){
		// The sprite is raised so it sits on the tile top: ground kinds by 16, the chain by 130
		// and the cauldron by 60; the hitbox corners are relative to the raised center.
		if (queObs==0){
			this.quelType[quelObs]=0;
		// Barrel and spike kinds are type 0 (cleared by jumping).
		this.obstacle[quelObs]=new Sprite (ouX,ouY+16,27,37,this.textureBarrel,vbom);
		entityMiddle.attachChild(this.obstacle[quelObs]);
		phyObs(quelObs,-9, 15, 0, -16, 10, 14, 0, 16);
	}
		else if (queObs==1){
			this.quelType[quelObs]=0;
			this.obstacle[quelObs]=new Sprite (ouX,ouY+16,50,45,this.texturePointe,vbom);
			entityMiddle.attachChild(this.obstacle[quelObs]);
			phyObs(quelObs, -19, 17, -7, -21, 20, 5, 5, 18);}
		else if (queObs==2){
			this.quelType[quelObs]=1;
			// Chain and cauldron kinds are type 1 (cleared by sliding).
			this.obstacle[quelObs]=new Sprite (ouX,ouY+130,90,225,this.textureChain,vbom);
			entityMiddle.attachChild(this.obstacle[quelObs]);
			// The chain hitbox runs from 117 to 41 below the sprite center, i.e. 13 to 89 above
			// the spot, so it covers the upper body and a sliding character passes under its
			// lowest point.
			phyObs(quelObs, -28, -117, 0, -98, 28, -117, 0, -41);
		}
		else if (queObs==3){
			this.quelType[quelObs]=1;
			this.obstacle[quelObs]=new Sprite (ouX,ouY+60,125,150,this.textureChaudron,vbom);
			entityMiddle.attachChild(this.obstacle[quelObs]);
			phyObs(quelObs, -17, 0, -16, -26, 16, -26, 17, 0);}
		}

	//la physique des obstacles 
	public void phyObs(int quelObstacle, float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy){	
		// Builds an obstacle body at the current obstacle sprite, just like phySol but with a
		// sensor fixture.
		this.bodyDefObs[quelObstacle] = new BodyDef();
		this.bodyDefObs[quelObstacle].type = BodyDef.BodyType.StaticBody;
		this.bodyDefObs[quelObstacle].position.x = this.obstacle[quelObstacle].getX()/taillePhy;	
		this.bodyDefObs[quelObstacle].position.y = this.obstacle[quelObstacle].getY()/taillePhy;	
		this.bodyObs[quelObstacle] = mPhysicsWorld.createBody(this.bodyDefObs[quelObstacle]);

		this.polyObs[quelObstacle] = new PolygonShape();
		vector1.x=ax/taillePhy;
		vector1.y=ay/taillePhy;
		vector2.x=bx/taillePhy;
		vector2.y=by/taillePhy;
		vector3.x=cx/taillePhy;
		vector3.y=cy/taillePhy;
		vector4.x=dx/taillePhy;
		vector4.y=dy/taillePhy;
		this.verticesSolObs = new Vector2[] { vector1, vector2, vector3,vector4 };
		this.polyObs[quelObstacle].set(this.verticesSolObs);
		
        this.solFixtureObs[quelObstacle] = new FixtureDef();
        this.solFixtureObs[quelObstacle].density = 1;
        this.solFixtureObs[quelObstacle].friction = 0.01f;
        this.solFixtureObs[quelObstacle].restitution = 0.01f;
        // As a sensor the fixture reports begin and end contacts but does not push the character;
        // the character runs through every obstacle and avoirPerdu decides from the animation
        // frame whether it was dodged.
        this.solFixtureObs[quelObstacle].isSensor=true;
        
        this.solFixtureObs[quelObstacle].shape = this.polyObs[quelObstacle];
		this.bodyObs[quelObstacle].createFixture(this.solFixtureObs[quelObstacle]);
		this.polyObs[quelObstacle].dispose();
		
        // This tag identifies obstacles in the contact listener.
        this.bodyObs[quelObstacle].setUserData("obs");}
	
	//creation du personnage physique en fonction du dessin
	public void creerPerso(){
		// Clears any earlier character before building it again; in both existing flows the old
		// sprite has already been disposed and nulled, so this branch does not run.
		if (this.spritePerso!=null){
			mPhysicsWorld.unregisterPhysicsConnector(phyPerso);			
			this.spritePerso.detachSelf();	
			this.spritePerso.dispose();
			this.spritePerso=null;
			mPhysicsWorld.destroyBody(this.bodyPerso);			
			this.bodyPerso=null;
		}
	// Dynamic body starting 125 left of the camera center and 20 below it.
	final BodyDef bodyDef = new BodyDef();
	bodyDef.type = BodyDef.BodyType.DynamicBody;
	bodyDef.position.x = (this.mCamera.getCenterX()-125)/taillePhy;
	bodyDef.position.y = (this.mCamera.getCenterY()-20)/taillePhy;
	bodyPerso = this.mPhysicsWorld.createBody(bodyDef);
	bodyPerso.setUserData("perso");
	
	final PolygonShape poly = new PolygonShape();
	// Six-point outline about 0.24 m wide and 0.69 m tall (24 by 69 units), narrower than the
	// 85x85 sprite, with a rounded bottom.
	final Vector2[] verticesPerso = {
            new Vector2(-0.04f, 0.35f),
            new Vector2(-0.12f, -0.23f),
            new Vector2(-0.06f, -0.34f),
            new Vector2(0.06f, -0.34f),
            new Vector2(0.12f, -0.23f),
            new Vector2(0.04f, 0.35f)
             };
    poly.set(verticesPerso);
    
    	final FixtureDef fixture = new FixtureDef();
    	fixture.density = 1f;
    	fixture.friction = 0.2f;
    	fixture.restitution = 0.01f;
    	fixture.shape = poly;
    	
    	bodyPerso.createFixture(fixture);
	 	poly.dispose();
	 	this.spritePerso=new AnimatedSprite (this.mCamera.getCenterX()-125,this.mCamera.getCenterY()-20,85,85,this.texturePerso,vbom);
		entityMiddle.attachChild(this.spritePerso);
		// The connector copies body position and rotation to the sprite each step, converting
		// meters back with taillePhy.
		this.phyPerso = new PhysicsConnector(this.spritePerso, bodyPerso, true, true, taillePhy);
		mPhysicsWorld.registerPhysicsConnector(this.phyPerso);
		// Fixed rotation keeps the body upright on slopes and obstacles.
		bodyPerso.setFixedRotation(true);}
	
	//détecter le contact entre perso et obstacle
	private ContactListener createContactListener() {
		// Only character-versus-obstacle pairs matter, in either fixture order; the == tests work
		// because every tag is the same interned string literal from this class.
		ContactListener contactListener = new ContactListener() {
			  
		  public void beginContact (Contact contact) 
		    {
		    // After death new obstacle contacts are ignored.
		    if((contact.getFixtureA().getBody().getUserData() == "perso" &&
		        contact.getFixtureB().getBody().getUserData() == "obs") )
		    {if (mort==false){debutContact(contact.getFixtureB().getBody());}}
		    else if(contact.getFixtureA().getBody().getUserData() == "obs" &&
		    	contact.getFixtureB().getBody().getUserData() == "perso")
		    {if (mort==false){debutContact(contact.getFixtureA().getBody());}}}
			  
			// Leaving any obstacle clears the contact flag.
			public void endContact(Contact contact) {
			    if((contact.getFixtureA().getBody().getUserData() == "perso" &&
				    contact.getFixtureB().getBody().getUserData() == "obs") )
				    {finContact();}
				    else if(contact.getFixtureA().getBody().getUserData() == "obs" &&
				    contact.getFixtureB().getBody().getUserData() == "perso")
				    {finContact();}
			}
			public void postSolve(Contact contact, ContactImpulse impulse) {}
			public void preSolve(Contact contact, Manifold oldManifold) {}
		};
		return contactListener;}
		/**
		 * Scans the six pool slots by identity to find which obstacle was touched.
		 */
		public void debutContact(Body bodyObstacle){
			for (int i=0;i<6;i++){
			if (bodyObs[i]!=null && bodyObs[i]==bodyObstacle){quelleMort=i;}
			}
			// Only a flag is set here; damage is handled later on the 0.1 s timer rather than
			// inside the physics callback.
			contactObs=true;
		}
		public void finContact(){contactObs=false;
		}
		
		/**
		 * Takes the highest-index visible heart, but only when the character is fully opaque (not
		 * blinking from an earlier hit) and not in the frames that dodge this obstacle type.
		 */
		public void avoirPerdu(){
       		if (this.spriteCoeur[2].isVisible()&&spritePerso.getAlpha()==1){
       			// Example: a hanging chain (type 1) hit while the jump frame 6 shows still costs a
       			// heart, because only slide frames 8 to 10 dodge it.
       			if (quelType[quelleMort]==0){
       	       		if (spritePerso.getCurrentTileIndex()!=5&&spritePerso.getCurrentTileIndex()!=6&&spritePerso.getCurrentTileIndex()!=7){
       	       			animCoeur(2);}
       	       	}
       			else{
       	       		if (spritePerso.getCurrentTileIndex()!=8&&spritePerso.getCurrentTileIndex()!=9&&spritePerso.getCurrentTileIndex()!=10){
       	       			animCoeur(2);}
       	       	}
       		}

       		else if (!this.spriteCoeur[2].isVisible()&&this.spriteCoeur[1].isVisible()&&spritePerso.getAlpha()==1){
       			if (quelType[quelleMort]==0){
       	       		if (spritePerso.getCurrentTileIndex()!=5&&spritePerso.getCurrentTileIndex()!=6&&spritePerso.getCurrentTileIndex()!=7){
       	       			animCoeur(1);}
       	       	}
       			else{
       	       		if (spritePerso.getCurrentTileIndex()!=8&&spritePerso.getCurrentTileIndex()!=9&&spritePerso.getCurrentTileIndex()!=10){
       	       			animCoeur(1);}
       	       	}
       		}

       		else if (!this.spriteCoeur[1].isVisible()&&this.spriteCoeur[0].isVisible()&&spritePerso.getAlpha()==1){
       			if (quelType[quelleMort]==0){
       	       		if (spritePerso.getCurrentTileIndex()!=5&&spritePerso.getCurrentTileIndex()!=6&&spritePerso.getCurrentTileIndex()!=7){
       	       			animCoeur(0);}
       	       	}
       			else{
       	       		if (spritePerso.getCurrentTileIndex()!=8&&spritePerso.getCurrentTileIndex()!=9&&spritePerso.getCurrentTileIndex()!=10){
       	       			animCoeur(0);}
       	       	}
       		}
       		
       		
		}
		
		public void animCoeur(int quelCoeur){
			// Hearts 2 and 1 cost a heart and start six 1/3 s alpha swings (2 s in total); the
			// last step sets alpha back to 1, which lets avoirPerdu count hits again.
			if (quelCoeur>0){
				sonHurt.play();
				spriteCoeur[quelCoeur].setVisible(false);

				spritePerso.registerEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(1.0f/3.0f, 0.99f, 0.2f),
						new AlphaModifier(1.0f/3.0f, 0.2f, 0.99f),
						new AlphaModifier(1.0f/3.0f, 0.99f, 0.2f),
						new AlphaModifier(1.0f/3.0f, 0.2f, 0.99f),
						new AlphaModifier(1.0f/3.0f, 0.99f, 0.2f),
						new AlphaModifier(1.0f/3.0f, 0.2f, 0.99f),
						new AlphaModifier(0.01f, 1, 1)));
			}
			else{
				sonHurt1.play();
				// Losing heart 0 ends the run: the death animation plays forwards unless the
				// character was mid-jump on a ground obstacle, and hanging obstacles always play
				// it backwards.
				mort=true;
				spriteCoeur[0].setVisible(false);
				if (quelType[quelleMort]==0){
		       		if (spritePerso.getCurrentTileIndex()!=5&&spritePerso.getCurrentTileIndex()!=6&&spritePerso.getCurrentTileIndex()!=7){
		       			spritePerso.animate(vitesseMort, animMortAvant,false);
					}
		       		else {
		       			spritePerso.animate(vitesseMort, animMortArriere,false);
			       	}
   	       		}
				else{
					spritePerso.animate(vitesseMort, animMortArriere,false);
				}
				finDePartie();//fin de partie;
			}
		}
		
		public void finDePartie(){
			// The ad runnable is posted to the Handler so the banner change runs on the thread the
			// Handler was created on.
			if (jouerPubs==true){adsHandler.post(showAdsRunnable);}
			contactObs=false;
			this.spriteSaut.clearEntityModifiers();
			this.spriteGlissade.clearEntityModifiers();
			// Jump and slide shrink to zero over 1 s, and the scale test in their handlers then
			// blocks them.
			this.spriteSaut.registerEntityModifier(new ScaleModifier(1,1,0));
			this.spriteGlissade.registerEntityModifier(new ScaleModifier(1,1,0));
			// Restart button centered on the HUD; all three end buttons grow from 0 to 1 over 1 s
			// and ignore taps until they reach full size.
			spriteRestart= new AnimatedSprite (hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2,50,50,this.textureButtons.deepCopy(),vbom){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
						dimSoftButtonsIfPossible(); 
						sonClick.play();
						restart();
						return true;	}									
		return false;}};
		spriteRestart.setCurrentTileIndex(2);
		spriteRestart.setScale(0);
		hud.attachChild(spriteRestart);
		hud.registerTouchArea(spriteRestart);
		spriteRestart.registerEntityModifier(new ScaleModifier(1,0,1));
		
		// Quit and leaderboard buttons sit in the top corners, lowered by the banner height.
		spriteQuit= new AnimatedSprite (hud.getX()+30,hud.getY()+mCamera.getHeight()-30-hauteurAds,50,50,this.textureButtons.deepCopy(),vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
					dimSoftButtonsIfPossible(); 
					gestionQuit();
					return true;	}									
			return false;}};
		spriteQuit.setCurrentTileIndex(3);
		spriteQuit.setScale(0);
		hud.attachChild(spriteQuit);
		hud.registerTouchArea(spriteQuit);
		spriteQuit.registerEntityModifier(new ScaleModifier(1,0,1));
		
		spriteClass= new AnimatedSprite (hud.getX()+mCamera.getWidth()-30, hud.getY()+mCamera.getHeight()-30-hauteurAds,50,50,this.textureButtons.deepCopy(),vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
					dimSoftButtonsIfPossible(); 
					sonClick.play();
					ajoutScores();
					return true;	}									
			return false;}};
		spriteClass.setCurrentTileIndex(4);
		spriteClass.setScale(0);
		hud.attachChild(spriteClass);
		hud.registerTouchArea(spriteClass);
		spriteClass.registerEntityModifier(new ScaleModifier(1,0,1));
		// The pause button shrinks away, so it cannot open the pause menu over a finished run.
		this.spritePlayPause.registerEntityModifier(new ScaleModifier(1,1,0));
		mRun.pause();
		}
	
		public void mettrePause(){
			// Shows the banner and lowers the hearts by its height; quitterPause raises them by
			// the same amount.
			if (jouerPubs==true){adsHandler.post(showAdsRunnable);}
		for (int i=0;i<3;i++){
		this.spriteCoeur[i].setPosition(spriteCoeur[i].getX(), this.spriteCoeur[i].getY()-hauteurAds);	}	

			// An empty modal child scene is the pause state: hasChildScene() is what the back key,
			// play button and lifecycle methods test.
			scenePause=new Scene();
		scenePause.setBackgroundEnabled(false);
			spritePlayPause.setCurrentTileIndex(1);
			this.spritePlayPause.setPosition(hud.getX()+mCamera.getWidth()/2,hud.getY()+mCamera.getHeight()/2);
			// Jump and slide are hidden and unregistered; restart and quit are placed 50 units
			// either side of the centered play button.
			this.hud.unregisterTouchArea(this.spriteSaut);
			this.hud.unregisterTouchArea(this.spriteGlissade);
			this.spriteSaut.setVisible(false);
			this.spriteGlissade.setVisible(false);
			spriteRestart= new AnimatedSprite (spritePlayPause.getX()+50,spritePlayPause.getY(),50,50,this.textureButtons.deepCopy(),vbom){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
						dimSoftButtonsIfPossible(); 
						sonClick.play();
						restart();
						return true;	}									
			return false;}};
			spriteRestart.setCurrentTileIndex(2);
			hud.attachChild(spriteRestart);
			hud.registerTouchArea(spriteRestart);
			spriteQuit= new AnimatedSprite (spritePlayPause.getX()-50,spritePlayPause.getY(),50,50,this.textureButtons.deepCopy(),vbom){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && scenePartie!=null && getScaleX()==1) {
						dimSoftButtonsIfPossible(); 
						gestionQuit();
						return true;	}									
			return false;}};
			spriteQuit.setCurrentTileIndex(3);
			hud.attachChild(spriteQuit);
			hud.registerTouchArea(spriteQuit);
			if (mMusic != null){mMusic.pause();}
			if (mRun != null){mRun.pause();}
			// Modal update and touch stop scenePartie's update handlers, physics and timers while
			// paused, while the HUD keeps drawing and taking touches.
			scenePartie.setChildScene(scenePause,false,true, true);	
		}
		
		/**
		 * Saves synchronously before the process exits.
		 */
		public void gestionQuit(){
			sauvegarde();
			System.exit(0);
		}
		
		
		/**
		 * Undoes mettrePause step by step: banner hidden, hearts back up, pause button back in the
		 * corner, jump and slide restored, and restart and quit disposed.
		 */
		public void quitterPause(){
			if (jouerPubs==true){adsHandler.post(unshowAdsRunnable);}
			for (int i=0;i<3;i++){
			this.spriteCoeur[i].setPosition(spriteCoeur[i].getX(), this.spriteCoeur[i].getY()+hauteurAds);	}	

			spritePlayPause.setCurrentTileIndex(0);
			this.spritePlayPause.setPosition(hud.getX()+25,hud.getY()+mCamera.getHeight()-25);
			this.hud.registerTouchArea(this.spriteSaut);
			this.hud.registerTouchArea(this.spriteGlissade);
			this.spriteSaut.setVisible(true);
			this.spriteGlissade.setVisible(true);
			this.hud.unregisterTouchArea(this.spriteRestart);
			this.spriteRestart.detachSelf();
			this.spriteRestart.dispose();
			this.spriteRestart=null;
			this.hud.unregisterTouchArea(this.spriteQuit);
			this.spriteQuit.detachSelf();
			this.spriteQuit.dispose();
			this.spriteQuit=null;
			if (mMusic != null){mMusic.play();}
			if (mRun != null){mRun.play();}
			scenePartie.clearChildScene();
			scenePause.detachSelf();
			scenePause.dispose();
			scenePause = null;
	}
		
		public void restart(){
			// Every restart hides the banner; interstitial loading and showing depend on
			// compteurInter.
			if (jouerPubs==true){adsHandler.post(unshowAdsRunnable);}
			if (jouerPubs==true){
				compteurInter++;
				if (compteurInter<3){
					runOnUiThread(new Runnable() {
						public void run() {
							if (interstitial != null && !interstitial.isLoaded()) {loadInter();}}});
				}
				else if (compteurInter==3){
					runOnUiThread(new Runnable() {
						public void run() {
							if (interstitial != null && interstitial.isLoaded()) {interstitial.show();}}});
				}
			}
			// Clears any pending hit so the new run does not start by losing a heart.
			contactObs=false;
			// A restart from the pause menu first removes the pause child scene.
			if (this.scenePartie.hasChildScene()){
				this.scenePartie.clearChildScene();
	
				this.scenePause.detachSelf();
				this.scenePause.dispose();
				this.scenePause = null;				
			}
			
			if (mMusic != null &&!mMusic.isPlaying()){mMusic.play();}
			if (mRun != null && !mRun.isPlaying()){mRun.play();}
			
			
			// A blank scene is shown while the run is torn down, so nothing disposed is drawn;
			// creationPartie disposes it later.
			this.sceneLoading=new Scene();
			this.sceneLoading.setBackground( new Background(1, 1, 1));
			mEngine.setScene(sceneLoading);	
			// All HUD touch areas are dropped at once, covering whichever buttons the pause or
			// game-over screen had registered.
			this.hud.clearTouchAreas();
			if (spriteClass!=null){
				this.spriteClass.detachSelf();
				this.spriteClass.dispose();
				this.spriteClass=null;
			}
			if (spriteRestart!=null){
				this.spriteRestart.detachSelf();
				this.spriteRestart.dispose();
				this.spriteRestart=null;
			}
			if (spriteQuit!=null){
				this.spriteQuit.detachSelf();
				this.spriteQuit.dispose();
				this.spriteQuit=null;
			}
			if (spritePlayPause!=null){
				this.spritePlayPause.detachSelf();
				this.spritePlayPause.dispose();
				this.spritePlayPause=null;
			}
			// HUD elements come first, then clouds and birds, trees, the background layers, ground
			// tiles and obstacles, and the character.
			for (int i=0;i<3;i++){
				this.spriteCoeur[i].clearEntityModifiers();
				this.spriteCoeur[i].detachSelf();
				this.spriteCoeur[i].dispose();
				this.spriteCoeur[i]=null;}
				this.recPointDepart.detachSelf();
				this.recPointDepart.dispose();
				this.recPointDepart=null;
			this.textDistance.detachSelf();
			this.textDistance.dispose();
			this.textDistance=null;
			this.spriteSaut.detachSelf();
			this.spriteSaut.dispose();
			this.spriteSaut=null;
			this.spriteGlissade.detachSelf();
			this.spriteGlissade.dispose();
			this.spriteGlissade=null;
			
			for (int i=0;i<3;i++){
				if (this.spriteBird[i]!=null){
					this.spriteBird[i].clearEntityModifiers();
					this.spriteBird[i].stopAnimation();
					this.spriteBird[i].detachSelf();
					this.spriteBird[i].dispose();
					this.spriteBird[i]=null;}}
				for (int i=0;i<3;i++){
				if (this.spriteNuage[i]!=null){
					this.spriteNuage[i].clearEntityModifiers();
					this.spriteNuage[i].detachSelf();
					this.spriteNuage[i].dispose();
					this.spriteNuage[i]=null;}}
				this.entityNuageBack.detachSelf();
				this.entityNuageBack.dispose();
				this.entityNuageBack=null;
				this.entityNuageFront.detachSelf();
				this.entityNuageFront.dispose();
				this.entityNuageFront=null;
			
			for (int i=0;i<2;i++){
				if (this.decoFront[i]!=null){
					this.decoFront[i].detachSelf();
					this.decoFront[i].dispose();
					this.decoFront[i]=null;}}
			
			for (int i=0;i<2;i++){
				if (this.decoFond[i]!=null){
					this.decoFond[i].detachSelf();
					this.decoFond[i].dispose();
					this.decoFond[i]=null;}}
			
			this.spriteFond.detachSelf();
			this.spriteFond.dispose();
			this.spriteFond=null;
				
				for (int i=0;i<2;i++){
					this.solFond[i].detachSelf();
					this.solFond[i].dispose();
					this.solFond[i]=null;
						}	
				this.recMouvFond.detachSelf();
				this.recMouvFond.dispose();
				this.recMouvFond=null;
				this.recFond.detachSelf();
				this.recFond.dispose();
				this.recFond=null;
				this.entityFond.detachSelf();
				this.entityFond.dispose();
				this.entityFond=null;
			
			this.recCamera.detachSelf();
			this.recCamera.dispose();
			this.recCamera=null;
				
			for (int i=0;i<3;i++){
				if (this.solMiddle[i]!=null){
					this.solMiddle[i].detachSelf();
					this.solMiddle[i].dispose();	
					this.solMiddle[i]=null;
					mPhysicsWorld.destroyBody(this.bodySol[i]);			
					bodySol[i]=null;
					}
			}
				
			// Bodies are destroyed through the world before the world itself is disposed below.
			for (int i=0;i<6;i++){
				if (this.obstacle[i]!=null){
					this.obstacle[i].detachSelf();
					this.obstacle[i].dispose();	
					this.obstacle[i]=null;
					mPhysicsWorld.destroyBody(this.bodyObs[i]);			
					bodyObs[i]=null;
					}
				}
			// The connector is unregistered before its sprite and body go away, so the world never
			// updates a disposed sprite.
			this.spritePerso.clearEntityModifiers();
			mPhysicsWorld.unregisterPhysicsConnector(phyPerso);			
			this.spritePerso.detachSelf();	
			this.spritePerso.dispose();
			this.spritePerso=null;
			mPhysicsWorld.destroyBody(this.bodyPerso);			
			this.bodyPerso=null;
			this.recMiddle.detachSelf();
			this.recMiddle.dispose();	
			this.recMiddle=null;
			this.entityMiddle.detachSelf();
			this.entityMiddle.dispose();
			this.entityMiddle = null;
			mPhysicsWorld.clearForces();
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.reset();
			mPhysicsWorld.dispose();
			mPhysicsWorld=null;
			
			// Removing the update handlers stops the 0.1 s timer and the per-frame handler, which
			// reference the entities just disposed.
			scenePartie.clearUpdateHandlers();
			this.scenePartie.detachSelf();
			scenePartie.dispose();
			this.scenePartie=null;
			System.gc();
			// The best score is saved at every restart, then a fresh run is built from scratch.
			sauvegarde();
			creationPartie();

		}
		
		@SuppressLint("NewApi") private void dimSoftButtonsIfPossible() {
	        // API 19 and up get sticky immersive mode (bars hidden, brought back by a swipe); API
	        // 14 to 18 only dims the navigation buttons.
	        if (Build.VERSION.SDK_INT >= 19) {
			if (getWindow().getDecorView() != null) {getWindow().getDecorView().setSystemUiVisibility(
			    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			            | View.SYSTEM_UI_FLAG_FULLSCREEN
			            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);}}
	        
	        else if (Build.VERSION.SDK_INT >= 14) {
				if (getWindow().getDecorView() != null) {
			getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LOW_PROFILE);}}
		    }
		

		public void ajoutScores(){
			// When signed in, the best score is submitted and the leaderboard screen opens;
			// otherwise sign-in starts and the player has to tap again afterwards.
			if (getGameHelper().isSignedIn()) {
			Games.Leaderboards.submitScore(getGameHelper().getApiClient(),
			getString(R.string.tableauScore), bestScore);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGameHelper().getApiClient(),
					getString(R.string.tableauScore)),0);}
		else {
			getGameHelper().beginUserInitiatedSignIn();
			}
		}
	
	 /**
	  * Runnables posted to adsHandler so the banner view is changed on the UI thread, not on the
	  * engine's update thread.
	  */
	 final Runnable showAdsRunnable = new Runnable() {
		public void run() {
			showAds();
		}
		};
		final Runnable unshowAdsRunnable = new Runnable() {
		public void run() {
			unshowAds();
		}
		};
		
		/**
		 * Showing makes the banner visible and enabled; hiding makes it invisible but keeps its
		 * layout space.
		 */
		private void showAds() {
			adView.setVisibility(AdView.VISIBLE);
			adView.setEnabled(true);
			adView.refreshDrawableState();
		}
		private void unshowAds() {
			adView.setVisibility(AdView.INVISIBLE);
			adView.setEnabled(false);
		}
		
		@SuppressLint("NewApi") @SuppressWarnings("deprecation")
		@Override
		protected void onSetContentView() {
			// Builds the layout by hand: a FrameLayout holds the render surface and, when ads are
			// enabled, a banner layered above it at the top.
			dimSoftButtonsIfPossible(); 
			this.frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams frameLayoutLayoutParams =
			new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
			FrameLayout.LayoutParams.FILL_PARENT);
			// The surface view must get the engine as its renderer before it is added to the
			// layout.
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			mRenderSurfaceView.setRenderer(mEngine, this);

				//layoutSurface
			FrameLayout.LayoutParams surfaceViewLayoutParams =
			new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
			FrameLayout.LayoutParams.FILL_PARENT);

			surfaceViewLayoutParams.gravity = Gravity.CENTER;
			this.frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			// The banner and the interstitial are only created when ads are enabled.
			if (jouerPubs==true){setupAd();inter();}
			this.setContentView(this.frameLayout, frameLayoutLayoutParams);
		}

		protected void setupAd() {
			// The banner starts GONE and is only shown by the pause and game-over flows.
			this.adView = new AdView(this);
			this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			this.adView.setAdSize(AdSize.SMART_BANNER);
			this.adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			this.adView.setVisibility(View.GONE);
			this.adView.setBackgroundColor(0x00000000);
			// Converts banner pixels to camera units with HauteurFinale/cameraHeight: with 281.25
			// units over 1080 px, a 90 px banner is 90*281.25/1080 ≈ 23.4 units.
			hauteurAds=HauteurFinale*AdSize.SMART_BANNER.getHeightInPixels(this)/cameraHeight;		
			FrameLayout.LayoutParams bannerViewLayoutParams = new
			FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			this.frameLayout.addView(this.adView, bannerViewLayoutParams);
		}	
		
		public void inter(){
			
			//interstitial troisieme pubs d'intersitielle
		 interstitial = new InterstitialAd(this);
         // Insérez l'ID de bloc d'annonces fourni par AdMob.
         interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
         
         // The request is built once and reused by each loadInter call.
         adRequestInter = new AdRequest.Builder().build();
         }
		
		//demander une nouvelle pubs interstiteilles
		public void loadInter(){
			 // The interstitial is loaded on the UI thread.
			 runOnUiThread(new Runnable() {
				public void run() {interstitial.loadAd(adRequestInter);}});
		}
}
