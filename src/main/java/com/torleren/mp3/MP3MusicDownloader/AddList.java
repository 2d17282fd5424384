/*
 * Lets the user pick music tracks from device storage and append them to one named playlist, which
 * is kept in a SharedPreferences file named by the "index" extra. onCreate first loads the
 * playlist's stored titles into old_list, then queries MediaStore for music and lists every title
 * not already stored, each with a checkbox. A select-all checkbox and the per-row clicks keep each
 * other in step. The add button writes the checked titles after the stored ones and then leaves
 * for Playlistview, except for "FavouriteList". The footer button toggles the shared
 * Splash.mPlayer.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AddList extends ListActivity {

	/**
	 * Static, so it outlives this activity; it is cleared and refilled with the checked titles on
	 * each add click.
	 */
	public static ArrayList<String> playlist_songs = new ArrayList<String>();

	SharedPreferences sharedpreferences;

	public static TextView foot_song_name, cur_durartion, total_duration;
	public static ImageView play_btn, for_btn;
	ImageView add_list;
	String song_name;
	String song_path;
	String s_name, index;
	/**
	 * Titles shown in the list. The adapter is built on this same list, so row position i is
	 * new_list index i.
	 */
	public static ArrayList<String> new_list = new ArrayList<String>();
	/**
	 * Titles already stored in the playlist, read from keys "1" to "listSize".
	 */
	public static ArrayList<String> old_list = new ArrayList<String>();
	TextView list_title;
	private AdView mAdView;

	SharedPreferences sharedpreferencesTheam;

	public static List playlist_path = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_list);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		list_title = (TextView) findViewById(R.id.list_title);
		add_list = (ImageView) findViewById(R.id.add_playlist);

		play_btn = (ImageView) findViewById(R.id.play);
		foot_song_name = (TextView) findViewById(R.id.songTitle);

		// new_list is static and would still hold titles from an earlier visit, so it is emptied
		// before the query refills it.
		new_list.clear();

		// Sets the footer icon from the player state at creation: pause while playing, play
		// otherwise.
		if (Splash.mPlayer.isPlaying()) {
			play_btn.setImageResource(R.drawable.pause);
			foot_song_name.setText(musiccontroll.song_name);

		} else {
			play_btn.setImageResource(R.drawable.play);
			foot_song_name.setText(musiccontroll.song_name);

		}

		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					if (!musiccontroll.song_name.equals(null)) {

						// The icon shows the action the next tap will take, so pausing switches it
						// to play and starting switches it to pause.
						if (Splash.mPlayer.isPlaying()) {

							play_btn.setImageResource(R.drawable.play);
							Splash.mPlayer.pause();

						} else {

							play_btn.setImageResource(R.drawable.pause);
							Splash.mPlayer.start();

						}
					}

				} catch (IllegalArgumentException e) {
					System.out.println(" Illegal Argument Exception : "
							+ e.getMessage());
				} catch (IllegalStateException e) {
					System.out.println(" Illegal State Exception : "
							+ e.getMessage());

				} catch (NullPointerException e) {
					System.out.println(" Null Pointer Exception : "
							+ e.getMessage());
				}

			}
		});

		// Requires an "index" extra. If the intent carries no extras at all, getExtras() returns
		// null and this line throws.
		Bundle extras = getIntent().getExtras();

		index = extras.getString("index");

		list_title.setText(index);

		// Each playlist has its own private preferences file named by its index, holding
		// "listSize" and entries under keys "1", "2" and so on.
		sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);

		sharedpreferences.edit();

		int li_size = sharedpreferences.getInt("listSize", 0);

		System.out.println("List Size" + li_size);

		// Both branches leave old_list holding exactly the stored entries. The else branch clears
		// it first because the static list keeps values from earlier instances.
		if (old_list.isEmpty()) {

			for (int k = 1; k <= li_size; k++) {
				s_name = sharedpreferences.getString(String.valueOf(k), "");
				System.out.println("Old list add iff " + s_name);
				old_list.add(s_name);
			}
		} else {
			old_list.clear();

			for (int k = 1; k <= li_size; k++) {
				s_name = sharedpreferences.getString(String.valueOf(k), "");
				System.out.println("Old list add elsee " + s_name);
				old_list.add(s_name);
			}
		}

		// Query external audio

		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		String[] cursor_cols = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA };

		String where = MediaStore.Audio.Media.IS_MUSIC + "=1";

		Cursor cursor = getContentResolver().query(uri, cursor_cols, where,
				null, null);
		while (cursor.moveToNext()) {

			// The filter compares titles by exact string equality, so two different files with the
			// same title are both hidden once either title is stored.
			String artist = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			String album = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
			String track = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			String data = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

			// Skip songs already in the playlist
			if (old_list.contains(track)) {
				doNothing();
				System.out.println("Do Nothing " + track);
			} else {
				addToNewList(artist, album, track, data);
			}
		}
		cursor.close();

		// Binding song titles to ListAdapter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, new_list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The row view may be a recycled one, so size, padding and colour are set again on
				// every call.
				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view
						.findViewById(android.R.id.text1);

				/* make line value smaller than default */
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tv.setPadding(5, 5, 5, 5); // for space between lines
				tv.setTextColor(getResources().getColor(R.color.white));
				return view;
			}
		};

		getListView().setAdapter(adapter);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener is attached only to chkAll, so v is that checkbox, and its new
				// state is copied to every row.
				CheckBox chk = (CheckBox) v;
				int itemCount = getListView().getCount();

				for (int i = 0; i < itemCount; i++) {
					getListView().setItemChecked(i, chk.isChecked());
					System.out.println("Select all" + chk.isChecked());
				}
			}
		};

		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v,
					int position, long id) {
				// After each row tap, chkAll is checked only when every row is checked, and
				// unchecked as soon as any row is not.
				CheckBox chk = (CheckBox) findViewById(R.id.chkAll);
				int checkedItemCount = getCheckedItemCount();

				if ((getListView().getCount()) == checkedItemCount) {
					chk.setChecked(true);
				} else {
					chk.setChecked(false);
				}
			}
		};

		CheckBox chkAll = (CheckBox) findViewById(R.id.chkAll);
		chkAll.setOnClickListener(clickListener);
		getListView().setOnItemClickListener(itemClickListener);

		add_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int cnt = 0;
				SparseBooleanArray positions = getListView()
						.getCheckedItemPositions();
				int itemCount = getListView().getCount();
				playlist_songs.clear();
				System.out.println("List view count" + itemCount);

				SharedPreferences.Editor editor = sharedpreferences.edit();

				for (int i = 0; i < itemCount; i++) {
					// Positions that were never touched read as false. Because the adapter wraps
					// new_list, position i maps straight to new_list.get(i).
					if (positions.get(i)) {
						song_name = String.valueOf(new_list.get(i));
						playlist_songs.add(song_name);
						cnt++;
					}
				}

				int li_size = sharedpreferences.getInt("listSize", 0);
				System.out.println("Li size before" + li_size);
				// New entries go after the stored ones. For example, with listSize 3 and two
				// checked titles, keys "4" and "5" are written, li_size ends at 6 and listSize is
				// stored as 5.
				li_size = li_size + 1;
				System.out.println(li_size);
				for (int i = 0; i < playlist_songs.size(); i++) {
					editor.putString(String.valueOf(li_size),
							playlist_songs.get(i));
					li_size = li_size + 1;
					System.out.println("Li size Now " + li_size);
					System.out.println("Songs selected is " + playlist_songs.get(i));
				}

				editor.putInt("listSize", li_size - 1);
				editor.commit();

				for (int k = 1; k <= li_size; k++) {
					System.out.println("Shared Preferance Playlist"
							+ sharedpreferences.getString(
									String.valueOf(k), ""));
				}
				System.out.println("Shared Preferance Playlist size"
						+ sharedpreferences.getInt("listSize", 0));

				// For "FavouriteList" the activity stays open after saving; any other playlist
				// opens its view and closes this screen.
				if (!index.equals("FavouriteList")) {
					Intent intent = new Intent(AddList.this, Playlistview.class);
					intent.putExtra("index", index);
					startActivity(intent);
					finish();
				}
			}
		});

	}

	/**
	 * Counts the rows whose checked state is true by scanning every position from 0 to count minus
	 * 1.
	 */
	private int getCheckedItemCount() {
		// -- Get SparseBooleanArray
		int cnt = 0;
		SparseBooleanArray positions = getListView()
				.getCheckedItemPositions();
		int itemCount = getListView().getCount();

		for (int i = 0; i < itemCount; i++) {
			if (positions.get(i))
				cnt++;
		}

		return cnt;
	}

	/**
	 * Appends the title in cursor order to the list that backs the adapter.
	 */
	private void addToNewList(String artist, String album, String track,
			String data) {
		new_list.add(track);

	}

	private void doNothing() {
		// Intentionally blank
	}

	/**
	 * Back always returns to the playlist-names screen and closes this activity, instead of
	 * popping the back stack.
	 */
	@Override
	public void onBackPressed() {

		Intent list = new Intent(this, Playlist.class);
		list.putExtra("index", "PlaylistNames");
		startActivity(list);
		finish();
	}


	@Override
	public void onPause() {
		// The ad view is paused before the activity pauses and resumed after it resumes, following
		// the activity lifecycle.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onDestroy() {
		// Releases the ad view before the activity is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
