/*
 * Compares the most recent key codes with an expected sequence built from a string of symbols,
 * where symbolValues gives each symbol's key code. A window queue holds as many codes as the
 * pattern is long. Once the window is full, each new code pushes out the oldest, and a match is
 * reported only when the whole window equals the pattern in order. The static matches method feeds
 * one shared default pattern.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Used to detect a specific sequence of key codes.
 */
public class GesturePattern {

    // key code for each symbol
    private static Map<String, Integer> symbolValues = new HashMap<String, Integer>();
    static {
        symbolValues.put("下", KeyEvent.KEYCODE_VOLUME_DOWN);
        symbolValues.put("上", KeyEvent.KEYCODE_VOLUME_UP);
        symbolValues.put("左", KeyEvent.KEYCODE_HOME);
        symbolValues.put("右", KeyEvent.KEYCODE_BACK);
    }

    private List<Integer> expected = new Vector<Integer>(); // thread-safe
    private ArrayBlockingQueue<Integer> window;

    /**
     * Seven symbols, so the default window holds seven codes: volume up, down, up, down, up, up,
     * down.
     */
    private static GesturePattern defaultPattern = GesturePattern
            .fromString("上下上下上上下");

    /**
     * Each character should be a key of symbolValues; an unknown one stores null in expected. The
     * string must be non-empty, because ArrayBlockingQueue rejects a capacity of 0.
     */
    static GesturePattern fromString(String s) {
        GesturePattern retObj = new GesturePattern();
        retObj.expected.clear();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            Integer val = symbolValues.get(Character.toString(c));
            retObj.expected.add(val);
        }
        System.out.println(retObj.expected);
        retObj.window = new ArrayBlockingQueue<Integer>(retObj.expected.size());
        return retObj;
    }

    public static boolean matches(int action) {
        return defaultPattern.feed(action);
    }

    boolean feed(int action) {
        // Example: with the default pattern, feed returns true after seven matching codes. The
        // eighth call drops the first code and checks the newest seven.
        if (this.window.remainingCapacity() == 0) {
            // remove the oldest value so that an obsolete value doesn't count
            // against the pattern
            this.window.poll();
        }
        this.window.offer(action);
        if (this.expected.size() == this.window.size()) {
            Iterator<Integer> expected_itr = this.expected.iterator();
            Iterator<Integer> window_itr = this.window.iterator();
            while (window_itr.hasNext()) {
                int expected_val = expected_itr.next();
                int window_val = window_itr.next();
                if (!(Integer.valueOf(expected_val).equals(Integer
                        .valueOf(window_val)))) {
                    // the first non-matching value is dispositive
                    return false;
                }
            }
            return true;
        } else {
            // not enough values collected yet
            return false;
        }
    }

}
