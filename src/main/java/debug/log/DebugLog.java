package debug.log;

import android.util.Log;

/**
 * Debug lines of the picker's pager and tab strip.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
