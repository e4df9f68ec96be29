package cn.velvonia.ttk.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.velvonia.ttk.dao.FavoriteSongsDao;
import cn.velvonia.ttk.dao.SongDao;
import cn.velvonia.ttk.model.Singer;
import cn.velvonia.ttk.model.Song;

import java.util.List;
import java.util.Map;

/**
 * The app's shared state. The start (MainActivity) creates the buffers, the queue and the DAOs.
 */
public class Global {
	public static Context appContext;
	public static Handler handler;
	public static TypeCommand currTypeCommand;
	public static boolean isSingerAlbum = false;
	public static String actor;
	public static Map<TypeCommand, List<Song>> songDataBuff;
	public static Map<TypeCommand, List<Singer>> singerDataBuff;
	// Round singer pictures keyed by Tools.encode(singer name).
	public static Map<String, Bitmap> singerAvatarBuff;
	public static List<String> playQueue;
	// Favourite song IDs as text, filled by FavoriteSongsDao.quaryAllSongId.
	public static List<String> favoiriteSong;
	public static SongDao songDao;
	public static FavoriteSongsDao favoriteSongsDao;
	// The app's own database, with the table FavoiriteSong(ID).
	public static SQLiteDatabase TTKDb;
	public static Song currentOperSong;
	// "0" means no server address is set, and the pictures come from SINGERIMAGERESOURCEPATH.
	public static String serverIp = "0";
	public static String SINGERIMAGERESOURCEPATH = "http://localhost:2012/Ktv/singer_picture/";
	// The KTV box, which takes ordered song IDs.
	public static String hostIp = "localhost";
	public static int hostPort = 8888;
}
