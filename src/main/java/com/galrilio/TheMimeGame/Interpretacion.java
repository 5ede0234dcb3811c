/*
 * Holds one mime prompt: its name, a text of extra information and a theme id. getTextoTematica
 * maps theme 1 to the film label, 2 to the character label and 3 to the action label, and any
 * other id to an empty string.
 */
package com.galrilio.TheMimeGame;

public class Interpretacion {

    private String nombre;
    private String informacion;
    private int idtematica;

    public Interpretacion(String nombre, int idtematica, String informacion){
        this.nombre = nombre;
        this.idtematica = idtematica;
        this.informacion = informacion;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNombreIdioma(){
        String idioma = GameView.activity.getResources().getString(R.string.idioma);

        // For theme 1 in language 2 the shown name is the second line of informacion, so that text
        // must contain a newline; for "A\nB" the method returns B.
        if(idtematica ==1 && Integer.parseInt(idioma) == 2){
            return this.getInformacion().split("\n")[1];
        }

        return nombre;
    }

    public String getInformacion() {

        return informacion;
    }

    public int getidtematica(){
        return idtematica;
    }

    public String getTextoTematica(){
        String tematica = "";
        if(idtematica == 2){
            tematica = GameView.activity.getResources().getString(R.string.juego_personaje_vivo_muerto_real_ficticio_label);
        }
        else if(idtematica == 1){
            tematica = GameView.activity.getResources().getString(R.string.juego_pelicula_label);
        }
        else if(idtematica == 3){
            tematica = GameView.activity.getResources().getString(R.string.juego_concepto_objeto_accion_label);
        }
        return tematica;
    }

}
