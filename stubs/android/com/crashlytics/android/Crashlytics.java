/*
 * Stand-in for the Crashlytics kit (a crash reporting service is not rebuilt here): an object to
 * hand to Fabric.with, reporting nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
