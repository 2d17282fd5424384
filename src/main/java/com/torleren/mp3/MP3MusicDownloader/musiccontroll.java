/*
 * Plays songs through the shared MediaPlayer in Splash and chains the next song from the player's
 * completion listener. musicPlay and complete step through all songs in PrimaryFragment and wrap
 * to the first. musicPlayfavourite and completefav step through a playlist of titles, finding each
 * title's path in PrimaryFragment. The static fields are shared state: song_name is the current
 * title, index is where the next completion works from, curlist copies the list being played and
 * whichplay records which mode ran last.
 */
package com.torleren.mp3.MP3MusicDownloader;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

public class musiccontroll {

	static int oneTimeOnly = 0;
	/**
	 * In musicPlay this is the playing song's position in PrimaryFragment.songs; in
	 * musicPlayfavourite it is the playlist entry to play next. Listeners read it when they fire,
	 * not when they are set.
	 */
	static int index;
	static ArrayList<String> curlist = new ArrayList<String>();
	/**
	 * The title last handed to musicPlay or musicPlayfavourite; the screens show it in their
	 * footers.
	 */
	static String song_name;
	/**
	 * true after musicPlay, false after musicPlayfavourite.
	 */
	static boolean whichplay;

	public static void musicPlay(String path, final String name,
			final int i) {
		System.out.println("String PATH in Music Control = " + path);
		song_name = name;
		index = i;

		curlist.clear();
		curlist.addAll(PrimaryFragment.songs);
		whichplay = true;
		try {

			// Both branches reset the player first, because MediaPlayer accepts setDataSource only
			// in its idle state. They then prepare synchronously and start.
			if (Splash.mPlayer.isPlaying()) {
				Splash.mPlayer.reset();
				Splash.mPlayer.setDataSource(path);
				Splash.mPlayer.prepare();
				Splash.mPlayer.start();
				// This listener replaces any earlier one, so playback continues in all-songs order
				// whichever mode ran before.
				Splash.mPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								System.out.println("Play complete Many Musc : ");

								// The next song wraps at the end. Example: with 5 songs, finishing
								// index 4 calls complete(0), and finishing index 2 calls
								// complete(3).
								if (index < PrimaryFragment.songs.size() - 1) {
									musiccontroll.complete(index + 1);
								} else {

									musiccontroll.complete(0);

								}
							}
						});

			} else {
				System.out.println("else All Songs");
				Splash.mPlayer.reset();
				Splash.mPlayer.setDataSource(path);
				Splash.mPlayer.prepare();
				Splash.mPlayer.start();
				Splash.mPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								System.out.println("Play complete Many Musc : ");

								if (index < PrimaryFragment.songs.size() - 1) {
									musiccontroll.complete(index + 1);
								} else {
									musiccontroll.complete(0);

								}
							}
						});

			}
		} catch (IOException e) {
			// A setup failure is only logged; song_name, index and curlist were already updated
			// for the new song.
			System.out.print("IOException : " + e.getMessage());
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

	public static void complete(int i) {
		System.out.println("Play complete music controll : ");

		// Title and path come from songs and dataSongs at the same index i.
		String name = String.valueOf(PrimaryFragment.songs.get(i));
		String path = String.valueOf(PrimaryFragment.dataSongs.get(i));
		musicPlay(path, name, i);
	}

	/**
	 * Plays playlist entry i, found by title. index is incremented here and then set to i + 1, the
	 * entry that follows, by musicPlayfavourite.
	 */
	public static void completefav(int i, ArrayList<String> playlist) {

		// The title is resolved to a path by scanning PrimaryFragment.songs and taking dataSongs
		// at the matching position.
		String select_song = String.valueOf(playlist.get(i));
		System.out.println("Next Song is" + select_song);

		int k = PrimaryFragment.songs.size();
		for (int j = 0; j < k; j++) {
			String name = String.valueOf(PrimaryFragment.songs.get(j));

			if (select_song.equals(name)) {
				String path = String
						.valueOf(PrimaryFragment.dataSongs.get(j));
				System.out.println("J is" + j);
				index++;
				musicPlayfavourite(path, name, i + 1, playlist);

			}
		}
	}

	public static void musicPlayfavourite(String path, final String name,
			final int i, final ArrayList<String> playlist) {

		song_name = name;

		// Example: for playlist [A, B, C] started at B with i 2, finishing B plays C and passes 3.
		// Finishing C wraps to A and passes 1, and B follows A.
		index = i;
		curlist.clear();
		// The listeners below keep playlist itself; curlist receives a separate copy of its
		// titles.
		curlist.addAll(playlist);
		whichplay = false;
		System.out.println("Whichplay is" + whichplay);
		try {
			// Setup mirrors musicPlay: reset, set the path, prepare synchronously and start. The
			// completion listener is then replaced with one that walks playlist.
			if (Splash.mPlayer.isPlaying()) {
				Splash.mPlayer.reset();
				Splash.mPlayer.setDataSource(path);
				Splash.mPlayer.prepare();
				Splash.mPlayer.start();
				Splash.mPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								// While index is within the playlist, that entry plays next and
								// the index passed on is one past it. At the end the chain wraps
								// to entry 0, passing 1 on. With 3 entries, finishing with index 3
								// plays entry 0.
								if (index < playlist.size()) {
									// The next title is resolved to a path through
									// PrimaryFragment.songs, using dataSongs at the matching
									// position.
									String select_song = String
											.valueOf(playlist.get(index));

									int k = PrimaryFragment.songs.size();
									for (int j = 0; j < k; j++) {
										String name = String
												.valueOf(PrimaryFragment.songs
														.get(j));

										if (select_song.equals(name)) {
											String path = String
													.valueOf(PrimaryFragment.dataSongs
															.get(j));
											System.out.println("J is" + j);
											index++;
											musiccontroll.musicPlayfavourite(
													path, name, index, playlist);

										}
									}

								} else {
									String select_song = String
											.valueOf(playlist.get(0));
									int k = PrimaryFragment.songs.size();
									for (int j = 0; j < k; j++) {
										String name = String
												.valueOf(PrimaryFragment.songs
														.get(j));

										if (select_song.equals(name)) {
											String path = String
													.valueOf(PrimaryFragment.dataSongs
															.get(j));
											System.out.println("J is" + j);

											musiccontroll.musicPlayfavourite(
													path, name, 1, playlist);

										}
									}
								}
							}
						});

			} else {

				// Same setup as the branch above, with a listener that also logs the next title.
				Splash.mPlayer.reset();
				Splash.mPlayer.setDataSource(path);
				Splash.mPlayer.prepare();
				Splash.mPlayer.start();
				Splash.mPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								if (index < playlist.size()) {
									String select_song = String
											.valueOf(playlist.get(index));
									System.out.println("Next Song is"
											+ select_song);

									int k = PrimaryFragment.songs.size();
									for (int j = 0; j < k; j++) {
										String name = String
												.valueOf(PrimaryFragment.songs
														.get(j));

										if (select_song.equals(name)) {
											String path = String
													.valueOf(PrimaryFragment.dataSongs
															.get(j));
											System.out.println("J is" + j);
											index++;
											musiccontroll.musicPlayfavourite(
													path, name, index, playlist);

										}
									}

								} else {
									String select_song = String
											.valueOf(playlist.get(0));
									System.out.println("Next Song is"
											+ select_song);
									int k = PrimaryFragment.songs.size();
									for (int j = 0; j < k; j++) {
										String name = String
												.valueOf(PrimaryFragment.songs
														.get(j));

										if (select_song.equals(name)) {
											String path = String
													.valueOf(PrimaryFragment.dataSongs
															.get(j));
											System.out.println("J is" + j);

											musiccontroll.musicPlayfavourite(
													path, name, 1, playlist);

										}
									}

								}
							}

						});

			}

		} catch (IOException e) {
			// Failures are only logged; the static fields were already set for the new song.
			System.out.print("IOException : " + e.getMessage());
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

}
