package com.drabedex.android.gulitveducation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import contentserver.CatalogServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the start and the tests: the content-server stand-in behind the JVM's
 * proxy, the network, and the list screen started as the launcher starts it.
 */
public final class Host {

	/**
	 * Port 0 lets the server take a free port; the proxy is then pointed at it, so the app's plain
	 * URLs reach it.
	 */
	public static CatalogServer serve(File catalog) throws IOException {
		CatalogServer server = new CatalogServer(catalog, 0);
		proxyTo(server.getPort());
		return server;
	}

	/** Writes a catalog file: the server's answer at that path. */
	public static void answer(File catalog, String path, String answer) throws IOException {
		// The path is the request's path, e.g. app/api/106/api.json; missing parent folders are
		// made.
		File file = new File(catalog, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), answer.getBytes("UTF-8"));
	}

	public static void proxyTo(int port) {
		// From here on, plain-HTTP requests in this JVM go through this port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	public static void cutNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Tools.checkConnection reports none.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the task has handed on its result. */
	public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 seconds; idling the main looper lets onPostExecute
		// run.
		for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the list screen and waits until its load has ended. */
	static ActivityController<StoryListActivity> startList() throws InterruptedException {
		ActivityController<StoryListActivity> list = Robolectric.buildActivity(StoryListActivity.class).setup();
		// Waits for the load that setup started.
		finish(list.get().getSongTask);
		return list;
	}

	/** The titles that the list screen's tiles show. */
	static List<String> tileTitles(StoryListActivity list) {
		Gallery gallery = list.findViewById(R.id.gallery1);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < gallery.getCount(); i++) {
			// Each tile is built from the adapter, so its title is read even when the gallery has
			// not laid it out.
			View tile = gallery.getAdapter().getView(i, null, gallery);
			titles.add(((TextView) tile.findViewById(R.id.tv_title_txt)).getText().toString());
		}
		return titles;
	}
}
