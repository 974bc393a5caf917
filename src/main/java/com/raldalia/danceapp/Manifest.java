/*
 * Holds one permission name as a string constant.
 */
package com.raldalia.danceapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zeevideo.zeevideostatus.permission.C2D_MESSAGE";
    }
}
