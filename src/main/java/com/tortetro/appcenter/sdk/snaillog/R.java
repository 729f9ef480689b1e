package com.tortetro.appcenter.sdk.snaillog;

public final class R {
	public static final class string {
	public static int app_name=0x7f020000;


}
	public static final class attr {
		public attr() {
		}

	}
}
