/*
 * Checks the home list, the song lists, search and back navigation against the song book that
 * AppTest builds before each test. Each test starts the app through AppTest.start and opens lists
 * by tapping home items at a TypeCommand's ordinal. It then reads song IDs, titles and icon
 * colours from the rows as they are shown. One test deletes the song book first, to check the tip
 * and the empty lists.
 */
package cn.velvonia.ttk;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvonia.ttk.activity.MainActivity;
import cn.velvonia.ttk.activity.SongListFragment;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.dao.BaseDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SongListTest extends AppTest {

	@Test
	public void startShowsTheHomeListOfEveryCommand() {
		start();
		// With the song book present no toast appears, because MainActivity warns only when
		// Tools.isDownload is false.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(TypeCommand.values().length, list().getCount());
		// Home items follow TypeCommand order, which is why AppTest.open can tap by ordinal.
		assertEquals(TypeCommand.MANDARINSONGS, list().getItemAtPosition(TypeCommand.MANDARINSONGS.ordinal()));
	}

	@Test
	public void startWithoutSongBookShowsTheTipAndEmptyLists() {
		// Deleting the file makes Tools.isDownload false; BaseDao.db is static, so it is cleared
		// so that no database left from an earlier test is used.
		new File("sdcard/TTK/songbook.db").delete();
		BaseDao.db = null;
		start();
		assertEquals("没有找到歌库，请先下载歌库", ShadowToast.getTextOfLatestToast());
		open(TypeCommand.MANDARINSONGS);
		// Lists built without a song book are empty instead of failing; SingerListFragment uses an
		// empty list when no singers were cached.
		assertEquals(0, list().getCount());
		activity.onBackPressed();
		idle();
		open(TypeCommand.CONTINENTALSINGERS);
		assertEquals(0, list().getCount());
	}

	@Test
	public void mandarinListShowsItsSongsWithIcons() {
		start();
		open(TypeCommand.MANDARINSONGS);
		assertEquals("国语歌曲", ((TextView) find(R.id.songListTitle)).getText().toString());
		assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1013", "1014", "1015"), songIds());
		View first = row(0);
		assertEquals("月光下的城", ((TextView) first.findViewById(R.id.songlist_songName)).getText().toString());
		assertEquals("林晓雨", ((TextView) first.findViewById(R.id.songlist_singerName)).getText().toString());
		assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.songlist_songName)).getCurrentTextColor());
		// AppTest.colour reads each icon at its centre; rows 0 and 1 are expected to show
		// different type icons.
		assertEquals(0xFFE53935, colour(first.findViewById(R.id.songlist_songLanguage)));
		assertEquals(0xFF43A047, colour(first.findViewById(R.id.songlist_songType)));
		assertEquals(0xFF6D4C41, colour(row(1).findViewById(R.id.songlist_songType)));
	}

	@Test
	public void otherLanguageCodesFallBackToTheirIcons() {
		start();
		open(TypeCommand.ALLSONGS);
		// Row 11 of the full list is 1012, whose language icon is expected to show the fallback
		// colour.
		assertEquals("1012", ((TextView) row(11).findViewById(R.id.songlist_songId)).getText().toString());
		assertEquals(0xFF757575, colour(row(11).findViewById(R.id.songlist_songLanguage)));
		assertEquals(0xFF00897B, colour(row(15).findViewById(R.id.songlist_songLanguage)));
	}

	@Test
	public void searchFindsByNameOrInitialsAndBlankTextKeepsTheList() {
		start();
		open(TypeCommand.MANDARINSONGS);
		EditText search = find(R.id.songSearch);
		// While the field has focus, setting the text searches at once, with no key or button
		// needed.
		search.requestFocus();
		search.setText("YGX");
		assertEquals("搜索结果", ((TextView) find(R.id.songListTitle)).getText().toString());
		assertEquals(Arrays.asList("1001"), songIds());
		search.setText("石");
		assertEquals(Arrays.asList("1003"), songIds());
		// Blank text keeps the last results and does not bring back the full list.
		search.setText("  ");
		assertEquals(Arrays.asList("1003"), songIds());
		// Losing focus after a search keeps its results, also when the list is rebuilt on return.
		search.setText("石");
		search.clearFocus();
		assertEquals(Arrays.asList("1003"), songIds());
		// Stopping and restarting runs MainActivity.onRestart, which rebuilds the song list, and
		// the search results must still be there afterwards.
		controller.pause().stop();
		controller.restart().resume();
		idle();
		assertEquals(Arrays.asList("1003"), songIds());
	}

	@Test
	public void backButtonAndBackKeyReturnToTheListItCameFrom() {
		start();
		open(TypeCommand.TOPSONGS);
		assertTrue(shown() instanceof SongListFragment);
		// The list's back button sends message 800 to Global.handler, which pops the back stack.
		find(R.id.songlist_btn_back).performClick();
		idle();
		assertTrue(shown() instanceof MainActivity.HomeFragment);

		open(TypeCommand.CONTINENTALSINGERS);
		tapItem(0);
		assertTrue(shown() instanceof SongListFragment);
		// The back key reaches onBackPressed, which pops one fragment: from the album back to the
		// singer list, not to the home list.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(shown() instanceof MainActivity.SingerListFragment);
		// The singer list keeps the same order when it is returned to.
		assertEquals("陈远", ((cn.velvonia.ttk.model.Singer) list().getItemAtPosition(0)).getSingerName());
	}
}
