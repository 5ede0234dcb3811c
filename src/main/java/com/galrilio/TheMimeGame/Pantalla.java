package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Clase principal de la que heredan e implementan las pantallas los diferentes eventos
 * para detectar las pulsaciones, su ejecución, etc
 *
 *
 */
public class Pantalla{

    protected GameView principal;


    protected int desplazamientoX = 0;
    protected int desplazamientoY = 0;

    public int prueba = 0;

    public Pantalla(){
    }

    /**
     * Dibuja todos los objetos visibles en la pantalla
     * @param g
     */
    public void pintar(Canvas g){

    }

    /**
     * Inicia todo lo necesario para que una pantalla pueda "ejecutarse"
     */
    public void inicializar(){

    }

    public void eventoUp(MotionEvent e){

    }

    public void eventoDown(MotionEvent e){

    }

    public void setPrincipal(GameView principal){
        this.principal = principal;
    }


    /**
     * Metodo heredado para calcular el tamaño en píxeles de una fuente teniendo una frase y una medida determinada
     * @param paint Tipografia a la que se le ajustara el tamaño para la frase
     * @param texto String a ajustar el tamaño en pixeles
     * @param a_superar Medida en pixeles de la longitud que se quiere ajustar
     * @return tamaño de fuente con el que la frase alcanza la medida
     */
    public int calcularTamFuente(Paint paint, String texto, float a_superar){

        boolean activo = false;
        // Starts at 10. If 10 already reaches the target, it restarts from 5, so the result can be
        // smaller than 10.
        int tam = 10;

        paint.setTextSize(tam);
        if(paint.measureText(texto)>=a_superar)
            tam=5;

        // Grows by 1 until the measured width reaches or passes a_superar. The returned size can
        // therefore be slightly wider than the target, and the paint keeps that size.
        while(!activo){
            paint.setTextSize(tam);
            if(paint.measureText(texto)>=a_superar)
                activo = true;
            else
                tam++;
        }

        return tam;
    }


    public void actualizar() {

    }

    /**
     * By default the key event counts as handled.
     */
    public boolean eventoTecla(int i, KeyEvent keyEvent){
        return true;
    }

    public void BackPressed() {

    }

    public void pausar() {

    }

    public void continuar() {
    }

}
