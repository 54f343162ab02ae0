// Stand-in for the remote ad configuration: there is no ad server here, so it holds no config and
// the ad start in HomeActivity never runs.
package config;

public final class AdConfigStore {

    private static final AdConfigStore INSTANCE = new AdConfigStore();

    public static AdConfigStore getInstance() {
        return INSTANCE;
    }

    public Object getConfig() {
        return null;
    }
}
