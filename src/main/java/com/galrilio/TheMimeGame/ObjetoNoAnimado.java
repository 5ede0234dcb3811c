/*
 * Decodes a drawable once and draws the whole bitmap scaled into a destination rectangle, which
 * setDestine can replace. When blinking is on, each pintar call first applies the current alpha,
 * then steps it by 50 toward 0 or 255 and reverses at either end, so the speed of the fade follows
 * the frame rate.
 */
package com.galrilio.TheMimeGame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A still image from a drawable resource, drawn into the destination rectangle. With parpadeo it
 * blinks the same way ObjetoTexto does.
 */
public class ObjetoNoAnimado {

    private Bitmap imagen;
    private Rect source;
    private Rect destine;
    private Paint paint = new Paint();
    private boolean parpadeo = false;
    private int alpha = 255;
    private int dir = -1;

    public ObjetoNoAnimado(Resources recurso, int id, Rect destine){
        imagen = BitmapFactory.decodeResource(recurso, id);
        source = new Rect(0, 0, imagen.getWidth(), imagen.getHeight());
        this.destine = destine;
    }

    public void pintar(Canvas canvas){
        if(parpadeo){
            paint.setAlpha(alpha);
            // Traced from 255, the frames paint 255, 205, 155, 105, 55 and 5; -45 is clamped to 0,
            // and the next frames paint 0, 50 up to 250; 300 is clamped to 255, giving a cycle of
            // 12 frames.
            if(dir == -1){
                alpha = alpha - 50;
                if(alpha <= 0){
                    dir = 1;
                    alpha = 0;
                }
            }
            else{
                alpha = alpha + 50;
                if(alpha >= 255){
                    dir = -1;
                    alpha = 255;
                }
            }
        }
        canvas.drawBitmap(imagen, source, destine, paint);
    }

    public Rect getDestine() {
        return destine;
    }

    public void setDestine(Rect destine) {
        this.destine = destine;
    }

    public void setParpadeo(boolean parpadeo){
        this.parpadeo = parpadeo;
    }
}
