// Stand-in for another plug-in's class: splits a classpath on the separator into file URLs, in order.
package com.bea.sync.common.classloader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLUtil {
	public static URL[] getURLClasspath(String classpath, String separator) throws MalformedURLException {
		String[] entries = classpath.split(separator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++) {
			urls[i] = new File(entries[i]).toURI().toURL();
		}
		return urls;
	}
}
