package com.torleren.mp3.MP3MusicDownloader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
 * The favourites: the playlist stored in the "FavouriteList" preferences file, laid out like
 * every playlist ("listSize" plus keys "1" to "listSize").
 */
public class SocialFragment extends ListFragment implements View.OnClickListener {

	public static TextView foot_song_name;
	public static ImageView play_btn;
	ArrayList<String> list_songs = new ArrayList<String>();
	SharedPreferences sharedpreferences;
	private AdView mAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		sharedpreferences = getActivity().getSharedPreferences(
				"FavouriteList", Context.MODE_PRIVATE);

		View rootView = inflater.inflate(R.layout.playlist_view, container,
				false);

		mAdView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		play_btn = (ImageView) rootView.findViewById(R.id.play);
		foot_song_name = (TextView) rootView.findViewById(R.id.songTitle);

		PrimaryFragment.PlayToggle.attach(play_btn, foot_song_name);

		rootView.findViewById(R.id.addplaylist).setOnClickListener(this);
		rootView.findViewById(R.id.deleteplaylist).setOnClickListener(this);

		// Emptied slots are skipped, so list positions can differ from the stored keys.
		int li_size = sharedpreferences.getInt("listSize", 0);
		for (int i = 1; i <= li_size; i++) {
			String s_name = sharedpreferences.getString(String.valueOf(i), "");
			if (!s_name.equals("")) {
				System.out.println("Favourite songs " + s_name);
				list_songs.add(s_name);
			}
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.test_list_item, list_songs));

		return rootView;
	}

	/** Add and delete work on the favourites through AddList and DeleteList. */
	@Override
	public void onClick(View view) {
		Class<?> screen = AddList.class;
		if (view.getId() == R.id.deleteplaylist) {
			screen = DeleteList.class;
		}
		Intent intent = new Intent(getActivity(), screen);
		intent.putExtra("index", "FavouriteList");
		startActivity(intent);
	}

	/** Plays the tapped title and then the following entries, as Playlistview does. */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		String select_song = list_songs.get(position);
		for (int j = 0; j < PrimaryFragment.songs.size(); j++) {
			String name = PrimaryFragment.songs.get(j);
			if (select_song.equals(name)) {
				foot_song_name.setText(name);
				play_btn.setImageResource(R.drawable.pause);
				PrimaryFragment.foot_song_name.setText(name);
				PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
				// list_songs is the playlist itself, so the position after the tapped one
				// plays next.
				musiccontroll.musicPlayfavourite(PrimaryFragment.dataSongs.get(j),
						name, position + 1, list_songs);
			}
		}
	}
}
