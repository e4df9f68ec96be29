package cn.velvonia.ttk.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvonia.ttk.R;
import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.Tools;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.dao.FavoriteSongsDao;
import cn.velvonia.ttk.dao.SingerDao;
import cn.velvonia.ttk.dao.SongDao;
import cn.velvonia.ttk.model.Singer;
import cn.velvonia.ttk.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher activity. It opens the song book and the app's own database, creates what Global
 * holds and shows the home list of TypeCommand values, from which every list is reached.
 */
public class MainActivity extends Activity {
	private SingerDao singerDao = new SingerDao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Global.appContext = getApplicationContext();
		// Message 800 is the song list's back button.
		Global.handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 800) {
					getFragmentManager().popBackStack();
				}
				return true;
			}
		});
		Global.songDao = new SongDao();
		Global.songDao.openDatabase();
		Global.favoriteSongsDao = new FavoriteSongsDao();
		Global.TTKDb = openOrCreateDatabase("TTK.db", MODE_PRIVATE, null);
		Global.TTKDb.execSQL("create table if not exists FavoiriteSong(ID integer)");
		if (!Tools.isDownload()) {
			Tools.alertNullDataTip();
		}
		// A recreated activity keeps the buffers and the lists that the process already holds.
		if (savedInstanceState == null) {
			Global.songDataBuff = new HashMap<TypeCommand, List<Song>>();
			Global.singerDataBuff = new HashMap<TypeCommand, List<Singer>>();
			Global.singerAvatarBuff = new HashMap<String, Bitmap>();
			Global.playQueue = new ArrayList<String>();
			Global.favoiriteSong = new ArrayList<String>();
			getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
		}
	}

	/**
	 * A singer command lists its singers. A song command lists its songs; SEARCH, PLAYLIST and
	 * FAVORITESONGS are queried by the song list itself.
	 */
	public void showCommand(TypeCommand command) {
		Global.currTypeCommand = command;
		if (command.ordinal() < TypeCommand.MADDENDISONGS.ordinal()) {
			singerDao.quaryAll();
			Bundle args = new Bundle();
			args.putSerializable("command", command);
			Fragment fragment = new SingerListFragment();
			fragment.setArguments(args);
			show(fragment);
		} else {
			if (command.ordinal() < TypeCommand.SEARCH.ordinal()) {
				Global.songDao.quaryAll();
			}
			Global.isSingerAlbum = false;
			show(new SongListFragment());
		}
	}

	// The song list's default branch lists the songs of Global.actor.
	public void showSingerAlbum(TypeCommand command, String actor) {
		Global.currTypeCommand = command;
		Global.actor = actor;
		Global.isSingerAlbum = true;
		show(new SongListFragment());
	}

	private void show(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
	}

	// The back key returns to the list that this one came from, as the list's back button does.
	@Override
	public void onBackPressed() {
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}

	/**
	 * Back from the options screen, the song list is rebuilt, so that its marks are current, and
	 * scrolled back to where it stood.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
		if (fragment instanceof SongListFragment) {
			((SongListFragment) fragment).refreshData();
			((SongListFragment) fragment).scrollToTheSpecifiedLocation();
		}
	}

	public static class HomeFragment extends ListFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setListAdapter(new ArrayAdapter<TypeCommand>(getActivity(), android.R.layout.simple_list_item_1, TypeCommand.values()));
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			((MainActivity) getActivity()).showCommand((TypeCommand) l.getItemAtPosition(position));
		}
	}

	// The singers of one singer command, with their pictures; a tap opens that singer's album.
	public static class SingerListFragment extends ListFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			List<Singer> singers = Global.singerDataBuff.get(getArguments().getSerializable("command"));
			// A failed load is not cached, so its list is empty.
			if (singers == null) {
				singers = new ArrayList<Singer>();
			}
			setListAdapter(new ArrayAdapter<Singer>(getActivity(), R.layout.singerlist_item, singers) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if (convertView == null) {
						convertView = getActivity().getLayoutInflater().inflate(R.layout.singerlist_item, parent, false);
					}
					String name = getItem(position).getSingerName();
					((TextView) convertView.findViewById(R.id.singerlist_name)).setText(name);
					ImageView avatar = convertView.findViewById(R.id.singerlist_avatar);
					if (null != Global.singerAvatarBuff.get(Tools.encode(name))) {
						avatar.setImageBitmap(Global.singerAvatarBuff.get(Tools.encode(name)));
					} else {
						Tools.loadImage(avatar, name);
					}
					return convertView;
				}
			});
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Singer singer = (Singer) l.getItemAtPosition(position);
			((MainActivity) getActivity()).showSingerAlbum((TypeCommand) getArguments().getSerializable("command"), singer.getSingerName());
		}
	}
}
