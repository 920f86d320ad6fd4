/*
 * Static share label and message, empty until the application's onCreate fills them.
 */
package com.velnovel.colorsplash.utils;

public class ShareStrings {
    public static String shareLabel = "";
    public static String shareMessage = "";
}
