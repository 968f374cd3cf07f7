package com.zalvera.mosaic;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
