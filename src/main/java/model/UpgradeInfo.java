/*
 * Mutable record of an upgrade's name, path, version and install type, all nullable and set
 * together by the constructor. The static factory field holds a Factory instance, and Factory has
 * no members.
 */
package model;

import org.jetbrains.annotations.Nullable;

public final class UpgradeInfo {

    @Nullable
    public String name;

    @Nullable
    public String path;

    @Nullable
    public String version;

    @Nullable
    public InstallType installType;

    public static final Factory factory = new Factory();

    public UpgradeInfo(@Nullable String name, @Nullable String path, @Nullable String version, @Nullable InstallType apk) {
        this.name = name;
        this.path = path;
        this.version = version;
        installType = apk;
    }

    public static final class Factory {
    }
}
