package com.drabedex.android.gulitveducation;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import contentserver.CatalogServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

/**
 * The host's part for the start and the tests: the content-server stand-in behind the JVM's
 * proxy, and the list screen started as the launcher starts it.
 */
final class Host {

	static CatalogServer serve(File catalog) throws IOException {
		CatalogServer server = new CatalogServer(catalog, 0);
		proxyTo(server.getPort());
		return server;
	}

	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Starts the list screen and waits until its load has ended. */
	static ActivityController<StoryListActivity> startList() throws InterruptedException {
		ActivityController<StoryListActivity> list = Robolectric.buildActivity(StoryListActivity.class).setup();
		for (int i = 0; i < 500 && list.get().getSongTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}
}
