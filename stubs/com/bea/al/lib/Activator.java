// Stand-in for another plug-in's class: the installation directory is the system property
// product.install.dir, or null when it is not set.
package com.bea.al.lib;

public class Activator {
	private static final Activator instance = new Activator();

	public static Activator getDefault() {
		return instance;
	}

	public String getProductInstallationDir(String product, String version, String component) {
		return System.getProperty("product.install.dir");
	}
}
