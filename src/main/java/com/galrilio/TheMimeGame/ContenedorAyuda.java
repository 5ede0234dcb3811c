/*
 * Cycles through help items after an initial wait of tiemposeg * 30 pintar calls, then draws the
 * current item on each call.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ContenedorAyuda {

    private ArrayList<Ayuda> ayudas;
    private int indice = 0;
    private int tiempo_espera_seg;

    public ContenedorAyuda(int tiemposeg){
        ayudas = new ArrayList<>();
        tiempo_espera_seg = tiemposeg * 30;
    }

    public void actualizar(){
        if(tiempo_espera_seg <= 0){
            // Moves on only when the shown item's countdown is exactly 0; it resets that item
            // first, and the index wraps to 0 after the last item.
            if(ayudas.get(indice).getTiempotrans() == 0){
                ayudas.get(indice).inicializartiempo();
                indice++;
                if(indice >= ayudas.size()){
                    indice = 0;
                }
            }
        }
        tiempo_espera_seg--;
    }

    public void pintar(Canvas canvas){
        actualizar();
        if(tiempo_espera_seg <= 0){
            ayudas.get(indice).pintar(canvas);
        }
    }

    public void añadirAyuda(Ayuda ayuda){
        ayudas.add(ayuda);
    }

    public ArrayList<Ayuda> getAyudas(){
        return ayudas;
    }
}
