package model;

/**
 * Plain holder; every field may be null.
 */
public final class UpgradeInfo {

    @annotations.Nullable2
    public String name;

    @annotations.Nullable2
    public String path;

    @annotations.Nullable2
    public String version;

    @annotations.Nullable2
    public InstallType installType;

    public static final Factory factory = new Factory();

    /**
     * Stores each argument as given, without checks; the last one becomes installType.
     */
    public UpgradeInfo(@annotations.Nullable2 String name, @annotations.Nullable2 String path, @annotations.Nullable2 String version, @annotations.Nullable2 InstallType apk) {
        this.name = name;
        this.path = path;
        this.version = version;
        installType = apk;
    }

    public static final class Factory {
    }
}
