/*
 * Each test seeds tracks and, where needed, stored lists, launches the app with start(), then taps
 * through Robolectric shadows. It checks the results in musiccontroll.song_name, the shared
 * player, the footer views and the intents the app started. Started intents are read in order with
 * next(), so every start a test causes must be consumed before the next check.
 */
package com.torleren.mp3.MP3MusicDownloader;

import static com.torleren.mp3.MP3MusicDownloader.Music.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The three pages of the main screen and the footer they share. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Gives the drawable resource the view's current image was built from, which is how the play
	 * and pause icons are told apart.
	 */
	static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Consumes the next started intent and checks its target and its "index" extra; a null index
	 * asserts that no extra was set.
	 */
	static void opened(Class<?> screen, String index) {
		Intent intent = next();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(index, intent.getStringExtra("index"));
	}

	/**
	 * Tapping row 1 plays B. Each one-second song end moves on, and after the last track play
	 * wraps to the first, so the order is B, C, A with the player still running.
	 */
	@Test
	public void songsPageListsTheMusicAndPlaysOnInTurn() {
		tracks("A", "B", "C");
		ListView list = page(start(), PrimaryFragment.class).getListView();
		assertEquals(Arrays.asList("A", "B", "C"), listed(list));

		shadowOf(list).performItemClick(1);
		assertEquals("B", musiccontroll.song_name);
		assertEquals("B", PrimaryFragment.foot_song_name.getText().toString());
		assertTrue(Splash.mPlayer.isPlaying());

		// The test relies on one track's length of looper time to reach the next song.
		songEnds();
		assertEquals("C", musiccontroll.song_name);
		songEnds();
		assertEquals("A", musiccontroll.song_name);
		assertTrue(Splash.mPlayer.isPlaying());
	}

	/**
	 * A tap while playing pauses and swaps to the play icon; a second tap restarts and swaps back
	 * to pause.
	 */
	@Test
	public void footerPausesAndRestartsTheSong() {
		tracks("A");
		shadowOf(page(start(), PrimaryFragment.class).getListView()).performItemClick(0);
		ImageView play = PrimaryFragment.play_btn;
		assertEquals(R.drawable.pause, icon(play));

		play.performClick();
		assertFalse(Splash.mPlayer.isPlaying());
		assertEquals(R.drawable.play, icon(play));

		play.performClick();
		assertTrue(Splash.mPlayer.isPlaying());
		assertEquals(R.drawable.pause, icon(play));
	}

	/**
	 * The empty name, the duplicate "Rock" and "Rock/Pop" are all refused: listSize stays 1 and no
	 * screen opens. "Jazz" is saved under key "2" (listSize 1 + 1) and its playlist opens at once.
	 */
	@Test
	public void playlistsPageAddsRefusesAndOpensNames() {
		tracks("A");
		store("PlaylistNames", "Rock");
		ListView list = page(start(), BlankFragment.class).getListView();
		assertEquals(Arrays.asList("Rock"), listed(list));

		BlankFragment.add.performClick();
		answer("");
		BlankFragment.add.performClick();
		answer("Rock");
		BlankFragment.add.performClick();
		answer("Rock/Pop");
		assertEquals(1, prefs("PlaylistNames").getInt("listSize", 0));
		assertNull(next());

		BlankFragment.add.performClick();
		answer("Jazz");
		assertEquals(2, prefs("PlaylistNames").getInt("listSize", 0));
		assertEquals("Jazz", prefs("PlaylistNames").getString("2", ""));
		opened(Playlistview.class, "Jazz");

		shadowOf(list).performItemClick(0);
		opened(Playlistview.class, "Rock");
	}

	/**
	 * The empty first slot is skipped, so row 0 is B at stored key 2, and its end moves on to A,
	 * the next favourite.
	 */
	@Test
	public void favouritesPageListsPlaysAndOpensAddAndDelete() {
		tracks("A", "B");
		store("FavouriteList", "", "B", "A");
		MainActivity main = start();
		SocialFragment page = page(main, SocialFragment.class);
		assertEquals(Arrays.asList("B", "A"), listed(page.getListView()));

		shadowOf(page.getListView()).performItemClick(0);
		assertEquals("B", musiccontroll.song_name);
		songEnds();
		assertEquals("A", musiccontroll.song_name);

		// Both buttons pass the favourites file name as the index.
		page.getView().findViewById(R.id.addplaylist).performClick();
		opened(AddList.class, "FavouriteList");
		page.getView().findViewById(R.id.deleteplaylist).performClick();
		opened(DeleteList.class, "FavouriteList");
	}
}
