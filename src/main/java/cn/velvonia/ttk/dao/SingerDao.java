/*
 * Reads singer rows from the star table through the static db handle inherited from BaseDao, so
 * openDatabase must have run first. quaryAll maps Global.currTypeCommand to one query and caches
 * the resulting Singer list in Global.singerDataBuff under that command. The key search and the
 * full name list build fresh lists on each call. updateSingerHothit recomputes Hothit from the
 * song table.
 */
package cn.velvonia.ttk.dao;

import android.database.Cursor;

import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.model.Singer;

import java.util.ArrayList;

public class SingerDao extends BaseDao {
	/**
	 * Loads the singers for the current type command into the cache,
	 * unless they are cached already.
	 */
	public Boolean quaryAll() {
		String sql = null;
		ArrayList<Singer> al = new ArrayList<Singer>();
		Boolean result = true;
		// A cached list, even an empty one, counts as loaded and returns true without querying.
		if (Global.singerDataBuff.get(Global.currTypeCommand) != null) {
			return result;
		}
		// Each case stores the still-empty list before the query runs, because the read loop
		// appends through singerDataBuff.get(currTypeCommand), not through al, so currTypeCommand
		// must not change during the call. A command with no case leaves sql null and caches
		// nothing.
		switch (Global.currTypeCommand) {
		// 明星歌手
		case ALLSINGERS:
			// limit 0,100 means offset 0 and at most 100 rows, and with no order by, SQLite picks
			// which rows come back.
			sql = "select Actor,Hothit from star limit 0,100";
			Global.singerDataBuff.put(TypeCommand.ALLSINGERS, al);
			break;
		case ALLMALESINGERS:
			// These codes step by 3 from 2 to 17; the next two cases step by 3 from 1 and from 3,
			// so the three groups split codes 1 to 18 without overlap.
			sql = "select Actor,Hothit from star where (sex=2 or sex=5 or sex=8 or sex=11 or sex=14 or sex=17 )";
			Global.singerDataBuff.put(TypeCommand.ALLMALESINGERS, al);
			break;
		case ALLFEMALESINGERS:
			sql = "select Actor,Hothit from star where (sex=1 or sex=4 or sex=7 or sex=10 or sex=13 or sex=16 )";
			Global.singerDataBuff.put(TypeCommand.ALLFEMALESINGERS, al);
			break;
		case ALLBAND:
			sql = "select Actor,Hothit from star where (sex=3 or sex=6 or sex=9 or sex=12 or sex=15 or sex=18 )";
			Global.singerDataBuff.put(TypeCommand.ALLBAND, al);
			break;
			// 精选歌手
		case HONGKONGANDTAIWANSINGER:
			// Each of these five cases takes three consecutive codes, the same ones the
			// single-code cases below use one at a time, e.g. 4, 5 and 6 here. Results are sorted
			// by Hothit, highest first, and capped at 300.
			sql = "select Actor,Hothit from star where (sex=4 or sex=5 or sex=6 ) order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.HONGKONGANDTAIWANSINGER, al);
			break;
		case JAPANESEANDKOREANSINGER:
			sql = "select Actor,Hothit from star where (sex=13 or sex=14 or sex=15 ) order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.JAPANESEANDKOREANSINGER, al);
			break;
		case EUROPEANANDAMERICANSINGER:
			sql = "select Actor,Hothit from star where (sex=7 or sex=8 or sex=9 ) order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.EUROPEANANDAMERICANSINGER, al);
			break;
		case CONTINENTALSINGERS:
			// SQLite matches table names regardless of case, so Star reads the same table as star.
			sql = "select Actor,Hothit from Star where (sex=1 or sex=2 or sex=3 ) order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.CONTINENTALSINGERS, al);
			break;
		case OTHERSINGERS:
			sql = "select Actor,Hothit from star where (sex=16 or sex=17 or sex=18 ) order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.OTHERSINGERS, al);
			break;
			// 热门男歌手
		case HONGKONGANDTAIWANMALESINGER:
			sql = "select Actor,Hothit from star where sex=5 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.HONGKONGANDTAIWANMALESINGER, al);
			break;
		case JAPANESEANDKOREANMALESINGER:
			sql = "select Actor,Hothit from star where sex=14 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.JAPANESEANDKOREANMALESINGER, al);
			break;
		case EUROPEANANDAMERICANMALESINGER:
			sql = "select Actor,Hothit from star where sex=8 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.EUROPEANANDAMERICANMALESINGER, al);
			break;
		case CONTINENTALMALESINGERS:
			sql = "select Actor,Hothit from star where sex=2 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.CONTINENTALMALESINGERS, al);
			break;
		case OTHERMALESINGERS:
			sql = "select Actor,Hothit from star where sex=17 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.OTHERMALESINGERS, al);
			break;
			// 热门女歌手
		case HONGKONGANDTAIWANFEMALESINGER:
			sql = "select Actor,Hothit from star where sex=4 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.HONGKONGANDTAIWANFEMALESINGER, al);
			break;
		case JAPANESEANDKOREANFEMALESINGER:
			sql = "select Actor,Hothit from star where sex=13 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.JAPANESEANDKOREANFEMALESINGER, al);
			break;
		case EUROPEANANDAMERICANFEMALESINGER:
			sql = "select Actor,Hothit from star where sex=7 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.EUROPEANANDAMERICANFEMALESINGER, al);
			break;
		case CONTINENTALFEMALESINGERS:
			sql = "select Actor,Hothit from star where sex=1 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.CONTINENTALFEMALESINGERS, al);
			break;
		case OTHERFEMALESINGERS:
			sql = "select Actor,Hothit from star where sex=16 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.OTHERFEMALESINGERS, al);
			break;
			// 热门乐队
		case HONGKONGANDTAIWANBAND:
			sql = "select Actor,Hothit from star where sex=6 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.HONGKONGANDTAIWANBAND, al);
			break;
		case JAPANESEANDKOREANBAND:
			sql = "select Actor,Hothit from star where sex=15 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.JAPANESEANDKOREANBAND, al);
			break;
		case EUROPEANANDAMERICANBAND:
			sql = "select Actor,Hothit from star where sex=9 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.EUROPEANANDAMERICANBAND, al);
			break;
		case CONTINENTALBAND:
			sql = "select Actor,Hothit from star where sex=3 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.CONTINENTALBAND, al);
			break;
		case OTHERBAND:
			sql = "select Actor,Hothit from star where sex=18 order by Hothit desc limit 0,300";
			Global.singerDataBuff.put(TypeCommand.OTHERBAND, al);
		}
		try {
			Cursor cur = db.rawQuery(sql, null);
			cur.moveToFirst();
			// An empty result puts the cursor after its last row at once, so the loop is skipped
			// and an empty list stays cached with result true.
			while (!cur.isAfterLast()) {
				int actorIndex = cur.getColumnIndex("Actor");
				int hothitIndex = cur.getColumnIndex("Hothit");
				String actor = cur.getString(actorIndex);
				int hothit = cur.getInt(hothitIndex);
				Singer singer = new Singer();
				singer.setSingerName(actor);
				// Hothit serves as the song count; updateSingerHothit is what sets it.
				singer.setSongCount(hothit);
				Global.singerDataBuff.get(Global.currTypeCommand).add(singer);
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
			// A failed load is not kept, so the next call queries again.
			Global.singerDataBuff.remove(Global.currTypeCommand);
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void updateSingerHothit() {
		openDatabase();
		// Hothit becomes the number of song rows whose Actor or SecondActor equals the star's
		// name. A song naming the singer in both columns counts once.
		String updateSql = "update star set Hothit =(select count(ID) from song where song.Actor=Star.Actor or song.SecondActor=Star.Actor )";
		String deleteSql = "delete from star where hothit<=0";
		// The update runs before the delete so the delete sees fresh counts; a singer whose songs
		// were all removed drops to 0 and is then deleted.
		db.execSQL(updateSql);
		db.execSQL(deleteSql);
	}

	public ArrayList<Singer> quarySingerByKey(String key) {
		ArrayList<Singer> al = new ArrayList<Singer>();
		String sql = "select Actor,Hothit from Star where Actor like ? or Qindex like ? limit 0,100";
		// For key "ab" the pattern is "%ab%", matching Actor or Qindex containing ab; % and _ in
		// the key act as wildcards, and a null key becomes "%null%".
		String pattern = "%" + key + "%";
		try {
			Cursor cur = db.rawQuery(sql, new String[] { pattern, pattern });
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				int actorIndex = cur.getColumnIndex("Actor");
				int hothitIndex = cur.getColumnIndex("Hothit");
				String actor = cur.getString(actorIndex);
				int hothit = cur.getInt(hothitIndex);
				Singer singer = new Singer();
				singer.setSingerName(actor);
				singer.setSongCount(hothit);
				al.add(singer);
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
			// On error, the singers gathered so far are returned, possibly none, never null.
			e.printStackTrace();
		}

		return al;
	}

	public ArrayList<String> queryALLSinger() {
		// There is no limit, so every star row is returned, highest Hothit first.
		String sql = "select Actor from Star order by Hothit desc";
		ArrayList<String> al = new ArrayList<String>();
		try {
			Cursor cur = db.rawQuery(sql, null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				int actorIndex = cur.getColumnIndex("Actor");
				String actor = cur.getString(actorIndex);
				al.add(actor);
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An error yields the names read before it, possibly an empty list.
		return al;
	}

}
