// Stand-in for banner 1.4.x (com.youth.banner), which can't be had here; written from the app's calls.
package com.youth.banner;

/** Values for Banner.setBannerStyle / setIndicatorGravity, and the defaults. */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final int DURATION = 800;
    public static final boolean IS_AUTO_PLAY = true;
}
