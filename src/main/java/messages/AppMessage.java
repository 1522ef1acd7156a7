/*
 * Plain data carrier for an app's name, options, data-collection flag and plugin constants.
 */
package messages;

import java.util.Map;

/** An app as sent to Dart. */
public final class AppMessage {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
