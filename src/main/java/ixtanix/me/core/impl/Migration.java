/*
 * Moves stored properties from an older layout to the current one. When no app version code is
 * stored, any token and user id found in the common properties are copied into the session
 * properties and cleared from the common ones, and then the current version code is written. Once
 * that code is present, later migrate calls change nothing.
 */
package ixtanix.me.core.impl;

import android.content.Context;

import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.storage.properties.IProperties;

/**
 * This class handles migrations of stored properties from older
 * versions of the app to a newer one.
 */

public class Migration {
    final IProperties sessionProperties;
    final IProperties commonProperties;

    private final Context context;
    private final AppMetadataProvider appMetadataProvider;

    public Migration(Context context, AppMetadataProvider appMetadataProvider, IProperties sessionProperties, IProperties commonProperties) {
        this.context = context;
        this.appMetadataProvider = appMetadataProvider;
        this.sessionProperties = sessionProperties;
        this.commonProperties = commonProperties;
    }

    public void migrate() {
        boolean noAppVersion = commonProperties.getString("app_version_code", null) == null;
        // The stored version code acts as the marker. The token decides whether anything moves,
        // and user_id moves along with it even when it is null.
        if (noAppVersion) {
            if (commonProperties.getString("token", null) != null) {
                //move token and user id to the session properties
                String token = commonProperties.getString("token", null);
                String userId = commonProperties.getString("user_id", null);
                sessionProperties.setString("token", token);
                sessionProperties.setString("user_id", userId);
                commonProperties.setString("token", null);
                commonProperties.setString("user_id", null);
            }
            // 2 is the version code property
            String newVersionCode = appMetadataProvider.getProperty(2);
            commonProperties.setString("app_version_code", newVersionCode);
        }
    }
}
