/*
 * Runs a screen that adjusts two global volume levels, Constantes.sonido_fx and
 * Constantes.sonido_ambiente, each kept between 0 and 100. inicializar must run first: it lays out
 * two text panels (title, add button, remove button, value label), on/off speaker icons and a
 * save-and-back control, all placed as fractions of the main view's width and height. A touch-down
 * on an add or remove button arms an auto-repeat mode. Each pintar call then runs actualizar,
 * which steps the value while the mode stays armed, and a touch-up disarms it. A touch-up on a
 * speaker icon toggles that volume between 0 and 100, and one on the save-and-back area sets the
 * value getJugar returns.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Inherits principal and calcularTamFuente, which supply the view size, assets, resources and font
 * fitting used throughout.
 */
public class PantallaMenuConfSonido extends Pantalla {

    /**
     * Title font, sized so a long reference sentence fits in 90% of a panel's width; it is also
     * handed to both panels.
     */
    private Paint paint;

    /**
     * Each panel holds four texts whose insertion order fixes the indices the handlers use: 0
     * title, 1 add button, 2 remove button, 3 current value.
     */
    private ContenedorTextos contenedor_sonido_ambiente;
    private ContenedorTextos contenedor_sonido_fx;
    /**
     * Icon pairs drawn at one spot: index 0 is the off image and index 1 the on image, chosen by
     * estsonambiente and estsonfx.
     */
    private ObjetoNoAnimado[] sonambiente;
    private ObjetoNoAnimado[] sonfx;
    /**
     * 1 when the matching volume is above 0, else 0; actualizar and the icon toggle keep it in
     * step with the volume.
     */
    private int estsonambiente;
    private int estsonfx;


    private ObjetoTexto guardar_volver;
    private int jugar;

    /**
     * Auto-repeat mode per volume: 0 idle, 1 increase, 2 decrease. eventoDown sets it, eventoUp
     * clears it and actualizar acts on it.
     */
    private int añadir_sonidofx=0;
    private int añadir_sonido=0;
    /**
     * Frames left before the next step. Both volumes share it, so a step on either one also delays
     * the other.
     */
    private int tiempo_de_pase;
    /**
     * Arrow image whose rect lies inside guardar_volver's rect, so a tap on it is caught by the
     * guardar_volver test in eventoUp.
     */
    private ObjetoNoAnimado volver;


    // Crea los textos e iconos de la pantalla de configuración de sonido
    public void inicializar() {
        // Icon state follows the stored volume: any value above 0 shows the on icon.
        estsonfx=0;
        estsonambiente=0;
        if(Constantes.sonido_ambiente>0){
            estsonambiente=1;
        }
        if(Constantes.sonido_fx>0){
            estsonfx=1;
        }
        jugar=1;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Typeface fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(fuente);

        // Panels are 0.43 of the screen wide (0.05 to 0.48), so the title phrase must fit in 90%
        // of that.
        calcularTamFuente(paint,"Número de rondas que tendrá la partida",principal.getWidth() * 0.43f*0.90f);

        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setStyle(Paint.Style.FILL);
        fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint2.setTypeface(fuente);
        int tamaño_2 = calcularTamFuente(paint2,"Número de rondas que tendrá la partida",principal.getWidth() * 0.43f*0.90f);
        // Button labels must fit in 18% of a panel's width; the smallest of the three fitted sizes
        // is kept, so both labels and guardar_volver share one size.
        int tamaño_3=calcularTamFuente(paint2,GameView.activity.getResources().getString(R.string.anadir_label),principal.getWidth() * 0.18f*0.43f);
        int tamaño_4=calcularTamFuente(paint2,GameView.activity.getResources().getString(R.string.quitar_label),principal.getWidth() * 0.18f*0.43f);
        // Se deja en paint2 el tamaño más pequeño de los tres textos
        if(tamaño_2<tamaño_3&&tamaño_2<tamaño_4){
            calcularTamFuente(paint2,"Número de rondas que tendrá la partida",principal.getWidth() * 0.43f*0.90f);
        }else{
            if(tamaño_3<tamaño_4){
                calcularTamFuente(paint2,GameView.activity.getResources().getString(R.string.anadir_label),principal.getWidth() * 0.18f*0.43f);
            }
            else{
                calcularTamFuente(paint2,GameView.activity.getResources().getString(R.string.quitar_label),principal.getWidth() * 0.18f*0.43f);
            }
        }


        Paint fondo = new Paint();
        fondo.setStyle(Paint.Style.FILL);
        fondo.setTypeface(fuente);

        // The value font is sized so two digits fill 30% of a panel's width; the text later drawn
        // with it is the current volume.
        calcularTamFuente(fondo,"60",principal.getWidth() *  0.43f * 0.30f);

        // The fx panel spans x 0.05–0.48 and y 0.55–0.95; on a 1000x600 view that is (50,330) to
        // (480,570).
        RectF ubicacion = new RectF(principal.getWidth() * 0.05f, principal.getHeight() * 0.55f,
                principal.getWidth()*  0.48f,  principal.getHeight() *(0.4f+0.55f));
        contenedor_sonido_fx = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));

        ubicacion = new RectF(principal.getWidth() * 0.05f, principal.getHeight() *0.55f,
                principal.getWidth() * 0.23f, principal.getHeight() * (0.25f+0.55f));
        String texto = GameView.activity.getResources().getString(R.string.menu_conf_sonidos_efectos_fx_label);
        ObjetoTexto objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint);
        contenedor_sonido_fx.añadirTexto(objeto1);


        ubicacion = new RectF(principal.getWidth() * 0.30800003f, principal.getHeight() * (0.26f+0.55f),
                principal.getWidth() * 0.38970003f, principal.getHeight() * (0.4f+0.55f));
        texto = GameView.activity.getResources().getString(R.string.anadir_label);
        objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint2);
        // Index 1: eventoDown maps a press here to añadir_sonidofx = 1.
        contenedor_sonido_fx.añadirTexto(objeto1);

        ubicacion = new RectF(principal.getWidth() * 0.39400002f, principal.getHeight() * (0.26f+0.55f),
                principal.getWidth() * 0.48f, principal.getHeight() * (0.4f+0.55f));
        texto = GameView.activity.getResources().getString(R.string.quitar_label);
        objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint2);
        // Index 2: eventoDown maps a press here to añadir_sonidofx = 2.
        contenedor_sonido_fx.añadirTexto(objeto1);


        ubicacion = new RectF(principal.getWidth() * 0.05f,  principal.getHeight() *0.55f,
                principal.getWidth() * 0.43f, principal.getHeight() *  (0.4f+0.55f));
        // Index 3: the value label covers the whole panel; actualizar and the icon toggle rewrite
        // it through get(3).
        objeto1 = new ObjetoTexto(""+Constantes.sonido_fx, ubicacion, Color.argb(255, 0, 153, 153),fondo);
        contenedor_sonido_fx.añadirTexto(objeto1);
        objeto1.centrarY();

        ubicacion = new RectF(principal.getWidth() * 0.53f,  principal.getHeight() *0.55f,
                principal.getWidth() * 0.96f,  principal.getHeight() *(0.4f+0.55f));
        // The ambient panel mirrors the fx panel at x 0.53–0.96, with its texts added in the same
        // index order.
        contenedor_sonido_ambiente = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));

        ubicacion = new RectF(principal.getWidth() * 0.53f, principal.getHeight() *0.55f,
                principal.getWidth() * 0.96f, principal.getHeight() * (0.25f+0.55f));
        texto = GameView.activity.getResources().getString(R.string.menu_conf_sonidos_musica_ambiente_label);
        objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint);
        contenedor_sonido_ambiente.añadirTexto(objeto1);


        ubicacion = new RectF(principal.getWidth() * 0.788f, principal.getHeight() * (0.26f+0.55f),
                principal.getWidth() * 0.87399995f, principal.getHeight() * (0.4f+0.55f));
        texto = GameView.activity.getResources().getString(R.string.anadir_label);
        objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint2);
        contenedor_sonido_ambiente.añadirTexto(objeto1);

        ubicacion = new RectF(principal.getWidth() * 0.87399995f, principal.getHeight() * (0.26f+0.55f),
                principal.getWidth() * 0.96f, principal.getHeight() * (0.4f+0.55f));
        texto = GameView.activity.getResources().getString(R.string.quitar_label);
        objeto1 = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 153),paint2);
        contenedor_sonido_ambiente.añadirTexto(objeto1);


        ubicacion = new RectF(principal.getWidth() * 0.53f,  principal.getHeight() *0.55f,
                principal.getWidth() * 0.96f, principal.getHeight() * (0.4f+0.55f));
        objeto1 = new ObjetoTexto(""+Constantes.sonido_ambiente, ubicacion, Color.argb(255, 0, 153, 153),fondo);
        contenedor_sonido_ambiente.añadirTexto(objeto1);
        objeto1.centrarY();

        ubicacion = new RectF(principal.getWidth() * 0.86f, principal.getHeight() * 0.25f,
                principal.getWidth() * 0.96f, principal.getHeight() * 0.5f);
        texto = GameView.activity.getResources().getString(R.string.guardar_y_volver_label);
        guardar_volver = new ObjetoTexto(texto, ubicacion, Color.argb(255, 0, 153, 203),paint2);
        guardar_volver.añadirEstado(Color.argb(255, 0, 153, 153));
        guardar_volver.setParpadeo(true);
        guardar_volver.centrarX();




        Rect destine= new Rect((int)(principal.getWidth() * 0.87), (int) (principal.getHeight() * 0.35),(int) (principal.getWidth() * 0.95), (int) (principal.getHeight() * 0.45));

        volver= new ObjetoNoAnimado(principal.getResources(),R.drawable.flecha, destine);

        sonfx= new ObjetoNoAnimado[2];
        // Both fx icons share one rect, which is why eventoUp only tests sonfx[0] for a toggle
        // hit.
        Rect destine2= new Rect((int)(principal.getWidth() * 0.37), (int) (principal.getHeight() * 0.57),(int) (principal.getWidth() * 0.46), (int) (principal.getHeight() * 0.67));
        sonfx[0]=new ObjetoNoAnimado(principal.getResources(),R.drawable.sonido_off ,destine2);
        destine2= new Rect((int)(principal.getWidth() * 0.37), (int) (principal.getHeight() * 0.57),(int) (principal.getWidth() * 0.46), (int) (principal.getHeight() * 0.67));
        sonfx[1]=new ObjetoNoAnimado(principal.getResources(),R.drawable.sonido_on,destine2);

        sonambiente= new ObjetoNoAnimado[2];
        // Both ambient icons share one rect at x 0.85–0.94, tested through sonambiente[0].
        Rect destine3= new Rect((int)(principal.getWidth() * 0.85), (int) (principal.getHeight() * 0.57),(int) (principal.getWidth() * 0.94), (int) (principal.getHeight() * 0.67));
        sonambiente[0]=new ObjetoNoAnimado(principal.getResources(),R.drawable.sonido_off ,destine3);
        destine3= new Rect((int)(principal.getWidth() * 0.85), (int) (principal.getHeight() * 0.57),(int) (principal.getWidth() * 0.94), (int) (principal.getHeight() * 0.67));
        sonambiente[1]=new ObjetoNoAnimado(principal.getResources(),R.drawable.sonido_on,destine3);




    }

    public void pintar(Canvas canvas) {
        // actualizar runs once per drawn frame, so the speed of hold-to-repeat depends on the
        // frame rate.
        actualizar();
        contenedor_sonido_fx.pintar(canvas);
        contenedor_sonido_ambiente.pintar(canvas);
        guardar_volver.pintar(canvas);
        volver.pintar(canvas);
        // Icons are drawn after the panels so they sit above the value labels they overlap.
        sonambiente[estsonambiente].pintar(canvas);
        sonfx[estsonfx].pintar(canvas);

    }
    public ObjetoTexto[] getTexto(){
        return null;
    }


    /**
     * Lifting the finger anywhere stops the auto-repeat. Lifting it over either button of a
     * container also clears the step delay, so the next press changes the value on its first frame.
     */
    public void eventoUp(MotionEvent event) {
        // Rect.intersect replaces punto with the overlap when it returns true; for a one-pixel
        // rect inside the target that is the same pixel, so later tests still use the touch point.
        Rect punto = new Rect((int)event.getX(), (int)event.getY(),  (int) event.getX()+1,(int)event.getY()+1);
        añadir_sonido=0;
        añadir_sonidofx=0;
        ArrayList<ObjetoTexto> array=contenedor_sonido_ambiente.getTextos();
        // Index 3, the value label, also covers the buttons, but only indices 1 and 2 act.
        for (int i = 0; i < array.size(); i ++) {
            if(punto.intersect(array.get(i).getUbicacion())){
                if(i==1){
                    añadir_sonido=0;
                    tiempo_de_pase=0;
                }

                if(i==2){
                    añadir_sonido=0;
                    tiempo_de_pase=0;
                }
            }
        }

        array=contenedor_sonido_fx.getTextos();
        for (int i = 0; i < array.size(); i ++) {
            if(punto.intersect(array.get(i).getUbicacion())){
                if(i==1){
                    añadir_sonidofx=0;
                    tiempo_de_pase=0;
                }
                if(i==2){
                    añadir_sonidofx=0;
                    tiempo_de_pase=0;
                }
            }
        }



        // Only sets the flag; the volumes were already written to Constantes as they changed.
        if(punto.intersect(guardar_volver.getUbicacion())){
            jugar=0;
        }
        // A tap on the icon toggles between mute and full: e.g. 37 becomes 0 with the off icon,
        // then a second tap gives 100, not 37.
        if(punto.intersect(sonambiente[0].getDestine())){
            array=contenedor_sonido_ambiente.getTextos();
            if(Constantes.sonido_ambiente>0) {
                Constantes.sonido_ambiente=0;
                estsonambiente=0;
            }else {
                Constantes.sonido_ambiente=100;
                estsonambiente=1;
            }
            // Index 3 is the value label added last in inicializar.
            array.get(3).setTexto(""+Constantes.sonido_ambiente);

        }
        if(punto.intersect(sonfx[0].getDestine())){
            array=contenedor_sonido_fx.getTextos();
            if(Constantes.sonido_fx>0){
                Constantes.sonido_fx=0;
                estsonfx=0;
            }else {
                Constantes.sonido_fx=100;
                estsonfx=1;
            }
            array.get(3).setTexto(""+Constantes.sonido_fx);

        }
    }

    /**
     * Only arms the auto-repeat; the value changes on the next actualizar, at once if
     * tiempo_de_pase has reached 0.
     */
    public void eventoDown(MotionEvent event) {
        Rect punto = new Rect((int)event.getX(), (int)event.getY(),  (int) event.getX()+1,(int)event.getY()+1);
        ArrayList<ObjetoTexto> array=contenedor_sonido_ambiente.getTextos();
        // A press over index 1 sets 1 (increase) and over index 2 sets 2 (decrease); a press
        // elsewhere leaves the current mode unchanged.
        for (int i = 0; i < array.size(); i ++) {
            if(punto.intersect(array.get(i).getUbicacion())){
                if(i==1){
                    añadir_sonido=1;
                }
                if(i==2){
                    añadir_sonido=2;
                }
            }
        }
        array=contenedor_sonido_fx.getTextos();
        for (int i = 0; i < array.size(); i ++) {
            if(punto.intersect(array.get(i).getUbicacion())){
                if(i==1){
                    añadir_sonidofx=1;
                }
                if(i==2){
                    añadir_sonidofx=2;
                }
            }
        }
    }
    /**
     * 1 while the screen stays in use, 0 after a touch lifts over the save-and-back area.
     */
    public int getJugar(){
        return jugar;
    }

    /**
     * When the delay has run out, each armed volume steps by one and the delay is reset to 4,
     * which the next four calls count down. A held button therefore moves one unit every fifth
     * frame: holding add from 50 gives 51 on frame 1, 52 on frame 6 and 53 on frame 11.
     */
    public void actualizar(){
        if(tiempo_de_pase<=0) {
            // The < 100 and > 0 checks keep the range at 0–100; at a bound the step is skipped and
            // no delay is set.
            if (añadir_sonido == 1 && Constantes.sonido_ambiente < 100) {
                ArrayList<ObjetoTexto> array = contenedor_sonido_ambiente.getTextos();
                Constantes.sonido_ambiente++;
                array.get(3).setTexto("" + Constantes.sonido_ambiente);
                tiempo_de_pase = 4;
                if(Constantes.sonido_ambiente>0){
                    estsonambiente=1;
                }
            }
            if (añadir_sonido == 2 && Constantes.sonido_ambiente > 0 ) {
                ArrayList<ObjetoTexto> array = contenedor_sonido_ambiente.getTextos();
                Constantes.sonido_ambiente--;
                array.get(3).setTexto(""+Constantes.sonido_ambiente);
                tiempo_de_pase =  4;
                // Reaching 0 switches to the off icon; any value above 0 keeps it on.
                if(Constantes.sonido_ambiente==0){
                    estsonambiente=0;
                }
            }


            // Both volumes can step in the same call, but they share the single delay reset to 4.
            if (añadir_sonidofx == 1 && Constantes.sonido_fx < 100) {
                ArrayList<ObjetoTexto> array = contenedor_sonido_fx.getTextos();
                Constantes.sonido_fx++;
                array.get(3).setTexto(""+Constantes.sonido_fx);
                tiempo_de_pase = 4;
                if(Constantes.sonido_fx>0){
                    estsonfx=1;
                }
            }
            if (añadir_sonidofx == 2 && Constantes.sonido_fx > 0) {
                ArrayList<ObjetoTexto> array = contenedor_sonido_fx.getTextos();
                Constantes.sonido_fx--;
                array.get(3).setTexto(""+Constantes.sonido_fx);
                tiempo_de_pase = 4;
                if(Constantes.sonido_fx==0){
                    estsonfx=0;
                }
            }

        }else{
            // Counts down even when nothing is armed, so a delay left over after release runs out
            // on its own.
            tiempo_de_pase--;
        }

    }
}
