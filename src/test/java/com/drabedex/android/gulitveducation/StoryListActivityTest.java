package com.drabedex.android.gulitveducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class StoryListActivityTest {

	@Test
	public void startsWithGalleryAndMusicAndReportsAClosedServer() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			Host.proxyTo(closed.getLocalPort());
		}
		StoryListActivity list = Host.startList().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.gallery1).getVisibility());
		assertTrue(MyApplication.mediaPlayer.isPlaying());
		assertEquals("连接错误，请返回重新进入...", ShadowToast.getTextOfLatestToast());
	}
}
