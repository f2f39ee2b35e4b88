package ixtanix.me.storage.properties;

/**
 * Read-only facts about the installed app. Properties are addressed by number: 1 version name,
 * 2 version code, 3 package, 4 signing hash, 5 android version, 6 device, 9 debug flag,
 * 11 accepted language, 21 http cache size.
 */
public interface AppMetadataProvider {

    String getProperty(int prop);

    boolean isDebug();
}
