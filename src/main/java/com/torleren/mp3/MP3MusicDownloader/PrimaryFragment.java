package com.torleren.mp3.MP3MusicDownloader;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists all music on the phone and plays the tapped song, then the ones after it.
 */
public class PrimaryFragment extends ListFragment {

	/**
	 * Titles of the phone's music, and at the same index their paths. Other screens find a
	 * song's path by looking its title up here.
	 */
	public static ArrayList<String> songs = new ArrayList<String>();
	public static ArrayList<String> dataSongs = new ArrayList<String>();

	public static TextView foot_song_name;
	public static ImageView play_btn;
	private AdView mAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_primary, container,
				false);

		mAdView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		play_btn = (ImageView) rootView.findViewById(R.id.play);
		foot_song_name = (TextView) rootView.findViewById(R.id.songTitle);

		PlayToggle.attach(play_btn, foot_song_name);

		// Only rows the media store flags as music, as AddList queries them.
		songs.clear();
		dataSongs.clear();
		String[] cursor_cols = { MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA };
		String where = MediaStore.Audio.Media.IS_MUSIC + "=1";
		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor_cols,
				where, null, null);
		while (cursor.moveToNext()) {
			songs.add(cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
			dataSongs.add(cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
		}
		cursor.close();
		System.out.println("Songs found " + songs.size());

		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.test_list_item, songs));

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		String name = songs.get(position);
		foot_song_name.setText(name);
		play_btn.setImageResource(R.drawable.pause);
		musiccontroll.musicPlay(dataSongs.get(position), name, position);
	}

	/**
	 * The footer's play control: pauses the shared player or starts it again, and shows the
	 * action the next tap will perform.
	 */
	static class PlayToggle implements View.OnClickListener {

		/** Shows the shared player's song and state in a footer, and lets its control toggle it. */
		static void attach(ImageView btn, TextView title) {
			if (Splash.mPlayer.isPlaying()) {
				btn.setImageResource(R.drawable.pause);
			} else {
				btn.setImageResource(R.drawable.play);
			}
			title.setText(musiccontroll.song_name);
			btn.setOnClickListener(new PlayToggle());
		}

		@Override
		public void onClick(View v) {
			ImageView btn = (ImageView) v;
			try {
				if (!musiccontroll.song_name.equals(null)) {
					if (Splash.mPlayer.isPlaying()) {
						btn.setImageResource(R.drawable.play);
						Splash.mPlayer.pause();
					} else {
						btn.setImageResource(R.drawable.pause);
						Splash.mPlayer.start();
					}
				}
			} catch (IllegalStateException e) {
				System.out.println(" Illegal State Exception : "
						+ e.getMessage());
			} catch (NullPointerException e) {
				System.out.println(" Null Pointer Exception : "
						+ e.getMessage());
			}
		}
	}
}
