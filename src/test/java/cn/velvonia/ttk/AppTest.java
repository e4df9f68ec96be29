package cn.velvonia.ttk;

import android.app.Fragment;
import android.app.ListFragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvonia.ttk.activity.MainActivity;
import cn.velvonia.ttk.common.TypeCommand;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, on a song book made from stubs/songbook.sql, and works its
 * lists as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void makeSongBook() throws Exception {
		File songBook = new File("sdcard/TTK/songbook.db");
		songBook.delete();
		songBook.getParentFile().mkdirs();
		Process sqlite = new ProcessBuilder("sqlite3", songBook.getPath()).redirectInput(new File("stubs/songbook.sql")).start();
		assertEquals(0, sqlite.waitFor());
	}

	protected void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Fragment shown() {
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	// The list on the screen: the home or singer list, or the song list.
	protected ListView list() {
		Fragment fragment = shown();
		return fragment instanceof ListFragment ? ((ListFragment) fragment).getListView() : (ListView) fragment.getView().findViewById(R.id.songlist);
	}

	protected <T extends View> T find(int id) {
		return (T) shown().getView().findViewById(id);
	}

	// Taps the item of a home or singer list.
	protected void tapItem(int position) {
		ListView list = list();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	protected void open(TypeCommand command) {
		tapItem(command.ordinal());
	}

	// The row of a song list at this position, as the list shows it.
	protected View row(int position) {
		ListView list = list();
		list.setSelection(position);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	protected List<String> column(int id) {
		ListView list = list();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	protected List<String> songIds() {
		return column(R.id.songlist_songId);
	}

	// The colour at the middle of the picture that an ImageView shows.
	protected static int colour(View view) {
		ImageView image = (ImageView) view;
		android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
