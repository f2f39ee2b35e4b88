package com.ixtanix.me;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.ixtanix.me";
	public static final boolean ANALYTICS_ENABLED = true;
}
