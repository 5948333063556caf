/*
 * Logging facade with a fixed tag and level constants whose methods all have empty bodies, so
 * every call, including the two-argument ones, discards its message and does nothing.
 */
package com.alvatix.mamiaomiao.utils;

/**
 * 日志打印类
 */

public class LogUtils {
	public static final int VERBOSE = 0;
	public static final int DEBUG = 1;
	public static final int INFO = 2;
	public static final int WARN = 3;
	public static final int ERROR = 4;

	public static final String TAG = "MMM";

	public static final int level = 8;

	public static void v(String msg) {
	}


	public static void d(String msg) {
	}

	public static void i(String msg) {
	}

	public static void w(String msg) {
	}

	public static void e(String msg) {
	}


	public static void dd(String tag, String msg) {
	}

	public static void ii(String tag, String msg) {
	}

	public static void ee(String tag, String msg) {
	}
}
