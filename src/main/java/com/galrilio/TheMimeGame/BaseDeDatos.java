/*
 * Keeps teams, their players and named settings in a local SQLite database through
 * SQLiteOpenHelper. onCreate builds three tables and seeds the VERSION_COMPLETA setting, and
 * onUpgrade replays the missing steps by falling through its cases, also flagging the bundled
 * interpretations database for a fresh copy. cargarEquipos rebuilds the shared Constantes.equipos
 * list from the Equipo and Jugador tables. guardar runs SQL text built by callers, and the other
 * methods look up ids and setting values.
 */
package com.galrilio.TheMimeGame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

@SuppressWarnings({"ResultOfMethodCallIgnored", "all"})
public class BaseDeDatos extends SQLiteOpenHelper {

    // Raising this number makes the helper call onUpgrade with the stored version as oldVersion.
    private static final int VERSION = 5;
    private static final String NAME = "equipos";

    public BaseDeDatos(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        /*
        TABLAS Y ATRIBUTOS
         */
        String sql;

        // Column order matters: cargarEquipos reads the name at index 1 and the playing flag at
        // index 2, where 1 means playing.
        sql = "CREATE TABLE IF NOT EXISTS Equipo (" +
                "ID            INTEGER PRIMARY KEY     AUTOINCREMENT," +
                "NOMBRE        VARCHAR(50) UNIQUE      NOT NULL UNIQUE," +
                "JUGANDO       INTEGER" +
                "\t\t\t        NOT NULL" +
                ")";

        db.execSQL(sql);

        // Players link to a team only through IDEQUIPO, and cargarEquipos reads the name back at
        // column index 2.
        sql = "CREATE TABLE IF NOT EXISTS Jugador (" +
                "ID            INTEGER PRIMARY KEY     AUTOINCREMENT," +
                "IDEQUIPO      INTEGER" +
                "\t\t\t        NOT NULL, " +
                "NOMBRE        VARCHAR(50)" +
                "\t            NOT NULL" +
                ")";

        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS Datos (" +
                "ID            INTEGER PRIMARY KEY     AUTOINCREMENT," +
                "NOMBRE      \tVARCHAR(50)" +
                "\t\t        NOT NULL, " +
                "VALOR        \tVARCHAR(20)" +
                "\t            NOT NULL" +
                ")";

        db.execSQL(sql);

        // Seeds the row that cambiarDato and RetornarDato work on, so hayDatos is true right after
        // creation.
        db.execSQL("INSERT INTO Datos(NOMBRE, VALOR) VALUES('VERSION_COMPLETA','NO');");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only case 4 breaks, so each case also runs every later one. From version 1 the Datos
        // table is created and seeded, then the flag is set. From 2, 3 or 4 only the flag is set,
        // and any other old version does nothing.
        switch(oldVersion){
            case 1:
                String sql = "CREATE TABLE IF NOT EXISTS Datos (" +
                        "ID            INTEGER PRIMARY KEY     AUTOINCREMENT," +
                        "NOMBRE      \tVARCHAR(50)" +
                        "\t\t        NOT NULL, " +
                        "VALOR        \tVARCHAR(20)" +
                        "\t            NOT NULL" +
                        ")";

                db.execSQL(sql);

                db.execSQL("INSERT INTO Datos(NOMBRE, VALOR) VALUES('VERSION_COMPLETA','NO');");
            case 2:
                // Makes the next BaseDeDatosInterpretaciones.crearDataBase copy the bundled
                // database again even though a file already exists.
                BaseDeDatosInterpretaciones.actualiza_base_de_datos = true;
            case 3:
                BaseDeDatosInterpretaciones.actualiza_base_de_datos = true;
            case 4:
                BaseDeDatosInterpretaciones.actualiza_base_de_datos = true;
                break;
        }
    }

    public void cargarEquipos(){

        // The list is replaced rather than cleared, so a reference to the previous list keeps the
        // old teams.
        Constantes.equipos = new ArrayList<>();

        String selectQuery = "SELECT  * FROM Equipo";

        SQLiteDatabase db = this.getWritableDatabase();
        // This second handle runs the player query while the team cursor is still open on the
        // first.
        SQLiteDatabase db2 = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Equipo equipo = new Equipo(cursor.getString(1));

                        equipo.setId(cursor.getInt(0));

                        // For a team with id 3 this reads WHERE IDEQUIPO = '3'.
                        String selectQuery2 = "SELECT  * FROM Jugador WHERE IDEQUIPO = '"+equipo.getId()+"'";
                        Cursor cursor2 = db2.rawQuery(selectQuery2, null);

                        if (cursor2.moveToFirst()) {
                            do {
                                Jugador jugador = new Jugador(cursor2.getString(2));
                                jugador.setId(cursor2.getInt(0));
                                equipo.añadirJugador(jugador);
                            } while (cursor2.moveToNext());
                        }
                        cursor2.close();

                        // Any stored value other than 1 counts as not playing.
                        if(cursor.getInt(2) == 1){
                            equipo.setJugando(true);
                        }
                        else{
                            equipo.setJugando(false);
                        }

                        Constantes.equipos.add(equipo);

                } while (cursor.moveToNext());
            }
        cursor.close();
    }

    // Runs the caller's statement as given, so callers build the full SQL text themselves.
    public void guardar(String consulta){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(consulta);
    }

    public int getEquipoId(String nombre){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Equipo WHERE NOMBRE = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{nombre});

        // Precondition: a team with this name exists, because the first row is read without
        // checking moveToFirst.
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    // Returns the id of the first player matching both name and team id; as in getEquipoId, a
    // matching row must exist.
    public int getJugadorId(String nombre, String equipoid){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Jugador WHERE NOMBRE = ? AND IDEQUIPO = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{nombre, equipoid});

        cursor.moveToFirst();
        int id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    public boolean hayDatos(){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Datos";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // True once Datos holds at least one row, whichever setting it is.
        if (cursor.moveToFirst() && cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        else{
            cursor.close();
            return false;
        }
    }

    public void cambiarDato(String nombre, String valor){
        SQLiteDatabase db = this.getWritableDatabase();
        // Values are bound as arguments; a name with no row updates nothing.
        db.execSQL("UPDATE Datos SET VALOR = ? WHERE NOMBRE = ?", new Object[]{valor, nombre});
    }

    public String RetornarDato(String nombre) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Datos WHERE NOMBRE = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{nombre});

        cursor.moveToFirst();
        // Column 2 is VALOR. The first row is read unchecked, so the named setting must exist, as
        // VERSION_COMPLETA does after onCreate.
        String valor = cursor.getString(2);
        cursor.close();
        return valor;
    }

}
