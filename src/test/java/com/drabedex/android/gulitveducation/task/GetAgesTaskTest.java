/*
 * Runs GetAgesTask against a catalog server and checks the code its callback receives and the
 * categories it keeps: the sample catalog succeeds, a return code other than one fails with an
 * empty list, and without a network it reports no network.
 */
package com.drabedex.android.gulitveducation.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabedex.android.gulitveducation.Host;

import contentserver.CatalogServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GetAgesTaskTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Starts at -1 until the callback of a run stores its result.
	 */
	private int code = -1;

	private GetAgesTask run(File catalog) throws Exception {
		CatalogServer server = Host.serve(catalog);
		GetAgesTask task = new GetAgesTask((type, result) -> code = result,
				RuntimeEnvironment.getApplication(), AsyncUpdateType.CHECK_VERSION_TASK);
		task.execute();
		// The result reaches the callback only on the main looper, so the server is stopped after
		// the task finishes.
		Host.finish(task);
		server.stop();
		return task;
	}

	@Test
	public void fillsTheCategoriesOnlyForReturnCodeOne() throws Exception {
		GetAgesTask task = run(new File("stubs/catalog"));
		assertEquals(AsyncUpdate.SUCCESS, code);
		assertEquals(2, task.getList().size());
		assertEquals("0-2岁", task.getList().get(0).getTitle());

		File other = folder.newFolder();
		Host.answer(other, "app/17/age.php", "{\"returnCode\":\"0\",\"ages\":[{\"title\":\"0-2岁\"}]}");
		assertTrue(run(other).getList().isEmpty());
		assertEquals(AsyncUpdate.FAIL, code);

		Host.cutNetwork();
		assertTrue(run(new File("stubs/catalog")).getList().isEmpty());
		assertEquals(AsyncUpdate.NO_NETWORK, code);
	}
}
