/* Stands in for App Check's token refresher (R8-renamed j6.c): b is the current backoff in seconds, a the time
   the next refresh is due, and the refresh d is posted on the main-looper Handler c. */
package j6;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public static final e4.a_2 e = new e4.a_2("TokenRefresher");
    public long a;
    public long b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Runnable d;

    public c_2(Runnable refresh) {
        d = refresh;
    }
}
