package com.galrilio.TheMimeGame;

/**
 * A player of a team, with the id of its row in the Jugador table.
 */
public class Jugador {

    private int id;
    private String nombre;

    public Jugador(String nombre){
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
