package f.a;

import android.util.Log;

/**
 * The picker's log: b writes a debug line, e an error line.
 */
public final class b_2 {
    private static final String TAG = "kgspicker";

    private b_2() {
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
