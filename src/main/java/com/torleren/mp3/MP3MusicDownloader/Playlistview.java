/*
 * Shows the songs of one playlist and plays a tapped song through musiccontroll, which then
 * continues through the rest of the playlist. The playlist name arrives as the "index" extra. It
 * is both the title and the preferences file whose "listSize" and keys "1" to "listSize" hold song
 * titles. onCreate reads those titles into the static list_songs behind the adapter. onItemClick
 * rebuilds the same list, looks the title up in PrimaryFragment.songs to get its path from
 * PrimaryFragment.dataSongs, and updates the footers. Add and delete buttons pass the name on to
 * AddList and DeleteList.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Playlistview extends ListActivity implements AdapterView.OnItemClickListener{

	private ImageView button;
	TextView list_title;
	/**
	 * Static and shared with the adapter; onCreate clears and refills it from the playlist's file
	 * each time it runs.
	 */
	public static ArrayList<String> list_songs = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences sharedpreferences;
	SharedPreferences sharedpreferencesTheam;
	String l_name,s_name,song_name;
	public static ImageView play_btn,for_btn;
	public static TextView cur_durartion,total_duration,foot_song_name;
	String song_path;
	TextView add_list,deletelist;
	/**
	 * The playlist name from the intent, also used as the preferences file name and passed on to
	 * AddList and DeleteList.
	 */
	String index;
	private AdView mAdView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_view);
		
		//For Ad
				mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
		
		button = (ImageView) findViewById(R.id.add_playlist);
		list_title = (TextView)findViewById(R.id.list_title);
		add_list = (TextView)findViewById(R.id.addplaylist);
		deletelist = (TextView)findViewById(R.id.deleteplaylist);

		/**Get the play list name from Playlist class*/
		
	    index = getIntent().getExtras().getString("index");

	    list_title.setText(index);
	    
	   
	    play_btn = (ImageView) findViewById(R.id.play);
	    foot_song_name = (TextView)findViewById(R.id.songTitle);
	    
	   /** Show the current playback state in the footer*/
	   
		try {
			// The icon shows the action a tap will take: pause while playing, play otherwise. The
			// title is the last song handed to musiccontroll.
			if (Splash.mPlayer.isPlaying()) {
				System.out.println("Playlist Playyyyyyyyyyyyyy");
				play_btn.setImageResource(R.drawable.pause);
				foot_song_name.setText(musiccontroll.song_name);


			}

			else {
				play_btn.setImageResource(R.drawable.play);
				foot_song_name.setText(musiccontroll.song_name);

		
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

		// Action Click On Play Button
		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
								try {
					// Swaps the icon to match the new state, then pauses or starts the shared
					// player; exceptions are only logged.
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

			}
		});
	   
	    
	    /*Get Playlist songs From shared Preferences*/
	    
	  	sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
	  	sharedpreferences.edit();
	  	int li_size = sharedpreferences.getInt("listSize", 0);
	  	System.out.println("List Size" + li_size);
  		// Missing or empty slots are skipped, so row positions are contiguous even when slot
  		// numbers are not.
  		if(list_songs.isEmpty()){
	  		for(int i=1;i<=li_size;i++){
	  			s_name = sharedpreferences.getString(String.valueOf(i), "");
	  			if(!s_name.equals(""))
	  			{
	  				System.out.println("List songs "+s_name);
	  				list_songs.add(s_name);
	  				
	  			}
	  		}
	  	}
	  	
  		else
  		{
  			list_songs.clear();
  			for(int i=1;i<=li_size;i++){
	  			s_name = sharedpreferences.getString(String.valueOf(i), "");
	  			if(!s_name.equals(""))
	  			{
	  				System.out.println("List songs "+s_name);
	  				list_songs.add(s_name);
 		  			}
	  		}  
  		}
	  
	  	
	  	add_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				Intent playlist = new Intent(Playlistview.this,
				                  AddList.class);
				// AddList receives the playlist name, so it edits the same preferences file.
				playlist.putExtra("index",index);
  				startActivity(playlist);

			}
		});
	  	
	  	deletelist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent playlist = new Intent(Playlistview.this,
				                  DeleteList.class);
				// DeleteList likewise gets the playlist name to find its file.
				playlist.putExtra("index",index);
  				startActivity(playlist);
			}
		});
	  	
	 	adapter = new ArrayAdapter<String>(this,
 		 	android.R.layout.test_list_item,list_songs) {

 		 			public View getView(int position, View convertView,ViewGroup parent) {
 		 									
 		 			View view = super.getView(position, convertView, parent);
 		 			TextView tv = (TextView) view.findViewById(android.R.id.text1);
 		 									
 		 			/*YOUR CHOICE OF COLOR*/
 		 			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); 
 		 			tv.setPadding(15, 15, 15, 15);
 		 			tv.setTextColor(getResources().getColor(R.color.white));
 		 									 
 		 			return view;
 		 			}
 		 		};
 		 		
 		 	setListAdapter(adapter);
 		 	getListView().setOnItemClickListener(this);
	}
	
	/**
	 * Counts positions marked true in the list view's checked-item array by testing every position
	 * from 0 up to the item count.
	 */
	private int getCheckedItemCount()
	{

	    int cnt = 0;
	    SparseBooleanArray positions = getListView().getCheckedItemPositions();
	    int itemCount = getListView().getCount();

	    for(int i=0; i < itemCount; i++)
	    {
	        if(positions.get(i))
	        {
	            cnt++;
	        }
	    }
	    return cnt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		ArrayList<String> playlist = new ArrayList<String>();
		// Like list_songs, this copy skips empty slots, so a list position is also its index here.
		int li_size = sharedpreferences.getInt("listSize", 0);
		// Either branch leaves playlist holding the file's non-empty titles in slot order; this is
		// the list musiccontroll plays on from.
		if(playlist.isEmpty()){
  		for(int i=1;i<=li_size;i++){
	  			l_name = sharedpreferences.getString(String.valueOf(i), "");
	  			if(!l_name.equals(""))
	  				playlist.add(l_name);
	  		}
	  	}
	  	else
	  	{
  			playlist.clear();

	  		for(int i=1;i<=li_size;i++){
	  			l_name = sharedpreferences.getString(String.valueOf(i), "");
	  			if(!l_name.equals(""))
	  				playlist.add(l_name);
	  		}
	  	}
		
		
		// Songs are matched by title. The path comes from dataSongs at the same index j, since the
		// two PrimaryFragment lists run in parallel.
		String select_song = String.valueOf(list_songs.get(position));
		int k = PrimaryFragment.songs.size();
		for(int j=0;j< k;j++)
		{
			String name = String.valueOf(PrimaryFragment.songs.get(j));
			
			if(select_song.equals(name))
				{
				String path = String.valueOf(PrimaryFragment.dataSongs.get(j));
				// The footer text and pause icon are set on this screen and on PrimaryFragment and
				// SocialFragment, so all of them show the new song.
				foot_song_name.setText(name);
				play_btn.setImageResource(R.drawable.pause);

				PrimaryFragment.foot_song_name.setText(name);
				PrimaryFragment.play_btn.setImageResource(R.drawable.pause);
				
				SocialFragment.foot_song_name.setText(name);
				SocialFragment.play_btn.setImageResource(R.drawable.pause);
				
				
				// position + 1 becomes musiccontroll.index, the entry to play after this one.
				// Example: tapping row 1 of three starts it with index 2, so row 2 follows.
				musiccontroll.musicPlayfavourite(path, name, position+1, playlist);
				
				}
		}
		
	}

	// Show Main Activity On Pressing Back Button
	
	@Override
	public void onBackPressed() {
		// Back opens MainActivity and closes this screen instead of returning to the caller.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}



    @Override
    public void onPause() {
        // The banner runs only while the screen is in front: paused before super.onPause, resumed
        // after super.onResume and destroyed before super.onDestroy.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
