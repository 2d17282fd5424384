/*
 * Shows the song titles stored in one named SharedPreferences file as a multiple-choice list and
 * deletes the checked ones. onCreate takes the file name from the "index" extra, rebuilds the
 * static old_list from the numbered keys "1" to "listSize", and scans the device's music tracks so
 * that titles also found in old_list are collected into new_list. It then binds old_list to the
 * list. A select-all checkbox and row clicks keep the check marks and that box in step. The
 * add_playlist image's click removes every numbered key whose value matches a checked title,
 * commits, and then, unless the file is "FavouriteList", reopens Playlistview for the same name.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

public class DeleteList extends ListActivity {
    /**
     * These views are static, so each new instance overwrites them; the play-button listener
     * reaches play_btn through this field.
     */
    public static TextView cur_durartion, total_duration, foot_song_name;
    public static ImageView play_btn, for_btn;
    String song_name, song_path, index, s_name;
    /**
     * Holds the preference keys (slot numbers as strings) to remove; it is rebuilt from empty on
     * every delete click.
     */
    public static ArrayList<String> playlist_songs = new ArrayList<String>();
    /**
     * Titles of device music tracks that also appear in old_list; cleared at the start of every
     * onCreate because a static list would otherwise keep the titles from a previous visit.
     */
    public static ArrayList<String> new_list = new ArrayList<String>();
    /**
     * Non-empty titles read from slots 1..listSize in slot order; it backs the adapter, so list
     * position i is always old_list index i.
     */
    public static ArrayList<String> old_list = new ArrayList<String>();
    /**
     * Raw list that is only cleared, on each delete click.
     */
    public static List playlist_path = new ArrayList();

    TextView list_title;
    ImageView add_list;
    SharedPreferences sharedpreferences, sharedpreferencesTheam;
    private AdView mAdView;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete);

        // The banner ad is loaded once here; onPause, onResume and onDestroy forward the lifecycle
        // to it.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        list_title = (TextView) findViewById(R.id.list_title);
        add_list = (ImageView) findViewById(R.id.add_playlist);
        play_btn = (ImageView) findViewById(R.id.play);
        foot_song_name = (TextView) this.findViewById(R.id.songTitle);

        // Reset so the media scan below starts from empty.
        new_list.clear();

        // Sets the footer icon to the opposite action before any click: the pause icon while the
        // shared player is playing, play otherwise.
        if (Splash.mPlayer.isPlaying()) {
            play_btn.setImageResource(R.drawable.pause);

            foot_song_name.setText(musiccontroll.song_name);
        } else {
            play_btn.setImageResource(R.drawable.play);

            foot_song_name.setText(musiccontroll.song_name);
        }

        play_btn.setOnClickListener(new OnClickListener() {

            // Toggles the shared player. The icon is switched before pause() or start() is called,
            // so if that call throws, the icon keeps its new image and the exception is only
            // printed.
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


        // The starting Intent must carry an "index" string extra; it is both the screen title and
        // the name of the preferences file that holds the playlist.
        Bundle extras = getIntent().getExtras();
        index = extras.getString("index");
        list_title.setText(index);
        sharedpreferences = getSharedPreferences(index, Context.MODE_PRIVATE);
        sharedpreferences.edit();
        // listSize is the highest slot number; slots are the keys "1" to "listSize", each holding
        // one title, and 0 when the file has none.
        int li_size = sharedpreferences.getInt("listSize", 0);
        System.out.println("List Size" + li_size);
        // Both branches fill old_list the same way; the else branch first clears what an earlier
        // screen left in the static list. Example: listSize 3 with "1"="A", "2"="", "3"="B" gives
        // old_list [A, B], because empty slots are skipped.
        if (old_list.isEmpty()) {
            for (int i = 1; i <= li_size; i++) {
                s_name = sharedpreferences.getString(String.valueOf(i), "");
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
        // Queries external audio restricted to IS_MUSIC=1 rows; artist, album and path are read
        // for each row, but only the title decides membership and is kept.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] cursor_cols = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,};
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1";
        Cursor cursor = getContentResolver().query(uri, cursor_cols, where,
                null, null);
        while (cursor.moveToNext()) {
            String artist = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String album = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            String track = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String data = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            // only tracks that are in the stored playlist go into new_list
            boolean bln_add_to_list = old_list.contains(track);
            if (bln_add_to_list) {
                addToNewList(artist, album, track, data);
            } else {
                doNothing();
            }
        }
        // Closed once the scan ends, before the list is bound.
        cursor.close();

        // Uses the platform multiple-choice row and restyles its text1 view on every bind, because
        // super.getView may hand back a recycled row.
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


        // Select-all copies the checkbox's new state onto every row, whether that state is checked
        // or unchecked.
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
        // After each row toggle, the select-all box is recomputed by counting checked rows. For
        // example, with 3 rows and 2 checked it is unchecked; checking the third sets it.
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

                // The delete click maps checked positions to titles through old_list, then to the
                // keys that hold them.
                int cnt = 0;
                SparseBooleanArray positions = getListView()
                        .getCheckedItemPositions();
                int itemCount = getListView().getCount();
                playlist_songs.clear();
                playlist_path.clear();
                System.out.println("List view count" + itemCount);
                Editor editor = sharedpreferences.edit();

                // Each checked title is compared against every slot, so a title stored twice (say
                // in slots 1 and 3) adds both "1" and "3". Checking two rows with the same title
                // adds the keys twice, and removing a key twice has no further effect.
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
                // Only the matching keys are removed; listSize is left as is. The remaining slots
                // keep their numbers, and removed slots read back as "" and are skipped on the
                // next load.
                for (int kk = 0; kk < playlist_songs.size(); kk++) {

                    editor.remove(playlist_songs.get(kk));
                }
                System.out.println("Li size Now final " + li_size);
                // commit() writes synchronously, so the read-back below and the next screen see
                // the removals.
                editor.commit();
                for (int j = 1; j <= li_size; j++) {
                    System.out.println("Shared Preferance Playlist" + sharedpreferences.getString(String.valueOf(j), ""));
                }
                System.out.println("Shared Preferance Playlist size" + sharedpreferences.getInt("listSize", 0));

                // For "FavouriteList" the user stays on this screen. Otherwise Playlistview opens
                // for the same file and finish() takes this screen off the back stack.
                if (!index.equals("FavouriteList")) {
                    Intent intent = new Intent(DeleteList.this, Playlistview.class);
                    intent.putExtra("index", index);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    /**
     * Counts the checked rows over positions 0..count-1; positions missing from the
     * SparseBooleanArray read as false.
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
     * Only the track title is stored; the other arguments are ignored.
     */
    private void addToNewList(String artist, String album,
                              String track, String data) {
        new_list.add(track);
    }

    private void doNothing() {
        // nothing to do!
    }
    /**
     * The ad is paused before the activity pauses and is resumed after it resumes.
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
        // Releases the ad view before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
