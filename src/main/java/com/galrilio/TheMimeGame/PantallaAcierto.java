/*
 * Builds and draws the summary screen shown after a correct guess. The constructor only stores the
 * remaining time, team name and guessed phrase. inicializar, which needs principal to be set
 * first, turns the time into a percentage of Constantes.tiempo_seg and uses it to choose one
 * message and one mime image. It also lays out the phrase label and the continue button. pintar
 * draws these objects, so it must only run after inicializar. A touch on the button sets jugar to
 * 1, which is exposed through getJugar.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

/**
 * Pantalla de resumen al acertar la interpretación
 */
public class PantallaAcierto extends Pantalla {

    /**
     * Starts at 0 and only eventoUp sets it to 1; setJugar lets the owner reset it.
     */
    private int jugar = 0; //1: Si se quiere volver a jugar - 0: No se quiere volver a jugar

    private ObjetoTexto boton;
    private ObjetoTexto interpretacion_label;
    private ObjetoNoAnimado mimo;
    private ObjetoTexto letrero;

    private Paint paint;

    /**
     * Read only by inicializar, so a later setTiempo changes the layout only if inicializar runs
     * again.
     */
    private int tiempo; //Tiempo restante
    private String interpretacion; //Interpretación
    private String nombre_equipo;

    public PantallaAcierto(int tiempo, String nombre_equipo, String interpretacion){
        this.tiempo = tiempo;
        this.nombre_equipo = nombre_equipo;
        this.interpretacion = interpretacion;
    }

    /**
     * Inicializa los distintos objetos dentro de la pantalla
     */
    @Override
    public void inicializar() {

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // The same typeface is shared by every Paint on this screen.
        Typeface fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(fuente);

        // calcularTamFuente returns the smallest size at which the sample phrase reaches 30% of
        // the screen width, so the message font scales with the display.
        int tam=calcularTamFuente(paint, "\u00a1Incre\u00edble!", principal.getWidth()*0.3f);
        paint.setTextSize(tam);



        Paint otro = new Paint();
        otro.setTypeface(fuente);
        // The return value is ignored because calcularTamFuente leaves its final size set on the
        // Paint it was given.
        calcularTamFuente(otro, "Continuar", principal.getWidth()*0.3f*0.85f);

        RectF ubicacion = new RectF(principal.getWidth()*0.65f, principal.getHeight()*0.75f, principal.getWidth()*0.95f, principal.getHeight()*0.95f);
        String label = GameView.activity.getResources().getString(R.string.continuar_label);
        // The constructor's colour becomes state 0, and añadirEstado adds the same colour as state
        // 1, so toggling the state never changes the button's look. centrarY runs before centrarX,
        // and both depend on the font size already set on otro.
        boton = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), otro); //azul celeste
        boton.añadirEstado(Color.argb(255, 0, 153, 204));
        boton.centrarY();
        boton.centrarX();

        // Integer percentage of the full round time, truncated. For example, 45 seconds left of 60
        // gives 4500/60 = 75, which selects the 70–89 branch. 53.9 seconds of 60 gives 89, not 90.
        int tiempo = (this.tiempo*100)/Constantes.tiempo_seg;

        Paint otro1 = new Paint();
        otro1.setTypeface(fuente);
        calcularTamFuente(otro1, "Continuar", principal.getWidth()*0.26f*0.85f);
        // A phrase wider than 48% of the screen at the default size is resized so that it spans at
        // least 47% of the width. This keeps long phrases within the label's rectangle.
        if(otro1.measureText(interpretacion)>=principal.getWidth()*0.48f){
            calcularTamFuente(otro1, interpretacion, principal.getWidth()*0.47f);
        }

        RectF ubicacion1 = new RectF(principal.getWidth()*0.12f, principal.getHeight()*0.78f, principal.getWidth()*0.65f, principal.getHeight()*0.95f);
        // The rectangle is disabled, so only the white text of the phrase is drawn.
        interpretacion_label = new ObjetoTexto(interpretacion, ubicacion1, Color.argb(255, 255, 153, 0), otro1); //Naranja
        interpretacion_label.setP_rect(false);
        interpretacion_label.setColor(Color.WHITE);


        // The ranges are contiguous: ≥90, 70–89, 50–69, 39–49, 20–38, 10–19 and ≤9. Every integer
        // percentage, including values above 100 or below 0, assigns letrero and mimo exactly
        // once.
        if(tiempo>=90){
            RectF ubicacion2 = new RectF(principal.getWidth()*0.4f, principal.getHeight()*0.38f, principal.getWidth()*0.7f, principal.getHeight()*0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_90_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint); //Naranja
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            //Imagen del mimo
            Rect destine = new Rect((int)(principal.getWidth() *0.15), (int)(principal.getHeight()*0.28), (int)(principal.getWidth()*0.27), (int)(principal.getHeight() * 0.78));
            // Each branch chooses a different drawable and a slightly different destination width
            // for the mime picture.
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_100_90, destine);
        }

        if(tiempo>=70  && tiempo<=89 ){
            RectF ubicacion2 = new RectF(principal.getWidth()*0.42f, principal.getHeight()*0.38f, principal.getWidth()*0.72f, principal.getHeight()*0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_89_70_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int)(principal.getWidth() *0.15), (int)(principal.getHeight()*0.28), (int)(principal.getWidth()*0.30), (int)(principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_89_70, destine);
        }

        if(tiempo>=50 && tiempo<=69 ){
            RectF ubicacion2 = new RectF(principal.getWidth()*0.4f, principal.getHeight()*0.38f, principal.getWidth()*0.7f, principal.getHeight()*0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_69_50_label);
            // Only this range appends the team name to the localized message.
            letrero = new ObjetoTexto(label+nombre_equipo, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int)(principal.getWidth() *0.15), (int)(principal.getHeight()*0.28), (int)(principal.getWidth()*0.30), (int)(principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_69_50, destine);
        }

        if (tiempo>=39 && tiempo<=49 ){
            RectF ubicacion2 = new RectF(principal.getWidth()*0.4f, principal.getHeight()*0.38f, principal.getWidth()*0.7f, principal.getHeight()*0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_49_39_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int)(principal.getWidth() *0.15), (int)(principal.getHeight()*0.28), (int)(principal.getWidth()*0.30), (int)(principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_49_39, destine);
        }

        if(tiempo>=20 && tiempo<=38 )
        {
            Paint otro2 = new Paint();
            otro2.setTypeface(fuente);
            calcularTamFuente(otro2, "\u00a1Incre\u00edble!", principal.getWidth() * 0.25f);

            RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f, principal.getHeight() * 0.28f, principal.getWidth() * 0.7f, principal.getHeight() * 0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_38_20_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int) (principal.getWidth() * 0.15), (int) (principal.getHeight() * 0.28), (int) (principal.getWidth() * 0.27), (int) (principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_38_20, destine);
        }

        if(tiempo>=10 && tiempo<=19 )
        {
            Paint otro2 = new Paint();
            otro2.setTypeface(fuente);
            calcularTamFuente(otro2, "\u00a1Incre\u00edble!", principal.getWidth() * 0.25f);

            RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f, principal.getHeight() * 0.28f, principal.getWidth() * 0.7f, principal.getHeight() * 0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_19_10_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int) (principal.getWidth() * 0.15), (int) (principal.getHeight() * 0.28), (int) (principal.getWidth() * 0.30), (int) (principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_19_10, destine);
        }


        // Also catches zero or negative percentages.
        if(tiempo<=9 ){
            RectF ubicacion2 = new RectF(principal.getWidth()*0.45f, principal.getHeight()*0.38f, principal.getWidth()*0.72f, principal.getHeight()*0.65f);
            label = GameView.activity.getResources().getString(R.string.acierto_9_label);
            letrero = new ObjetoTexto(label, ubicacion2, Color.argb(255, 255, 153, 0), paint);
            letrero.setP_rect(false);
            letrero.setColor(Color.WHITE);

            Rect destine = new Rect((int)(principal.getWidth() *0.10), (int)(principal.getHeight()*0.38), (int)(principal.getWidth()*0.30), (int)(principal.getHeight() * 0.78));
            mimo = new ObjetoNoAnimado(this.principal.getResources(), R.drawable.mimo_9_1, destine);
        }
    }

    /**
     * Dibuja todos los objetos en la pantalla
     *
     * @param g
     */
    @Override
    public void pintar(Canvas g) {
        // The background is filled first, and each later object paints over the earlier ones, so
        // the button ends up on top.
        g.drawColor(Color.argb(255, 128, 187, 17));
        mimo.pintar(g);

        letrero.pintar(g);
        interpretacion_label.pintar(g);
        boton.pintar(g);

    }


    @Override
    public void eventoUp(MotionEvent e) {
        // The touch is turned into a 1×1 pixel rectangle so it can be tested against the button's
        // integer bounds.
        Rect punto = new Rect((int) e.getX(), (int) e.getY(), (int) e.getX() + 1, (int) e.getY() + 1);
        // Rect.intersect returns true when the two rectangles overlap. It also changes punto,
        // which is discarded afterwards.
        if (punto.intersect(boton.getUbicacion())) {
            jugar = 1;
        }
    }

    public int getJugar() {
        return jugar;
    }

    public void setJugar(int jugar) {
        this.jugar = jugar;
    }

    /**
     * Does not rebuild the message or image; that only happens if inicializar is called again.
     */
    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }


}
