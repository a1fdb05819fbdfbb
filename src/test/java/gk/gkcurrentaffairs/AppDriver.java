package gk.gkcurrentaffairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.config.config.ConfigPreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import gk.gkcurrentaffairs.activity.MainActivity;

/**
 * The start command (README): starts the server stand-in, points the app at it, starts the
 * launcher activity of the Application that Robolectric made from the manifest, and follows the
 * steps file given as -Dsteps (lines: "tap TEXT", "tap #id", "type #id TEXT", "back",
 * "wait MILLISECONDS"; "#" starts a comment). After each step it prints the visible text of the
 * screen in front and saves its picture as target/screens/NN-Screen.png. Without -Dsteps it is
 * skipped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Application app;
    private int shot;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        Assume.assumeTrue("no -Dsteps", steps != null && !steps.isEmpty());
        StubServer server = StubServer.start(0);
        try {
            app = RuntimeEnvironment.getApplication();
            ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
            Robolectric.setupContentProvider(PicassoProvider.class);
            screens.push(Robolectric.buildActivity(MainActivity.class).setup());
            settle(2000);
            show("start");
            for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    step(line);
                    show(line);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void step(String line) {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                View view = find(arg);
                while (view != null && !view.isClickable()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    throw new AssertionError("no view to tap: " + arg);
                }
                view.performClick();
                break;
            case "type":
                String[] idAndText = arg.split("\\s+", 2);
                EditText editText = (EditText) find(idAndText[0]);
                editText.setText(idAndText.length > 1 ? idAndText[1] : "");
                editText.onEditorAction(editText.getImeOptions());
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
        settle("wait".equals(parts[0]) ? Long.parseLong(arg) : 1000);
    }

    /**
     * Runs the app for the given real time (its network answers arrive meanwhile), moving its
     * clock along, starting the screens it opens and closing the ones it finishes.
     */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.peek().pause().stop();
                    screens.push(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    System.out.println("(not opened: " + next + ")");
                }
            }
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                if (screens.size() > 1 && screen.get().isFinishing()) {
                    boolean isTop = screen == screens.peek();
                    screens.remove(screen);
                    if (isTop) {
                        screen.pause().stop().destroy();
                        screens.peek().restart().resume();
                    } else {
                        screen.destroy();
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    /**
     * "#name" is a view id of the app; anything else is the text a visible view shows.
     */
    private View find(String what) {
        View root = top().getWindow().getDecorView();
        if (what.startsWith("#")) {
            return root.findViewById(app.getResources().getIdentifier(what.substring(1), "id", app.getPackageName()));
        }
        return findText(root, what);
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("=== " + step + " -> " + activity.getClass().getSimpleName() + "\n" + text);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
