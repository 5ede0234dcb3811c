package com.galrilio.TheMimeGame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Clase encargada de dibujar un objeto del mismo tipo de ObjetoTexto, pero ademas con la
 * posibilidad de estar *Marcado o *No marcado
 * Para simbolizar el dibujado se muestra una *CheckBox del clasico cuadradito
 * Si esta marcado se muestra la marca encima, por otro lado si esta desmarcado solo se muestra el cuadrado
 *
 */
public class OpcionMenu extends ObjetoTexto{

    private int estado_check =0; //0:desmarcado, 1:marcado

    private Bitmap checkbox[] = new Bitmap[2];
    private Rect source;
    private Rect destine;

    private Rect sourcemar;
    private Rect destinemar;


    /**
     * Constructor
     * @param recurso Recurso de la clase del que sacar sacar el Bitmap
     * @param texto Texto a dibujar
     * @param ubicacion Rectangulo en el que se dibujará la opcion del menu
     * @param estado Estado del texto
     * @param paint Tipografia
     */
    public OpcionMenu(Resources recurso, String texto, RectF ubicacion, Integer estado, Paint paint) {
        super(texto, ubicacion, estado, paint);
        // Index 0 is the empty box and index 1 is the mark. Both are decoded once per instance.
        checkbox[0] = BitmapFactory.decodeResource(recurso,R.drawable.checkbox);
        checkbox[1] = BitmapFactory.decodeResource(recurso,R.drawable.marcado);
        source  = new Rect(0, 0, checkbox[0].getWidth(), checkbox[0].getHeight());
        // The box sits to the right of the option's rectangle, outside it. With WIDTH 1000 and
        // right at 600, the box spans x 700-850.
        destine = new Rect((int)(ubicacion.right + GameView.WIDTH*0.10), (int)ubicacion.top, (int)(ubicacion.right + GameView.WIDTH*0.25), (int)ubicacion.bottom);

        sourcemar = new Rect(0, 0, checkbox[1].getWidth(), checkbox[1].getHeight());
        // In the same example the mark spans x 740-880. Its bottom is raised by a third of the
        // height so it sits over the top of the box.
        destinemar = new Rect((int)(ubicacion.right + GameView.WIDTH*0.14), (int)ubicacion.top, (int)(ubicacion.right + GameView.WIDTH*0.28), (int)(ubicacion.bottom-ubicacion.height()/3));
    }

    /**
     * Dibuja el CheckBox y el Rectángulo con el *String dentro
     * Dibuja la marca si esta marcado
     */
    @Override
    public void pintar(Canvas canvas) {
        // Order matters: text and rectangle first, then the box, then the mark over the box.
        super.pintar(canvas);
        // PINTAR EL BOX
        canvas.drawBitmap(checkbox[0], source, destine, null);
        // MARCAR LA OPCION
        if (estado_check == 1) {
            canvas.drawBitmap(checkbox[1], sourcemar, destinemar, null);
        }
    }

    public Rect getDestine() {
        return destine;
    }

    /**
     * Cambia el estado del CheckBox
     */
    public void cambiarEstado_check(){
        if(estado_check==0)
            estado_check = 1;
        else
            estado_check = 0;
        // The rectangle colour state flips together with the check, so añadirEstado must have
        // added a second colour.
        cambiarEstado();
    }



}
