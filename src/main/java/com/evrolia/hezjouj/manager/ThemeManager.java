/*
 * Defines four themes with ids 1 to 4, fills their win and lose sound lists once in a static
 * block, and keeps a singleton that resolves the current theme. getTheme reads the "THEME"
 * preference the first time it is needed and caches the match. setTheme replaces the cached theme
 * only in memory. stop clears the singleton and cache, so restart or the next getInstance resolves
 * the theme from preferences again.
 */
package com.evrolia.hezjouj.manager;

import android.content.Context;
import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public class ThemeManager {

    private static ThemeManager instance;

    /**
     * Ids here must stay distinct, since getTheme takes the first theme in the themes list whose
     * id equals the stored value.
     */
    public static Theme chibaniTheme = new Theme(1, R.drawable.ic_acteur_chibani, R.string.chibani);
    public static Theme kabourTheme = new Theme(2, R.drawable.ic_acteur_kabour, R.string.kabour);
    public static Theme ch3aybiaTheme = new Theme(3, R.drawable.ic_acteur_ch3aybia, R.string.ch3aybia);
    public static Theme alkhawassirTheme = new Theme(4, R.drawable.alkhawassir , R.string.alkhawassir);

    private Theme currentTheme;

    public static List<Theme> themes = new ArrayList<>();
    static {
        themes.add(chibaniTheme);
        themes.add(kabourTheme);
        themes.add(ch3aybiaTheme);
        themes.add(alkhawassirTheme);

        //Chibani
        chibaniTheme.loseSounds.add(R.raw.win);
        chibaniTheme.winSounds.add(R.raw.lose);

        //ch3aybia
        ch3aybiaTheme.loseSounds.add(R.raw.ch3aybia_sound_lose_hchouma);
        ch3aybiaTheme.loseSounds.add(R.raw.ch3aybia_sound_lose_matksabch_lkbda);
        ch3aybiaTheme.loseSounds.add(R.raw.ch3aybia_sound_lose_nta_ghatb9a_mgabelni);

        ch3aybiaTheme.winSounds.add(R.raw.ch3aybia_sound_win_dwa);
        ch3aybiaTheme.winSounds.add(R.raw.ch3aybia_sound_win_jma3_nawda);
        ch3aybiaTheme.winSounds.add(R.raw.ch3aybia_sound_win_khasser);
        ch3aybiaTheme.winSounds.add(R.raw.ch3aybia_sound_win_malk_mnwi);
        ch3aybiaTheme.winSounds.add(R.raw.ch3aybia_sound_win_yoyo);

        //Kabour
        kabourTheme.loseSounds.add(R.raw.kabour_sound_lose_ana_mqalaq);
        kabourTheme.loseSounds.add(R.raw.kabour_sound_lose_m9tou3);
        kabourTheme.loseSounds.add(R.raw.kabour_sound_lose_makardach);
        kabourTheme.loseSounds.add(R.raw.kabour_sound_lose_nodo_3lia);
        kabourTheme.loseSounds.add(R.raw.kabour_sound_lose_talguini_3liha);

        kabourTheme.winSounds.add(R.raw.kabour_sound_win_haha);
        kabourTheme.winSounds.add(R.raw.kabour_sound_win_haha_2);
        kabourTheme.winSounds.add(R.raw.kabour_sound_win_lil_ya_lil);
        kabourTheme.winSounds.add(R.raw.kabour_sound_win_makaynch_m3amn);
        kabourTheme.winSounds.add(R.raw.kabour_sound_win_zmatak_fhadi);

        //Khawassir
        alkhawassirTheme.loseSounds.add(R.raw.alkhawassir_lose_chamta);
        alkhawassirTheme.loseSounds.add(R.raw.alkhawassir_lose_ta7t_lkerch);
        alkhawassirTheme.loseSounds.add(R.raw.alkhawassir_lose_za3za3_khatri);

        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_2i7di_ra2sak);
        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_7agaro_3alayna);
        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_barid_3ala_galbik);
        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_khedmek);
        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_khwi_l9bila);
        alkhawassirTheme.winSounds.add(R.raw.alkhawassir_win_machina);

    }

    private ThemeManager () {

        log("++++ ThemeManager START");

    }

    public static ThemeManager getInstance (final Context context) {

        if (instance == null) {

            instance = new ThemeManager();

            // Calling getTheme here resolves and caches the theme from preferences as soon as the
            // instance is created.
            log("Theme : " + context.getString(instance.getTheme(context).nameRes));
        }
        return instance;
    }

    // logging

    private static void log (final String message) {

        Log.d("ThemeManager", message);
    }

    public void stop () {

        log("++++ ThemeManager STOP");
        currentTheme = null;
        instance = null;
    }

    public void setTheme(final Context context, final Theme theme) {
        log("Set Theme : " + context.getString(theme.nameRes));
        // Nothing is written to preferences here, so after stop or restart getTheme goes back to
        // the stored id.
        currentTheme = theme;
    }

    public ThemeManager restart(Context context) {
        // stop nulls the static instance, so getInstance builds a fresh manager with no cached
        // theme.
        stop();
        return getInstance(context);
    }

    public Theme getTheme(Context context)
    {
        if (currentTheme == null) {
            // The stored id is matched against each theme's id; with no match, for example 0, the
            // chibani theme stays as the default.
            int themeId = Prefs.getIntOrZero(context, "THEME");
            currentTheme = chibaniTheme;
            for (Theme theme : themes) {
                if(theme.id == themeId) {
                    currentTheme = theme;
                    break;
                }
            }
        }

        return currentTheme;
    }
}
