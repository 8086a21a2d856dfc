/*
 * Holds the MIPUSH_RECEIVE permission name as a string constant.
 */
package com.gr.jiujiu;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.gr.jiujiu.permission.MIPUSH_RECEIVE";
    }
}
