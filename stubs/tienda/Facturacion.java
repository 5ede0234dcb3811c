package tienda;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which can't be reached from here. It gives the
 * store's answer to a purchase, and that answer is always "not paid".
 */
public class Facturacion {

    public interface RespuestaCompra {
        void compraTerminada(boolean pagado);
    }

    public void comprar(Activity actividad, String producto, RespuestaCompra respuesta) {
        respuesta.compraTerminada(false);
    }
}
