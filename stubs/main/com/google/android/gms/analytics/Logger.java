// Stand-in for Google Play services Analytics' Logger: keeps the log level it is set to.
package com.google.android.gms.analytics;

public class Logger {
    public int level = 1;

    public void setLogLevel(int level) {
        this.level = level;
    }
}
