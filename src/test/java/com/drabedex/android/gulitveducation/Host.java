package com.drabedex.android.gulitveducation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import contentserver.CatalogServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

/**
 * The host's part for the start and the tests: the content-server stand-in behind the JVM's
 * proxy, the network, and the list screen started as the launcher starts it.
 */
public final class Host {

	public static CatalogServer serve(File catalog) throws IOException {
		CatalogServer server = new CatalogServer(catalog, 0);
		proxyTo(server.getPort());
		return server;
	}

	public static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	public static void cutNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the task has handed on its result. */
	public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
		for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the list screen and waits until its load has ended. */
	static ActivityController<StoryListActivity> startList() throws InterruptedException {
		ActivityController<StoryListActivity> list = Robolectric.buildActivity(StoryListActivity.class).setup();
		finish(list.get().getSongTask);
		return list;
	}
}
