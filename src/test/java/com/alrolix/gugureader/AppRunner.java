/*
 * Drives the app's screens under Robolectric for the tests. A stack of ActivityControllers mirrors
 * the task: start pauses the front and sets up a new one, and step, called from run's loop, starts
 * the intents the app fired, tears down finished activities and resumes whatever becomes the
 * front. run advances the main looper's virtual clock in 100 ms slices with short real sleeps,
 * since the book server answers from other threads. The constructor starts that server once per
 * sandbox and clears statics left by an earlier test, so an AppRunner must exist before the app is
 * launched.
 */
package com.alrolix.gugureader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alrolix.gugureader.activity.FirstPage;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app under Robolectric: it starts each activity the app asks for,
 * brings the one below back when the front one finishes, and lets time run while the book server's
 * replies come back.
 */
public final class AppRunner {

    /**
     * Back-stack order: the last controller is the front activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Receives a line per activity brought to the front, plus skipped intents, granted permissions
     * and saved pictures.
     */
    private final PrintStream log;

    public AppRunner(PrintStream log) {
        this.log = log;
        startServer();
        forgetLastRun();
    }

    /**
     * Starts the book server's stand-in on the port of the app's server setting. Test classes of another
     * configuration run in another sandbox, with their own copy of the server's classes: the server of the
     * sandbox that ran before gives way, so that a test reads the log of the server that answers it.
     */
    public static synchronized void startServer() {
        java.util.Properties jvm = System.getProperties();
        // System properties are shared by every sandbox in the JVM while each sandbox loads its
        // own BookServer class, so an identical class object means this sandbox already started
        // the server.
        if (jvm.get("bookserver.class") == BookServer.class) {
            return;
        }
        Object earlier = jvm.get("bookserver.stop");
        // The stop action is stored as a Runnable, a JDK type every sandbox shares, so a later
        // sandbox can call it.
        if (earlier instanceof Runnable) {
            ((Runnable) earlier).run();
        }
        try {
            // The port comes from the Base string resource, the URL the app sends its requests to.
            BookServer.Handle server = BookServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.Base)).getPort());
            jvm.put("bookserver.stop", (Runnable) server::stop);
        } catch (Exception alreadyRunning) {
            // the server started alone holds the port
        }
        // Marked even when start threw, so later calls in this sandbox skip the attempt.
        jvm.put("bookserver.class", BookServer.class);
    }

    /** Opens the app from its launcher, as a tap on its icon does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        if (!stack.isEmpty()) {
            // The outgoing front is paused before the new activity is created, as on a device.
            front().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        stack.add(controller);
        // setup takes the activity through create, start and resume and makes it visible.
        controller.setup();
        report(controller.get());
        return controller.get();
    }

    /**
     * Lets the given milliseconds of virtual time run, then waits until the main thread has had
     * nothing to do for a while: the replies of the book server come in on it.
     */
    public Activity run(long millis) {
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 20000;
        // Loops while virtual time remains or until eight passes in a row found the main looper
        // idle, giving up after 20 real seconds; run(300) takes three 100 ms slices, then passes
        // of zero virtual time until the looper has stayed idle eight times.
        while ((millis > 0 || quiet < 8) && System.currentTimeMillis() < deadline) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idleFor(Duration.ofMillis(Math.min(100, Math.max(millis, 0))));
            millis -= 100;
            // Intents and finishes from this slice are handled before the next slice.
            step();
            try {
                // The real pause lets the server's threads post their replies onto the main
                // looper.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current();
    }

    private void step() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents have no class to start here, so they are only logged.
            if (next.getComponent() == null) {
                log.println("(not an activity of this app: " + next + ")");
                continue;
            }
            start(next);
        }
        boolean frontGone = false;
        // Walks from the top, so removals don't shift indexes still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                frontGone |= i == stack.size() - 1;
                ActivityController<? extends Activity> gone = stack.remove(i);
                gone.pause().stop().destroy();
            }
        }
        if (frontGone && !stack.isEmpty()) {
            // The activity below comes back through restart, start and resume, as after Back.
            front().restart().start().resume();
            report(front().get());
        }
        // Runs whatever the lifecycle calls just posted.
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
            // Needs an explicit component; the class is loaded by name in this sandbox.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(Activity activity) {
        log.println("== " + activity.getClass().getSimpleName());
    }

    /**
     * Opens the app as a new user does: the launcher, "allow" on the permissions, the guide
     * swiped to its last page and its start button; it ends on HomeActivity.
     */
    public Activity openHome() {
        launch();
        allowPermissions();
        Activity guide = run(3000);
        // Up to 20 more runs of 500 ms for the guide to come to the front.
        for (int wait = 0; wait < 20 && !(guide instanceof FirstPage); wait++) {
            guide = run(500); // a busy machine: the server's reply came after the virtual time ran
        }
        printTexts();
        if (!(guide instanceof FirstPage)) {
            throw new AssertionError("a first open ends on " + guide);
        }
        ViewPager pager = guide.findViewById(R.id.open_viewPager);
        // Page 0 already shows; each later page is selected in turn and given 300 ms.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            run(300);
        }
        printTexts();
        guide.findViewById(R.id.open_start).performClick();
        return run(3000);
    }

    /** Taps the view with this id in the front activity and lets the app answer. */
    public Activity click(int id) {
        View view = current().findViewById(id);
        if (view == null) {
            // The message names the missing id and the screen it was looked for in.
            throw new AssertionError("no view " + current().getResources().getResourceEntryName(id)
                    + " in " + current().getClass().getSimpleName());
        }
        view.performClick();
        return run(500);
    }

    /** The texts that the front activity shows, in one string. */
    public String texts() {
        List<String> texts = new ArrayList<>();
        // Depth-first from the decor view, so the texts come in layout order.
        collectTexts(current().getWindow().getDecorView(), texts);
        return texts.toString();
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
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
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
        log.println("== " + activity.getClass().getSimpleName() + " shows: " + texts());
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped and the others trimmed.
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
        savePicture(file, null);
    }

    /** Draws the front activity's window, dimmed, with the popup's content at its bottom, where it shows. */
    public void savePicture(File file, android.widget.PopupWindow popup) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (popup != null) {
            View content = popup.getContentView();
            // Black at alpha 128 of 255 dims the window by about half, as behind a popup.
            canvas.drawARGB(128, 0, 0, 0);
            // The popup takes the window's full width and at most its height; translate then puts
            // its bottom edge on the window's bottom.
            content.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            canvas.translate(0, decor.getHeight() - content.getMeasuredHeight());
            content.draw(canvas);
        }
        // Creates the target folders on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log.println("picture: " + file);
    }

    /**
     * Each run opens the app anew: the app's singletons, statics and the event bus must not keep the
     * application and the screens of an earlier test in the same JVM.
     */
    private static void forgetLastRun() {
        try {
            // Clears the instance field of each singleton, so no object holding an earlier test's
            // application stays there.
            for (Class<?> c : new Class<?>[]{com.alrolix.gugureader.util.PreferenceHelper.class,
                    com.alrolix.gugureader.util.BookApi.class}) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // EventBus.getDefault builds a new bus when defaultInstance is null, dropping
            // subscribers left by an earlier test's screens.
            bus.set(null, null);
            // FileProvider keeps the storage roots it found; each test has its own storage folder
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // This static flag would otherwise carry an editing state into the next test.
            com.alrolix.gugureader.fragment.Main_Fr_Bookcases.isEditing = false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time run until the server's replies have made this true (they may come in late). */
    public void waitFor(java.util.function.BooleanSupplier done) {
        // Up to 50 runs of 200 ms, each also waiting for the main thread to go quiet.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            run(200);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("still waiting in " + current());
        }
    }

    /** A phone number that no user of the server has yet, most likely. */
    public static String newPhone() {
        // Eleven digits: 138 and eight zero-padded digits, so 4521 gives 13800004521.
        return "138" + String.format("%08d", new java.util.Random().nextInt(100000000));
    }

    /** The code of the server's last SMS to this phone (the server writes it to its log), or null. */
    public static String smsCode(String phone) {
        String sms = lastSms(phone);
        // Keeps only the digits after verification code; a line without that phrase comes back
        // whole.
        return sms == null ? null : sms.replaceAll(".*verification code (\\d+).*", "$1");
    }

    private static String lastSms(String phone) {
        String last = null;
        for (String line : BookServer.recentLog()) {
            // Scans the whole log and keeps the last matching line.
            last = line.startsWith("SMS to " + phone + ":") ? line : last;
        }
        return last;
    }

    /** On the front LoginActiviy: the phone, a code asked for and typed as the SMS gives it, then login. */
    public Activity logIn(String phone) {
        Activity login = current();
        ((TextView) login.findViewById(R.id.login_etPhone)).setText(phone);
        // The SMS from before the request is remembered, so the wait below ends only on a new one.
        String before = lastSms(phone);
        click(R.id.login_tvVerCode);
        waitFor(() -> lastSms(phone) != null && !lastSms(phone).equals(before));
        ((TextView) login.findViewById(R.id.login_etCode)).setText(smsCode(phone));
        click(R.id.login_tvLoginin);
        // Ends when the login screen is no longer in front.
        waitFor(() -> current() != login);
        return current();
    }

    /**
     * What a list's adapter tells its RecyclerView: the rows it reports inserted, and whether it
     * reported its whole data changed. Rows that come without either are rows the list is not told of.
     */
    public static final class Told extends android.support.v7.widget.RecyclerView.AdapterDataObserver {
        /**
         * Sum of all reported insertions since the last call to of.
         */
        public int inserted;
        public boolean changed;

        public static Told watch(android.support.v7.widget.RecyclerView list) {
            Told told = new Told();
            list.getAdapter().registerAdapterDataObserver(told);
            return told;
        }

        /** True when the list was told of these new rows since the last call, and forgets what it was told. */
        public boolean of(int rows) {
            // Insertions of 10 and 5 rows make of(15) true and of(10) false; a whole-data change
            // counts for any number.
            boolean told = changed || inserted == rows;
            inserted = 0;
            changed = false;
            return told;
        }

        @Override
        public void onChanged() {
            changed = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            inserted += itemCount;
        }
    }

    /** How many lines of the server's log hold this text. */
    public static int countServerLog(String part) {
        int n = 0;
        for (String line : BookServer.recentLog()) {
            // Counts lines, not occurrences within a line.
            n += line.contains(part) ? 1 : 0;
        }
        return n;
    }

    /**
     * Pulls a list down to refresh it. The pull gesture ends in the spinner's view animation,
     * which Robolectric does not run, so this hands the pull to the layout's listener as that
     * animation's end does.
     */
    public static void pull(View view) throws Exception {
        // Reads the layout's private listener, since the refresh is started without the gesture
        // that would call it.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout) view).setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}
