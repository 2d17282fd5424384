/*
 * Lists the titles saved in one named SharedPreferences playlist file with check boxes and deletes
 * the checked ones. onCreate opens the file named by the "index" extra, rebuilds the static
 * old_list from the numbered keys "1" to "listSize", and binds it to a multiple-choice list. A
 * select-all box and row clicks keep the check state consistent. The add_playlist image's click
 * removes the keys whose values match checked titles, commits, and always returns to Playlist for
 * the same name. A footer button toggles the player held by Splash, and the banner ad follows the
 * activity lifecycle.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DeletePlaylist extends ListActivity {
    /**
     * Static views, reassigned by every new instance; the play listener reads play_btn through the
     * field.
     */
    public static TextView cur_durartion, total_duration, foot_song_name;
    public static ImageView play_btn, for_btn;
    String song_name, song_path, index, s_name;
    /**
     * Slot keys such as "2" to remove, collected fresh on each delete click.
     */
    public static ArrayList<String> playlist_songs = new ArrayList<String>();
    /**
     * Static list that onCreate clears on every visit.
     */
    public static  ArrayList<String> new_list = new ArrayList<String>();
    /**
     * Titles from the non-empty slots in slot order; since the adapter is built on it, list
     * position i equals old_list index i.
     */
    public static ArrayList<String> old_list = new ArrayList<String>();
    /**
     * Cleared on every delete click.
     */
    public static  List playlist_path = new ArrayList();

    TextView list_title;
    ImageView add_list;
    SharedPreferences sharedpreferences, sharedpreferencesTheam;
    private AdView mAdView;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete);
        // The ad is requested once per creation; the lifecycle methods below pause, resume and
        // destroy it.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        list_title = (TextView) findViewById(R.id.list_title);
        add_list = (ImageView) findViewById(R.id.add_playlist);
        play_btn = (ImageView) findViewById(R.id.play);
        foot_song_name = (TextView) this.findViewById(R.id.songTitle);

        new_list.clear();

        // Chooses the footer icon from the player's current state before the user touches it.
        if (Splash.mPlayer.isPlaying()) {
            play_btn.setImageResource(R.drawable.pause);

            foot_song_name.setText(musiccontroll.song_name);
        } else {
            play_btn.setImageResource(R.drawable.play);

            foot_song_name.setText(musiccontroll.song_name);
        }

        play_btn.setOnClickListener(new OnClickListener() {

            // Pauses or starts the shared player. The image changes first, so if the player call
            // throws, the new image stays and the exception is only printed.
            public void onClick(View view) {
                try {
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


        // Requires an "index" string extra in the launching Intent; it names the preferences file
        // and is shown as the title.
        Bundle extras = getIntent().getExtras();
        index = extras.getString("index");
        list_title.setText(index);
        sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);

        sharedpreferences.edit();

        // Slots run from "1" to listSize; with no stored size the loop reads nothing and the list
        // stays empty.
        int li_size = sharedpreferences.getInt("listSize", 0);
        System.out.println("List Size" + li_size);

        // Both branches load slots 1..listSize and skip empty values; the else branch first drops
        // entries left by a previous screen. Example: slots "1"="X", "2"="" and "3"="Y" give [X,
        // Y].
        if (old_list.isEmpty()) {
            for (int i = 1; i <= li_size; i++) {
                s_name = sharedpreferences.getString(String.valueOf(i), "");
                System.out.println("Old list add iff " + s_name);
                if (!s_name.equals("")) {
                    System.out.println("List songs " + s_name);
                    old_list.add(s_name);
                }
            }
        } else {
            old_list.clear();
            for (int i = 1; i <= li_size; i++) {
                s_name = sharedpreferences.getString(String.valueOf(i), "");

                if (!s_name.equals("")) {
                    System.out.println("List songs " + s_name);
                    old_list.add(s_name);
                }
            }
        }

        // Wraps old_list in the platform multiple-choice row and restyles text1 on every bind,
        // including recycled rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_multiple_choice, old_list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setPadding(5, 5, 5, 5);
                tv.setTextColor(getResources().getColor(R.color.white));
                return view;
            }
        };

        getListView().setAdapter(adapter);


        // Applies the select-all box's new checked state to every row.
        OnClickListener chkAll_clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chk = (CheckBox) v;
                int itemCount = getListView().getCount();
                for (int i = 0; i < itemCount; i++) {
                    getListView().setItemChecked(i, chk.isChecked());
                    System.out.println("Select all" + chk.isChecked());
                }
            }
        };
        // Counts the checked rows after each toggle and ticks select-all only when all rows are
        // checked, e.g. 4 of 4 ticks it and 3 of 4 clears it.
        AdapterView.OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox chk = (CheckBox) findViewById(R.id.chkAll);

                int checkedItemCount = getCheckedItemCount();
                if (getListView().getCount() == checkedItemCount)
                    chk.setChecked(true);
                else
                    chk.setChecked(false);
            }
        };

        // Attach the click event handler to the button
        CheckBox chkAll = (CheckBox) findViewById(R.id.chkAll);
        chkAll.setOnClickListener(chkAll_clickListener);
        getListView().setOnItemClickListener(itemClickListener);

        add_list.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Maps each checked position to its title via old_list, then finds every slot
                // storing that title.
                int cnt = 0;
                SparseBooleanArray positions = getListView()
                        .getCheckedItemPositions();
                int itemCount = getListView().getCount();
                playlist_songs.clear();
                playlist_path.clear();
                System.out.println("List view count" + itemCount);
                Editor editor = sharedpreferences.edit();

                // A title saved in several slots yields all of those keys; duplicate checked rows
                // may add a key more than once, which removal tolerates.
                for (int i = 0; i < itemCount; i++) {

                    if (positions.get(i)) {
                        song_name = String.valueOf(old_list.get(i));

                        System.out.println("song name" + song_name);
                        int li_size = sharedpreferences.getInt("listSize", 0);
                        for (int k = 1; k <= li_size; k++) {
                            s_name = sharedpreferences.getString(String.valueOf(k), "");
                            if (song_name.equals(s_name)) {
                                System.out.println("Old list add iff " + s_name);
                                playlist_songs.add(String.valueOf(k));
                            }
                        }
                        cnt++;
                    }
                }
                int li_size = sharedpreferences.getInt("listSize", 0);
                System.out.println("Li size before" + li_size);
                // Removes only the matched slot keys and does not rewrite listSize, so removed
                // slots read as "" afterwards and the load loop skips them.
                for (int kk = 0; kk < playlist_songs.size(); kk++) {

                    editor.remove(playlist_songs.get(kk));
                }
                System.out.println("Li size Now final " + li_size);
                // Synchronous write, so the values printed below and the next screen reflect the
                // deletions.
                editor.commit();
                for (int j = 1; j <= li_size; j++) {
                    System.out.println("Shared Preferance Playlist" + sharedpreferences.getString(String.valueOf(j), ""));
                }
                System.out.println("Shared Preferance Playlist size" + sharedpreferences.getInt("listSize", 0));


                // Reopens Playlist with the same file name, and finish() removes this screen from
                // the back stack.
                Intent playlist = new Intent(DeletePlaylist.this,
                        Playlist.class);
                playlist.putExtra("index", index);
                startActivity(playlist);
                finish();
            }
        });

    }

    /**
     * Counts true entries for positions 0..count-1; positions absent from the array count as
     * unchecked.
     */
    private int getCheckedItemCount() {
        int cnt = 0;
        SparseBooleanArray positions = getListView()
                .getCheckedItemPositions();
        int itemCount = getListView().getCount();

        for (int i = 0; i < itemCount; i++) {
            if (positions.get(i)) {

                cnt++;

            }

        }
        return cnt;
    }

    /**
     * Stores just the title and ignores the other arguments.
     */
    private void addToNewList(String artist, String album,
                              String track, String data) {
        new_list.add(track);
    }

    private void doNothing() {
        // nothing to do!
    }
    /**
     * The ad is paused before super.onPause and resumed after super.onResume.
     */
    @Override
    public void onPause() {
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the ad view before the activity itself is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
