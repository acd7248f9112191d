// Stand-in for another plug-in's class: writes exceptions to standard error.
package com.bea.workshop.common.util.logging;

public class LoggingService {
	public static void logException(Object source, Throwable x) {
		System.err.println(source.getClass().getName() + ": " + x);
	}
}
