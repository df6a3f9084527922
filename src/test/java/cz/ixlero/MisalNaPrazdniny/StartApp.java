/*
 * Launches the first screen and writes a PNG of its window for a person to look at.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone's launcher does and saves a picture of its first screen. Not a
 * test: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppTest.launch();

        View window = activity.getWindow().getDecorView();
        // NATIVE graphics mode is what makes drawing produce real pixels. The size is the decor
        // view's size after setup laid it out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the process's working directory.
        File file = new File("target/start.png");
        try (FileOutputStream output = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("Started " + activity.getClass().getName() + "; picture: " + file.getAbsolutePath());
    }
}
