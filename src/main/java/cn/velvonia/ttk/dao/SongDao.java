/*
 * Loads song rows from the SQLite database through the inherited db handle and turns each row into
 * a Song whose ID, name, singer, language and MtvOrVcd fields are filled from the columns of the
 * same names. quaryAll picks one SQL statement from Global.currTypeCommand and fills a list cached
 * in Global.songDataBuff under that key. The other methods build a fresh list on each call: by
 * singer, by name or Qindex pattern, by the ids held in Global.playQueue or Global.favoiriteSong,
 * and a combined name and singer search. Every query copies the same five columns into a Song the
 * same way.
 */
package cn.velvonia.ttk.dao;

import android.database.Cursor;

import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.model.Song;

import java.util.ArrayList;

/**
 * 歌曲数据库操作
 * 
 * @fileName SongDao.java
 * @packageName cn.velvonia.ttk.dao
 */
public class SongDao extends BaseDao {

	/****************************************************
	 * 
	 * 点播列表
	 * 
	 ****************************************************/
	/**
	 * <b>function:</b> 查全部数据
	 */
	public Boolean quaryAll() {
		// sql is left null until one of the switch cases assigns it; the new list only becomes
		// visible to other callers once a case puts it into Global.songDataBuff.
		String sql = null;
		ArrayList<Song> songSelectionList = new ArrayList<Song>();
		// 数据已加载则不在执行
		if (null != Global.songDataBuff.get(Global.currTypeCommand)) {
			return true;
		}
		// Global.currTypeCommand selects both the SQL statement and the map key, and the loop
		// below reads the same field again, so it must not change while this method runs.
		switch (Global.currTypeCommand) {
		case ALLSONGS:
			// TODO 全部歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song limit 0,500";
			// Each case stores its empty list under the key before the query runs; a failed load
			// is removed again in the catch below, so only a whole load stays cached and the check
			// above returns true for that key from then on.
			Global.songDataBuff.put(TypeCommand.ALLSONGS, songSelectionList);
			break;
		// The per-language cases filter on Language values 1 to 6, and the other-language cases
		// use Language > 9, so rows with Language 7, 8 or 9 appear in none of these language
		// lists, only in the unfiltered ones.
		case MANDARINSONGS:
			// TODO 华语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 1 limit 0,500";
			Global.songDataBuff.put(TypeCommand.MANDARINSONGS, songSelectionList);

			break;
		case CANTONESESONGS:
			// TODO 粤语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 2 limit 0,500";
			Global.songDataBuff.put(TypeCommand.CANTONESESONGS, songSelectionList);
			break;
		case TAIWANESESONGS:
			// TODO 台语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 3 limit 0,500";
			Global.songDataBuff.put(TypeCommand.TAIWANESESONGS, songSelectionList);
			break;
		case ENGLISHSONGS:
			// TODO 英语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 4 limit 0,500";
			Global.songDataBuff.put(TypeCommand.ENGLISHSONGS, songSelectionList);
			break;
		case JAPANESESONGS:
			// TODO 日语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 5 limit 0,500";
			Global.songDataBuff.put(TypeCommand.JAPANESESONGS, songSelectionList);
			break;
		case KOREANSONGS:
			// TODO 韩语歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 6 limit 0,500";
			Global.songDataBuff.put(TypeCommand.KOREANSONGS, songSelectionList);
			break;
		case OTHERLANGUAGESSONGS:
			// TODO 其它歌曲
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language > 9 limit 0,500";
			Global.songDataBuff.put(TypeCommand.OTHERLANGUAGESSONGS, songSelectionList);

			break;
		// The genre cases filter on the Type column, values 1 to 6, and sort by Hothit descending,
		// so the most-played songs of a genre come first within the 500-row cap.
		case DIALECTSONGS:
			// TODO 方言歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 1 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.DIALECTSONGS, songSelectionList);

			break;
		case CLASSICSONGS:
			// TODO 经典老歌 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 2 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.CLASSICSONGS, songSelectionList);
			break;
		case MILITARYSONGS:
			// TODO 军旅歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 5 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.MILITARYSONGS, songSelectionList);

			break;
		// Unlike the other genre cases, this one filters on the sex column (sex = 3) rather than
		// on Type.
		case COUPLESONGS:
			// TODO 情侣对唱 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where sex = 3 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.COUPLESONGS, songSelectionList);

			break;
		case CHILDRENSONGS:
			// TODO 儿童歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 4 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.CHILDRENSONGS, songSelectionList);

			break;
		case AFFECTIONATEBLESSINGSONGS:
			// TODO 感情祝福 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 3 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.AFFECTIONATEBLESSINGSONGS, songSelectionList);
			break;
		case PASSIONDANCESONGS:
			// TODO 劲爆舞曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 6 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.PASSIONDANCESONGS, songSelectionList);
			break;
		// /////////top500
		case ALLTOPSONGS:
			// TODO 全部热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 order by Hothit desc limit 0,500";
			// Hothit>0 drops songs with no play count from every top list; the language top lists
			// add the same Language filters used in the plain language cases.
			Global.songDataBuff.put(TypeCommand.ALLTOPSONGS, songSelectionList);

			break;
		case MANDARINTOPSONGS:
			// TODO 华语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 1 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.MANDARINTOPSONGS, songSelectionList);

			break;
		case CANTONESETOPSONGS:
			// TODO 粤语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 2 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.CANTONESETOPSONGS, songSelectionList);
			break;
		case TAIWANESETOPSONGS:
			// TODO 台语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 3 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.TAIWANESETOPSONGS, songSelectionList);
			break;
		case ENGLISHTOPSONGS:
			// TODO 英语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 4 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.ENGLISHTOPSONGS, songSelectionList);
			break;
		case JAPANESETOPSONGS:
			// TODO 日语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 5 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.JAPANESETOPSONGS, songSelectionList);
			break;
		case KOREANTOPSONGS:
			// TODO 韩语热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 6 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.KOREANTOPSONGS, songSelectionList);
			break;
		case OTHERLANGUAGESTOPSONGS:
			// TODO 其它热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language > 9 order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.OTHERLANGUAGESTOPSONGS, songSelectionList);

			break;
		// Same filter and order as ALLTOPSONGS, but capped at 300 rows instead of 500.
		case TOPSONGS:
			// TODO 热门歌曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 order by Hothit desc limit 0,300";
			Global.songDataBuff.put(TypeCommand.TOPSONGS, songSelectionList);
			break;
		// This case reads from the Disco table rather than Song, so it relies on Disco having the
		// same five column names.
		case MADDENDISONGS:
			// TODO 劲爆迪曲 按热度
			sql = "select ID,Name,Actor,Language,MtvOrVcd from Disco order by Hothit desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.MADDENDISONGS, songSelectionList);
			break;
		// Joins Song with NewSong on ID and sorts by NewSong.date, newest first; the result
		// columns are prefixed with Song. but keep their plain names, so the getColumnIndex
		// lookups below still find them.
		case RECOMMENDEDSONGS:
			// TODO 最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID order by NewSong.date desc limit 0,300";
			Global.songDataBuff.put(TypeCommand.RECOMMENDEDSONGS, songSelectionList);
			break;
		case MANDARINRECOMMENDEDSONGS:
			// TODO 华语最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 1 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.MANDARINRECOMMENDEDSONGS, songSelectionList);
			break;
		case CANTONESERECOMMENDEDSONGS:
			// TODO 粤语最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 2 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.CANTONESERECOMMENDEDSONGS, songSelectionList);
			break;
		case TAIWANESERECOMMENDEDSONGS:
			// TODO 台语最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 3 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.TAIWANESERECOMMENDEDSONGS, songSelectionList);
			break;
		case ENGLISHRECOMMENDEDSONGS:
			// TODO 英语最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 4 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.ENGLISHRECOMMENDEDSONGS, songSelectionList);
			break;
		case JAPANESERECOMMENDEDSONGS:
			// TODO 日文最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 5 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.JAPANESERECOMMENDEDSONGS, songSelectionList);
			break;
		case KOREANRECOMMENDEDSONGS:
			// TODO 韩文最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 6 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.KOREANRECOMMENDEDSONGS, songSelectionList);
			break;
		case OTHERLANGUAGESRECOMMENDEDSONGS:
			// TODO 其它最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language > 9 order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.OTHERLANGUAGESRECOMMENDEDSONGS, songSelectionList);
			break;
		// Runs the same join and order as RECOMMENDEDSONGS, differing only in the cap of 500 rows
		// instead of 300.
		case ALLRECOMMENDEDSONGS:
			// TODO 全部最新推荐 最新
			sql = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID order by NewSong.date desc limit 0,500";
			Global.songDataBuff.put(TypeCommand.ALLRECOMMENDEDSONGS, songSelectionList);
			break;
		default:
			break;
		}
		Cursor cursor;
		try {

			cursor = db.rawQuery(sql, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// body never runs and the empty list stays cached.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				// Column positions are looked up by name on every row, so the loop does not depend
				// on the column order of the SELECT.
				int ID_INDEX = cursor.getColumnIndex("ID");
				int NAME_INDEX = cursor.getColumnIndex("Name");
				int ACTOR_INDEX = cursor.getColumnIndex("Actor");
				int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
				int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

				// ID and Language are read as ints and turned into strings for Song, so an ID of
				// 42 is stored as "42"; MtvOrVcd is read as text and becomes the song type.
				int ID = cursor.getInt(ID_INDEX);
				String name = cursor.getString(NAME_INDEX);
				String actor = cursor.getString(ACTOR_INDEX);
				int language = cursor.getInt(LANGUAGE_INDEX);
				String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

				Song song = new Song();
				song.setSongID(String.valueOf(ID));
				song.setSongName(name);
				song.setSingerName(actor);
				song.setSongLanguage(String.valueOf(language));
				song.setSongType(mtvOrVcd);

				// The list fetched here is the same object the switch stored under this key, so
				// each add grows the cached list directly.
				Global.songDataBuff.get(Global.currTypeCommand).add(song);

				cursor.moveToNext();
			}
			// The cursor is closed only after every row has been copied.
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Global.songDataBuff.remove(Global.currTypeCommand);
			return false;
		}
		// true means a list for the current category is now cached, whether it was loaded by this
		// call or by an earlier one.
		return true;
	}

	/****************************************************
	 * 
	 * 
	 * 歌星
	 * 
	 ****************************************************/
	/**
	 * <b>function:</b> 按歌星查
	 * 
	 * @param actor
	 *            歌星
	 * @return
	 */

	public ArrayList<Song> quaryByActor(String actor) {
		// The same actor value is bound to both placeholders, so a song matches when the singer is
		// either its Actor or its SecondActor; the result is unordered and capped at 300 rows.
		String sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Actor = ? or SecondActor = ? limit 0,300";
		// String.valueOf on a null String returns the text "null", so a null actor is matched
		// against that literal text rather than failing at binding.
		String actorArg = String.valueOf(actor);
		Cursor cursor;
		ArrayList<Song> songSelectionList = new ArrayList<Song>();
		try {
			// Binding through selection arguments keeps the actor text out of the SQL string
			// itself.
			cursor = db.rawQuery(sql, new String[] { actorArg, actorArg });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				int ID_INDEX = cursor.getColumnIndex("ID");
				int NAME_INDEX = cursor.getColumnIndex("Name");
				int ACTOR_INDEX = cursor.getColumnIndex("Actor");
				int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
				int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

				int ID = cursor.getInt(ID_INDEX);
				String name = cursor.getString(NAME_INDEX);
				String actors = cursor.getString(ACTOR_INDEX);
				int language = cursor.getInt(LANGUAGE_INDEX);
				String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

				Song song = new Song();
				song.setSongID(String.valueOf(ID));
				song.setSongName(name);
				song.setSingerName(actors);
				song.setSongLanguage(String.valueOf(language));
				song.setSongType(mtvOrVcd);

				songSelectionList.add(song);
				cursor.moveToNext();
			}
			// Songs are returned in whatever order the database yields them, since this query has
			// no ORDER BY.
			cursor.close();
			return songSelectionList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the query or a row read throws, the list returned holds the songs copied before the
		// failure, possibly none.
		return songSelectionList;
	}

	/****************************************************
	 * 
	 * 搜索歌曲 keyboard
	 * 
	 ****************************************************/
	/**
	 * <b>function:歌曲按首拼:</b>
	 * 
	 * @param key要查询的内容
	 */

	public ArrayList<Song> quarySongBySongName(String key) {
		// Matches the key anywhere in either Name or Qindex, hottest first, at most 300 rows.
		String sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Name like ? or Qindex like ? order by Hothit desc limit 0,300";
		// The key is wrapped in % on both sides, so "ab" becomes "%ab%" and matches any value
		// containing "ab"; any % or _ inside the key also act as LIKE wildcards.
		String pattern = "%" + key + "%";
		Cursor cursor;
		ArrayList<Song> songSelectionList = new ArrayList<Song>();
		try {
			cursor = db.rawQuery(sql, new String[] { pattern, pattern });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				int ID_INDEX = cursor.getColumnIndex("ID");
				int NAME_INDEX = cursor.getColumnIndex("Name");
				int ACTOR_INDEX = cursor.getColumnIndex("Actor");
				int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
				int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

				int ID = cursor.getInt(ID_INDEX);
				String name = cursor.getString(NAME_INDEX);
				String actor = cursor.getString(ACTOR_INDEX);
				int language = cursor.getInt(LANGUAGE_INDEX);
				String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

				Song song = new Song();
				song.setSongID(String.valueOf(ID));
				song.setSongName(name);
				song.setSingerName(actor);
				song.setSongLanguage(String.valueOf(language));
				song.setSongType(mtvOrVcd);

				songSelectionList.add(song);
				cursor.moveToNext();
			}

			cursor.close();
			return songSelectionList;
		} catch (Exception e) {
			e.printStackTrace();
			// A failure returns the songs collected so far instead of signalling an error to the
			// caller.
			return songSelectionList;
		}
	}

	/****************************************************
	 * 
	 * 搜索歌曲guide
	 * 
	 ****************************************************/
	/**
	 * <b>function: </b>按已点列表查
	 */
	public ArrayList<Song> querySongByPlayQueue() {
		// Builds the list in the order of Global.playQueue, one query per id, so a duplicate id in
		// the queue produces a duplicate Song.
		ArrayList<Song> songSelectionList = new ArrayList<Song>();
		String sql;
		int length = Global.playQueue.size();
		for (int i = 0; i <= length - 1; i++) {
			String id = Global.playQueue.get(i);
			// An empty id ends the whole scan rather than being skipped; for a queue of "12", "",
			// "34" only song 12 is looked up.
			if (0 == id.length() || "".equals(id)) {
				break;
			} else {
				sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where ID = ?";
				try {
					// An id with no matching row adds nothing, so the result can be shorter than
					// the queue.
					Cursor cursor = db.rawQuery(sql, new String[] { id });
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						int ID_INDEX = cursor.getColumnIndex("ID");
						int NAME_INDEX = cursor.getColumnIndex("Name");
						int ACTOR_INDEX = cursor.getColumnIndex("Actor");
						int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
						int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

						int ID = cursor.getInt(ID_INDEX);
						String name = cursor.getString(NAME_INDEX);
						String actor = cursor.getString(ACTOR_INDEX);
						int language = cursor.getInt(LANGUAGE_INDEX);
						String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

						Song song = new Song();
						song.setSongID(String.valueOf(ID));
						song.setSongName(name);
						song.setSingerName(actor);
						song.setSongLanguage(String.valueOf(language));
						song.setSongType(mtvOrVcd);

						songSelectionList.add(song);
						cursor.moveToNext();
					}
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A failed lookup for one id is only printed; the loop continues with the next id and the
		// songs already found are kept.
		return songSelectionList;
	}

	/**
	 * <b>function:按已收靠列表查</b>
	 */
	public ArrayList<Song> querySongByFavoriteSongsID() {
		// Follows the same per-id steps as querySongByPlayQueue, but reads the ids from
		// Global.favoiriteSong.
		ArrayList<Song> songSelectionList = new ArrayList<Song>();
		String sql;
		int length = Global.favoiriteSong.size();
		for (int i = 0; i <= length - 1; i++) {
			String id = Global.favoiriteSong.get(i);
			// As in the play queue scan, the first empty id stops the loop, so ids stored after it
			// are never looked up.
			if (0 == id.length() || "".equals(id)) {
				break;
			} else {
				sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where ID = ?";
				try {
					Cursor cursor = db.rawQuery(sql, new String[] { id });
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						int ID_INDEX = cursor.getColumnIndex("ID");
						int NAME_INDEX = cursor.getColumnIndex("Name");
						int ACTOR_INDEX = cursor.getColumnIndex("Actor");
						int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
						int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

						int ID = cursor.getInt(ID_INDEX);
						String name = cursor.getString(NAME_INDEX);
						String actor = cursor.getString(ACTOR_INDEX);
						int language = cursor.getInt(LANGUAGE_INDEX);
						String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

						Song song = new Song();
						song.setSongID(String.valueOf(ID));
						song.setSongName(name);
						song.setSingerName(actor);
						song.setSongLanguage(String.valueOf(language));
						song.setSongType(mtvOrVcd);

						songSelectionList.add(song);
						cursor.moveToNext();
					}
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return songSelectionList;
	}

	/**
	 * <b>function:歌手歌曲单个搜搜</b>
	 * 
	 * @param key
	 * @return
	 */
	public ArrayList<Song> querySongBySingerOrSongName(String key) {
		String actorSql;
		// The name and Qindex search here is capped at 50 rows and ordered by Hothit, leaving room
		// for the singer matches appended afterwards.
		String sql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Name like ? or Qindex like ? order by Hothit desc limit 0,50";
		String pattern = "%" + key + "%";
		Cursor cursor;

		ArrayList<Song> songSelectionList = new ArrayList<Song>();

		try {
			// Both placeholders get the same %key% pattern, as in quarySongBySongName.
			cursor = db.rawQuery(sql, new String[] { pattern, pattern });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int ID_INDEX = cursor.getColumnIndex("ID");
				int NAME_INDEX = cursor.getColumnIndex("Name");
				int ACTOR_INDEX = cursor.getColumnIndex("Actor");
				int LANGUAGE_INDEX = cursor.getColumnIndex("Language");
				int MTVORVCD_INDEX = cursor.getColumnIndex("MtvOrVcd");

				int ID = cursor.getInt(ID_INDEX);
				String name = cursor.getString(NAME_INDEX);
				String actor = cursor.getString(ACTOR_INDEX);
				int language = cursor.getInt(LANGUAGE_INDEX);
				String mtvOrVcd = cursor.getString(MTVORVCD_INDEX);

				Song song = new Song();
				song.setSongID(String.valueOf(ID));
				song.setSongName(name);
				song.setSingerName(actor);
				song.setSongLanguage(String.valueOf(language));
				song.setSongType(mtvOrVcd);

				songSelectionList.add(song);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			// A failure in the name search is only printed, and the singer search below still runs
			// and appends to the same list.
			e.printStackTrace();
		}

		// The second query matches the pattern against Actor only, is capped at 300 rows and has
		// no ordering, so the combined result can hold up to 350 songs.
		actorSql = "select ID,Name,Actor,Language,MtvOrVcd from Song where Actor like ? limit 0,300";
		Cursor cursor2;
		try {
			// Reusing the pattern means a key that matches both a song's name and its singer
			// returns that song twice, once from each query, since no duplicates are removed.
			cursor2 = db.rawQuery(actorSql, new String[] { pattern });
			cursor2.moveToFirst();
			while (!cursor2.isAfterLast()) {
				int ID_INDEX = cursor2.getColumnIndex("ID");
				int NAME_INDEX = cursor2.getColumnIndex("Name");
				int ACTOR_INDEX = cursor2.getColumnIndex("Actor");
				int LANGUAGE_INDEX = cursor2.getColumnIndex("Language");
				int MTVORVCD_INDEX = cursor2.getColumnIndex("MtvOrVcd");
				int ID = cursor2.getInt(ID_INDEX);
				String name = cursor2.getString(NAME_INDEX);
				String actor = cursor2.getString(ACTOR_INDEX);
				int language = cursor2.getInt(LANGUAGE_INDEX);
				String mtvOrVcd = cursor2.getString(MTVORVCD_INDEX);

				Song song = new Song();
				song.setSongID(String.valueOf(ID));
				song.setSongName(name);
				song.setSingerName(actor);
				song.setSongLanguage(String.valueOf(language));
				song.setSongType(mtvOrVcd);

				songSelectionList.add(song);

				cursor2.moveToNext();
			}
			cursor2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Name matches always precede singer matches in the returned list, because the second
		// query only appends.
		return songSelectionList;
	}
}
