/*
 * Plays the game's sounds through one static SoundPool shared by every call. init resolves a theme
 * and loads its win and lose clips, plus fixed win, lose, draw, play, button and achievement
 * clips. It keeps a map from raw resource id to pool sound id. playRandomWin and playRandomLose
 * pick clips not played since the last reset, and play can remember its stream so stop can cut it.
 * release drops the pool and instance, so the next getInstance loads everything again.
 */
package com.evrolia.hezjouj.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SoundManager {

    static SoundPool soundPool = null;
    private static SoundManager instance;
    private static Theme theme;
    public static int drawSoundId;
    public static int playSoundId;
    public static int achievementSoundId;
    public static int buttonSoundId;
    /**
     * Keyed by raw resource id and valued by the id SoundPool.load returned; the random players
     * look up theme clips here, so init must have run for the current theme.
     */
    public static Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    /**
     * These hold positions in the theme's lists, not resource ids.
     */
    static List<Integer> playedLoseIndices = new ArrayList<Integer>();
    static List<Integer> playedWinIndices = new ArrayList<Integer>();
    private static int currentStreamId;


    private SoundManager() {
        log("++++ SoundManager START");
    }

    public static SoundPool init(final Context context, final Theme newTheme) {
        ensureSoundPool();

        // A null theme means the one ThemeManager resolves from preferences.
        if(newTheme == null) {
            theme = ThemeManager.getInstance(context).getTheme(context);
        } else {
            theme = newTheme;
        }

        // The indices point into the previous theme's lists, so they are cleared before the new
        // theme's sounds load.
        playedLoseIndices.clear();
        playedWinIndices.clear();

        List<Integer> list = new ArrayList<Integer>();
        list.addAll(theme.winSounds);
        list.addAll(theme.loseSounds);

        for (int resId : list) {
            soundIds.put(resId, soundPool.load(context, resId, 1));
        }

        soundIds.put(R.raw.win, soundPool.load(context, R.raw.win, 1));
        soundIds.put(R.raw.lose, soundPool.load(context, R.raw.lose, 1));


        loadEffectSounds(context);
        return soundPool;
    }

    public static SoundManager getInstance(final Context context) {
        if (instance == null) {
            init(context, null);
            instance = new SoundManager();
        }

        return instance;
    }

    public static void stop() {
        if(currentStreamId > 0)
            try {
                soundPool.stop(currentStreamId);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // logging

    private static void log(final String message) {
        Log.d("SoundManager", message);
    }

    private static void ensureSoundPool() {
        if (soundPool == null) {
            // At most four streams play at once, on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
    }

    // load Effect Sounds

    private static void loadEffectSounds(final Context context) {
        drawSoundId = soundPool.load(context, R.raw.draw, 1);
        playSoundId = soundPool.load(context, R.raw.play, 1);
        buttonSoundId = soundPool.load(context, R.raw.button, 1);
        achievementSoundId = soundPool.load(context, R.raw.achievementunlocked, 1);
    }


    // play

    public void play(final Context context, final int sound) {
        play(context, sound, false);
    }

    public void play(final Context context, final int sound, final boolean shouldStop) {

        if (Prefs.isSoundOn(context)) {
            try {
                final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Volume is the music stream's current level over its maximum; for example, 6 of
                // 15 gives 0.4 for both channels.
                final float fMaxVolume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC)
                        / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                int streamId = soundPool.play(sound, fMaxVolume, fMaxVolume, 1, 0, 1.0f);
              // Only streams played with shouldStop are remembered, so stop cuts the most recent
              // of those; currentStreamId starts at 0, which stop treats as nothing to cut.
              if(shouldStop)
                  currentStreamId = streamId;
            } catch (IllegalStateException e) {
                Log.e("SoundUtils", "Error while playing sound", e);
            }
        }
    }

    // release

    public void release() {

        log("++++ SoundManager STOP");

        if (soundPool != null) {
            theme = null;
            playedLoseIndices.clear();
            playedWinIndices.clear();
            soundIds.clear();
            soundPool.release();
            soundPool = null;
            instance = null;
        }
    }

    // playRandomLose

    public void playRandomLose(Context context) {
        if(Prefs.isSoundOn(context)) {
            // Once every lose clip has played, the record clears, so with three clips none repeats
            // within each cycle of three plays.
            if (playedLoseIndices.size() == theme.loseSounds.size())
                playedLoseIndices.clear();

            boolean played = false;
            do {
                // Draws random positions until one not yet played turns up, then plays it and
                // marks it.
                int index = (int) (Math.random() * theme.loseSounds.size());
                if (!playedLoseIndices.contains(new Integer(index))) {
                    play(context, soundIds.get(theme.loseSounds.get(index)), true);
                    playedLoseIndices.add(index);
                    played = true;
                }
            } while (!played);
        }

    }

    // playRandomWin

    public void playRandomWin(Context context) {
        if(Prefs.isSoundOn(context)) {
            if (playedWinIndices.size() == theme.winSounds.size())
                playedWinIndices.clear();

            boolean played = false;
            do {
                int index = (int) (Math.random() * theme.winSounds.size());
                if (!playedWinIndices.contains(new Integer(index))) {
                    play(context, soundIds.get(theme.winSounds.get(index)), true);
                    playedWinIndices.add(index);
                    played = true;
                }
            } while (!played);
        }


    }
}
