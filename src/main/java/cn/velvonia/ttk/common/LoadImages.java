/*
 * Resolves a singer's avatar off the UI thread and shows it in the ImageView given to the
 * constructor. doInBackground keys every lookup by Tools.encode of the singer name. It tries the
 * shared Global.singerAvatarBuff first, then a local .jpg under /sdcard/TTK/singer, then an HTTP
 * fetch, then the bundled default avatar. It stores the bitmap from
 * ImageUtil.convertedToRoundBitmap back into the buffer, and onPostExecute puts the result into
 * the view. checkWifi is a separate connection probe that the task's own methods do not call.
 */
package cn.velvonia.ttk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.velvonia.ttk.R;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class LoadImages extends AsyncTask<Void, Void, Drawable> {

    String singerName;

    ImageView singerAvatar;

    /**
     * Computed in doInBackground from singerName; it is null until the task runs.
     */
    String singerNameUnicodeString;

    Bitmap bmpBitmap;

    public LoadImages(ImageView image, String singerName) {
        this.singerAvatar = image;
        this.singerName = singerName;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        // The encoded name is the single key shared by the buffer, the local file name and the
        // download URL, so all three refer to the same entry.
        singerNameUnicodeString = Tools.encode(singerName);
        if (Global.singerAvatarBuff
                .get(singerNameUnicodeString) != null) {
            bmpBitmap = Global.singerAvatarBuff
                    .get(singerNameUnicodeString);
        } else {
            // decodeFile returns null when the file is missing or cannot be decoded, which sends
            // control to the download branch.
            bmpBitmap = BitmapFactory.decodeFile("/sdcard/TTK/singer/" + singerNameUnicodeString
                    + ".jpg");
            if (bmpBitmap != null) {
                Global.singerAvatarBuff.put(singerNameUnicodeString,
                        ImageUtil.convertedToRoundBitmap(bmpBitmap));
                return new BitmapDrawable(ImageUtil.convertedToRoundBitmap(bmpBitmap));
            } else {
                // Started before the URL fetch below; its result is not used by this method.
                Tools.downloadSingerImageByName(singerNameUnicodeString + ".jpg");
                String urlStr = null;
                // When Global.serverIp holds "0", the base comes from
                // Global.SINGERIMAGERESOURCEPATH; otherwise it is built from the server address
                // with port 2012 and the singer_picture path.
                if (Global.serverIp.equals("0")) {
                    urlStr = Global.SINGERIMAGERESOURCEPATH;
                } else {
                    urlStr = "http://" + Global.serverIp + ":2012/Ktv/singer_picture/";
                }
                bmpBitmap = Tools.getURLimage(urlStr + singerNameUnicodeString
                                + ".jpg");
                // A failed fetch falls back to the packaged default avatar, so the buffer still
                // receives an entry for this name.
                if (bmpBitmap == null) {
                    bmpBitmap = BitmapFactory.decodeResource(
                            Global.appContext.getResources(),
                            R.drawable.defaultavatarsinger);
                }
                Global.singerAvatarBuff.put(singerNameUnicodeString,
                        ImageUtil.convertedToRoundBitmap(bmpBitmap));
            }
            return new BitmapDrawable(ImageUtil.convertedToRoundBitmap(bmpBitmap));
        }
        return new BitmapDrawable(ImageUtil.convertedToRoundBitmap(bmpBitmap));
    }

    @Override
    protected void onPostExecute(Drawable result) {
        // A null result leaves whatever image the view already shows.
        if (result != null) {
            Bitmap bitmap = ((BitmapDrawable) result).getBitmap();
            if (bitmap != null) {
                singerAvatar.setImageBitmap(bitmap);
            } else {
                singerAvatar.setImageResource(R.drawable.defaultavatarsinger);
            }
        }
    }

    // Reports whether the host accepts a connection within 3 seconds.
    public Boolean checkWifi() {
        Socket socket = null;
        try {
            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(Global.hostIp, Global.hostPort);
            // The connect times out after 3000 ms; any exception, including a timeout or an
            // unresolvable host, yields false.
            socket.connect(socketAddress, 3000);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
