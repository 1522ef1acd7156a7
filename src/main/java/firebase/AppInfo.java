/*
 * Holds a Firebase app's name, options and flags; checkNotDeleted throws IllegalStateException
 * after deleted is set, and data collection starts enabled.
 */
package firebase;

import java.util.Map;

/** A Firebase app. */
public final class AppInfo {
    public String name;
    public Map options;
    public boolean deleted;
    public boolean dataCollectionEnabled = true;

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App deleted");
        }
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
