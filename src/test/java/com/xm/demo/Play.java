package com.xm.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: AppActivity runs under Robolectric, and the game script's part is played from a file
 * of calls (-Dcalls, calls.txt by default), one a line: a H5Interface method name and its string
 * arguments, plain or quoted; a missing argument is empty. The log is printed as it is written;
 * the Activity is destroyed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * A token is a double- or single-quoted string, quotes dropped, or a run with no spaces,
     * commas or parentheses: showInterstitialAd("a b") gives showInterstitialAd and a b.
     */
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|'([^']*)'|[^\\s,()]+");

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
            List<String> tokens = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(line);
            while (matcher.find()) {
                tokens.add(matcher.group(1) != null ? matcher.group(1)
                        : matcher.group(2) != null ? matcher.group(2) : matcher.group());
            }
            // Blank lines and lines whose first token starts with # are skipped.
            if (tokens.isEmpty() || tokens.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            Method method = null;
            // Matched by name only; with overloads the last one found wins, and getMethods gives
            // no fixed order.
            for (Method candidate : H5Interface.class.getMethods()) {
                if (candidate.getName().equals(tokens.get(0))) {
                    method = candidate;
                }
            }
            if (method == null) {
                System.out.println("no such call: " + tokens.get(0));
                continue;
            }
            Object[] arguments = new Object[method.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                // Extra tokens are dropped and missing ones become empty strings, so every
                // parameter must be a String or invoke fails.
                arguments[i] = i + 1 < tokens.size() ? tokens.get(i + 1) : "";
            }
            method.invoke(null, arguments);
            // Drains posted work so that the count printed reflects this call.
            shadowOf(Looper.getMainLooper()).idle();
            printScreen(controller);
        }
        System.out.println("> the game's Activity is destroyed");
        controller.pause().stop().destroy();
        printScreen(controller);
    }

    private static void printScreen(ActivityController<AppActivity> controller) {
        ViewGroup screen = controller.get().findViewById(android.R.id.content);
        // Minus one for the game view itself.
        System.out.println("  views over the game: " + (screen.getChildCount() - 1));
    }
}
