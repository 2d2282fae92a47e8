/*
 * View helpers for the player's avatar and for visibility. loadPlayerIcon fills ImageViews from a
 * cached pic.png in the app cache directory if one exists. Otherwise it starts a Play Games image
 * load whose listener writes that file, and if that is not possible it shows R.drawable.me.
 * clearCachedPicture removes the file to force a fresh load.
 */
package com.evrolia.hezjouj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * Image utilities.
 */
public class ImageUtils {
    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size. A null drawable throws NullPointerException, and drawables
     * with no intrinsic size report -1, which createBitmap rejects.
     */
    public static Bitmap toBitmap(Drawable img) {
        Bitmap bm;
        if (img instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) img).getBitmap();
        } else {
            bm = Bitmap.createBitmap(img.getIntrinsicWidth(),
                    img.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            img.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            img.draw(canvas);
        }
        return bm;
    }

    public static void clearCachedPicture(Context context) {
        File checkFile = new File(context.getCacheDir() + "/pic.png");
        if (checkFile.exists()) {
            checkFile.delete();
        }
    }

    public static void loadPlayerIcon(Context context, GoogleApiClient apiClient, final ImageView... views) {
        File checkFile = new File(context.getCacheDir() + "/pic.png");
        // A zero-length file, for example one left when compress failed after the file was opened,
        // is treated as missing and triggers a reload.
        if (checkFile.exists() && checkFile.length() > 0) {
            Bitmap icon = BitmapFactory.decodeFile(checkFile.getAbsolutePath());
            for (int i = 0; i < views.length; i++) {
                ImageView imageView = views[i];
                imageView.setImageBitmap(icon);
            }
        } else {
            // Without a connected client the picture can't be fetched, so the default image is
            // shown and nothing is cached.
            boolean connected = apiClient != null && apiClient.isConnected();
            if (connected) {
                Uri iconUri = Games.Players.getCurrentPlayer(apiClient).getIconImageUri();
                ImageManager.create(context).loadImage(new CachingImageListener(views, context, checkFile), iconUri);
            } else {
                for (int i = 0; i < views.length; i++) {
                    ImageView imageView = views[i];
                    imageView.setImageResource(R.drawable.me);
                }
            }
        }
    }

    public static void loadPlayerIcon(Context context, final ImageView... views) {
        // Without a client, this overload can only use the cached file or the default image.
        loadPlayerIcon(context, null, views);
    }

    public static void setRoundedBorderColor(ImageView imageView, int color) {
        // Throws ClassCastException if the view is not a RoundedImageView.
        RoundedImageView roundedImageView = (RoundedImageView) imageView;
        roundedImageView.setBorderColor(color);
    }

    public static void hide(View... views) {
        for (View view : views) {
            // GONE removes the view from the layout, while makeInvisible's INVISIBLE keeps its
            // space.
            view.setVisibility(View.GONE);
        }
    }

    public static void makeInvisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
