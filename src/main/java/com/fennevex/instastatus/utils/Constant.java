/*
 * Static fields shared across the app, with both position fields starting at zero.
 */
package com.fennevex.instastatus.utils;

public class Constant {
    public static String author;
    public static int pos_background = 0;
    public static int pos_font = 0;
    public static String quote;
}
