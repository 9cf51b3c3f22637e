package cybetro.android.game.poltron;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
