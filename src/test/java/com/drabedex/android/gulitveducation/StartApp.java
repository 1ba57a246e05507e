package com.drabedex.android.gulitveducation;

import contentserver.CatalogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The app's start: serves the sample catalog (or the folder that -Dcatalog= names) behind the
 * JVM's proxy, starts the launcher screen and prints what it shows. Not part of the plain test
 * run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// -Dcatalog= picks another catalog folder; without it stubs/catalog is served.
		CatalogServer server = Host.serve(new File(System.getProperty("catalog", "stubs/catalog")));
		try {
			List<String> titles = Host.tileTitles(Host.startList().get());
			for (int i = 0; i < titles.size(); i++) {
				System.out.println("tile " + (i + 1) + ": " + titles.get(i));
			}
			// A toast is printed only when the load reported one, e.g. a connection error.
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// Stopped even when the start fails, so its port is freed.
			server.stop();
		}
	}
}
