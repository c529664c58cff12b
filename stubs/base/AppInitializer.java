/* Stands in for FirebaseApp.initializeApp: registers the application the Firebase stand-ins use. */
package base;

import android.content.Context;

public final class AppInitializer {
    public static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }
}
