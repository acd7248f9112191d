/*
 * Installs the Eclipse platform and OSGi jars from the test classpath into a framework obtained
 * through ServiceLoader, then installs the compiled plug-in and returns it started. getDefault and
 * getRuntimeUrls reach the plug-in's activator by reflection through that Bundle.
 */
package com.bea.alsb26.runtime;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the host's part: starts Equinox with the Eclipse runtime and this plug-in.
 */
public class RuntimeExample {
	public static Bundle start() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("org.osgi.framework.storage", "target/osgi");
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		// Exports these packages from the host class loader, so the plug-in's imports of them bind
		// to the classes on the test classpath.
		config.put("org.osgi.framework.system.packages.extra",
				"com.bea.al.lib,com.bea.sync.common.classloader,com.bea.workshop.common.util.logging");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		for (String jar : System.getProperty("java.class.path").split(File.pathSeparator)) {
			// Keeps only jars under org/eclipse/platform or org/osgi and leaves out the
			// org.eclipse.osgi jar, which already runs as the system bundle.
			if (jar.matches(".*/org/(eclipse/platform|osgi)/.*") && !jar.contains("/org.eclipse.osgi/")) {
				context.installBundle(new File(jar).toURI().toString());
			}
		}
		Bundle bundle = context.installBundle(new File("target/classes").toURI().toString());
		bundle.start();
		return bundle;
	}

	public static Object getDefault(Bundle bundle) throws Exception {
		// Loading the class through the bundle gives the bundle's own copy of the activator, whose
		// static state was set when the bundle started.
		return bundle.loadClass(SB26RuntimeActivator.class.getName()).getMethod("getDefault").invoke(null);
	}

	public static List<?> getRuntimeUrls(Bundle bundle) throws Exception {
		Object plugin = getDefault(bundle);
		return (List<?>) plugin.getClass().getMethod("getRuntimeUrls").invoke(plugin);
	}

	public static void main(String[] args) throws Exception {
		for (Object url : getRuntimeUrls(start())) {
			System.out.println(url);
		}
		System.exit(0);
	}
}
