package gk.gkcurrentaffairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.config.config.ConfigPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import gk.gkcurrentaffairs.activity.MainActivity;

/**
 * The start command (README): starts the server stand-in, points the app at it, starts the
 * launcher activity of the Application that Robolectric made from the manifest, and follows the
 * steps file given as -Dsteps (the README's "Start" lists the steps; "#" starts a comment). After
 * each step it prints the visible text of the screen in front and of a dialog or popup over it,
 * the latest toast and a field's error, and saves a picture as target/screens/NN-Screen.png.
 * Without -Dsteps it is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppDriver {
    /**
     * Screens started, with the one in front at the head (push and peek).
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The Intent of each screen that was started for a result, to hand the result back with. */
    private final Map<Activity, Intent> resultRequests = new HashMap<>();
    /**
     * Intents started with a non-negative request code. Only these get a result handed back when
     * their screen finishes.
     */
    private final Set<Intent> startedForResult = new HashSet<>();
    private Application app;
    private int shot;
    /**
     * Toasts already printed, so each step prints only a new one.
     */
    private int toasts;
    /**
     * Counts up per "notify" step, so the first notification gets id 1.
     */
    private int notificationId;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        // Skips the test rather than failing it when no steps file is given.
        Assume.assumeTrue("no -Dsteps", steps != null && !steps.isEmpty());
        StubServer server = StubServer.start(0);
        try {
            app = RuntimeEnvironment.getApplication();
            ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
            // Registers Picasso's provider, which gives Picasso its context; without it, image
            // loads in the app have none.
            Robolectric.setupContentProvider(PicassoProvider.class);
            screens.push(Robolectric.buildActivity(MainActivity.class).setup());
            // A longer first settle, for the start screen's own requests.
            settle(2000);
            show("start");
            for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
                line = line.trim();
                // Blank lines and lines starting with "#" are not steps and are not shown.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    step(line);
                    show(line);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void step(String line) throws Exception {
        // The first word is the command and the rest, spaces included, is its argument. "type
        // #name Ann Lee" gives "type" and "#name Ann Lee".
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                View view = find(arg);
                // Only texts get the overflow retry; a missing "#id" fails straight away in tap.
                if (view == null && !arg.startsWith("#")) {
                    // Not on the screen: open the overflow of the options menu, as a user would.
                    for (Toolbar toolbar : findAll(top().getWindow().getDecorView(), Toolbar.class)) {
                        toolbar.showOverflowMenu();
                    }
                    ShadowLooper.idleMainLooper();
                    view = find(arg);
                }
                tap(view, arg);
                break;
            case "drag":
                // A finger pressed on the first text, moved onto the place of the second, let go.
                String[] texts = arg.split(" > ", 2);
                // Format "first text > second text".
                int[] from = new int[2];
                int[] to = new int[2];
                find(texts[0]).getLocationInWindow(from);
                find(texts[1]).getLocationInWindow(to);
                View window = front();
                long down = SystemClock.uptimeMillis();
                // The +1 puts the touch just inside each view's top-left corner instead of on its
                // edge.
                window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0] + 1, from[1] + 1, 0));
                // Ten moves 50 ms apart, with x fixed and y stepping evenly. From y 100 to y 600,
                // move 3 is at y 250.
                for (int i = 1; i <= 10; i++) {
                    window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE,
                            from[0] + 1, from[1] + 1 + (to[1] - from[1]) * i / 10f, 0));
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                }
                window.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, from[0] + 1, to[1] + 1, 0));
                break;
            case "type":
            case "sms":
                // "type #id text": the first word names the field and the rest is its text, which
                // may be empty.
                String[] idAndText = arg.split("\\s+", 2);
                String text = idAndText.length > 1 ? idAndText[1] : "";
                EditText editText = (EditText) find(idAndText[0]);
                editText.setText("sms".equals(parts[0]) ? FirebaseAuth.getInstance().getSentCode(text) : text);
                // Sends the field's own IME action, as pressing the keyboard's action key would.
                editText.onEditorAction(editText.getImeOptions());
                break;
            case "date":
                // YYYY-MM-DD. "2024-01-05" sets 2024, month 0, day 5, since DatePicker months are
                // zero-based.
                String[] date = arg.split("-");
                findAll(front(), DatePicker.class).get(0).updateDate(Integer.parseInt(date[0]),
                        Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                break;
            case "notify":
                // A JSON object with "title", "body" and "data". A missing title or body becomes
                // an empty string; a missing data object becomes null.
                JSONObject json = new JSONObject(arg);
                OSNotification notification = new OSNotification();
                notification.androidNotificationId = ++notificationId;
                notification.payload = new OSNotificationPayload();
                notification.payload.title = json.optString("title");
                notification.payload.body = json.optString("body");
                notification.payload.additionalData = json.optJSONObject("data");
                // First delivered, then opened, as when a user taps a notification that arrived.
                OneSignal.getNotificationReceivedHandler().notificationReceived(notification);
                OSNotificationOpenResult opened = new OSNotificationOpenResult();
                opened.notification = notification;
                OneSignal.getNotificationOpenedHandler().notificationOpened(opened);
                break;
            case "link":
                // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "verify":
                FirebaseAuth.getInstance().markEmailVerified(arg);
                break;
            case "back":
                // As a device's back: a dialog or popup in front gets the key (and closes), else the screen.
                View dialog = front();
                if (dialog != top().getWindow().getDecorView()) {
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
        // "wait N" settles for N ms; every other step settles for 1000 ms.
        settle("wait".equals(parts[0]) ? Long.parseLong(arg) : 1000);
    }

    /**
     * Runs the app for the given real time (its network answers arrive meanwhile), moving its
     * clock along, starting the screens it opens and closing the ones it finishes.
     */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Keeps going past the deadline while a started screen is still waiting to be built.
        while (System.currentTimeMillis() < end || shadowOf(app).peekNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (ShadowActivity.IntentForResult started; (started = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                // A negative request code is a plain start on Android and gets no result back.
                if (started.requestCode >= 0) {
                    startedForResult.add(started.intent);
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            ActivityInfo target = next == null ? null : next.resolveActivityInfo(app.getPackageManager(), 0);
            // Only screens of this app are built. Others are only printed, since there is nothing
            // here to open them.
            if (target != null && target.packageName.equals(app.getPackageName())) {
                try {
                    Class<? extends Activity> type = Class.forName(target.name).asSubclass(Activity.class);
                    if (clearTop(next, type)) {
                        // SINGLE_TOP: the running screen comes forward and gets the Intent.
                        screens.peek().restart().newIntent(next).resume();
                    } else {
                        screens.peek().pause().stop();
                        // A copy: building names the class in an implicit intent, which then no
                        // longer matches the request that its result answers.
                        screens.push(Robolectric.buildActivity(type, new Intent(next)).setup());
                        if (startedForResult.remove(next)) {
                            resultRequests.put(top(), next);
                        }
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("(not opened: " + next + ")");
                }
            } else if (next != null) {
                System.out.println("(no app here opens: " + next + ")");
            }
            // Iterates over a copy, since finished screens are removed from the stack inside the
            // loop.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                // The last screen is kept even when it finishes, so top() always has a screen.
                if (screens.size() > 1 && screen.get().isFinishing()) {
                    boolean isTop = screen == screens.peek();
                    screens.remove(screen);
                    if (isTop) {
                        // Only the screen in front is still resumed; screens below it were already
                        // stopped.
                        destroy(screen.pause().stop());
                        screens.peek().restart();
                        Intent request = resultRequests.remove(screen.get());
                        if (request != null) {
                            // As on a device, the screen below gets the result before it resumes.
                            shadowOf(top()).receiveResult(request, shadowOf(screen.get()).getResultCode(),
                                    shadowOf(screen.get()).getResultIntent());
                        }
                        screens.peek().resume();
                    } else {
                        destroy(screen);
                    }
                }
            }
            // Real time passes, so answers from background threads can arrive before the next
            // idle.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP (how the launcher opens the home), as
     * Android does it: with a screen of that class in the stack, the screens above it finish and it
     * stays, to be brought forward. True when it does.
     */
    private boolean clearTop(Intent next, Class<? extends Activity> type) {
        // Both flags are needed; CLEAR_TOP alone is started as a new screen.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((next.getFlags() & flags) != flags || screens.stream().noneMatch(screen -> screen.get().getClass() == type)) {
            return false;
        }
        // Ends at the matching screen, since the check above found one in the stack. Only the
        // first one popped is still resumed.
        for (boolean isTop = true; top().getClass() != type; isTop = false) {
            ActivityController<? extends Activity> above = screens.pop();
            above.get().finish();
            resultRequests.remove(above.get());
            destroy(isTop ? above.pause().stop() : above);
        }
        return true;
    }

    /**
     * As Android does, a destroyed screen's windows that are still open (a dialog) close with it.
     */
    private static void destroy(ActivityController<? extends Activity> screen) {
        screen.destroy();
        // Closes the windows still registered under the destroyed screen's token.
        WindowManagerGlobal.getInstance().closeAll(screen.get().getActivityToken(), null, null);
    }

    private Activity top() {
        return screens.peek().get();
    }

    /**
     * The window in front: a dialog or popup over the screen, else the screen itself.
     */
    private View front() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /**
     * The screen in front and the windows (dialogs, popups) shown over it, back to front.
     */
    private List<View> windows() {
        // Root views come in the order they were added. Clearing at the top screen's decor drops
        // the windows of screens below it.
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal manager = WindowManagerGlobal.getInstance();
        for (String name : manager.getViewRootNames()) {
            View root = manager.getRootView(name);
            if (root == top().getWindow().getDecorView()) {
                windows.clear();
            }
            if (root.isShown()) {
                windows.add(root);
            }
        }
        return windows;
    }

    /**
     * "#name" is a view id of the app; anything else is the text a visible view shows, in the
     * window in front.
     */
    private View find(String what) {
        View root = front();
        if (what.startsWith("#")) {
            return root.findViewById(app.getResources().getIdentifier(what.substring(1), "id", app.getPackageName()));
        }
        View first = null;
        // A match that can be tapped wins. Otherwise the first shown match is returned, which is
        // enough to type into or drag from.
        for (TextView view : findAll(root, TextView.class)) {
            if (view.isShown() && what.equals(view.getText().toString())) {
                if (tapTarget(view) != null) {
                    return view;
                }
                first = first == null ? view : first;
            }
        }
        return first;
    }

    /**
     * The view itself or its nearest clickable parent, or, in a list (a ListView, a menu's
     * popup), the row that holds it.
     */
    private static View tapTarget(View view) {
        // Stops at a clickable view or at a row of an AdapterView; null when the root is passed
        // without either.
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static void tap(View view, String what) {
        View target = view == null ? null : tapTarget(view);
        if (target == null) {
            throw new AssertionError("no view to tap: " + what);
        }
        // A target that is not clickable can only be an AdapterView's row, so the list's item
        // click is used.
        if (!target.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
    }

    private static <T> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private void show(String step) throws Exception {
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        // The picture is the screen's size. Each window over it is drawn centred, after a
        // half-dark overlay (alpha 128).
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            if (window != root) {
                text.append("  --- over it:\n");
                canvas.drawARGB(128, 0, 0, 0);
            }
            collectText(window, text);
            canvas.save();
            // At w411dp xxhdpi the screen is 1233 px wide, so a 1000 px dialog is drawn 116.5 px
            // from the left.
            canvas.translate(window == root ? 0 : (root.getWidth() - window.getWidth()) / 2f,
                    window == root ? 0 : (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            text.append("  (toast: ").append(ShadowToast.getTextOfLatestToast()).append(")\n");
        }
        System.out.println("=== " + step + " -> " + activity.getClass().getSimpleName() + "\n" + text);
        File dir = new File("target/screens");
        dir.mkdirs();
        // "%02d" gives "01-MainActivity.png" for the first picture; after 99 the number has three
        // digits.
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
            // A checked checkbox or switch is printed with "[x]".
            text.append(view instanceof Checkable && ((Checkable) view).isChecked() ? "  [x] " : "  ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            text.append("  (error: ").append(((TextView) view).getError()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
