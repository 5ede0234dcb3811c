/*
 * Supplies the list of mime prompts from a read-only database shipped as four asset pieces.
 * cargarInterpretaciones first calls crearDataBase, which copies the pieces into the app's
 * database path when no file opens or when the static actualiza_base_de_datos flag is set. It then
 * queries the rows for the current language and keeps those whose theme is switched on in
 * Constantes. The flag is set by BaseDeDatos.onUpgrade and by this helper's own onUpgrade, and it
 * is cleared once a copy starts.
 */
package com.galrilio.TheMimeGame;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings({"ResultOfMethodCallIgnored", "all"})
public class BaseDeDatosInterpretaciones extends SQLiteOpenHelper {

    private static String DB_NAME = "interpretaciones.db";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    // Static, so a value set through one helper instance is seen by every other instance.
    public static boolean actualiza_base_de_datos = false;

    public BaseDeDatosInterpretaciones(Context contexto) {
        // A stored version below 4 triggers onUpgrade, which only raises the copy flag.
        super(contexto, DB_NAME, null, 4);
        this.myContext = contexto;
    }

    public void crearDataBase() throws IOException{
        boolean dbExist = comprobarBaseDatos();

        // The flag is cleared before copying, so a copy that fails is only logged and does not set
        // it again.
        if(!dbExist || actualiza_base_de_datos ){
            actualiza_base_de_datos = false;
            // Opening through the helper creates the database file and its folder, giving the
            // output stream below a path to write to. Closing it again lets the query open the
            // copied file instead of keeping the handle on the file it replaces.
            this.getReadableDatabase();
            this.close();
            try {
                copiarBaseDatos();

            } catch (IOException e) {
                Log.d("BASE DE DATOS", "NO SE COPIO LA BD");
            }
        }
    }

    private boolean comprobarBaseDatos() {
        SQLiteDatabase checkDB = null;

        try {

            // A missing or unreadable file makes openDatabase throw, which leaves checkDB null, so
            // the method returns false.
            String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);


        } catch (SQLiteException e) {
            Log.d("BASE DE DATOS", "NO EXISTE LA BD");
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }


    // Concatenates the assets with suffixes aa, ab, ac and ad, in that order, into the database
    // file and replaces its previous contents.
    private void copiarBaseDatos () throws IOException{
        InputStream myInput;

        //Open your local db as the input stream
        myInput = myContext.getAssets().open(DB_NAME+"aa");
        InputStream myInput2 = myContext.getAssets().open(DB_NAME+"ab");

        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of a stream, which ends each loop.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        while ((length = myInput2.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myInput2.close();

        myInput2 = myContext.getAssets().open(DB_NAME+"ac");
        while ((length = myInput2.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput2.close();

        myInput2 = myContext.getAssets().open(DB_NAME+"ad");
        while ((length = myInput2.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput2.close();

        //Close the streams
        myOutput.flush();
        myOutput.close();
    }

    public void abrirBaseDatos() throws SQLException {
        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        // Opens the copied file read-only into myDataBase, which close releases together with the
        // helper's own handle.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }
    @Override
    public synchronized void close(){
        if(myDataBase != null){
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema change is made here; the whole file is replaced on the next crearDataBase
        // instead.
        actualiza_base_de_datos = true;
    }

    public void cargarInterpretaciones(){
        // The language comes from a string resource holding an integer, and parseInt throws if it
        // is not numeric.
        String idioma = GameView.activity.getResources().getString(R.string.idioma);

        int idiomaI = Integer.parseInt(idioma);

        Constantes.interpretaciones = new ArrayList<>();

        // For language 2 this becomes SELECT * FROM Interpretacion WHERE IDIOMA = 2;.
        String selectQuery = "SELECT * FROM Interpretacion WHERE IDIOMA = "+idiomaI+";";

        try {
            // Copying first means the helper below opens the bundled file and not an empty one it
            // would create itself.
            crearDataBase();

        } catch (IOException e) {
            Log.d("BASE DE DATOS", "SE DETUVO LA CREACIÓN");
        }

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {

                // Column 1 is the name, column 2 the information and column 3 the theme id; the
                // constructor takes the theme before the information.
                Interpretacion interpretacion = new Interpretacion(cursor.getString(1), cursor.getInt(3), cursor.getString(2));

                // && binds tighter than ||, so a row is kept when its theme is 3 with acciones on,
                // 2 with personajes on, or 1 with peliculas on. Any other theme id is dropped.
                if(Constantes.categoria_acciones && interpretacion.getidtematica() == 3 || Constantes.categoria_personajes && interpretacion.getidtematica() == 2 || Constantes.categoria_peliculas && interpretacion.getidtematica() == 1){
                    Constantes.interpretaciones.add(interpretacion);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
    }

}
