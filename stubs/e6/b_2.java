/* Stands in for Firebase's AnalyticsConnectorListener (R8-renamed e6.b): told of an analytics message by id. */
package e6;

import android.os.Bundle;

public interface b_2 {
    void b(int id, Bundle bundle);
}
