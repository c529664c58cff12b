/* Stands in for AndroidX's MultiDexApplication: on a current Android the app's code needs no extra
   dex loading, so it is a plain Application. */
package base;

import android.app.Application;

public class BaseApplication extends Application {
}
