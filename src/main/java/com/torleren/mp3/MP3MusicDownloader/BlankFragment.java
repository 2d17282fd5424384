/*
 * Shows the playlist names stored in the "PlaylistNames" preferences file under keys "1" to
 * "listSize". Tapping a name opens Playlistview for it. A dialog creates a new name, and another
 * control hands off to DeletePlaylist. onCreateView must run before onActivityCreated and the
 * click handlers, because it sets sharedpreferences and context, which they read. The static
 * playlist_disp is rebuilt from storage each time the activity is created. The footer button
 * toggles the shared Splash.mPlayer, as on the other screens.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BlankFragment extends ListFragment implements View.OnClickListener {

	SharedPreferences sharedpreferences;

	/**
	 * Holds the single name being added, as the working list for the write loop in the OK handler.
	 */
	public static ArrayList<String> playlist_names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	Context context;
	String l_name;
	public static long id;
	private ImageView button;
	public static TextView foot_song_name, add, delete;
	public static ImageView play_btn, for_btn;
	/**
	 * Names shown in the list and the adapter's backing list. Being static, it survives between
	 * fragment instances.
	 */
	public static ArrayList<String> playlist_disp = new ArrayList<String>();

	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the container so the dialog, its EditText and the toasts share the hosting
		// activity's context.
		context = container.getContext();

		sharedpreferences = this.getActivity().getSharedPreferences(
				"PlaylistNames", Context.MODE_PRIVATE);

		View rootView = inflater.inflate(R.layout.fragment_blank, container,
				false);

		mAdView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		button = (ImageView) rootView.findViewById(R.id.add_playlist);
		play_btn = (ImageView) rootView.findViewById(R.id.play);
		foot_song_name = (TextView) rootView.findViewById(R.id.songTitle);
		add = (TextView) rootView.findViewById(R.id.addplaylist);
		delete = (TextView) rootView.findViewById(R.id.deleteplaylist);

		button.setOnClickListener(this);
		play_btn.setOnClickListener(this);
		add.setOnClickListener(this);
		delete.setOnClickListener(this);

		// Exceptions from the player or the footer are only logged, so the view is still returned.
		try {
			if (Splash.mPlayer.isPlaying()) {
				play_btn.setImageResource(R.drawable.pause);
				foot_song_name.setText(musiccontroll.song_name);

			} else {
				play_btn.setImageResource(R.drawable.play);
				foot_song_name.setText(musiccontroll.song_name);

			}
		} catch (IllegalArgumentException e) {
			System.out.println(" Illegal Argument Exception : "
					+ e.getMessage());
		} catch (IllegalStateException e) {
			System.out.println(" Illegal State Exception : " + e.getMessage());

		} catch (NullPointerException e) {
			System.out.println(" Null Pointer Exception  //////////////////////////////////// : "
					+ e.getMessage());
		}

		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Empty stored entries are skipped, so a row's position can differ from its storage key.
		// This is why a tap looks the name up by value and not by position.
		int li_size = sharedpreferences.getInt("listSize", 0);

		System.out.println("List Size" + li_size);

		if (playlist_disp.isEmpty()) {
			for (int k = 1; k <= li_size; k++) {
				l_name = sharedpreferences.getString(String.valueOf(k), "");
				if (!l_name.equals("")) {
					System.out.println("List songs " + l_name);
					playlist_disp.add(l_name);
				}

			}
		} else {
			playlist_disp.clear();
			for (int k = 1; k <= li_size; k++) {
				l_name = sharedpreferences.getString(String.valueOf(k), "");

				if (!l_name.equals("")) {
					System.out.println("List songs " + l_name);
					playlist_disp.add(l_name);
				}
			}
		}

		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.test_list_item, playlist_disp);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		// Scans the stored names for one equal to the tapped name and sends that name as "index"
		// to Playlistview.
		String ply_name = String.valueOf(playlist_disp.get(position));

		System.out.println("song name" + ply_name);

		int li_size = sharedpreferences.getInt("listSize", 0);

		for (int k = 1; k <= li_size; k++) {
			String s_name = sharedpreferences.getString(String.valueOf(k), "");

			if (ply_name.equals(s_name)) {
				System.out.println("Old list add iff " + s_name);

				String p_na = sharedpreferences.getString(String.valueOf(k),
						"");

				Intent list = new Intent(this.getActivity()
						.getApplicationContext(), Playlistview.class);
				System.out.println("Play list " + p_na);
				list.putExtra("index", p_na);
				startActivity(list);
				this.getActivity().finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.play:

			try {
				System.out.println("Clickk Play Btn");
				// Same toggle as the other screens: pause and show play while playing, otherwise
				// start and show pause.
				if (!musiccontroll.song_name.equals(null)) {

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
			break;



		// Passes the names file key as "index" and closes the hosting activity.
		case R.id.deleteplaylist:
			Toast.makeText(this.getActivity().getApplicationContext(),
					"Click to delete Playlist", Toast.LENGTH_SHORT).show();

			Intent playlist = new Intent(this.getActivity()
					.getApplicationContext(), DeletePlaylist.class);

			playlist.putExtra("index", "PlaylistNames");
			startActivity(playlist);
			this.getActivity().finish();

			break;

		case R.id.addplaylist:
			AlertDialog.Builder alert = new AlertDialog.Builder(context);

			alert.setTitle("Music Player");
			alert.setMessage("Please Enter Playlist Name");

			// Set an EditText view to get user input
			final EditText input = new EditText(context);
			// Asks the keyboard to capitalize each word. The text is not trimmed, so " Rock" and
			// "Rock" count as different names.
			input.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			alert.setView(input);

			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String srt = input.getEditableText().toString();

					// Cleared so the list holds only this new name, and the write loop below
					// stores just one entry.
					playlist_names.clear();

					// Rejects an empty name, one already displayed or a reserved one. The comparison
					// is exact and case-sensitive.
					if (playlist_disp.contains(srt) || srt.equals("")
							|| Playlist.reservedName(srt)) {
						String msg = "Please Provide Any Other Name";
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
						input.setText("");
					} else {
						playlist_names.add(srt);
						Toast.makeText(context, srt, Toast.LENGTH_LONG).show();

						SharedPreferences.Editor editor = sharedpreferences
								.edit();

						// The name goes in the next free key. For example, listSize 2 becomes 3
						// and key "3" gets the name.
						int si = sharedpreferences.getInt("listSize", 0);
						si = si + 1;
						editor.putInt("listSize", si);

						for (int i = 0; i < playlist_names.size(); i++) {
							editor.putString(String.valueOf(si),
									playlist_names.get(i));
						}
						editor.commit();
						for (int k = 1; k <= si; k++)
							System.out.println("Shared Preferance Playlist Name "
									+ sharedpreferences.getString(
											String.valueOf(k), ""));

						System.out.println("Shared Preferance Playlist size "
								+ sharedpreferences.getInt("listSize", 0));

						// Opens the new playlist's view with its name as "index". Unlike a tap on
						// an existing name, the hosting activity is not finished here.
						Intent list = new Intent(getActivity()
								.getApplication(), Playlistview.class);
						list.putExtra("index", srt);
						startActivity(list);
					}
				}
			});

			alert.setNegativeButton("CANCEL",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Only dismisses the dialog, and nothing is written.
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alert.create();
			alertDialog.show();
			break;


		}
	}
}
