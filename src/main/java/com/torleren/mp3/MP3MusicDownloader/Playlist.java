/*
 * Lists the saved playlists and lets the user open one, add one or go to deleting them, with a
 * play/pause button for the shared player in Splash. Names live in the "PlaylistNames" preferences
 * file as "listSize" plus one string per key "1" to "listSize". onCreate reads them into the
 * static playlist_disp, which backs the list adapter. Adding a name takes the next slot and opens
 * Playlistview for it; tapping a row finds the name's slot and opens Playlistview with it. Each
 * name also names the preferences file Playlistview reads songs from.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Playlist extends ListActivity implements AdapterView.OnItemClickListener {

	private ImageView button;
	String l_name;
	/**
	 * Holds only the name being added: the OK handler clears it and adds one entry before writing
	 * it to preferences.
	 */
	public static ArrayList<String> playlist_names = new ArrayList<String>();
	/**
	 * Static, so it outlives this activity; onCreate refills it from preferences each time, and
	 * the adapter reads it directly.
	 */
	public static ArrayList<String> playlist_disp = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences sharedpreferences;
	SharedPreferences sharedpreferencesTheam;
	public static ImageView play_btn, for_btn;
	public static TextView foot_song_name, add, delete;
	public static long id;
	InterstitialAd interstitial;
	private AdView mAdView;
	/**
	 * The activity itself, kept so anonymous listeners can build the dialog and its EditText.
	 */
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist);

		//For Ad
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The file of playlist names: key "listSize" counts slots, and keys "1" to "listSize" hold
		// the names, with "" read for a missing slot.
		sharedpreferences = getSharedPreferences("PlaylistNames", Context.MODE_PRIVATE);

		button = (ImageView) findViewById(R.id.add_playlist);
		play_btn = (ImageView) findViewById(R.id.play);
		foot_song_name = (TextView) findViewById(R.id.songTitle);
		add = (TextView) findViewById(R.id.addplaylist);
		delete = (TextView) findViewById(R.id.deleteplaylist);

		// Only probes the shared player, so a null or unusable player is logged and the screen
		// still opens.
		try {
			Splash.mPlayer.isPlaying();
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

		// Action Click On Play Button
		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
								try {
					// Toggles the shared player between pause and start; exceptions are logged
					// rather than thrown.
					if (!musiccontroll.song_name.equals(null)) {

						if (Splash.mPlayer.isPlaying()) {

							Splash.mPlayer.pause();
						} else {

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
		

		/* Getting The Playlist Name From Shared Preferences */
		int li_size = sharedpreferences.getInt("listSize", 0);
		System.out.println("List Size" + li_size);
		// Whichever branch runs, playlist_disp ends up holding just the non-empty names from this
		// file, in slot order.
		if (playlist_disp.isEmpty()) {
			for (int i = 1; i <= li_size; i++) {
				l_name = sharedpreferences.getString(
						String.valueOf(i), "");

				if (!l_name.equals("")) {
					System.out.println("List songs " + l_name);
					playlist_disp.add(l_name);

				}
			}
		}

		else {
			playlist_disp.clear();
			for (int i = 1; i <= li_size; i++) {
				l_name = sharedpreferences.getString(
						String.valueOf(i), "");
				if (!l_name.equals("")) {
					System.out.println("List songs " + l_name);
					playlist_disp.add(l_name);
				}
			}
		}

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.test_list_item, playlist_disp) {

			// Restyles each row of the stock layout: 15sp text, 15 pixel padding on every side and
			// white text.
			public View getView(int position, View convertView,
					ViewGroup parent) {

				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view.findViewById(android.R.id.text1);

				/* YOUR CHOICE OF COLOR */
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tv.setPadding(15, 15, 15, 15);
				tv.setTextColor(getResources().getColor(R.color.white));
				return view;
			}
		};

		setListAdapter(adapter);
		// Row taps go to onItemClick below.
		getListView().setOnItemClickListener(this);
		
		// Open the screen for deleting playlists
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(),
						"Click to delete Playlist", Toast.LENGTH_SHORT).show();
				
				// DeletePlaylist gets the names file's own name under "index". This screen is
				// finished, so it is rebuilt from preferences when it is started again.
				Intent playlist = new Intent(Playlist.this,
		                  DeletePlaylist.class);
		          
		         playlist.putExtra("index","PlaylistNames");
		          startActivity(playlist);
		          finish();

			}
		});
		
/* Add Playlist in Shared Preference*/		
		add.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// A fresh interstitial is requested on each tap and shows itself once loaded,
				// independent of the dialog.
				InterstitialLoad();

				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setTitle("Music Player");
				alert.setMessage("Please Enter Playlist Name");

				final EditText input = new EditText(context);

				input.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

				alert.setView(input);
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String srt = input.getEditableText().toString();
								// Cleared first, so the loop below writes only the name typed now.
								playlist_names.clear();

								// An empty name, one already shown or a reserved one is refused and
								// the field is cleared. Nothing is written.
								if (playlist_disp.contains(srt)
										|| srt.equals("") || reservedName(srt)) {

									Toast.makeText(
											Playlist.this.context,
											"Please Provide Any Other Name",
											Toast.LENGTH_LONG).show();
									input.setText("");
								} else {
									playlist_names.add(srt);
									Toast.makeText(Playlist.this.context, srt,
											Toast.LENGTH_LONG).show();

									// The new name goes into the slot after the current count.
									// Example: listSize 2 gives si 3, so key "3" gets the name and
									// listSize becomes 3.
									SharedPreferences.Editor editor = sharedpreferences.edit();
									int si;
									si = sharedpreferences.getInt("listSize", 0);
									si = si + 1; 
									editor.putInt("listSize", si);
									
									// playlist_names holds one name here, so this writes once, to
									// key si.
									for (int i = 0; i < playlist_names.size(); i++) {
										editor.putString(
												String.valueOf(si),
												playlist_names.get(i));
									}
									// commit writes synchronously, so the reads below and the
									// Playlistview opened next see the new slot.
									editor.commit();
									for (int i = 1; i <= si; i++) {
										System.out.println("Shared Preferance Playlist Name "
												+ sharedpreferences.getString(
														String.valueOf(i), ""));
									}

									System.out.println("Shared Preferance Playlist size "
											+ sharedpreferences
													.getInt("listSize", 0));
									
									// Opens the new playlist by its name; unlike onItemClick, this
									// screen is not finished.
									Intent list = new Intent(Playlist.this,
											Playlistview.class);

									list.putExtra("index", srt);
									startActivity(list);
									

								}
							}
						});
				alert.setNegativeButton("CANCEL",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			}
		});
		
	}
	/**
	 * A playlist's name also names the preferences file of its songs: a slash can't stand in a
	 * file name, and "PlaylistNames" and "FavouriteList" are the files of other lists.
	 */
	static boolean reservedName(String name) {
		return name.contains("/") || name.equals("PlaylistNames")
				|| name.equals("FavouriteList");
	}

	/** Loads an interstitial ad and shows it once it has loaded. */
	private void InterstitialLoad() {
		System.out.println("Ads Loading...");
		final AdRequest adRequest = new AdRequest.Builder().build();

		// A new InterstitialAd replaces the field on every call. The listener calls
		// displayInterstitial from onAdLoaded, and displayInterstitial still checks isLoaded
		// before showing.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	/** Shows the interstitial ad if it is loaded. */
	private void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
				
		// The tapped name is matched against the stored slots. The matching slot's value equals
		// that name and goes to Playlistview as both title and preferences file name.
		String ply_name = String.valueOf(playlist_disp.get(position));
		System.out.println("song name" + ply_name);
		int li_size = sharedpreferences.getInt("listSize", 0);
	  	for(int k=1;k<=li_size;k++){
	  		String s_name = sharedpreferences.getString(String.valueOf(k), "");	
	  		if(ply_name.equals(s_name))
	  		{
	  		System.out.println("Old list add iff "+s_name);
	  		String p_na = sharedpreferences.getString(String.valueOf(k), "");
	  		
	  		Intent list = new Intent(Playlist.this,Playlistview.class);
	  		System.out.println("Play list "+p_na);
  			list.putExtra("index",p_na);
  			startActivity(list);
  			finish();
	  			
	  		}
		
	}
	}

	// Show Main Activity On Pressing Back Button
	@Override
	public void onBackPressed() {
		// Back starts MainActivity and closes this screen instead of returning to whatever opened
		// it.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	

    @Override
    public void onPause() {
        // The banner runs only while the screen is in front: it is paused before super.onPause and
        // resumed after super.onResume.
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

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    
    
}
