package ixtanix.me.core;

/**
 * Launcher.onCreate runs this last, after the static logger and error handlers are installed.
 */
public interface AppInitializer
{
    /**
     * Called by {@link Launcher} after it has been injected.
     */
    void init();
}
