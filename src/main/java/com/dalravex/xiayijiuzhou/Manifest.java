/*
 * Holds the app's custom receive permission name as a string constant.
 */
package com.dalravex.xiayijiuzhou;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE="com.dalravex.xiayijiuzhou.permission.xenv.RECEIVE";
    }
}
