/*
 * Shows the name and singer of the song in Global.currentOperSong and sends each of its three
 * buttons to one click handler, which acts on that song's ID and then closes the screen.
 * Global.currentOperSong must be set before this activity starts, because onCreate reads it at
 * once.
 */
package cn.velvonia.ttk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velvonia.ttk.R;
import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.Tools;

/**
 * The options of Global.currentOperSong: order it, add it to the favourites or remove it from
 * them. Each closes the screen.
 */
public class SongOperatingOptionsActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songoperatingoptions_layout);
		((TextView) findViewById(R.id.options_songName)).setText(Global.currentOperSong.getSongName());
		((TextView) findViewById(R.id.options_singerName)).setText(Global.currentOperSong.getSingerName());
		findViewById(R.id.options_play).setOnClickListener(this);
		findViewById(R.id.options_addFavorite).setOnClickListener(this);
		findViewById(R.id.options_deleteFavorite).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The ID is read at click time, from the same shared song that onCreate showed.
		String songId = Global.currentOperSong.getSongID();
		switch (v.getId()) {
		case R.id.options_play:
			Tools.playSongByID(songId);
			break;
		case R.id.options_addFavorite:
			Global.favoriteSongsDao.addSongId(songId);
			break;
		// onCreate registers this listener on three buttons only, so the default case stands for
		// the remove button.
		default:
			Global.favoriteSongsDao.deleteSongId(songId);
			break;
		}
		// Closing returns to the list, and MainActivity.onRestart rebuilds it so that the change
		// shows.
		finish();
	}
}
