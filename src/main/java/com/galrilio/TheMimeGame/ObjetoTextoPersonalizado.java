package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Clase encargada de crear un objeto de texto personalizado:que puede poseer multiples
 * strings con diferentes tipografías o posiciones dentro del mismo panel.
 * Es decir crea un objetoTexto y le asocia en un arraylist varios objetotextos dentro del mismo panel
 *
 *
 */
public class ObjetoTextoPersonalizado extends ObjetoTexto {


    /**
     * Children are drawn in list order after the parent, so later ones paint over earlier ones.
     */
    protected ArrayList<ObjetoTexto> textos = new ArrayList<>(); //Textos extras que se asocian al botón


    /**
     * Constructor
     * @param texto String a dibujar
     * @param ubicacion Rectangulo en el que se dibujará el String
     * @param estado Estado de inicio del objeto
     * @param paint Tipografia asociada al String
     */
    public ObjetoTextoPersonalizado(String texto, RectF ubicacion, Integer estado, Paint paint){
        super(texto, ubicacion, estado, paint);
    }

    /**
     * Dibuja el ObjetoTextoPersonalizado y todos sus objetostextos hijos
     * @param canvas Lienzo en el que se dibujara el String
     */
    @Override
    public void pintar(Canvas canvas){
        // The parent is drawn first so the child texts appear on top of its rectangle.
        super.pintar(canvas);
        for(int i=0; i<textos.size(); i++)
            textos.get(i).pintar(canvas);
    }

    /**
     * Añade un texto. Crea un objeto ObjetoTexto abajo del rectangulo
     * @param texto
     * @param especial
     */
    public void añadirTexto(String texto, Paint especial){
        // The child gets the same RectF object as the parent. Changing that object moves both, but
        // setUbicacion on the parent leaves the child on the old one. With p_rect off, the child's
        // colour list is never read.
        ObjetoTexto otexto = new ObjetoTexto(texto, this.ubicacion, this.estado, especial);
        otexto.setP_rect(false);
        otexto.centrarX();
        otexto.YBottom();
        textos.add(otexto);
    }

    /**
     * Añade un texto respetando la ubicación dada y definida con el rectangulo pasado por parámetro
     * @param texto
     * @param especial
     * @param ubicacion
     */
    public void añadirTextoUbicacionPropia(String texto, Paint especial, RectF ubicacion){
        // No alignment call is made, so the text keeps the constructor defaults inside the given
        // rectangle.
        ObjetoTexto otexto= new ObjetoTexto(texto, ubicacion, this.estado, especial);
        otexto.setP_rect(false);
        textos.add(otexto);
    }

    public ObjetoTexto getTextos(int i) {
        return textos.get(i);
    }

    public ArrayList<ObjetoTexto> getTextos(){
        return  textos;
    }
}
