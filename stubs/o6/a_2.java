/* Stands in for Crashlytics' analytics event logger (R8-renamed o6.a): m logs an app-exception event. */
package o6;

import android.os.Bundle;

public interface a_2 {
    void m(Bundle params);
}
