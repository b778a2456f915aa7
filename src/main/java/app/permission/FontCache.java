/*
 * Loads typefaces from the app's assets by a small integer font index and caches them by asset
 * path, so later calls for the same path reuse the stored Typeface instead of reading the file
 * again.
 */
package app.permission;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Objects;

public abstract class FontCache {
   public static final HashMap<String, Typeface> typefaceCache = new HashMap();
   /**
    * Keys 0 to 3 map to the regular, bold, light and semibold font files; any other key has no
    * path.
    */
   public static final SparseArray<String> fontPaths;

   static {
      fontPaths = new SparseArray();
      fontPaths.put(0, "fonts/Montserrat-Regular.ttf");
      fontPaths.put(1, "fonts/Montserrat-Bold.ttf");
      fontPaths.put(2, "fonts/Montserrat-Light.ttf");
      fontPaths.put(3, "fonts/Montserrat-SemiBold.ttf");
   }

   public static final Typeface loadTypeface(Context context, int font) {
      SparseArray paths = fontPaths;
      Objects.requireNonNull(paths);
      String path = (String)paths.get(font);
      HashMap cache = typefaceCache;
      if (!cache.containsKey(path)) {
         // An index with no entry gives a null path, which throws NullPointerException here before
         // any asset is read.
         Objects.requireNonNull(path);
         AssetManager assets = context.getAssets();
         Typeface typeface = Typeface.createFromAsset(assets, path);
         cache.put(path, typeface);
      }

      return (Typeface)typefaceCache.get(path);
   }
}
