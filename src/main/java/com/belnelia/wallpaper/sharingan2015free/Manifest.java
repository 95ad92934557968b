/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.belnelia.wallpaper.sharingan2015free;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belnelia.wallpaper.sharingan2015free.permission.C2D_MESSAGE";
    }
}
