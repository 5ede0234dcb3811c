/*
 * Draws a rounded rectangle backdrop and a list of text objects over it, each part switched by
 * p_rect and p_texto. Texts added through añadirTexto lose their own rectangle, so only the
 * container's rectangle shows. removerTexto deletes one entry and moves each later entry into the
 * place of the one before it. It casts those later entries and their predecessors to
 * ObjetoTextoPersonalizado.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class ContenedorTextos {

    protected boolean p_texto = true;
    protected boolean p_rect = true;
    protected Paint paint;
    protected RectF ubicacion;
    protected ArrayList<ObjetoTexto> textos;
    protected int color;

    public ContenedorTextos(Paint paint, RectF ubicacion, int color){
        this.color = color;
        this.paint = paint;
        this.ubicacion = ubicacion;
        textos = new ArrayList<>();
    }

    public void pintar(Canvas canvas){
        // The Paint passed in is changed here, so its color also changes for any other code that
        // uses it.
        this.paint.setColor(this.color);
        if(p_rect) {
            canvas.drawRoundRect(this.ubicacion, 10, 10, this.paint);
        }
        if(p_texto){
            for(int i=0; i<textos.size();i++){
                textos.get(i).pintar(canvas);
            }
        }
    }

    public void añadirTexto(ObjetoTexto texto){
        texto.setP_rect(false);
        textos.add(texto);
    }

    public ArrayList<ObjetoTexto> getTextos() {
        return textos;
    }

    public void setTextos(ArrayList<ObjetoTexto> textos) {
        this.textos = textos;
    }

    /**
     * Works from the end so each entry copies its predecessor's position before that predecessor
     * moves; each moved entry's id drops by n and its inner texts follow. For i = 1 in a list of
     * 4, index 3 takes 2's place, 2 takes 1's place, then index 1 is removed.
     */
    public void removerTexto(int i, int n){
        for (int j = this.textos.size()-1; j > i+1; j--) {
                this.textos.get(j).setUbicacion(this.textos.get(j - 1).getUbicacionF());
                this.textos.get(j).setId(this.textos.get(j).getId() - n);

                for (int k = 0; k < ((ObjetoTextoPersonalizado) this.textos.get(j)).getTextos().size(); k++) {
                    ((ObjetoTextoPersonalizado) this.textos.get(j)).getTextos(k).setUbicacion(((ObjetoTextoPersonalizado) this.textos.get(j - 1)).getTextos(k).getUbicacionF());
                }
        }

        if (this.textos.size() > i + 1) {
            this.textos.get(i + 1).setUbicacion(this.textos.get(i).getUbicacionF());
            this.textos.get(i + 1).setId(this.textos.get(i + 1).getId() - n);
            for (int k = 0; k < ((ObjetoTextoPersonalizado) this.textos.get(i + 1)).getTextos().size(); k++) {
                ((ObjetoTextoPersonalizado) this.textos.get(i + 1)).getTextos(k).setUbicacion(((ObjetoTextoPersonalizado) this.textos.get(i)).getTextos(k).getUbicacionF());
            }
        }

        if (this.textos.size() > i) {
            this.textos.remove(i);
        }
    }

    public void removerTodo(int i){

        // Removes the entries from index i to the end, last first.
        for(int j = this.textos.size()-1; j >= i; j--) {
            this.textos.remove(j);
        }
    }

}
