/*
 * Shows a list of songs and lets the user search, play a song or open the options for one. Which
 * songs appear is chosen by the shared Global.currTypeCommand: a category, a search, the playlist,
 * the favorites or one singer's songs. onActivityCreated wires the views and calls refreshData,
 * which runs getData to rebuild the list field and then attaches a fresh MyListAdapter that reads
 * that same field row by row. The search box starts refreshes through its focus and text listeners
 * and shares Global.isSingerAlbum with the adapter, which hides avatars while that flag is set.
 * The scroll listener records the position that scrollToTheSpecifiedLocation later restores.
 */
package cn.velvonia.ttk.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvonia.ttk.R;
import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.Tools;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongListFragment extends Fragment{
	View songListLayout;
	private ListView listView;
	/**
	 * Rows built by getData, one map per song keyed by the songlist_* names plus isExistInQueue;
	 * MyListAdapter reads this field directly rather than holding a copy, so its count and rows
	 * follow whatever getData last stored here.
	 */
	private List<Map<String,Object>> list;
	MyListAdapter adapter;
	private EditText songSearch;
	public View backView;
	private TextView title;
	private ImageView songlist_title_img;
	/**
	 * Singer-album state captured when the search box gains focus, so afterTextChanged can put
	 * Global.isSingerAlbum back after beforeTextChanged has cleared it.
	 */
	private Boolean currentIsSingerAlbum;
	/**
	 * Index of the first visible row, saved when scrolling stops; the value -1 makes
	 * scrollToTheSpecifiedLocation do nothing.
	 */
	protected int scrollPos;
	/**
	 * Pixel offset of the first visible child from the list's top edge, usually zero or negative,
	 * passed to setSelectionFromTop when restoring.
	 */
	protected int scrollTop;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		songListLayout = inflater.inflate(R.layout.songlist_layout, container,false);
		return songListLayout;
	}
	
	/**
	 * Lets the host set the restore index, for example -1 so the next scrollToTheSpecifiedLocation
	 * call leaves the list where it is.
	 */
	public void setScrollPos(int scrollPos){
		this.scrollPos = scrollPos;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		title = songListLayout.findViewById(R.id.songListTitle);
		songlist_title_img = songListLayout.findViewById(R.id.songlist_title_img);
		backView = songListLayout.findViewById(R.id.songlist_btn_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.hideKeyboard(songSearch);
				// The fragment does not navigate back itself; it only hides the keyboard and posts
				// code 800 through the shared Global.handler.
				Message msg = Global.handler.obtainMessage();
				msg.what = 800;
				Global.handler.sendMessage(msg);
			}
		});
		songSearch = songListLayout.findViewById(R.id.songSearch);
		songSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// The flag is read before the setText("") below on purpose: that call fires
					// beforeTextChanged, which sets Global.isSingerAlbum to false, so reading
					// afterwards would always give false.
					if(Global.isSingerAlbum){
						currentIsSingerAlbum = true;
					}else{
						currentIsSingerAlbum = false;
					}
					songSearch.setText("");
					// Switching to SEARCH here makes the next refreshData take getData's SEARCH
					// branch, which queries by the trimmed box text.
					Global.currTypeCommand = TypeCommand.SEARCH;
				}else if("".equals(songSearch.getText().toString().trim())){
					// The prompt is written back only over blank text, so the shown search keeps
					// its text and a rebuilt list searches it again.
					songSearch.setText(Tools.getStringById(R.string.SongInputPrompt));
				}
			}
		});
		songSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				// Every edit, including the clear on focus and the prompt written on focus loss,
				// drops singer-album mode so that searched rows show avatars.
				Global.isSingerAlbum = false;
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Blank or whitespace-only text skips the refresh, so clearing the field keeps the
				// last list. The prompt text set on focus loss is no search either: it keeps the
				// shown list, but still puts the singer-album flag back.
				if(!"".equals(songSearch.getText().toString().trim())){
					if(!Tools.getStringById(R.string.SongInputPrompt).equals(songSearch.getText().toString())){
						refreshData();
					}
					// Puts back the mode captured on focus, undoing the clear from
					// beforeTextChanged; this runs for any non-blank text, the prompt included.
					if(currentIsSingerAlbum){
						Global.isSingerAlbum = true;
					}
				}
			}
		});
		/**
		 * 为ListView添加数据
		 */
		listView = songListLayout.findViewById(R.id.songlist);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView,View view, int position, long id) {
				// The toast names the song taken from the row map at the clicked position.
				Toast.makeText(getActivity(),"您选择了"+ list.get(position).get("songlist_songName"),Toast.LENGTH_LONG).show();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The first visible position is saved only once scrolling stops. The pixel offset
				// of the top child is saved on every state change, and is 0 when no child is laid
				// out.
				if(scrollState == SCROLL_STATE_IDLE){
					scrollPos = listView.getFirstVisiblePosition();
				}
				if(list != null){
					View v = listView.getChildAt(0);
					scrollTop = (v == null) ? 0 : v.getTop();
				}
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			}
		});
		refreshData();
	}
	
	public void scrollToTheSpecifiedLocation(){
		// -1 marks "no restore"; otherwise the saved row is placed scrollTop pixels from the top,
		// e.g. position 12 with top -30 shows row 12 with 30 pixels scrolled off.
		if(scrollPos != -1){
			listView.setSelectionFromTop(scrollPos, scrollTop);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Rebuilds the list field from scratch for the current Global.currTypeCommand and sets the
	 * title to match; the returned object is the same one stored in the field, and refreshData
	 * ignores it.
	 */
	private List<Map<String,Object>> getData(){
		list = new ArrayList<Map<String,Object>>();
		List<Song> songList=null;
		// Most category commands read a prefetched list from Global.songDataBuff keyed by the same
		// command, while search, playlist and favorites query the DAOs on every refresh; a command
		// with no entry in songDataBuff yields null and so an empty list.
		switch(Global.currTypeCommand){
		case MADDENDISONGS:songList = Global.songDataBuff.get(TypeCommand.MADDENDISONGS);
			this.title.setText(Tools.getStringById(R.string.Jinge));
			break;
		case AFFECTIONATEBLESSINGSONGS:songList = Global.songDataBuff.get(TypeCommand.AFFECTIONATEBLESSINGSONGS);
			this.title.setText(Tools.getStringById(R.string.Blessing));
			break;
		case CHILDRENSONGS:songList = Global.songDataBuff.get(TypeCommand.CHILDRENSONGS);
			this.title.setText(Tools.getStringById(R.string.Ertong));
			break;
		case COUPLESONGS:songList = Global.songDataBuff.get(TypeCommand.COUPLESONGS);
			this.title.setText(Tools.getStringById(R.string.Hechang));
			break;
		case MILITARYSONGS:songList = Global.songDataBuff.get(TypeCommand.MILITARYSONGS);
			this.title.setText(Tools.getStringById(R.string.JunLv));
			break;
		case CLASSICSONGS:songList = Global.songDataBuff.get(TypeCommand.CLASSICSONGS);
			this.title.setText(Tools.getStringById(R.string.Jingdian));
			break;
		case DIALECTSONGS:songList = Global.songDataBuff.get(TypeCommand.DIALECTSONGS);
			this.title.setText(Tools.getStringById(R.string.Difang));
			break;
		case PASSIONDANCESONGS:songList = Global.songDataBuff.get(TypeCommand.PASSIONDANCESONGS);
			this.title.setText(Tools.getStringById(R.string.WuQu));
			break;
		case MANDARINSONGS:songList = Global.songDataBuff.get(TypeCommand.MANDARINSONGS);
			this.title.setText(Tools.getStringById(R.string.Chinese));
			break;
		case CANTONESESONGS:songList = Global.songDataBuff.get(TypeCommand.CANTONESESONGS);
			this.title.setText(Tools.getStringById(R.string.Cantonese));
			break;
		case TAIWANESESONGS:songList = Global.songDataBuff.get(TypeCommand.TAIWANESESONGS);
			this.title.setText(Tools.getStringById(R.string.Taiwanese));
			break;
		case ENGLISHSONGS:songList = Global.songDataBuff.get(TypeCommand.ENGLISHSONGS);
			this.title.setText(Tools.getStringById(R.string.English));
			break;
		case JAPANESESONGS:songList = Global.songDataBuff.get(TypeCommand.JAPANESESONGS);
			this.title.setText(Tools.getStringById(R.string.JapaneseLanguage));
			break;
		case KOREANSONGS:songList = Global.songDataBuff.get(TypeCommand.KOREANSONGS);
			this.title.setText(Tools.getStringById(R.string.Korean));
			break;
		case OTHERLANGUAGESSONGS:songList = Global.songDataBuff.get(TypeCommand.OTHERLANGUAGESSONGS);
			this.title.setText(Tools.getStringById(R.string.OtherLanguage));
			break;
		case ALLSONGS:songList = Global.songDataBuff.get(TypeCommand.ALLSONGS);
			this.title.setText(Tools.getStringById(R.string.AllLanguage));
			break;
		case TOPSONGS:songList = Global.songDataBuff.get(TypeCommand.TOPSONGS);
			this.title.setText(Tools.getStringById(R.string.Top));
			break;
		case MANDARINTOPSONGS:songList = Global.songDataBuff.get(TypeCommand.MANDARINTOPSONGS);
			this.title.setText("国语热门歌曲");
			break;
		case CANTONESETOPSONGS:songList = Global.songDataBuff.get(TypeCommand.CANTONESETOPSONGS);
			this.title.setText("粤语热门歌曲");
			break;
		case TAIWANESETOPSONGS:songList = Global.songDataBuff.get(TypeCommand.TAIWANESETOPSONGS);
			this.title.setText("闽南热门歌曲");
			break;
		case ENGLISHTOPSONGS:songList = Global.songDataBuff.get(TypeCommand.ENGLISHTOPSONGS);
			this.title.setText("英语热门歌曲");
			break;
		case JAPANESETOPSONGS:songList = Global.songDataBuff.get(TypeCommand.JAPANESETOPSONGS);
			this.title.setText("日语热门歌曲");
			break;
		case KOREANTOPSONGS:songList = Global.songDataBuff.get(TypeCommand.KOREANTOPSONGS);
			this.title.setText("韩语热门歌曲");
			break;
		case OTHERLANGUAGESTOPSONGS:songList = Global.songDataBuff.get(TypeCommand.OTHERLANGUAGESTOPSONGS);
			this.title.setText("其他语种热门歌曲");
			break;
		case ALLTOPSONGS:songList = Global.songDataBuff.get(TypeCommand.ALLTOPSONGS);
			this.title.setText("所有热门歌曲");
			break;
		case RECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.RECOMMENDEDSONGS);
			this.title.setText(Tools.getStringById(R.string.NewSong));
			break;
		case MANDARINRECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.MANDARINRECOMMENDEDSONGS);
			this.title.setText("国语新歌");
			break;
		case CANTONESERECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.CANTONESERECOMMENDEDSONGS);
			this.title.setText("粤语新歌");
			break;
		case TAIWANESERECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.TAIWANESERECOMMENDEDSONGS);
			this.title.setText("闽南新歌");
			break;
		case ENGLISHRECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.ENGLISHRECOMMENDEDSONGS);
			this.title.setText("英语新歌");
			break;
		case JAPANESERECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.JAPANESERECOMMENDEDSONGS);
			this.title.setText("日语新歌");
			break;
		case KOREANRECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.KOREANRECOMMENDEDSONGS);
			this.title.setText("韩语新歌");
			break;
		case OTHERLANGUAGESRECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.OTHERLANGUAGESRECOMMENDEDSONGS);
			this.title.setText("其他语种新歌");
			break;
		case ALLRECOMMENDEDSONGS:songList = Global.songDataBuff.get(TypeCommand.ALLRECOMMENDEDSONGS);
			this.title.setText("所有新歌");
			break;
		case SEARCH:songList = Global.songDao.quarySongBySongName(songSearch.getText().toString().trim());
			this.title.setText(Tools.getStringById(R.string.SearchSongListTitle));
			break;
		case PLAYLIST:songList = Global.songDao.querySongByPlayQueue();
			this.title.setText(Tools.getStringById(R.string.Playlist));
			break;
		// quaryAllSongId's return value is not kept; it is always called just before
		// querySongByFavoriteSongsID.
		case FAVORITESONGS:Global.favoriteSongsDao.quaryAllSongId();
			songList = Global.songDao.querySongByFavoriteSongsID();
			this.title.setText(Tools.getStringById(R.string.Myfavorites));
			break;
		default:
			// Any command not named above lists the songs of Global.actor; this is the only branch
			// that sets the title image, which refreshData clears beforehand.
			if(Global.actor != null){
				songList = Global.songDao.quaryByActor(Global.actor);
				songlist_title_img.setImageBitmap(Global.singerAvatarBuff.get(Tools.encode(Global.actor)));
				this.title.setText(Global.actor);
			}
			break;
		}
		// no actor selected leaves the list empty
		if(songList == null){
			return list;
		}
		for(int i=0,size=songList.size();i<size;i++){
			Song song = songList.get(i);
			Map<String,Object> map = new HashMap<String,Object>();
			// The cached avatar bitmap is stored when present, else an empty string; getView never
			// reads this key and looks the avatar up again by singer name.
			if(null != Global.singerAvatarBuff.get(Tools.encode(song.getSingerName()))){
				map.put("songlist_singerAvatar", Global.singerAvatarBuff.get(Tools.encode(song.getSingerName())));
			}else{
				map.put("songlist_singerAvatar", "");
			}
			map.put("songlist_songName", song.getSongName());
			map.put("songlist_singerName", song.getSingerName());
			map.put("songlist_songType", song.getSongType());
			map.put("songlist_songLanguage", song.getSongLanguage());
			map.put("songlist_songId", song.getSongID());
			// Stored as 1 or 0 so getView can parse it with Integer.valueOf and colour songs
			// already in the play queue.
			if(Global.playQueue.contains(song.getSongID())){
				map.put("isExistInQueue", 1);
			}else{
				map.put("isExistInQueue", 0);
			}
			
			list.add(map);
		}
		return list;
	}
	
	public void refreshData(){
		// The missing-data tip does not stop the refresh; the list is still built from whatever
		// the sources return.
		if(!Tools.isDownload()){
			Tools.alertNullDataTip();
		}
		// Cleared first so that a title image from an earlier singer view does not linger on
		// category, search or playlist screens.
		songlist_title_img.setImageBitmap(null);
		getData();
		// A new adapter per refresh makes the ListView rebind from the new list field; the
		// ArrayAdapter base is given no items, because getCount and getView read list directly.
		adapter = new MyListAdapter(Global.appContext, R.layout.songlist_item);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Binds each map in the outer list to a songlist_item row: avatar, name coloured by queue
	 * state, singer, language and type icons and id, plus click handlers for playing the song and
	 * for its options screen.
	 */
	public class MyListAdapter extends ArrayAdapter<Object>{
		int mTextViewResourceID = 0;
		private Context mContext = null;
		ImageView songlist_singerAvatar = null;
		TextView songlist_songName = null;
		TextView songlist_singerName = null;
		ImageView songlist_songType = null;
		ImageView songlist_songLanguage = null;
		/**
		 * These view references belong to the row currently being bound; each getView call
		 * overwrites them, so between calls they only point into the last row bound.
		 */
		View songlist_songoperation = null;
		TextView songlist_songId = null;
		public MyListAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			mTextViewResourceID = textViewResourceId;
			mContext = context;
		}
		@Override
		public int getCount(){
			return list.size();
		}
		@Override
		public boolean areAllItemsEnabled(){
			return false;
		}
		/**
		 * Returns the position itself, not the row map; code that needs row data has to index
		 * list.
		 */
		@Override
		public Object getItem(int position){
			return position;
		}
		@Override
		public long getItemId(int position){
			return position;
		}
		@Override
		public View getView(final int position,View convertView,ViewGroup parent){
			if(convertView == null){
				// With a null parent the item root's own layout_ attributes are not applied; a
				// recycled row is reused as is, and every view in it is set again below.
				convertView = LayoutInflater.from(mContext).inflate(mTextViewResourceID,null);
			}
			songlist_singerAvatar = convertView.findViewById(R.id.songlist_singerAvatar);
			ViewGroup.LayoutParams params = songlist_singerAvatar.getLayoutParams();
			// Outside singer-album mode the avatar comes from the bitmap cache, keyed by the
			// encoded singer name, or else from Tools.loadImage; in singer-album mode its width is
			// set to 0 so the column takes no space.
			if(!Global.isSingerAlbum){
				String singerNameUnicodeString = Tools.encode(list.get(position).get("songlist_singerName").toString());
				if(null != Global.singerAvatarBuff.get(singerNameUnicodeString)){
					songlist_singerAvatar.setImageBitmap(Global.singerAvatarBuff.get(singerNameUnicodeString));
				}else{
					Tools.loadImage(songlist_singerAvatar, list.get(position).get("songlist_singerName").toString());
				}
			}else{
				params.width = 0;
			}
			songlist_singerAvatar.setLayoutParams(params);
			
			
			songlist_songName = convertView.findViewById(R.id.songlist_songName);
			// Songs already in the play queue get green names and all others white, so a recycled
			// row always has its colour reset.
			if(Integer.valueOf(list.get(position).get("isExistInQueue").toString()) == 1){
				songlist_songName.setTextColor(Color.parseColor("#7EF905"));
			}else{
				songlist_songName.setTextColor(Color.parseColor("#FFFFFF"));
			}
			songlist_singerName = convertView.findViewById(R.id.songlist_singerName);
			songlist_songType = convertView.findViewById(R.id.songlist_songType);
			songlist_songLanguage = convertView.findViewById(R.id.songlist_songLanguage);
			songlist_songId = convertView.findViewById(R.id.songlist_songId);
			songlist_songoperation = convertView.findViewById(R.id.songlist_songoperation);
			songlist_songName.setText((CharSequence) list.get(position).get("songlist_songName"));
			songlist_singerName.setText((CharSequence) list.get(position).get("songlist_singerName"));
			// Language codes 1 to 7 each pick their own drawable; any other number falls to the
			// default icon.
			switch (Integer.valueOf(list.get(position).get("songlist_songLanguage").toString())) {
			case 1:songlist_songLanguage.setImageResource(R.drawable.language_zhong);
				break;
			case 2:songlist_songLanguage.setImageResource(R.drawable.language_yue);
				break;
			case 3:songlist_songLanguage.setImageResource(R.drawable.language_min);
				break;
			case 4:songlist_songLanguage.setImageResource(R.drawable.language_ying);
				break;
			case 5:songlist_songLanguage.setImageResource(R.drawable.language_ri);
				break;
			case 6:songlist_songLanguage.setImageResource(R.drawable.language_han);
				break;
			case 7:songlist_songLanguage.setImageResource(R.drawable.language_ma);
				break;
			default:songlist_songLanguage.setImageResource(R.drawable.language_qi);
				break;
			}
			// A type string containing MTV anywhere, e.g. "MTV" or "HD MTV", gets the MTV icon;
			// every other value, an empty one included, gets the live icon.
			if(list.get(position).get("songlist_songType").toString().indexOf("MTV")!=-1)
				songlist_songType.setImageResource(R.drawable.type_mtv);
			else
				songlist_songType.setImageResource(R.drawable.type_live);
			songlist_songId.setText((CharSequence) list.get(position).get("songlist_songId"));
			// Listeners are created again on every bind and capture this call's position, so a
			// recycled row never acts on the song it showed before.
			View.OnClickListener showOperatingOptionsClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Song currentSong = new Song();
					currentSong.setSongID(list.get(position).get("songlist_songId").toString());
					currentSong.setSongName(list.get(position).get("songlist_songName").toString());
					currentSong.setSingerName(list.get(position).get("songlist_singerName").toString());
					// The chosen song reaches SongOperatingOptionsActivity through
					// Global.currentOperSong, as the intent carries no extras; only id, name and
					// singer are filled in.
					Global.currentOperSong = currentSong;
					Intent intent = new Intent();
					intent.setClass(getActivity(),SongOperatingOptionsActivity.class);
					startActivity(intent);
				}
			};
			songlist_songoperation.setOnClickListener(showOperatingOptionsClickListener);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping anywhere else on the row plays the song by the id string stored in
					// its map.
					Tools.playSongByID(list.get(position).get("songlist_songId").toString());
				}
			});
			return convertView;
		}
	}
}
