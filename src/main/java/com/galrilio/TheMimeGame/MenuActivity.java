/*
 * Hosts the game's single GameView, built over a PantallaEjecucion, and feeds input and lifecycle
 * into it: down and up touches go to eventoDown and eventoUp, keys to eventoTecla, pause to pausar
 * and restart to continuar. The screens call back into this activity for a blocking progress
 * dialog, message and name dialogs, the full-version purchase, video ads and store or share links.
 * Results come back to the screens through static fields (PantallaMenuConfEquipos.texto,
 * Constantes.version_completa, PantallaCompra.activa), which are the state this activity and the
 * screens share.
 */
package com.galrilio.TheMimeGame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import anuncios.VideoAnuncio;
import tienda.Facturacion;

/**
 * The start of the game: its only view is a GameView over a PantallaEjecucion. It hands touches
 * and keys to the view and gives the screens their dialogs, purchases, ads and store links.
 */
@SuppressWarnings("deprecation")
public class MenuActivity extends Activity {

    private GameView gameView;
    private ProgressDialog espera;
    /**
     * Package-visible, so another object in the package can swap the ad before cargarVideo runs;
     * PartidaTest puts a counting subclass here to see when ads would be shown.
     */
    Facturacion facturacion = new Facturacion();
    VideoAnuncio anuncio = new VideoAnuncio();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GameView(this, this, new PantallaEjecucion());
        setContentView(gameView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are forwarded; moves and cancels reach the game as
        // nothing.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            gameView.eventoDown(event);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            gameView.eventoUp(event);
        }
        // True is returned for every event, ignored ones included.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        gameView.eventoTecla(keyCode, event);
        // super still gets the key after the game has seen it, so the platform's default handling
        // of Back and other keys also runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one before a stop, so the game is paused before the
        // activity leaves the screen.
        gameView.pausar();
    }

    /**
     * Coming back after the app was left: the shown screen goes on. The surface is created again
     * after this, and that starts a new loop thread.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        gameView.continuar();
    }

    public void espere(){
        // Each call builds a new dialog and keeps only the latest; ocultarEspere dismisses that
        // one, so it must come after espere, while espera is still null before it. Not cancelable,
        // so the user cannot close it before loading ends.
        espera = new ProgressDialog(this);
        espera.setCancelable(false);
        espera.show();
    }

    /**
     * The loading thread asks for this, so the dialog is closed on the UI thread.
     */
    public void ocultarEspere(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                espera.dismiss();
            }
        });
    }

    public void MensajeSinOpcion(GameView principal, String titulo, String texto, String boton){
        // Without a listener, the button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(texto)
                .setPositiveButton(boton, null)
                .show();
    }

    /**
     * Asks for a team or player name. Accepting hands the text to PantallaMenuConfEquipos through
     * its texto field and GameView.BackPressed.
     */
    public void textoEquipos(final GameView principal, String titulo, String texto){
        // The field starts with the current name, and the dialog cannot be cancelled, so Aceptar
        // is the only way out: it stores whatever text is there, empty included, before
        // BackPressed lets the screen read it.
        final EditText entrada = new EditText(this);
        entrada.setText(texto);
        new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setView(entrada)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.aceptar_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PantallaMenuConfEquipos.texto = entrada.getText().toString();
                        principal.BackPressed();
                    }
                })
                .show();
    }

    public void comprarVersionCompleta(){
        // On a successful payment, the VERSION_COMPLETA row is set to "SI" for later launches and
        // the static flag for the running game. Otherwise, a message says the purchase was not
        // made. Either way, PantallaCompra.activa is cleared afterwards.
        facturacion.comprar(this, "version_completa", new Facturacion.RespuestaCompra() {
            @Override
            public void compraTerminada(boolean pagado) {
                if(pagado){
                    new BaseDeDatos(MenuActivity.this).cambiarDato("VERSION_COMPLETA", "SI");
                    Constantes.version_completa = true;
                }
                else{
                    MensajeSinOpcion(gameView, getString(R.string.informacion_label),
                            getString(R.string.compra_no_realizada_label), getString(R.string.ok_label));
                }
                PantallaCompra.activa = false;
            }
        });
    }

    public void cargarVideo(){
        anuncio.mostrar(this);
    }

    public void openfacebook(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    public void openPlayStore(){
        // Builds the store link from this app's package name, so it follows the installed package.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void CalificarApp(GameView principal){
        // Yes opens the store page through openPlayStore; No only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ventas_calificar_label))
                .setMessage(getString(R.string.calificar_pregunta_label))
                .setPositiveButton(getString(R.string.si_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore();
                    }
                })
                .setNegativeButton(getString(R.string.no_label), null)
                .show();
    }
}
