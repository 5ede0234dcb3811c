/*
 * Holds one help item, an image and a text drawn together, with a countdown: each pintar call
 * decrements tiempotrans, and inicializartiempo restores it to its start value of tim * 30.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;

public class Ayuda {

    private ObjetoNoAnimado imagen;
    private ObjetoTexto texto;
    private int tiempo;
    private int tiempotrans;

    public Ayuda(int tim, ObjetoNoAnimado img, ObjetoTexto txt){
        tiempo = tim * 30;
        imagen = img;
        texto = txt;
        tiempotrans = tim * 30;
    }

    public void actualizar(){
        tiempotrans--;
    }

    public void pintar(Canvas canvas){
        actualizar();
        imagen.pintar(canvas);
        texto.pintar(canvas);
    }

    public int getTiempotrans() {
        return tiempotrans;
    }

    public void inicializartiempo(){
        tiempotrans = tiempo;
    }
}
