// Stand-in for Android's launcher and activity manager, on Robolectric: opens the activity that an
// intent names, lets the main looper and the app's background tasks run, follows the screens the
// app starts, and prints each screen with its texts.
package ir.fenretia.dotbox.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public final class Host {
    /** The app's background tasks not yet done. */
    private static final AtomicInteger running = new AtomicInteger();

    /** Opens the activity that the intent names, as Android does, and prints it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try { task.run(); } finally { running.decrementAndGet(); }
            });
        });
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Unlike Android, the previous screen is never paused or stopped when this one opens.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /**
     * Lets the app run for up to six seconds of its clock, and returns the intent of the next
     * activity that it starts, or null when it starts none.
     */
    public static Intent next() {
        for (int i = 0; i < 60; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            // The main looper's clock jumps 100 ms with no real wait, unlike on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Runs the main looper until the background tasks of the activities opened here are done and
     * nothing is due.
     */
    public static void settle() {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0) break;
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Check {
        boolean done() throws Exception;
    }

    /** Lets the app run for up to five seconds until the check holds, and tells whether it does. */
    public static boolean await(Check check) throws Exception {
        for (int i = 0; i < 500 && !check.done(); i++) {
            settle();
            Thread.sleep(10);
        }
        return check.done();
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) System.out.println("  WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
