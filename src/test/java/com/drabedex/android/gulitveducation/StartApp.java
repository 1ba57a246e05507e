package com.drabedex.android.gulitveducation;

import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import contentserver.CatalogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start: serves the sample catalog (or the folder that -Dcatalog= names) behind the
 * JVM's proxy, starts the launcher screen and prints what it shows. Not part of the plain test
 * run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		CatalogServer server = Host.serve(new File(System.getProperty("catalog", "stubs/catalog")));
		try {
			Gallery gallery = Host.startList().get().findViewById(R.id.gallery1);
			for (int i = 0; i < gallery.getCount(); i++) {
				View tile = gallery.getAdapter().getView(i, null, gallery);
				System.out.println("tile " + (i + 1) + ": " + ((TextView) tile.findViewById(R.id.tv_title_txt)).getText());
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		} finally {
			server.stop();
		}
	}
}
