package com.zalvator.sms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.manager.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The start example (README): does the phone's part and no more. It starts the server stand-in (AppTestBase), lets
 * Robolectric create the Application from the manifest, launches the launcher screen, agrees to the privacy dialog,
 * logs in as a user would, then starts every screen the app asks for as the user taps through, and prints each
 * screen it reaches (its name and visible texts).
 */
public class AppStart extends AppTestBase {
    /** Taps that leave the app or its account are not taken while touring. */
    private static final Pattern SKIP = Pattern.compile(".*(logout|log_out|quit|exit|delete|clear|remove|cancel).*");

    @Test
    public void start() {
        Activity splash = launch(SplashActivity.class);
        print(splash);
        View dialog = dialog(splash, R.id.btn_ok);
        System.out.println("  dialog " + texts(dialog));
        click(dialog, R.id.btn_ok);
        System.out.println("  agreed: " + SpUtils.getInstance().getBoolean("agree_user_agreement", false));
        countdown();
        Set<String> seen = new LinkedHashSet<>();
        // seen is shared, so screens reached before login are not toured again after login.
        tour(nextStarted(), seen);
        tour(logIn("student01", "abc12345"), seen);
        System.out.println("screens reached: " + seen.size());
    }

    /** Starts the screen, taps what a user can tap, and tours every screen of the app that starts. */
    private static void tour(Intent first, Set<String> seen) {
        // Breadth-first: screens are toured in the order taps start them.
        Deque<Intent> next = new ArrayDeque<>();
        next.add(first);
        while (!next.isEmpty()) {
            Intent intent = next.poll();
            String name = intent.getComponent().getClassName();
            // Each activity class is toured once by name, even when started again with other
            // extras.
            if (!seen.add(name)) {
                continue;
            }
            Activity screen;
            try {
                screen = follow(intent);
                settle();
            } catch (RuntimeException | AssertionError e) {
                System.out.println("== " + name + " could not start: " + e);
                continue;
            }
            print(screen);
            Set<View> tapped = new java.util.HashSet<>();
            // Clickable views are collected again after every tap, since a tap can show new views;
            // the loop ends when all have been tried.
            for (View view; (view = untapped(screen, tapped)) != null; ) {
                tapped.add(view);
                String id = name(view);
                // Skipped views were already added to tapped, so they are not offered again.
                if (SKIP.matcher(id).matches() || !view.isShown()) {
                    continue;
                }
                try {
                    view.performClick();
                    settle();
                } catch (RuntimeException e) {
                    System.out.println("  tap " + id + ": " + e);
                }
                // Drains every activity the tap started; only those in the app's own package are
                // queued, and intents without a component are dropped.
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (started.getComponent() != null
                            && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                        System.out.println("  tap " + id + " -> " + started.getComponent().getShortClassName());
                        next.add(started);
                    }
                }
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen(screen));
    }

    /** Lets the screen load: the server's answers arrive on the main thread. */
    private static void settle() {
        // 25 rounds of 20 ms advance the main looper 500 ms and also wait 500 ms of real time for
        // background answers to post.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next view not tapped yet (tabs show new views once tapped). */
    private static View untapped(Activity screen, Set<View> tapped) {
        for (View view : clickable(screen.getWindow().getDecorView())) {
            if (!tapped.contains(view)) {
                return view;
            }
        }
        return null;
    }

    private static String name(View view) {
        // List items are named after their list.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            return "first item of " + name((View) view.getParent());
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // A view without a resource id makes the lookup throw, so its class name is used.
            return view.getClass().getSimpleName();
        }
    }

    /** The views a user can tap: those with an id and a click listener, and the first item of each list. */
    private static List<View> clickable(View root) {
        List<View> out = new ArrayList<>();
        // RadioButtons count even without a click listener; views without an id are never
        // included.
        if (root.isClickable() && (root.hasOnClickListeners() || root instanceof android.widget.RadioButton)
                && root.getId() != View.NO_ID) {
            out.add(root);
        }
        // Only the first child of a list is included and its other children are not searched, so
        // one item per list is tapped.
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            if (list.getChildCount() > 0) {
                out.add(list.getChildAt(0));
            }
            return out;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(clickable(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
