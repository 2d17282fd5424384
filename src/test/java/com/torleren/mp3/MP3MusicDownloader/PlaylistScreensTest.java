/*
 * Each test runs start() first, so that the shared player and the songs page exist. The screens
 * need that page to find a title's path and to update its footer. Each playlist screen is then
 * opened directly with open() on lists written by store(). Rows are tapped or checked, and the
 * test reads back the preferences file, the song playing and the next started intent.
 * "PlaylistNames" holds the playlist names and "FavouriteList" the favourites. The add and delete
 * screens save the favourites without opening a playlist or finishing, while other lists open
 * their playlist.
 */
package com.torleren.mp3.MP3MusicDownloader;

import static com.torleren.mp3.MP3MusicDownloader.MainScreenTest.opened;
import static com.torleren.mp3.MP3MusicDownloader.Music.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The playlist screens, each on playlists stored as the app stores them. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {

	/**
	 * A name already stored, or equal to "PlaylistNames" itself, is refused, and nothing opens.
	 * "Jazz" is saved under key "2" and opened. Row taps open the named playlist, delete opens
	 * DeletePlaylist on the names file, and back returns to MainActivity without an index.
	 */
	@Test
	public void playlistScreenAddsOpensDeletesAndGoesBack() {
		tracks("A");
		store("PlaylistNames", "Rock");
		start();
		Playlist screen = open(Playlist.class, "PlaylistNames");
		assertEquals(Arrays.asList("Rock"), listed(screen.getListView()));

		Playlist.add.performClick();
		answer("Rock");
		Playlist.add.performClick();
		answer("PlaylistNames");
		assertNull(next());
		Playlist.add.performClick();
		answer("Jazz");
		assertEquals("Jazz", prefs("PlaylistNames").getString("2", ""));
		opened(Playlistview.class, "Jazz");

		shadowOf(screen.getListView()).performItemClick(0);
		opened(Playlistview.class, "Rock");
		Playlist.delete.performClick();
		opened(DeletePlaylist.class, "PlaylistNames");
		screen.onBackPressed();
		opened(MainActivity.class, null);
	}

	/**
	 * In "Gaps", row 1 is C at stored key 3, and its end wraps to A, the first entry. In "Mix",
	 * tapping C, the last of three, wraps to A and then B.
	 */
	@Test
	public void playlistViewListsAndPlaysOnWrappingToTheStart() {
		tracks("A", "B", "C");
		store("Gaps", "A", "", "C");
		store("Mix", "A", "B", "C");
		start();
		ListView gaps = open(Playlistview.class, "Gaps").getListView();
		assertEquals(Arrays.asList("A", "C"), listed(gaps));
		shadowOf(gaps).performItemClick(1);
		songEnds();
		assertEquals("A", musiccontroll.song_name);

		shadowOf(open(Playlistview.class, "Mix").getListView()).performItemClick(2);
		assertEquals("C", musiccontroll.song_name);
		// The songs page's footer changes too, which is why start() must have built that page
		// first.
		assertEquals("C", PrimaryFragment.foot_song_name.getText().toString());
		songEnds();
		assertEquals("A", musiccontroll.song_name);
		songEnds();
		assertEquals("B", musiccontroll.song_name);

		// After completefav with position 0 and the list ["C", "A"], and one song's length, A is
		// playing.
		musiccontroll.completefav(0, new ArrayList<String>(Arrays.asList("C", "A")));
		songEnds();
		assertEquals("A", musiccontroll.song_name);
	}

	/**
	 * Only tracks not yet in the list are offered: with A stored, the rows are B, C, D. Checking
	 * rows 0 and 2 appends B and D at keys 2 and 3, raising listSize from 1 to 3. The screen then
	 * opens the playlist and finishes.
	 */
	@Test
	public void addListAppendsTheCheckedNewTitles() {
		tracks("A", "B", "C", "D");
		store("Mix", "A");
		start();
		AddList add = open(AddList.class, "Mix");
		ListView list = add.getListView();
		assertEquals(Arrays.asList("B", "C", "D"), listed(list));

		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		add.findViewById(R.id.add_playlist).performClick();
		SharedPreferences mix = prefs("Mix");
		assertEquals(3, mix.getInt("listSize", 0));
		assertEquals("B", mix.getString("2", ""));
		assertEquals("D", mix.getString("3", ""));
		opened(Playlistview.class, "Mix");
		assertTrue(add.isFinishing());

		AddList favourites = open(AddList.class, "FavouriteList");
		favourites.getListView().setItemChecked(0, true);
		favourites.findViewById(R.id.add_playlist).performClick();
		assertEquals("A", prefs("FavouriteList").getString("1", ""));
		assertNull(next());
		assertFalse(favourites.isFinishing());
	}

	/**
	 * Select-all checks all three rows. Unchecking one row clears select-all, and checking it
	 * again sets select-all back. A second select-all click unchecks every row.
	 */
	@Test
	public void selectAllFollowsTheRows() {
		tracks("A", "B", "C");
		start();
		AddList add = open(AddList.class, "Mix");
		ListView list = add.getListView();
		CheckBox all = (CheckBox) add.findViewById(R.id.chkAll);

		all.performClick();
		assertEquals(3, list.getCheckedItemCount());
		shadowOf(list).performItemClick(0);
		assertFalse(list.isItemChecked(0));
		assertFalse(all.isChecked());
		shadowOf(list).performItemClick(0);
		assertTrue(all.isChecked());
		all.performClick();
		assertEquals(0, list.getCheckedItemCount());
	}

	/**
	 * Checking one "A" row removes both of its keys, 1 and 3, and leaves B at key 2. listSize
	 * stays 3, so the removed keys become empty slots.
	 */
	@Test
	public void deleteListRemovesEverySlotOfTheCheckedTitle() {
		tracks("A", "B");
		store("Mix", "A", "B", "A");
		store("FavouriteList", "A", "B");
		start();
		DeleteList delete = open(DeleteList.class, "Mix");
		assertEquals(Arrays.asList("A", "B", "A"), listed(delete.getListView()));

		delete.getListView().setItemChecked(0, true);
		delete.findViewById(R.id.add_playlist).performClick();
		SharedPreferences mix = prefs("Mix");
		assertFalse(mix.contains("1"));
		assertFalse(mix.contains("3"));
		assertEquals("B", mix.getString("2", ""));
		assertEquals(3, mix.getInt("listSize", 0));
		opened(Playlistview.class, "Mix");
		assertTrue(delete.isFinishing());

		DeleteList favourites = open(DeleteList.class, "FavouriteList");
		favourites.getListView().setItemChecked(1, true);
		favourites.findViewById(R.id.add_playlist).performClick();
		assertFalse(prefs("FavouriteList").contains("2"));
		assertNull(next());
		assertFalse(favourites.isFinishing());
	}

	/**
	 * Removing row 0 deletes key 1 but leaves Jazz at key 2, then reopens Playlist on the names
	 * file.
	 */
	@Test
	public void deletePlaylistRemovesTheCheckedNames() {
		tracks("A");
		store("PlaylistNames", "Rock", "Jazz");
		start();
		DeletePlaylist delete = open(DeletePlaylist.class, "PlaylistNames");
		delete.getListView().setItemChecked(0, true);
		delete.findViewById(R.id.add_playlist).performClick();

		assertFalse(prefs("PlaylistNames").contains("1"));
		assertEquals("Jazz", prefs("PlaylistNames").getString("2", ""));
		opened(Playlist.class, "PlaylistNames");
	}
}
