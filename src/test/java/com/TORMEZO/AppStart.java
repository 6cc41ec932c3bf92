/*
 * Launches the activity the manifest marks as launcher under Robolectric, against the server
 * HostBase starts. It then renders the window at 360 by 640 into a bitmap and writes it out as a
 * PNG. The only output is the console text and the image file, and nothing is asserted.
 */
package com.TORMEZO;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: mvn -B test -Dtest=AppStart. Opens the manifest's launcher activity
 * against the server stand-in, prints its title and saves what it shows as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends HostBase {
    @Test
    public void start() throws Exception {
        // This is null when the manifest names no launcher activity, and the next line would then
        // fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the name in the manifest entry; if it is not an Activity,
        // asSubclass throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen opened: " + activity.getTitle());

        View screen = activity.getWindow().getDecorView();
        // The window is not shown on a real screen, so the decor view is measured and laid out by
        // hand to a fixed size before it can draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The stream is closed even if compressing fails; the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }
}
