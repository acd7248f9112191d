/*
 * Checks the plug-in's runtime URLs with and without product.install.dir set, and checks that its
 * default instance is gone once the bundle stops.
 */
package com.bea.alsb26.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class SB26RuntimeActivatorTest {
	@Test
	public void givesRuntimeUrlsWhileStarted() throws Exception {
		Bundle bundle = RuntimeExample.start();
		System.setProperty("product.install.dir", "/opt/sb");
		List<?> urls = RuntimeExample.getRuntimeUrls(bundle);
		// With the install directory set, thirteen URLs come back: index 0 is a plug-in jar, while
		// 8 and 12 lie under /opt/sb.
		assertEquals(13, urls.size());
		assertTrue(urls.get(0).toString().endsWith("/jars/filepoll.jar"));
		assertEquals("file:/opt/sb/servicebus/lib/sb-common.jar", urls.get(8).toString());
		assertEquals("file:/opt/sb/server/lib/weblogic.jar", urls.get(12).toString());
		System.clearProperty("product.install.dir");
		urls = RuntimeExample.getRuntimeUrls(bundle);
		// Without the property, eight URLs remain, and each names an existing file.
		assertEquals(8, urls.size());
		for (Object url : urls) {
			assertTrue(new File(((URL) url).toURI()).isFile());
		}
		bundle.stop();
		assertNull(RuntimeExample.getDefault(bundle));
	}
}
