package android.app.wallpaper;

/**
 * Host shim, not app code: Robolectric's WallpaperManager shadow for SDK 35 names this class, which
 * its android-all 15 jar lacks. An empty class lets setStream and the shadow's getBitmap work.
 */
public final class WallpaperDescription {
}
