/*
 * Checks the singer lists, the singer pictures and the DAOs' public queries against the song book.
 * A local HTTP server answers only on PICTURED's picture path, built with Tools.encode. For each
 * test, Global.SINGERIMAGERESOURCEPATH is pointed at that server and restored afterwards, and the
 * saved picture file is deleted both before and after. Pictures reach a row only after it is
 * built, so the tests poll the view while idling the main looper.
 */
package cn.velvonia.ttk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvonia.ttk.common.Global;
import cn.velvonia.ttk.common.LoadImages;
import cn.velvonia.ttk.common.Tools;
import cn.velvonia.ttk.common.TypeCommand;
import cn.velvonia.ttk.dao.BaseDao;
import cn.velvonia.ttk.dao.SingerDao;
import cn.velvonia.ttk.model.Singer;
import cn.velvonia.ttk.model.Song;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SingerTest extends AppTest {
	// The one singer with a picture on the server.
	private static final String PICTURED = "林晓雨";
	/**
	 * The colour expected at the centre of a row that has no picture on the server.
	 */
	private static final int DEFAULT_AVATAR = 0xFFBDBDBD;
	private HttpServer server;
	private String imagePath;
	private File saved;

	@Before
	public void servePicture() throws IOException {
		// A 40 by 40 red JPEG; isRed accepts a range of values because JPEG compression can shift
		// the channels.
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		final byte[] body = jpeg.toByteArray();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The path has the form the app asks for, the encoded name plus .jpg; any other singer's
		// path has no handler and so gets no 200 answer, and openUrl returns null for it.
		server.createContext("/Ktv/singer_picture/" + Tools.encode(PICTURED) + ".jpg", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		imagePath = Global.SINGERIMAGERESOURCEPATH;
		// With Global.serverIp at its default "0", Tools builds its picture URLs from this path.
		Global.SINGERIMAGERESOURCEPATH = "http://localhost:" + server.getAddress().getPort() + "/Ktv/singer_picture/";
		// downloadSingerImageByName saves into /sdcard/TTK/singer/ under the requested file name,
		// so this is where PICTURED's picture lands.
		saved = new File("/sdcard/TTK/singer/" + Tools.encode(PICTURED) + ".jpg");
		saved.delete();
	}

	@After
	public void stopServer() {
		server.stop(0);
		Global.SINGERIMAGERESOURCEPATH = imagePath;
		saved.delete();
	}

	// Waits for the picture that LoadImages puts into the view.
	private static void awaitPicture(ImageView view) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 seconds; if no picture arrives, the caller's
		// assertions fail afterwards.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(25);
			idle();
		}
	}

	private static boolean isRed(int colour) {
		return Color.red(colour) > 200 && Color.green(colour) < 60 && Color.blue(colour) < 60;
	}

	private List<String> singerNames() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list().getCount(); i++) {
			names.add(((Singer) list().getItemAtPosition(i)).getSingerName());
		}
		return names;
	}

	@Test
	public void singerListGoesMostHitsFirstAndATappedSingerListsTheirAlbum() throws Exception {
		start();
		open(TypeCommand.CONTINENTALSINGERS);
		assertEquals(Arrays.asList("陈远", "林晓雨", "青石乐队"), singerNames());
		awaitPicture((ImageView) row(1).findViewById(R.id.singerlist_avatar));
		tapItem(1);
		assertEquals(PICTURED, ((TextView) find(R.id.songListTitle)).getText().toString());
		// The album's title picture is the tapped singer's picture, checked as red at its centre.
		assertTrue(isRed(colour(find(R.id.songlist_title_img))));
		// As Actor or as SecondActor (1004).
		assertEquals(Arrays.asList("1001", "1004", "1013"), songIds());
		// In an album, each row's singer picture is expected to take no width.
		assertEquals(0, row(0).findViewById(R.id.songlist_singerAvatar).getLayoutParams().width);
	}

	@Test
	public void sexCategoriesListOnlyTheirSingers() {
		start();
		open(TypeCommand.CONTINENTALMALESINGERS);
		assertEquals(Arrays.asList("陈远"), singerNames());
		activity.onBackPressed();
		open(TypeCommand.ALLFEMALESINGERS);
		assertEquals(Arrays.asList("林晓雨", "梁思琪", "Anna Lee", "佐藤美咲", "Siti Aminah"), singerNames());
		activity.onBackPressed();
		open(TypeCommand.ALLBAND);
		assertEquals(Arrays.asList("青石乐队"), singerNames());
	}

	@Test
	public void rowsShowTheServersPictureRoundOrTheDefaultAndTheSavedFileServesLater() throws Exception {
		start();
		open(TypeCommand.MANDARINSONGS);
		ImageView pictured = (ImageView) row(0).findViewById(R.id.songlist_singerAvatar);
		awaitPicture(pictured);
		Bitmap round = ((BitmapDrawable) pictured.getDrawable()).getBitmap();
		assertTrue(isRed(colour(pictured)));
		// A transparent corner shows that the picture was cut round.
		assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
		ImageView unpictured = (ImageView) row(1).findViewById(R.id.songlist_singerAvatar);
		awaitPicture(unpictured);
		assertEquals(DEFAULT_AVATAR, colour(unpictured));
		// Loading the picture also saved it to disk.
		assertTrue(saved.length() > 0);

		server.stop(0);
		// With the server stopped and the pictures held in memory cleared, the next list is
		// expected to read the file saved above.
		Global.singerAvatarBuff.clear();
		activity.onBackPressed();
		open(TypeCommand.TOPSONGS);
		pictured = (ImageView) row(0).findViewById(R.id.songlist_singerAvatar);
		awaitPicture(pictured);
		assertTrue(isRed(colour(pictured)));
	}

	@Test
	public void publicCallsGiveWhatTheSongBookHolds() {
		start();
		SingerDao singerDao = new SingerDao();
		assertEquals(PICTURED, singerDao.quarySingerByKey("LX").get(0).getSingerName());
		assertEquals(1, singerDao.quarySingerByKey("LX").size());
		assertEquals("青石乐队", singerDao.quarySingerByKey("青石").get(0).getSingerName());
		List<String> all = singerDao.queryALLSinger();
		assertEquals(11, all.size());
		assertEquals("陈远", all.get(0));

		// After this call, queryALLSinger lists 10 singers instead of 11 and 陈远's Hothit in Star
		// reads 3.
		singerDao.updateSingerHothit();
		all = singerDao.queryALLSinger();
		assertEquals(10, all.size());
		assertFalse(all.contains("无名歌手"));
		android.database.Cursor hothit = BaseDao.db.rawQuery("select Hothit from Star where Actor = ?", new String[] { "陈远" });
		hothit.moveToFirst();
		assertEquals(3, hothit.getInt(0));
		hothit.close();

		// Name matches first, then singer matches, so 1003 comes twice.
		List<String> ids = new ArrayList<String>();
		for (Song song : Global.songDao.querySongBySingerOrSongName("青石")) {
			ids.add(song.getSongID());
		}
		assertEquals(Arrays.asList("1003", "1003", "1015"), ids);

		// Closing through the song DAO closes the shared BaseDao.db that the queries above used.
		Global.songDao.closeDatabase();
		assertFalse(BaseDao.db.isOpen());
	}

	@Test
	public void checkWifiReportsWhetherTheBoxAnswers() throws IOException {
		start();
		ServerSocket box = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Global.hostPort = box.getLocalPort();
		LoadImages loader = new LoadImages(new ImageView(activity), PICTURED);
		// checkWifi is expected to be true while a socket listens on Global.hostPort and false
		// once that socket is closed.
		assertTrue(loader.checkWifi());
		box.close();
		assertFalse(loader.checkWifi());
	}
}
