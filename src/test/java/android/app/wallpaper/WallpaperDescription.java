// Empty stand-in for a class that SDK 35 lacks and Robolectric 4.18.1's WallpaperManager shadow
// names; it patches the test host, not the app.
package android.app.wallpaper;

/**
 * Only the package and class name matter, because the shadow refers to them.
 */
public class WallpaperDescription {
}
