package android.support.multidex;

import android.app.Application;

/** Stand-in for the multidex support library, not served here: from SDK 21 on it is a plain Application. */
public class MultiDexApplication extends Application {
}
