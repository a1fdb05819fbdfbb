package gk.mokerlib.paid.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a bitmap to its centred square and draws that square as a circle.
 */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        //using math.min for getting the side of the centred square

        int size = Math.min(source.getWidth(), source.getHeight());

        //cropping bitmap

        int x = (source.getWidth() - size) / 2;
        // Example: a 300x200 source gives size 200, x 50 and y 0.
        int y = (source.getHeight() - size) / 2;

        Bitmap squareBitmap = Bitmap.createBitmap(source, x, y, size, size);

        //recycle the source if a new cropped copy was made

        if (squareBitmap != source) {
            // createBitmap may return the source itself when nothing is cropped, so the source is
            // recycled only when a separate copy exists.
            source.recycle();
        }

        //creating a bitmap object

        Bitmap bitmap = Bitmap.createBitmap(size, size, squareBitmap.getConfig());

        //creating a shader to build on

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        //recycle the cropped bitmap
        squareBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        // The same key for every instance lets the image loader cache all circle results under one
        // name.
        return "circle";
    }
}
