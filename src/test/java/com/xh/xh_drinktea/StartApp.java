/*
 * Checks that the manifest's launcher activity is WelcomeActivity, starts it, prints its visible
 * view tree with any texts, and saves a rendering of the screen. describe walks the tree
 * depth-first, indenting each level. NATIVE graphics mode gives real pixels for the image.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part (the backend replacement, the proxy settings), launches the manifest's
 * launcher under Robolectric and prints what the screen shows; a picture goes to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // queryIntentActivities must return at least one MAIN/LAUNCHER match in the package; the
        // first match is taken.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.xh.xh_drinktea");
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), launcher);
        Activity screen = start(WelcomeActivity.class);
        View root = screen.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        describe(root, "", shown);
        System.out.println("Started " + screen.getClass().getSimpleName() + ":\n" + shown);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. For PNG, the quality value of 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void describe(View v, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(v.getClass().getSimpleName());
        // Text views with empty text are listed by class name only.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            // Each child level is indented by two more spaces.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
