package com.torleren.mp3.MP3MusicDownloader;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * The launcher. Creates the one player that every screen shares, then opens the main screen.
 */
public class Splash extends Activity {

	public static MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPlayer = new MediaPlayer();
		System.out.println("Player created");

		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
