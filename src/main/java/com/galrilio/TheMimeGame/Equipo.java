/*
 * Tracks one team during a game: its name, players, score, error counts and the ObjetoTexto drawn
 * for it. sumaPunto updates both the score and the first inner text of that drawable, so setDibujo
 * must supply an ObjetoTextoPersonalizado before any points are scored. getQuienjuega moves to the
 * next player on each call.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Equipo {

    private int id;

    private String nombre;
    private ArrayList<Jugador> jugadores;
    private ObjetoTexto dibujo = null;
    private int puntos = 0;
    private int errores = 0;
    private int errores_seguidos = 0;
    /**
     * Starts at -1 so the first getQuienjuega call returns 0.
     */
    private int quienjuega = -1;
    private boolean jugando = false;

    public Equipo(String nombre){
        this.nombre = nombre;
        jugadores = new ArrayList<>();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<Jugador> getJugadores() {
        return jugadores;
    }

    public void añadirJugador(Jugador jugador){
        jugadores.add(jugador);
    }

    public void pintar(Canvas canvas){
        if(dibujo != null){
            dibujo.pintar(canvas);
        }
    }

    public void setDibujo(ObjetoTexto dibujo) {
        this.dibujo = dibujo;
    }

    public ObjetoTexto getDibujo() {
        return dibujo;
    }

    public void setJugadores(ArrayList<Jugador> jugadores) {
        this.jugadores = jugadores;
    }

    @Override
    public Equipo clone(){
        // The clone gets a new name string and a new list holding the same Jugador objects; id,
        // score, errors, playing state and drawable are not carried over.
        Equipo clon = new Equipo(""+nombre);
        for(int i = 0; i<this.getJugadores().size(); i++){
            clon.añadirJugador(this.getJugadores().get(i));
        }
        return clon;
    }

    public boolean isJugando() {
        return jugando;
    }

    public void setJugando(boolean jugando) {
        this.jugando = jugando;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    public int getErrores() {
        return errores;
    }

    public void setErrores(int errores) {
        this.errores = errores;
    }

    /**
     * Resets the consecutive-error run and shows the score with two digits, so 7 becomes 07 and 12
     * stays 12, then recenters the text.
     */
    public void sumaPunto(){
        this.errores_seguidos=0;
        this.puntos++;
        ((ObjetoTextoPersonalizado)dibujo).getTextos().get(0).setTexto(""+((this.puntos<10)?"0"+this.puntos:this.puntos));
        ((ObjetoTextoPersonalizado)dibujo).getTextos().get(0).centrarX();
    }

    /**
     * errores_seguidos counts the errors since the last point, and sumaPunto sets it back to 0.
     */
    public void sumaError(){
        this.errores++;
        this.errores_seguidos++;
    }

    public int getErrores_seguidos() {
        return errores_seguidos;
    }

    /**
     * Each call advances the turn; from -1 with 3 players the sequence is 0, 1, 2, 0. With no
     * players the index becomes 0, and a player named from a string resource is added so that
     * index 0 is valid.
     */
    public int getQuienjuega() {
        String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_jugador_label);
        if(quienjuega >= jugadores.size()-1){
            quienjuega = 0;
        }
        else{
            quienjuega += 1;
        }
        if(jugadores.size() == 0){
            jugadores.add(new Jugador(label));
        }

        return quienjuega;
    }
}
