/*
 * On the first getInstance, loads each typeface named in fontNames from assets at fonts/<name>.ttf
 * into a static map, then serves them by name.
 */
package com.evrolia.hezjouj.manager;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    private static FontManager instance;
    private static Map<String, Typeface> fontCache;
    public static final String[] fontNames = new String[]{"neuropol", "lunchds", "arcade", "wds"};

    private FontManager() {
    }

    public static FontManager getInstance(final Context context) {
        if (instance == null) {
            // The map is created only here, so hasFont and getTypeface need getInstance to have
            // run first.
            fontCache = new HashMap<String, Typeface>();
            loadFonts(context);
            instance = new FontManager();
        }

        return instance;
    }

    private static void loadFonts(final Context context) {
        Typeface font;

        for (String fontName : fontNames) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            fontCache.put(fontName, font);
        }
    }

    public boolean hasFont(final String name) {
        return fontCache.containsKey(name);
    }

    public Typeface getTypeface(final String fontName) {
        String realFontName = fontName;
        // Unknown names fall back to "wds", so "arcade" returns its own face while "foo" returns
        // the wds one.
        if (!hasFont(fontName)) {
            realFontName = "wds";
        }

        return fontCache.get(realFontName);
    }

}
