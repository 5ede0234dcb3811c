/*
 * Holds game-wide state in static fields: the loaded prompt and team lists, the enabled prompt
 * themes, round count, time, sound levels and the full-version flag.
 */
package com.galrilio.TheMimeGame;

import java.util.ArrayList;

public class Constantes {

    public static boolean pant_inicio = true;

    public static ArrayList<Interpretacion> interpretaciones;
    public static ArrayList<Equipo> equipos;

    public static boolean categoria_peliculas = true;
    public static boolean categoria_personajes = true;
    public static boolean categoria_acciones = true;

    public static int numero_rondas = 5;
    public static int tiempo_seg = 60;
    public static int sonido_fx = 70;
    public static int sonido_ambiente = 70;

    public static boolean version_completa = false;

    /**
     * Counts the teams with jugando set; Constantes.equipos must already be loaded, for example by
     * BaseDeDatos.cargarEquipos.
     */
    public static int cantidadEquiposJugando(){
        int cant = 0;
        for (int i = 0; i < Constantes.equipos.size(); i++){
            if(Constantes.equipos.get(i).isJugando()){
                cant++;
            }
        }
        return cant;
    }

}
