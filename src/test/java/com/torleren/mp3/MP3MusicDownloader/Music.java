/*
 * Registering this provider under the "media" authority makes the songs page's audio query land in
 * query(), which returns one row per title given to tracks(). tracks() has to run before start(),
 * because that query runs when the songs page builds its view. The static helpers are shared by
 * every test class: some build screens, some read back what the app did, and the rest drive the
 * name dialog and the playback clock.
 */
package com.torleren.mp3.MP3MusicDownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone the tests run on: a media store ("media" authority) holding the test's tracks, a
 * player that knows their paths (each plays for one second), and the app started as its launcher
 * starts it.
 */
public class Music extends ContentProvider {

	/**
	 * query() builds its rows from this, so it holds whatever the latest tracks() call set.
	 */
	static String[] titles;

	static void tracks(String... names) {
		titles = names;
		Robolectric.setupContentProvider(Music.class, "media");
		for (String title : names) {
			// Each path is known to the shadow player as a 1000 ms file with no preparation delay,
			// so the app can set it as a data source and completion comes after one second of
			// looper time.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path(title)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/**
	 * This must match the _data column, since the app plays the path it reads from there; "B"
	 * gives /sdcard/Music/B.mp3.
	 */
	static String path(String title) {
		return "/sdcard/Music/" + title + ".mp3";
	}

	/** Launches Splash and the screen it opens. */
	static MainActivity start() {
		// Splash only creates the player and starts MainActivity, so its intent is taken from the
		// started queue and replayed into a second build.
		Robolectric.buildActivity(Splash.class).setup();
		Intent main = next();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/**
	 * The "index" extra names the stored list the screen works on.
	 */
	static <T extends Activity> T open(Class<T> screen, String index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, intent.putExtra("index", index)).setup().get();
	}

	static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		// It throws rather than returning null, so a missing page fails with its name.
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/** The next screen the app started, or null. */
	static Intent next() {
		// Each call removes the intent it returns, so two calls read two different starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Stores a list as the app does: listSize, and keys "1" on; an empty entry is a removed slot. */
	static void store(String name, String... entries) {
		// listSize counts empty entries too, so later keys keep their places: store("Gaps", "A",
		// "", "C") writes listSize 3 and keys 1 and 3 only.
		SharedPreferences.Editor editor = prefs(name).edit().putInt("listSize", entries.length);
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].isEmpty()) {
				editor.putString(String.valueOf(i + 1), entries[i]);
			}
		}
		// commit writes at once, so screens built afterwards see the new values.
		editor.commit();
	}

	static List<String> listed(ListView list) {
		List<String> rows = new ArrayList<String>();
		// It reads through the adapter, so every row counts, not only those laid out on screen.
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(String.valueOf(list.getItemAtPosition(i)));
		}
		return rows;
	}

	/** Types a name into the open playlist-name dialog and taps OK. */
	static void answer(String name) {
		// This takes the most recently shown dialog, so call it right after the tap that opened
		// it.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		FrameLayout custom = (FrameLayout) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
		((EditText) custom.getChildAt(0)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work the OK handler posted to the main looper before the test checks its
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the playing song run to its end. */
	static void songEnds() {
		// This is exactly the duration tracks() gave every file, so the song started last reaches
		// its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Columns follow the requested projection, so the rows match whatever column list the app
		// asks for.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < titles.length; i++) {
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				switch (projection[c]) {
				// _id counts from 1, title is the track name and _data its path.
				case "_id":
					row[c] = i + 1;
					break;
				case "title":
					row[c] = titles[i];
					break;
				case "_data":
					row[c] = path(titles[i]);
					break;
				default:
					// Other columns get filler built from column and title, e.g. "artist of A".
					row[c] = projection[c] + " of " + titles[i];
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
