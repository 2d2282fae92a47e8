/*
 * Callback for an asynchronous Google Play Games image load. It shows the result in every given
 * ImageView, falling back to R.drawable.me when nothing loaded, and then stores the image as a PNG
 * in the given file. ImageUtils.loadPlayerIcon reads that file on later calls, so the network load
 * is skipped once the file exists.
 */
package com.evrolia.hezjouj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class CachingImageListener implements ImageManager.OnImageLoadedListener {
    private final ImageView[] views;
    private final Context context;
    private final File file;

    CachingImageListener(ImageView[] views, Context context, File file) {
        this.views = views;
        this.context = context;
        this.file = file;
    }

    @Override
    public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
        for (int i = 0; i < views.length; i++) {
            ImageView imageView = views[i];
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageResource(R.drawable.me);
            }
        }

        Bitmap icon;
        try {
            // With a null drawable toBitmap throws, and the catch stores the R.drawable.me bitmap
            // instead, so the cache file is written either way.
            icon = ImageUtils.toBitmap(drawable);
        } catch (Exception e) {
            //user doesn't have picture
            icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.me);
        }

        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 100.
            icon.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even when compress
            // fails.
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
