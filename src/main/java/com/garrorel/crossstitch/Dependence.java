/*
 * Builds the store link strings from the app's package name once, at first class load, so MyApp's
 * context must exist before any field here is read.
 */
package com.garrorel.crossstitch;

public final class Dependence {
	public static final String APP_NAME = MyApp.getContext().getPackageName();
	public static final String APP_URL = "market://details?id=" + MyApp.getContext().getPackageName();
	public static final String APP_FULL_URL = "https://play.google.com/store/apps/details?id=" + MyApp.getContext().getPackageName();
	public static final String PRIVACY_POLICY_URL = "http://developer.example/privacy_policy.htm";
	public static final String MORE_APPS_URL = "market://search?q=pub:Sample+Developer";

	public Dependence() {}
}
