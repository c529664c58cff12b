/* Stands in for Firebase's AnalyticsConnector (R8-renamed e6.d): b logs an event (origin, name, params). */
package e6;

import android.os.Bundle;

public interface d_2 {
    void b(String origin, String name, Bundle params);
}
