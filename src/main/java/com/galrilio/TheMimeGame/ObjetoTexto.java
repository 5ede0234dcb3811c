package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Clase encargada de crear objetoTextos: Que permite crear entidades que poseen Rectángulos que
 * implementan tipografías, múltiples estados, animaciones básicas y posicionamiento automático de strings.
 * Este objeto es el String sin estética, es el más basico introducir texto con paint
 *
 */
public class ObjetoTexto {

    /**
     * Of these three flags, only p_texto and p_rect are read by pintar; each can be switched off
     * on its own.
     */
    protected boolean centrar_y;
    protected boolean p_texto;
    protected boolean p_rect;

    protected RectF ubicacion;
    protected ArrayList<Integer> colores_de_estado; //Cada "indice" una color asociado a un "Estado" del objeto
    protected Paint paint;
    protected String texto[];  //Texto representado por el argumento *String, si viene como "\n" formando un array de string con cada frase
    protected float x[]; //Posicion de dibujado del texto en el eje x, esto permite que cada parrafo(frase entre "\n") pueda tener un
                        //distinto desplazamiento, justificando por izquierda, derecha o centro, cada frase cambiaria su valor x[frase]
    protected float y;   //Posicion de dibujado del texto en el eje y

    protected int estado; //Indice de los colores de estado

    private int id;
    protected float metrica;
    protected int color = Color.WHITE;
    protected boolean parpadeo =false;
    protected int alpha=255;
    protected int dir=-1;


    /**
     * Constructor
     * @param texto String a dibujar
     * @param ubicacion Rectangulo en el que se dibujará el String
     * @param estado Estado de inicio del objeto
     * @param paint Tipografia asociada al String
     */
    public ObjetoTexto(String texto, RectF ubicacion, Integer estado, Paint paint) {
        // The estado argument becomes the first colour in the list, and the state index always
        // starts at 0. Add a second colour with añadirEstado before calling cambiarEstado, or
        // pintar will read index 1 of a one-element list.
        this.estado = 0;
        this.ubicacion = ubicacion;
        colores_de_estado = new ArrayList<Integer>();
        colores_de_estado.add(estado);
        this.paint = paint;
        // A string made only of newlines splits into zero lines, which leaves x empty. A string
        // with no newline gives one line.
        this.texto = texto.split("\n");
        this.x = new float[this.texto.length];
        for(int i=0; i<this.texto.length; i++){
            x[i] = paint.getFontSpacing() / 2; //Por defecto que esté a la izquierda y un poco separado del borde
        }
        // ascent is negative, so this puts the first baseline where the top of the glyphs meets
        // the top of the rectangle.
        this.y = - paint.ascent();
        this.p_rect = true;
        this.p_texto = true;
        this.centrar_y = true;
    }

    /**
     * Dibuja el rectangunlo(si puede) y el texto(si puede)
     * Los intenta dibujar si los permisos de dibujado es *true
     * @param canvas Lienzo en el que se dibujara el String
     */
    public void pintar(Canvas canvas) {
        if (p_rect) {
            // setColor also sets the alpha from the colour, so the blink alpha below is applied
            // over it and the text colour never inherits the blink.
            paint.setColor(colores_de_estado.get(estado));
            if(parpadeo) {
                // The alpha used is the value from before this frame's step. The steps run 255,
                // 205, ..., 5, then clamp to 0 and reverse, then 50, ..., 250, then clamp to 255
                // and reverse. One step happens per draw.
                paint.setAlpha(alpha);
                if(dir==-1){
                    alpha = alpha-50;
                    if(alpha<=0){
                        dir=1;
                        alpha = 0;
                    }
                }
                else{
                    alpha=alpha+50;
                    if(alpha>=255){
                        dir=-1;
                        alpha=255;
                    }
                }
            }
            canvas.drawRoundRect(ubicacion, 10f, 10f, paint);
        }
        if (p_texto){
            // Text drawn after the rectangle lands on top of it, and it uses the full alpha of
            // color.
            paint.setColor(color);
            for(int i=0; i<texto.length; i++) {
                canvas.drawText(texto[i], ubicacion.left + x[i], y + ubicacion.top - paint.ascent() * i, paint);
            }
        }
    }


    /**
     * Toggles only between indices 0 and 1, even if añadirEstado added more colours.
     */
    public void cambiarEstado(){
        if(estado==0)
            estado=1;
        else
            estado=0;
    }

    public void añadirEstado(int color){
        this.colores_de_estado.add(color);
    }

    public Rect getUbicacion() {
        // The cast truncates the float edges toward zero, for example 10.9 becomes 10.
        return new Rect((int)ubicacion.left, (int)ubicacion.top, (int)ubicacion.right, (int)ubicacion.bottom);
    }

    public RectF getUbicacionF() {
        return ubicacion;
    }

    public void setUbicacion(RectF ubicacion) {
        this.ubicacion = ubicacion;
    }

    public int getEstado() {
        return estado;
    }

    public void setTexto(String texto) {
        this.texto = texto.split("\n");
        this.x = new float[this.texto.length];
        for(int i=0; i<this.texto.length; i++){
            x[i] = paint.getFontSpacing() / 2; //Por defecto que esté a la izquierda y un poco separado del borde
        }
    }

    public void setTextoSinX(String texto) {
        // Every new line takes the offset of the old first line, so the old x must hold at least
        // one entry.
        float x_anterior = x[0];
        this.texto = texto.split("\n");
        this.x = new float[this.texto.length];
        for(int i=0; i<this.texto.length; i++){
            x[i] = x_anterior;
        }
    }

    public String[] getTexto() {
        return texto;
    }

    public void setCentrar_y(boolean centrar_y) {
        this.centrar_y = centrar_y;
    }

    /**
     * Centraliza el texto verticalmente dentro del rectángulo
     */
    public void centrarY(){
        // Worked example for one line with ascent -30, descent 8 and height 100: y = (30-8)/2 + 50
        // = 61. For n lines the factor is n/2 in integer division, so 2 and 3 lines give the same
        // y.
        if(texto.length == 1)
            this.y = (-paint.ascent() - paint.descent()) / 2 + ubicacion.centerY() - ubicacion.top;

        if(texto.length > 1)
            this.y = ( (paint.ascent() - paint.descent()) / 2 * (texto.length/2) ) + ubicacion.centerY() - ubicacion.top;
    }

    /**
     * Pone al texto alineado con la parte baja del rectángulo
     */
    public void YBottom(){
        // Only the first line's descent touches the bottom edge. Any further lines are drawn below
        // the rectangle.
        this.y = ubicacion.height() - paint.descent();
    }

    /**
     * Pone al texto alineado por la derecha del rectángulo
     */
    public void XRight(){
        // The right margin of half the font spacing matches the default left margin set in the
        // constructor.
        for(int i=0; i<texto.length; i++)
            this.x[i] = ubicacion.width() - paint.measureText(texto[i]) - paint.getFontSpacing() / 2;
    }

    /**
     * Centraliza el texto horizontalmente dentro del rectángulo
     */
    public void centrarX(){
        // Each line is centred separately on its own measured width.
        for(int i=0; i<texto.length; i++)
            this.x[i] = ( ubicacion.width() - paint.measureText(texto[i]) ) / 2;
    }

    public void setP_texto(boolean p_texto) {
        this.p_texto = p_texto;
    }

    public void setP_rect(boolean p_rect) {
        this.p_rect = p_rect;
    }

    /**
     * Pone como id para el texto cualquier numero que se introduzca
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * obtiene el id
     * @return id
     */
    public int getId() {
        return id;
    }

    public void setColor(int color){this.color = color;}

    public void setParpadeo(boolean parpadeo){this.parpadeo = parpadeo;}
    /**
     * Cambia la posición asignada por los diferentes *Strings por el valor de x que reciba
     * @param x posicion
     */
    public void setX(float x) {
        for (int i=0; i<this.x.length; i++) {
            this.x[i] = x;
        }
    }
}
