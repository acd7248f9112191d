/*
 * Acts as the Eclipse plugin activator, keeping a static reference to the running instance and
 * building classpath URLs for a runtime. getRuntimeUrls first adds jars packaged inside this
 * bundle, then adds jars under a product installation directory when one is known. Any exception
 * stops the build, is logged, and the URLs gathered so far are returned.
 */
package com.bea.alsb26.runtime;

import com.bea.al.lib.Activator;
import com.bea.sync.common.classloader.URLUtil;
import com.bea.workshop.common.util.logging.LoggingService;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class
 */
public class SB26RuntimeActivator extends Plugin {
	public static final String PLUGIN_ID = "com.bea.alsb26.runtime";
	
	/**
	 * Set by the constructor and cleared in stop, so getDefault returns null once the plugin has
	 * stopped.
	 */
	private static SB26RuntimeActivator plugin;
	
	/**
	 * Paths relative to the bundle root, resolved in order through FileLocator.
	 */
	private static final String[] LocalRuntimeJars = {
		"jars/filepoll.jar",
		"jars/ld-client.jar",
		"jars/sync-ep-alsb26/dsp_transport.jar",
		"jars/sync-ep-alsb26/ejb_transport.jar",
		"jars/sync-ep-alsb26/emailtransport.jar",
		"jars/sync-ep-alsb26/file_transport.jar",
		"jars/sync-ep-alsb26/ftp_transport.jar",
		"jars/sync-ep-alsb26/tuxedo_transport.jar"	
	};
	
	/**
	 * Paths relative to the product installation directory.
	 */
	private static final String[] ExternalRuntimeJars = {
		"servicebus/lib/sb-common.jar",
		"servicebus/lib/sb-core.jar",
		"servicebus/lib/sb-internal.jar",
		"servicebus/lib/sb-public.jar",
		"server/lib/weblogic.jar"
		
	};

	public SB26RuntimeActivator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);		
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the singleton instance of this plugin class for access from other
	 * plugins.
	 * 
	 * @return plugin instance
	 */
	public static SB26RuntimeActivator getDefault() {
		return plugin;
	}
	
	public List<URL> getRuntimeUrls() {
		List<URL> urls = new ArrayList<URL>();

		try {
			// Get runtime-specific jars
			for (String jar : LocalRuntimeJars) {
				// toFileURL gives a file URL for the bundle entry, extracting it locally if
				// needed; any failure skips the remaining jars.
				urls.add(FileLocator.toFileURL(FileLocator.find(getBundle(), new Path(jar), null)));
			}


			// Get external runtime jars, using the path of the product installation
			String installDir = Activator.getDefault().getProductInstallationDir("WebLogic Platform", "9.2", "AquaLogic Service Bus");
			// Without an installation directory, only the bundle jars are returned.
			if (installDir == null) {
				// Install dir is not set
				return urls;								
			}				
			// Adds the trailing slash, so "/opt/x" gives "/opt/x/servicebus/lib/sb-common.jar".
			if (!installDir.endsWith("/")) {
				installDir = installDir + "/";
			}
			StringBuffer cpBuffer = new StringBuffer();
			
			for (int i=0;i<ExternalRuntimeJars.length;i++) {
				cpBuffer.append(installDir + ExternalRuntimeJars[i]);
				// Separator goes only between entries, giving "a:b:c" on Unix with no trailing
				// separator.
				if (i < ExternalRuntimeJars.length - 1) cpBuffer.append(File.pathSeparator);
			}				
			
			// Splits the joined string back into URLs on the same separator.
			URL[] extUrls = URLUtil.getURLClasspath(cpBuffer.toString(), File.pathSeparator);
			for (URL u : extUrls) {
				urls.add(u);
			}			
			
		} catch (Exception x) {
			LoggingService.logException(this, x);
		}
		
		return urls;
	}
}
