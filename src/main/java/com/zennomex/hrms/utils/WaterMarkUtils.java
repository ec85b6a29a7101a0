/*
 * Builds a watermark background. The text is drawn once along a rising diagonal on a white 720 by
 * 1100 bitmap, and that bitmap is tiled across the whole view as its background.
 */
package com.zennomex.hrms.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zennomex.hrms.R;

public class WaterMarkUtils {
    public static void createWaterMark(View v,String text) {
        // RGB_565 has no alpha channel, so the tile is fully opaque and covers whatever lies
        // behind the view.
        Bitmap bm = Bitmap.createBitmap(720, 1100, Bitmap.Config.RGB_565);
        Canvas cvas = new Canvas(bm);
        Paint ptText = new Paint();
        cvas.drawColor(Utils.getColor(R.color.white));
        ptText.setColor(Utils.getColor(R.color.lightgrey));
        ptText.setAntiAlias(true);
        ptText.setDither(true);//如果发现该Bitmap的颜色和想要的不太一样，那么看看是不是该Bitmap的创建没有设置该参数。
        ptText.setTextAlign(Paint.Align.LEFT);
        ptText.setTextSize(40);

        Path path= new Path();
        // The path runs from (0, 150) up to (320, 0), so the text climbs left to right at about 25
        // degrees near the tile's top-left corner.
        path.moveTo(0, 150);
        path.lineTo(320, 0);
        cvas.drawTextOnPath(text, path, 0, 0, ptText);
        cvas.save();
        cvas.restore();
        BitmapDrawable bmpDraw= new BitmapDrawable(bm);
        // REPEAT on both axes repeats the 720 by 1100 tile, giving one copy of the text per tile.
        bmpDraw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bmpDraw.setDither(true);
        v.setBackground(bmpDraw);
    }
}
