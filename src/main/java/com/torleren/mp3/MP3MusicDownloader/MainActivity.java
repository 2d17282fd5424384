package com.torleren.mp3.MP3MusicDownloader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The main screen: three pages, all songs, favourites and playlists, under a tab strip.
 */
public class MainActivity extends AppCompatActivity {

	String[] titles = { "Songs", "Favourites", "Playlists" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);

		// All three pages are kept alive, because Playlistview writes into the footers of the
		// songs and favourites pages and looks songs up in PrimaryFragment.
		pager.setOffscreenPageLimit(titles.length - 1);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new PrimaryFragment();
				case 1:
					return new SocialFragment();
				default:
					return new BlankFragment();
				}
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
	}
}
