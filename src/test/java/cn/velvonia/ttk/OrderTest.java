/*
 * Checks ordering and favourites from the user's side. A loopback server socket on a free port
 * receives the orders, because Global.hostPort is pointed at it, so each ID the app sends can be
 * read back as a line. Row taps, the options screen and the list's rebuild on restart are driven
 * through the list activity's controller. The tests then check the IDs received, Global.playQueue
 * and which song names are marked green.
 */
package cn.velvonia.ttk;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvonia.ttk.activity.SongOperatingOptionsActivity;
import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.TypeCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {
	/**
	 * The name colour expected for ordered songs; other rows are expected in white.
	 */
	private static final int GREEN = Color.parseColor("#7EF905");
	private ServerSocket box;

	@Before
	public void startBox() throws IOException {
		// Port 0 lets the system pick a free port, and the 5 second timeout makes accept fail,
		// instead of hanging, when no order arrives.
		box = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		box.setSoTimeout(5000);
		// Tools.playSongByID reads Global.hostPort on every send, so the app connects to this
		// socket.
		Global.hostPort = box.getLocalPort();
	}

	@After
	public void stopBox() throws IOException {
		box.close();
	}

	// The next song ID that the box receives.
	private String received() throws IOException {
		// Each order is one connection carrying one line, so one accept and one readLine give
		// exactly one ID.
		Socket order = box.accept();
		String id = new BufferedReader(new InputStreamReader(order.getInputStream(), "UTF-8")).readLine();
		order.close();
		return id;
	}

	private static int nameColour(View row) {
		return ((TextView) row.findViewById(R.id.songlist_songName)).getCurrentTextColor();
	}

	// Opens the options screen of a row as its operation button does, the list's activity stopping.
	private SongOperatingOptionsActivity options(View row) {
		row.findViewById(R.id.songlist_songoperation).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Pausing and stopping the list's activity is what leaving it for the options screen does,
		// so the later restart reaches MainActivity.onRestart.
		controller.pause().stop();
		return Robolectric.buildActivity(SongOperatingOptionsActivity.class, intent).setup().get();
	}

	private void tapAndReturn(SongOperatingOptionsActivity options, int button) {
		options.findViewById(button).performClick();
		assertTrue(options.isFinishing());
		// Restarting runs MainActivity.onRestart, which rebuilds the song list and scrolls it
		// back.
		controller.restart().resume();
		idle();
	}

	@Test
	public void tappingARowOrdersItOnceAndListsBuiltAfterShowItGreen() throws Exception {
		start();
		open(TypeCommand.MANDARINSONGS);
		row(1).performClick();
		assertEquals("1002", received());
		// A second tap sends the ID again, but playSongByID queues only IDs that are not queued
		// yet, so the queue holds it once.
		row(1).performClick();
		assertEquals("1002", received());
		assertEquals(Arrays.asList("1002"), Global.playQueue);
		activity.onBackPressed();
		open(TypeCommand.TOPSONGS);
		// In the top list 1002 is the third row, and because that list is built after the order,
		// its name shows green.
		assertEquals("1002", ((TextView) row(2).findViewById(R.id.songlist_songId)).getText().toString());
		assertEquals(GREEN, nameColour(row(2)));
		assertEquals(Color.WHITE, nameColour(row(0)));
	}

	@Test
	public void playQueueListsTheOrderedSongsInQueueOrder() {
		start();
		open(TypeCommand.ALLSONGS);
		// The queue follows tap order, not list order, so 1008 comes before 1001.
		row(7).performClick();
		row(0).performClick();
		activity.onBackPressed();
		open(TypeCommand.PLAYLIST);
		assertEquals("已点歌曲", ((TextView) find(R.id.songListTitle)).getText().toString());
		assertEquals(Arrays.asList("1008", "1001"), songIds());
		assertEquals(GREEN, nameColour(row(0)));
		assertEquals(GREEN, nameColour(row(1)));
	}

	@Test
	public void optionsScreenAddsAFavouriteAndRemovesIt() {
		start();
		open(TypeCommand.MANDARINSONGS);
		SongOperatingOptionsActivity options = options(row(3));
		assertEquals("双人舞", ((TextView) options.findViewById(R.id.options_songName)).getText().toString());
		assertEquals("陈远", ((TextView) options.findViewById(R.id.options_singerName)).getText().toString());
		tapAndReturn(options, R.id.options_addFavorite);
		activity.onBackPressed();
		open(TypeCommand.FAVORITESONGS);
		assertEquals("我的收藏", ((TextView) find(R.id.songListTitle)).getText().toString());
		assertEquals(Arrays.asList("1004"), songIds());
		// The removal is made from the favourites list itself, which the restart then rebuilds
		// empty.
		tapAndReturn(options(row(0)), R.id.options_deleteFavorite);
		assertEquals(0, list().getCount());
	}

	@Test
	public void orderedFromTheOptionsTheScrolledListIsRebuiltAtTheSameRow() throws Exception {
		start();
		open(TypeCommand.ALLSONGS);
		ListView list = list();
		// A slow drag upwards, so that the list stops where the finger leaves it.
		long time = SystemClock.uptimeMillis();
		// The drag starts 5 pixels above the bottom and moves up 10 pixels every 200 ms until it
		// is within 5 pixels of the top.
		int y = list.getHeight() - 5;
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (; y > 5; y -= 10) {
			time += 200;
			list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, y, 0));
		idle();
		int first = list.getFirstVisiblePosition();
		// The drag must have moved the list, or the scroll check at the end would say nothing.
		assertTrue(first > 0);
		// Child 1 is the second visible row, not position 1 of the list.
		View row = list.getChildAt(1);
		String id = ((TextView) row.findViewById(R.id.songlist_songId)).getText().toString();
		tapAndReturn(options(row), R.id.options_play);
		assertEquals(id, received());
		// The rebuilt list is expected to start at the same first row as before the options
		// screen.
		assertEquals(first, list().getFirstVisiblePosition());
		assertEquals(GREEN, nameColour(list().getChildAt(1)));
	}
}
