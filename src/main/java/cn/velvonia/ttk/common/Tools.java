package cn.velvonia.ttk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class Tools {

	public static void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) Global.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static String getStringById(int id) {
		return Global.appContext.getString(id);
	}

	/**
	 * Each character becomes its four hex digits, so any singer name gives a text that is safe in a
	 * file name and in a URL.
	 */
	public static String encode(String str) {
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) {
			sb.append(String.format("%04x", (int) c));
		}
		return sb.toString();
	}

	// The song book has been downloaded when its file is there.
	public static boolean isDownload() {
		return new File("sdcard/TTK/songbook.db").exists();
	}

	public static void alertNullDataTip() {
		Toast.makeText(Global.appContext, "没有找到歌库，请先下载歌库", Toast.LENGTH_LONG).show();
	}

	public static void loadImage(ImageView imageView, String singerName) {
		new LoadImages(imageView, singerName).execute();
	}

	/**
	 * Queues the song once and sends its ID as one line to the KTV box, off the UI thread. A box
	 * that can't be reached is only reported in the log.
	 */
	public static void playSongByID(final String songId) {
		if (!Global.playQueue.contains(songId)) {
			Global.playQueue.add(songId);
		}
		new Thread() {
			@Override
			public void run() {
				Socket socket = new Socket();
				try {
					socket.connect(new InetSocketAddress(Global.hostIp, Global.hostPort), 3000);
					Writer writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
					writer.write(songId + "\n");
					writer.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	// Saves the server's picture of this file name into /sdcard/TTK/singer/.
	public static void downloadSingerImageByName(String fileName) {
		String urlStr = Global.serverIp.equals("0") ? Global.SINGERIMAGERESOURCEPATH
				: "http://" + Global.serverIp + ":2012/Ktv/singer_picture/";
		try {
			InputStream in = openUrl(urlStr + fileName);
			if (in == null) {
				return;
			}
			File dir = new File("/sdcard/TTK/singer/");
			dir.mkdirs();
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The picture at this URL, or null when there is none.
	public static Bitmap getURLimage(String url) {
		try {
			InputStream in = openUrl(url);
			if (in == null) {
				return null;
			}
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// The body of a successful answer, or null for any other answer.
	private static InputStream openUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(3000);
		conn.setReadTimeout(3000);
		return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getInputStream() : null;
	}
}
