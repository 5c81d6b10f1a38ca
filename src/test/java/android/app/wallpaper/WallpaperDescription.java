/*
 * Stand-in for an Android SDK 36 class, for the test host only: Robolectric 4.18.1's
 * ShadowWallpaperManager names it in the signatures of its SDK 36 methods, and SDK 35's android-all
 * lacks it, so WallpaperManager could not load and no wallpaper could be set under Robolectric.
 * SDK 35 never calls those methods; the class only has to exist.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
