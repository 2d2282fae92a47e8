/*
 * Launches the app from the intent the package manager gives for its package, follows the next
 * activity the first one starts, if any, and prints and saves each screen reached. start builds an
 * activity from an intent's component class and runs the main looper. show prints the labelled or
 * clickable views of the decor view and draws it into a PNG under target. The second launch sees
 * what the first one left behind.
 */
package com.evrolia.hezjouj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a phone would: the manifest's launcher, first start, then a returning user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evrolia.hezjouj");
		Activity first = start(launch);
		Intent next = shadowOf(first).getNextStartedActivity();
		// on a first start Main opens the guided tour in front of it
		Activity front = next == null ? first : start(next);
		show("first start: " + front.getLocalClassName(), front);
		Activity again = start(launch);
		show("returning user: " + again.getLocalClassName(), again);
	}

	static Activity start(Intent intent) throws Exception {
		// The component's class is loaded and checked to be an Activity, so buildActivity gets a
		// typed class.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(c, intent).setup().get();
		// Running posted work lets the activity start others before the caller asks for them.
		ShadowLooper.idleMainLooper();
		return a;
	}

	static void show(String title, Activity a) throws Exception {
		System.out.println("== " + title);
		View root = a.getWindow().getDecorView();
		print(root);
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// One file per activity class, so a later screen of the same class overwrites it.
		File png = new File("target", a.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen saved: " + png.getPath());
	}

	static void print(View v) {
		// Hidden views and views with no visible part on screen are skipped together with their
		// children.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
		// A text view with text prints that text, marked as a button when clickable; other views
		// print only if they have a click listener, named by content description, else class name.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println((v.isClickable() ? "   [button] " : "   ") + ((TextView) v).getText() + id);
		} else if (v.hasOnClickListeners()) {
			CharSequence name = v.getContentDescription() != null ? v.getContentDescription() : v.getClass().getSimpleName();
			System.out.println("   [button] " + name + id);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
