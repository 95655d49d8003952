/*
 * Boots the app under Robolectric the way the launcher would and records what appears. launch
 * resolves the package's LAUNCHER activity, builds it through setup and runs pending main-thread
 * work. It then prints the view tree through dump and draws the decor view into a bitmap written
 * as a PNG. Native graphics mode makes that drawing produce real pixels.
 */
package com.tallavel.camera.measure.altimeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: launches the LAUNCHER activity, prints its views, saves a PNG. Not a *Test, so `mvn test` skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  @Test public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    // The first matching activity is taken; if there is none, get(0) throws.
    ResolveInfo ri = ctx.getPackageManager().queryIntentActivities(intent, 0).get(0);
    Activity a = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    // Runs work the activity posted during setup, so the dump and picture show the settled screen.
    shadowOf(Looper.getMainLooper()).idle();
    View decor = a.getWindow().getDecorView();
    dump(decor, "");
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    String out = "target/screen.png";
    try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("launched " + ri.activityInfo.name + ", screen saved to " + out);
  }

  static void dump(View v, String indent) {
    // Only positive ids have resource names; views without an id print none.
    String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
    // Children are printed depth-first, indented two more spaces per level.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }
}
