package com.alrolix.gugureader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app under Robolectric: it starts each activity the app asks for,
 * brings the one below back when the front one finishes, and lets time run while the book server's
 * replies come back.
 */
public final class AppRunner {

    private static boolean serverUp;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream log;

    public AppRunner(PrintStream log) {
        this.log = log;
        startServer();
    }

    /** Starts the book server's stand-in on its port, unless one already answers there. */
    public static synchronized void startServer() {
        if (serverUp) {
            return;
        }
        try {
            BookServer.start(18080);
        } catch (Exception alreadyRunning) {
            // another sandbox of this run, or the server started alone, holds the port
        }
        serverUp = true;
    }

    /** Opens the app from its launcher, as a tap on its icon does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        if (!stack.isEmpty()) {
            front().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        stack.add(controller);
        controller.setup();
        report(controller.get());
        return controller.get();
    }

    /** Lets virtual time run for the given milliseconds, waiting for replies and starting what the app starts. */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + Math.max(millis, 1500);
        long virtualLeft = millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, Math.max(virtualLeft, 0))));
            virtualLeft -= 100;
            step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        step();
        return current();
    }

    private void step() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                log.println("(not an activity of this app: " + next + ")");
                continue;
            }
            start(next);
        }
        boolean frontGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                frontGone |= i == stack.size() - 1;
                ActivityController<? extends Activity> gone = stack.remove(i);
                gone.pause().stop().destroy();
            }
        }
        if (frontGone && !stack.isEmpty()) {
            front().restart().start().resume();
            report(front().get());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<? extends Activity> front() {
        return stack.get(stack.size() - 1);
    }

    /** The activity at the front, or null once all have finished. */
    public Activity current() {
        return stack.isEmpty() ? null : front().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(Activity activity) {
        log.println("== " + activity.getClass().getSimpleName());
    }

    /** Answers the front activity's permission request with "allow", as a new user taps it. */
    public void allowPermissions() {
        Activity activity = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        log.println("(permissions allowed: " + java.util.Arrays.toString(request.requestedPermissions) + ")");
    }

    /** Prints the texts that the front activity shows. */
    public void printTexts() {
        Activity activity = current();
        if (activity == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        log.println("== " + activity.getClass().getSimpleName() + " shows: " + texts);
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the front activity's window into a PNG file. */
    public void savePicture(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log.println("picture: " + file);
    }
}
