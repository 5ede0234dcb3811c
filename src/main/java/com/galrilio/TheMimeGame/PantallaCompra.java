/*
 * Shows a full-screen image offering the full version, together with a continue button.
 * inicializar sets the static flag activa, lays out the button and chooses the image from the
 * numeric idioma string resource. Touching the button calls comprarVersionCompleta on the hosting
 * activity. When activa is false, pintar sets jugar to 1 on every frame, which signals a return.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class PantallaCompra extends Pantalla {

    private int jugar = 0; //1: Si se quiere volver al menu

    private ObjetoTexto boton;

    private ObjetoNoAnimado imagen;

    private Paint paint;

    /**
     * Static, so it is shared by all instances and can be read or cleared without a reference to
     * the screen.
     */
    public static boolean activa=false;


    @Override
    public void inicializar() {

        activa=true;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Typeface fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(fuente);

        int tam=calcularTamFuente(paint, "\u00a1Incre\u00edble!", principal.getWidth()*0.3f);
        paint.setTextSize(tam);

        Paint otro = new Paint();
        otro.setTypeface(fuente);
        // The result is ignored; the final size stays set on otro.
        calcularTamFuente(otro, "Continuar", principal.getWidth()*0.28f*0.85f);

        RectF ubicacion = new RectF(principal.getWidth()*0.7f, principal.getHeight()*0.75f, principal.getWidth()*0.97f, principal.getHeight()*0.95f);
        String label = GameView.activity.getResources().getString(R.string.continuar_label);
        boton = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), otro); //azul celeste
        boton.añadirEstado(Color.argb(255, 0, 153, 204));
        boton.centrarY();
        boton.centrarX();

        Rect destine = new Rect(0, 0, principal.getWidth(), principal.getHeight());
        // Integer.parseInt throws NumberFormatException if the resource text is not an integer.
        int idioma= Integer.parseInt(GameView.activity.getResources().getString(R.string.idioma));
        int recurso=0;

        // Value 1 selects the first image and 2 the English-named one. Any other value leaves
        // recurso at 0, and that is passed to ObjetoNoAnimado unchanged.
        switch(idioma) {
            case 1:
                recurso=R.drawable.pantalla_compra_version_completa;
                break;
            case 2:
                recurso=R.drawable.pantalla_compra_version_completa_en_1;
                break;
            default:
                break;
        }
        imagen =new ObjetoNoAnimado(this.principal.getResources(),recurso, destine);


    }

    /**
     * Dibuja todos los objetos en la pantalla
     *
     * @param g
     */
    @Override
    public void pintar(Canvas g) {
        // The flag is checked during drawing, so a change to activa takes effect on the next
        // frame.
        if(!activa)
            jugar=1;
        imagen.pintar(g);
        boton.pintar(g);
    }


    @Override
    public void eventoUp(MotionEvent e) {
        Rect punto = new Rect((int) e.getX(), (int) e.getY(), (int) e.getX() + 1, (int) e.getY() + 1);

        if (punto.intersect(boton.getUbicacion())) {
            // The cast assumes the activity stored in GameView.activity is a MenuActivity;
            // otherwise it throws ClassCastException.
            MenuActivity activity = (MenuActivity) GameView.activity;
            activity.comprarVersionCompleta();

        }
    }

    public int getJugar() {
        return jugar;
    }

    public void setJugar(int jugar) {
        this.jugar = jugar;
    }


}
