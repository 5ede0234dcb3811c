package anuncios;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the video ad service, which can't be reached from here. It shows nothing, so the
 * game goes on at once.
 */
public class VideoAnuncio {

    public void mostrar(Activity actividad) {
        Log.d("ANUNCIOS", "Sin servicio de anuncios: no se muestra ningún vídeo");
    }
}
