package model;

/**
 * The two install modes that UpgradeInfo stores: APK and Jump.
 */
public enum  InstallType {

    APK,
    Jump;
}
