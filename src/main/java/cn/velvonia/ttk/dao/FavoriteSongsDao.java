/*
 * Keeps Global.favoiriteSong in step with the FavoiriteSong table on Global.TTKDb: the reload
 * replaces the list from the table, while add and delete change only the table.
 */
package cn.velvonia.ttk.dao;

import android.database.Cursor;

import cn.velvonia.ttk.common.Global;

public class FavoriteSongsDao {
	public void quaryAllSongId() {
		// The list is cleared first, so a failing query leaves it empty or only partly filled.
		Global.favoiriteSong.clear();
		String sql = "select ID from FavoiriteSong";
		try {
			Cursor cur = Global.TTKDb.rawQuery(sql, null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				int idIndex = cur.getColumnIndex("ID");
				int songCode = cur.getInt(idIndex);
				Global.favoiriteSong.add(String.valueOf(songCode));
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteSongId(String songId) {
		Global.TTKDb.execSQL("delete from FavoiriteSong where ID=?", new Object[] { songId });
	}

	public void addSongId(String songId) {
		Global.TTKDb.execSQL("insert into FavoiriteSong(ID) values (?)", new Object[] { songId });
	}
}
