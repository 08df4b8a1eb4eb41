/*
 * Starts the splash activity against the stub server and draws its decor view onto a bitmap in
 * native graphics mode. If the latest dialog is showing, it lays the dialog window out when
 * needed, dims the screen by the dialog's dimAmount and draws the dialog centred on top. The
 * bitmap is then written as a PNG.
 */
package com.lannevan.kkyl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.lannevan.kkyl.ui.main.SplashUI;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: brings up the backend stand-in, launches the manifest's launcher
 * activity (SplashUI), prints the texts the screen shows and writes it to target/start.png.
 * Not a test of the normal run (its name does not end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // Prints the stub server's host and the mqtt.server system property the app is given.
        System.out.println("backend stand-in: " + server.host() + "/api/<endpoint>, MQTT " + System.getProperty("mqtt.server"));
        Activity splash = launch(SplashUI.class);
        // idle advances the clock and drains the main looper, so work the splash screen posts has
        // run before the capture.
        idle();
        View screen = splash.getWindow().getDecorView();
        System.out.println("screen " + splash.getClass().getSimpleName() + ":\n" + texts(screen));
        // Sized from the laid-out decor view; the qualifiers fix 360x640dp at xhdpi (density 2),
        // which gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);

        // getLatestDialog returns null when no dialog was ever shown; a dismissed dialog is
        // skipped through isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("dialog:\n" + texts(window));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // A zero width means the dialog window was never laid out here, so it is measured at
            // the width its layout params give and at most the screen height.
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            // Scales the dim amount to an alpha value, e.g. 0.5 gives (int) 127.5 = 127 black over
            // the screen already drawn.
            canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            // save and restore keep the centring translate from affecting any later drawing on the
            // canvas.
            canvas.save();
            // Centres the window: a 600px-wide dialog on a 720px screen is shifted by (720 - 600)
            // / 2 = 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }

        File png = new File("target/start.png");
        // Creates target when it does not exist yet, so the stream can open.
        png.getParentFile().mkdirs();
        // try-with-resources closes the file. PNG is lossless, so the quality value 100 has no
        // effect.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
