/*
 * Checks the state right after launch: the shared player exists and the pager offers three titled
 * pages. The pager keeps every page alive, so the fragment manager holds all three fragments at
 * once. The other tests rely on this when they find pages with Music.page.
 */
package com.torleren.mp3.MP3MusicDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as its launcher starts it: Splash opens the main screen with its three pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainScreenWithThreePages() {
		Music.tracks("A");
		MainActivity main = Music.start();

		assertNotNull(Splash.mPlayer);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Songs", pager.getAdapter().getPageTitle(0));
		assertEquals("Favourites", pager.getAdapter().getPageTitle(1));
		assertEquals("Playlists", pager.getAdapter().getPageTitle(2));
		assertEquals(3, main.getSupportFragmentManager().getFragments().size());
	}
}
