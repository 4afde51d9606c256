/*
 * Resolves the launcher activity from the manifest, starts it under Robolectric, prints each
 * category name it shows and saves a PNG of its window. Native graphics mode lets the views really
 * draw into the bitmap.
 */
package com.belsaza.Ayurveda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.Ayurveda.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the manifest's launcher activity, prints the categories it shows and writes a screenshot
 * to target/launcher.png. Run it with: mvn -q test -Dtest=LauncherRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The cast ties this run to MainActivity being the launcher; any other launcher makes it
        // throw ClassCastException.
        RecyclerView recyclerView = AppTest.rows((MainActivity) activity);
        AppTest.waitForImages(recyclerView);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            System.out.println(((TextView) recyclerView.getChildAt(i).findViewById(R.id.itemName)).getText());
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view got during setup(), so the screenshot matches
        // the laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }
}
