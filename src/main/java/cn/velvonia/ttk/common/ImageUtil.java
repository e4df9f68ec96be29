/*
 * Holds one bitmap helper that cuts a picture down to a centred circle.
 */
package cn.velvonia.ttk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ImageUtil {

	// Crops the picture to the largest circle about its centre; the corners become transparent.
	public static Bitmap convertedToRoundBitmap(Bitmap bitmap) {
		// The circle's diameter is the shorter side, so a 40 by 60 picture gives a 40 by 40
		// output.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		// SRC_IN keeps the picture only where the circle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Offsetting by half the size difference centres the picture: for 40 by 60 the top is
		// drawn at -10, which crops 10 pixels off each end.
		canvas.drawBitmap(bitmap, (side - bitmap.getWidth()) / 2f, (side - bitmap.getHeight()) / 2f, paint);
		return output;
	}
}
