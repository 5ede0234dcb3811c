/*
 * Runs one match of a team miming game on a canvas. inicializar copies the playing teams, draws a
 * random list of interpretations, and lays out every label, image and button as fractions of the
 * screen size. Each pintar call first runs actualizar, which polls whichever overlay screen is
 * open and advances the turn once that overlay's getJugar() returns 1. With no overlay open,
 * pintar draws the board and ticks the countdown, while eventoUp and eventoDown route touches to
 * the board buttons or to the open overlay. cambiarRonda moves play to the next team and round,
 * then at the end either starts a sudden-death round among tied leaders or shows the victory
 * screen; jugar drops to 0 when the match should be left.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public class PantallaJuego extends Pantalla {

    /**
     * Copies of the teams marked as playing, each with its own score and error count.
     * prepararMuerteSubita removes entries from this list, so turno indexes this list and not
     * Constantes.equipos.
     */
    private ArrayList<Equipo> equipos;
    private Paint paint;
    private RectF barra_tiempo;
    private ObjetoTextoPersonalizado tiempo;
    /**
     * Pixels the time bar's left edge moves per elapsed second, so the bar shrinks to nothing
     * exactly when the countdown reaches zero.
     */
    private float medida;
    /**
     * True while the countdown runs. It gates frame counting and the hit button, and decides which
     * board buttons accept taps.
     */
    private boolean corre_tiempo;
    private ObjetoTexto[] botones;
    private ObjetoTexto opciones, label_interpretacion, label_tipo_interpretacion, label_turno, label_ronda;
    private ObjetoNoAnimado facebook, logo, twitter, informacion, flecha_interpretacion;
    /**
     * One interpretation per turn, read at index equipos.size() * ronda + turno. For example, with
     * 3 teams, the second round (ronda 1) and turno 2 use entry 5.
     */
    private ArrayList<Interpretacion> interpretaciones;
    /**
     * Holds 1 while the match is on. It is set to 0 after the victory screen closes or the menu
     * reports 2, and is exposed through getJugar.
     */
    private int jugar;
    private PantallaAcierto pantalla = null;
    private PantallaError pantalla_error = null;
    private PantallaVictoria pantalla_victoria = null;
    private PantallaMuerteSubita pantalla_muerte_subita = null;
    private PantallaVentas ventas;
    /**
     * Each of these flags, like bmenu and band_facebook_twitter, marks one open overlay. While any
     * is set, pintar and eventoUp hand everything to that overlay instead of the board.
     */
    private boolean acierto = false;
    private boolean error = false;
    private boolean victoria = false;
    private boolean muerte_subita = false;
    private boolean equipo_eliminado = false;
    private int tiempo_seg;
    /**
     * Counts pintar calls while the timer runs; each 30 of them take one second off tiempo_seg.
     */
    private int seg;
    /**
     * Zero-based round, next to the index into equipos of the team playing. turno is -1 right
     * after the last round, so the next cambiarRonda starts at team 0 without un-highlighting
     * anyone.
     */
    private int ronda;
    private int turno;
    private ObjetoTexto rect_facebook_twitter;
    /**
     * Unmasked text of the current interpretation, captured by generarAsteriscos before the label
     * is replaced with asterisks.
     */
    private String palabra_real;
    private PantallaMenu menu = null;
    private PantallaFacebookTwitter pantalla_facebook_twitter = null;
    private boolean bmenu = false, band_facebook_twitter = false;
    private String asteriscos = "";
    /**
     * Round number at which the latest sudden-death round began; it starts at the configured round
     * count.
     */
    private int ronda_pasada;

    @Override
    public void inicializar() {
        // Drops the menu, social and hit overlays left from a previous match, so the board is
        // drawn first.
        menu = null;
        pantalla_facebook_twitter = null;
        pantalla = null;
        bmenu = false;
        acierto = false;
        equipos = new ArrayList<Equipo>();
        int cuantos = 0;

        // Only teams with isJugando are cloned, and their points and errors are reset, so scoring
        // here never changes Constantes.equipos. cuantos is the index of the copy just added.
        for (int i = 0; i < Constantes.equipos.size(); i++) {
            if (Constantes.equipos.get(i).isJugando()) {
                equipos.add(Constantes.equipos.get(i).clone());
                equipos.get(cuantos).setPuntos(0);
                equipos.get(cuantos).setErrores(0);
                cuantos++;
            }
        }

        interpretaciones = new ArrayList<Interpretacion>();
        Random numero = new Random();
        // Draws with replacement, 120 entries per playing team, so the same interpretation can
        // appear more than once.
        for (int i = 0; i < Constantes.cantidadEquiposJugando() * 120; i++) {
            int valor = numero.nextInt(Constantes.interpretaciones.size());
            interpretaciones.add(Constantes.interpretaciones.get(valor));
        }

        jugar = 1;
        corre_tiempo = false;
        tiempo_seg = Constantes.tiempo_seg;
        seg = 0;
        ronda = 0;
        turno = 0;
        // Sudden death compares ronda against this value to tell when each tied team has had its
        // turn.
        ronda_pasada = Constantes.numero_rondas;

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Typeface fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(fuente);
        calcularTamFuente(paint, "Nombre equipo", principal.getWidth() * 0.17f * 0.85f);

        Paint especial = new Paint();
        especial.setStyle(Paint.Style.FILL);
        especial.setTypeface(fuente);
        calcularTamFuente(especial, "60", principal.getWidth() * 0.10f * 0.60f);

        float inicio_y = 0.25f;
        // The bar spans 0.25 to 0.96 of the width, 0.71 in all, and medida splits that span over
        // Constantes.tiempo_seg. On a 1000 px screen with 60 s this gives 710 / 60 ≈ 11.8 px per
        // second.
        barra_tiempo = new RectF(principal.getWidth() * 0.25f, principal.getHeight() * 0.05f, principal.getWidth() * 0.96f, principal.getHeight() * 0.20f);
        medida = (principal.getWidth() * 0.71f) / Constantes.tiempo_seg;

        for (int i = 0; i < equipos.size(); i++) {
            // Each team box is 0.17 of the screen wide and placed every 0.20 from x 0.05, so a
            // fourth box ends at 0.82, just before the time box at 0.86.
            RectF ubicacion = new RectF(principal.getWidth() * (0.05f + i * 0.20f), principal.getHeight() * inicio_y, principal.getWidth() * (0.22f + i * 0.20f), principal.getHeight() * (0.25f + inicio_y));
            ObjetoTextoPersonalizado equipo = new ObjetoTextoPersonalizado(equipos.get(i).getNombre(), ubicacion, Color.argb(255, 0, 153, 153), paint);
            // The second colour marks the team whose turn it is; cambiarEstado is called on the
            // box to switch between the two colours.
            equipo.añadirEstado(Color.argb(255, 255, 153, 0));
            equipo.añadirTexto("00", especial);
            equipos.get(i).setDibujo(equipo);
            // Names longer than 12 characters are broken after the twelfth, so a 15-character name
            // shows 12 characters, a newline, then the last 3.
            if (equipos.get(i).getNombre().length() > 12) {
                String nombre = equipos.get(i).getNombre();
                equipo.setTexto(nombre.substring(0, 12) + "\n" + nombre.substring(12));
            }
        }

        // Highlights the first team. get(0) needs at least one team marked as playing.
        equipos.get(0).getDibujo().cambiarEstado();

        RectF ubicacion = new RectF(principal.getWidth() * 0.86f, principal.getHeight() * inicio_y, principal.getWidth() * 0.96f, principal.getHeight() * (0.25f + inicio_y));

        String label = GameView.activity.getResources().getString(R.string.juego_tiempo_label);
        tiempo = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 255, 153, 0), paint);
        tiempo.añadirTexto("" + tiempo_seg, especial);
        tiempo.añadirEstado(Color.argb(255, 255, 153, 0));

        equipos.get(0).getQuienjuega();

        RectF ubicacion1 = new RectF(principal.getWidth() * 0.05f, principal.getHeight() * 0.53f, principal.getWidth() * 0.83f, principal.getHeight() * 0.65f);
        label = GameView.activity.getResources().getString(R.string.juego_turno_de_label);
        String labelinterpreta = GameView.activity.getResources().getString(R.string.juego_interpreta_label);
        String labelidioma = GameView.activity.getResources().getString(R.string.idioma);
        label_turno = new ObjetoTexto(label + " " + equipos.get(0).getNombre() + "  > " + labelinterpreta + " " + equipos.get(0).getJugadores().get(0).getNombre(), ubicacion1, Color.argb(255, 0, 153, 153), paint);
        // The idioma resource holds a number; value 2 swaps in an English possessive wording of
        // the turn line.
        if (Integer.parseInt(labelidioma) == 2) {
            label_turno = new ObjetoTexto(equipos.get(0).getNombre() + "'s turn  > " + labelinterpreta + " " + equipos.get(0).getJugadores().get(0).getNombre(), ubicacion1, Color.argb(255, 0, 153, 153), paint);
        }

        label_turno.añadirEstado(Color.argb(255, 255, 153, 0));
        label_turno.centrarY();

        RectF ubicacion2 = new RectF(principal.getWidth() * 0.86f, principal.getHeight() * 0.53f, principal.getWidth() * 0.96f, principal.getHeight() * 0.65f);
        label = GameView.activity.getResources().getString(R.string.juego_ronda_label);
        String label1 = GameView.activity.getResources().getString(R.string.de_label);
        // The round label starts at "01"; cambiarRonda rebuilds it later with the same zero
        // padding.
        label_ronda = new ObjetoTexto(label + " \n" + "01" + " " + label1 + " " + Constantes.numero_rondas, ubicacion2, Color.argb(255, 0, 153, 153), paint);
        label_ronda.añadirEstado(Color.argb(255, 255, 153, 0));
        label_ronda.centrarX();

        RectF ubicacion3 = new RectF(principal.getWidth() * 0.05f, principal.getHeight() * 0.67f, principal.getWidth() * 0.83f, principal.getHeight() * 0.82f);
        // The label first receives the real name so that generarAsteriscos can copy it into
        // palabra_real; only then is it replaced by asterisks.
        label_interpretacion = new ObjetoTexto(interpretaciones.get(equipos.size() * ronda + turno).getNombreIdioma(), ubicacion3, Color.argb(255, 255, 153, 0), paint);
        label_interpretacion.añadirEstado(Color.argb(255, 255, 153, 0));
        label_interpretacion.centrarY();
        label_interpretacion.setX(principal.getWidth()*0.0936f);

        generarAsteriscos();
        label_interpretacion.setTextoSinX(asteriscos);

        // Info icon at the left of the interpretation label. pintar draws it, and eventoUp acts on
        // it, only when the interpretation's getidtematica() is 1.
        Rect destine = new Rect((int) (principal.getWidth() * 0.0578f), (int) (principal.getHeight() * 0.68), (int) (principal.getWidth() * 0.1436f), (int) (principal.getHeight() * 0.81));
        informacion = new ObjetoNoAnimado(principal.getResources(), R.drawable.info, destine);
        informacion.setParpadeo(true);

        Paint especial1 = new Paint();
        especial1.setStyle(Paint.Style.FILL);
        especial1.setTypeface(fuente);
        calcularTamFuente(especial1, "(vivo, muerto, real o ficticio)", principal.getWidth() * 0.78f * 0.24f);

        RectF ubicacion4 = new RectF(principal.getWidth() * 0.596f, principal.getHeight() * 0.67f, principal.getWidth() * 0.83f, principal.getHeight() * 0.82f);
        label_tipo_interpretacion = new ObjetoTexto(interpretaciones.get(equipos.size() * ronda + turno).getTextoTematica(), ubicacion4, Color.argb(255, 255, 153, 0), especial1);
        label_tipo_interpretacion.setP_rect(false);
        label_tipo_interpretacion.centrarY();

        RectF ubicacion5 = new RectF(principal.getWidth() * 0.86f, principal.getHeight() * 0.67f, principal.getWidth() * 0.96f, principal.getHeight() * 0.82f);
        rect_facebook_twitter = new ObjetoTexto("", ubicacion5, Color.argb(255, 0, 153, 204), paint);
        rect_facebook_twitter.añadirEstado(Color.argb(255, 201, 201, 201));

        // Both icons sit inside rect_facebook_twitter's area, and a tap anywhere in that area
        // opens the social overlay.
        Rect destine1 = new Rect((int) (principal.getWidth() * 0.86), (int) (principal.getHeight() * 0.69), (int) (principal.getWidth() * 0.91), (int) (principal.getHeight() * 0.78));
        facebook = new ObjetoNoAnimado(principal.getResources(), R.drawable.facebook, destine1);

        Rect destine2 = new Rect((int) (principal.getWidth() * 0.91), (int) (principal.getHeight() * 0.69), (int) (principal.getWidth() * 0.96), (int) (principal.getHeight() * 0.78));
        twitter = new ObjetoNoAnimado(principal.getResources(), R.drawable.twitter, destine2);

        Paint especial2 = new Paint();
        especial2.setStyle(Paint.Style.FILL);
        especial2.setTypeface(fuente);
        calcularTamFuente(especial2, "Acertada", principal.getWidth() * 0.25f * 0.60f);

        // The indexes are used elsewhere: 0 reveals the word while held, 1 starts or pauses the
        // timer, and 2 scores a guess.
        botones = new ObjetoTexto[3];

        RectF ubicacion6 = new RectF(principal.getWidth() * 0.05f, principal.getHeight() * 0.84f, principal.getWidth() * 0.31f, principal.getHeight() * 0.98f);
        label = GameView.activity.getResources().getString(R.string.juego_ver_label);
        botones[0] = new ObjetoTexto(label, ubicacion6, Color.argb(255, 0, 153, 204), especial2);
        botones[0].añadirEstado(Color.argb(255, 201, 201, 201));

        RectF ubicacion7 = new RectF(principal.getWidth() * 0.32f, principal.getHeight() * 0.84f, principal.getWidth() * 0.56f, principal.getHeight() * 0.98f);
        label = GameView.activity.getResources().getString(R.string.juego_empezar_label);
        botones[1] = new ObjetoTexto(label, ubicacion7, Color.argb(255, 0, 153, 204), especial2);
        botones[1].añadirEstado(Color.argb(255, 255, 153, 0));

        RectF ubicacion8 = new RectF(principal.getWidth() * 0.57f, principal.getHeight() * 0.84f, principal.getWidth() * 0.83f, principal.getHeight() * 0.98f);
        label = GameView.activity.getResources().getString(R.string.juego_acertada_label);
        botones[2] = new ObjetoTexto(label, ubicacion8, Color.argb(255, 0, 153, 204), especial2);
        botones[2].añadirEstado(Color.argb(255, 0, 153, 204));

        RectF ubicacion9 = new RectF(principal.getWidth() * 0.86f, principal.getHeight() * 0.84f, principal.getWidth() * 0.96f, principal.getHeight() * 0.98f);
        label = GameView.activity.getResources().getString(R.string.juego_opciones_label);
        opciones = new ObjetoTexto(label, ubicacion9, Color.argb(255, 0, 153, 204), paint);
        opciones.añadirEstado(Color.argb(255, 201, 201, 201));
        opciones.centrarX();
        opciones.centrarY();

        for (int i = 0; i < botones.length; i++) {
            botones[i].centrarY();
            botones[i].centrarX();
        }

        Rect destine3 = new Rect((int) (principal.getWidth() * 0.05), (int) (principal.getHeight() * 0.05), (int) (principal.getWidth() * 0.18), (int) (principal.getHeight() * 0.20));
        logo = new ObjetoNoAnimado(principal.getResources(), R.drawable.logo, destine3);

        // The sales panel is drawn, and takes taps, only while the timer is stopped.
        ventas = new PantallaVentas();
        ventas.setPrincipal(principal);
        ventas.inicializar();

        // The arrow is placed from principal's size like the rest of the layout, so it is built
        // after principal is set.
        crearFlecha();

    }

    @Override
    public void pintar(Canvas canvas) {
        // Runs actualizar first, so an overlay that has just finished is closed and the turn
        // advanced before this frame chooses what to draw.
        actualizar();
        canvas.drawColor(Color.WHITE);
        logo.pintar(canvas);
        // The board is drawn only when no overlay flag is set; otherwise the else branch draws the
        // open overlay.
        if (!acierto && !bmenu && !error && !equipo_eliminado && !victoria && !band_facebook_twitter) {
            //Barra de tiempo
            if (seg == 30) {
                // After 30 counted frames one second passes: the counter restarts, the countdown
                // drops by one, and the bar's left edge moves right by medida. With tiempo_seg 60,
                // sixty such steps move the left edge from 0.25w to 0.96w.
                seg = 0;
                tiempo_seg--;
                barra_tiempo.left = barra_tiempo.left + medida;
                //Terminamos el tiempo
                if (tiempo_seg == 5) {
                    // Sound 5 starts with five seconds left. It is stopped here at zero, or in
                    // eventoUp on a hit.
                    PantallaEjecucion.sonido.reproducirSonidoFx(5);
                }
                if (tiempo_seg == 0) {
                    PantallaEjecucion.sonido.detenerSonidoFx(5);
                    PantallaEjecucion.sonido.reproducirSonidoFx(0);
                    // On timeout the timer stops. Outside sudden death this opens the error
                    // overlay; in sudden death the team name is passed, so an error is recorded
                    // for that team. tiempo_seg is refilled so the display shows a full count
                    // behind the overlay.
                    corre_tiempo = false;
                    if (!muerte_subita) {
                        cargarPantallaError();
                    } else {
                        cargarPantallaMuerteSubita(equipos.get(turno).getNombre());
                    }
                    tiempo_seg = Constantes.tiempo_seg;
                }
                tiempo.getTextos(0).setTexto("" + tiempo_seg);
                tiempo.getTextos(0).centrarX();

            }

            for (int i = 0; i < equipos.size(); i++) {
                equipos.get(i).pintar(canvas);
            }

            tiempo.pintar(canvas);

            label_interpretacion.pintar(canvas);
            label_tipo_interpretacion.pintar(canvas);
            flecha_interpretacion.pintar(canvas);

            // The info icon appears only for interpretations whose getidtematica() is 1, matching
            // the tap check in eventoUp.
            if (interpretaciones.get(equipos.size() * ronda + turno).getidtematica() == 1) {
                informacion.pintar(canvas);
            }

            label_turno.pintar(canvas);
            label_ronda.pintar(canvas);
            rect_facebook_twitter.pintar(canvas);
            facebook.pintar(canvas);
            twitter.pintar(canvas);

            for (int i = 0; i < botones.length; i++) {
                botones[i].pintar(canvas);
            }

            opciones.pintar(canvas);

            // seg only advances while the timer runs, so pausing freezes both the number and the
            // bar. When stopped, the sales panel is drawn instead of the bar.
            if (corre_tiempo) {
                seg++;
                paint.setColor(Color.argb(255, 255, 153, 0));
                canvas.drawRoundRect(barra_tiempo, 10.0f, 10.0f, paint);
            } else {
                ventas.pintar(canvas);
            }
        } else {
            // Each overlay needs both its object and its flag, because closed overlays can stay
            // assigned after their flag is cleared.
            if (pantalla != null && acierto) {
                pantalla.pintar(canvas);
            }
            if (pantalla_error != null && error) {
                pantalla_error.pintar(canvas);
            }
            if (pantalla_victoria != null && victoria) {
                pantalla_victoria.pintar(canvas);
            }
            if (pantalla_muerte_subita != null && equipo_eliminado) {
                pantalla_muerte_subita.pintar(canvas);
            }
            if (menu != null && bmenu) {
                menu.pintar(canvas);
            }
            if (pantalla_facebook_twitter != null && band_facebook_twitter) {
                pantalla_facebook_twitter.pintar(canvas);
            }
        }
    }

    public ObjetoTexto[] getTexto() {
        return botones;
    }

    @Override
    public void eventoUp(MotionEvent event) {
        // While PantallaCompra.activa is set, taps skip the board and go to the menu if it is
        // open, otherwise to the sales panel.
        if (!PantallaCompra.activa) {
            // A 1x1 rect at the touch point. Rect.intersect reports whether it overlaps a button,
            // and since a single pixel lies wholly inside when it does, punto is left unchanged
            // for the following tests.
            Rect punto = new Rect((int) event.getX(), (int) event.getY(), (int) event.getX() + 1, (int) event.getY() + 1);

            if (!acierto && !bmenu && !error && !victoria && !equipo_eliminado && !band_facebook_twitter) {
                // Releasing the reveal button masks the word again; eventoDown showed it on press,
                // so the word is visible only while held.
                if (punto.intersect(botones[0].getUbicacion()) && !corre_tiempo) {
                    label_interpretacion.setTextoSinX(asteriscos);

                }
                // A hit counts only while the timer runs: a point is added, the timer stops, and
                // the hit overlay receives the seconds left, the team name and the real word.
                // setJugar(0) keeps it open until it reports 1.
                if (punto.intersect(botones[2].getUbicacion()) && corre_tiempo) {
                    equipos.get(turno).sumaPunto();
                    corre_tiempo = false;

                    pantalla = new PantallaAcierto(tiempo_seg, equipos.get(turno).getNombre(), palabra_real);
                    pantalla.setPrincipal(principal);
                    pantalla.inicializar();
                    pantalla.setJugar(0);
                    acierto = true;
                    PantallaEjecucion.sonido.detenerSonidoFx(5);
                    PantallaEjecucion.sonido.reproducirSonidoFondo(3);
                    PantallaEjecucion.sonido.reproducirSonidoFx(1);
                }
                if (punto.intersect(botones[1].getUbicacion())) {

                    // Toggles start and pause, swapping the label and button state. tiempo_seg and
                    // seg are kept, so resuming continues the same count. Resuming in sudden death
                    // plays background sound 7 instead of 2.
                    if (corre_tiempo) {
                        corre_tiempo = false;
                        String label = GameView.activity.getResources().getString(R.string.juego_empezar_label);
                        botones[1].setTexto(label);
                        botones[1].centrarX();
                        botones[1].cambiarEstado();
                        PantallaEjecucion.sonido.reproducirSonidoFondo(1);
                    } else {
                        String label = GameView.activity.getResources().getString(R.string.juego_pausar_label);
                        botones[1].setTexto(label);
                        botones[1].centrarX();
                        botones[1].cambiarEstado();
                        corre_tiempo = true;
                        if (!muerte_subita) {
                            PantallaEjecucion.sonido.reproducirSonidoFondo(2);
                        } else {
                            PantallaEjecucion.sonido.reproducirSonidoFondo(7);
                        }
                    }
                }
                // Runs after the start/pause and hit checks, so the same tap that pauses or scores
                // is also passed to the sales panel.
                if (!corre_tiempo) {
                    ventas.eventoUp(event);
                }
                if (punto.intersect(opciones.getUbicacion()) && !corre_tiempo) {
                    // The menu and social overlays open only while paused. Once their flag is set,
                    // pintar and eventoUp serve only that overlay.
                    menu = new PantallaMenu();
                    menu.setPrincipal(principal);
                    menu.inicializar();
                    menu.setAnular(true);
                    bmenu = true;
                }

                if (punto.intersect(rect_facebook_twitter.getUbicacion()) && !corre_tiempo) {
                    pantalla_facebook_twitter = new PantallaFacebookTwitter();
                    pantalla_facebook_twitter.setPrincipal(principal);
                    pantalla_facebook_twitter.inicializar();
                    band_facebook_twitter = true;
                }
                // Shows the interpretation's informacion text in a dialog on the activity;
                // GameView.activity is cast to MenuActivity for this.
                if (punto.intersect(informacion.getDestine()) && !corre_tiempo && interpretaciones.get(equipos.size() * ronda + turno).getidtematica() == 1) {
                    MenuActivity actividad = (MenuActivity) GameView.activity;
                    String label = GameView.activity.getResources().getString(R.string.informacion_label);
                    String label1 = GameView.activity.getResources().getString(R.string.cerrar_label);
                    actividad.MensajeSinOpcion(principal, label, interpretaciones.get(equipos.size() * ronda + turno).getInformacion(), label1);
                }
            } else {
                // With an overlay open, the tap goes to each overlay whose flag is set.
                if (acierto && pantalla != null) {
                    pantalla.eventoUp(event);
                }
                if (error && pantalla_error != null) {
                    pantalla_error.eventoUp(event);
                }
                if (victoria && pantalla_victoria != null) {
                    pantalla_victoria.eventoUp(event);
                }
                if (equipo_eliminado && pantalla_muerte_subita != null) {
                    pantalla_muerte_subita.eventoUp(event);
                }
                if (bmenu && menu != null) {
                    menu.eventoUp(event);
                }
                if (band_facebook_twitter && pantalla_facebook_twitter != null) {
                    pantalla_facebook_twitter.eventoUp(event);
                }
            }
        } else {
            if (bmenu) {
                if (menu != null) {
                    menu.eventoUp(event);
                }
            } else {
                ventas.eventoUp(event);
            }

        }
    }

    @Override
    public void eventoDown(MotionEvent event) {
        Rect punto = new Rect((int) event.getX(), (int) event.getY(), (int) event.getX() + 1, (int) event.getY() + 1);
        // Pressing the reveal button while paused shows the word. For getidtematica() 1 in any
        // language other than idioma 1, it shows the second line of informacion instead of
        // palabra_real, so that text needs at least two lines.
        if (punto.intersect(botones[0].getUbicacion()) && !corre_tiempo) {
            String label = GameView.activity.getResources().getString(R.string.idioma);
            int idioma = Integer.parseInt(label);
            if (1 == interpretaciones.get(equipos.size() * ronda + turno).getidtematica() && idioma != 1) {
                String informacion = interpretaciones.get(equipos.size() * ronda + turno).getInformacion();
                String[] datos = informacion.split("\n");
                String titulo_real = datos[1];
                label_interpretacion.setTextoSinX(titulo_real);
            } else {
                label_interpretacion.setTextoSinX(palabra_real);
            }
        }
        // The menu is the only overlay that receives press events.
        if (bmenu) {

            if (menu != null) {
                menu.eventoDown(event);
            }

        }
    }

    /**
     * Returns 0 once the victory screen has closed or the menu reported 2; otherwise 1.
     */
    public int getJugar() {
        return jugar;
    }

    public void cambiarRonda() {
        // turno is -1 after the last round or a sudden-death round, when no team is highlighted,
        // so the toggle is skipped.
        if (turno > -1) {
            equipos.get(turno).getDibujo().cambiarEstado();
        }
        turno++;
        // After the last team a new round begins at team 0: with 3 teams, turno goes 2 → 3, then
        // ronda rises and turno returns to 0. Unless Constantes.version_completa is set, the
        // activity's cargarVideo runs on the UI thread.
        if (turno == equipos.size()) {
            ronda++;
            final MenuActivity actividad = (MenuActivity) GameView.activity;
            turno = 0;
            actividad.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       if (!Constantes.version_completa) {
                           actividad.cargarVideo();
                       }
                   }
            });
        }

        // Sets up the next turn while regular rounds remain, or during the single sudden-death
        // round that began at ronda_pasada.
        if ((ronda < Constantes.numero_rondas) || (muerte_subita && ronda == ronda_pasada)) {
            // The real name must be in the label before generarAsteriscos reads it into
            // palabra_real and masks it.
            label_interpretacion.setTextoSinX(interpretaciones.get(equipos.size() * ronda + turno).getNombreIdioma());
            generarAsteriscos();
            label_interpretacion.setTextoSinX(asteriscos);
            label_tipo_interpretacion.setTexto(interpretaciones.get(equipos.size() * ronda + turno).getTextoTematica());
            label_tipo_interpretacion.centrarY();
            // Restores the full countdown, the per-second step and the full-width bar, and puts
            // the start/pause button back to its start label with the timer stopped.
            tiempo_seg = Constantes.tiempo_seg;
            tiempo.getTextos(0).setTexto("" + tiempo_seg);
            medida = (principal.getWidth() * 0.71f) / Constantes.tiempo_seg;
            tiempo.getTextos(0).centrarX();
            barra_tiempo = new RectF(principal.getWidth() * 0.25f, principal.getHeight() * 0.05f, principal.getWidth() * 0.96f, principal.getHeight() * 0.20f);
            String label = GameView.activity.getResources().getString(R.string.juego_empezar_label);
            corre_tiempo = false;
            botones[1].setTexto(label);
            botones[1].centrarX();
            botones[1].cambiarEstado();

            // The team's getQuienjuega gives the index of the player named as performer in the
            // turn label.
            int quien = equipos.get(turno).getQuienjuega();

            label = GameView.activity.getResources().getString(R.string.juego_ronda_label);
            String label1 = GameView.activity.getResources().getString(R.string.de_label);
            // The round is shown 1-based and zero-padded below 10, so ronda 0 shows "01" and ronda
            // 9 shows "10".
            label_ronda.setTexto(label + " \n" + ((ronda + 1) < 10 ? "0" + (ronda + 1) : (ronda + 1)) + " " + label1 + " " + Constantes.numero_rondas);
            label_ronda.centrarX();
            //Pintamos el siguiente que debe jugar
            equipos.get(turno).getDibujo().cambiarEstado();
            label = GameView.activity.getResources().getString(R.string.juego_turno_de_label);
            label1 = GameView.activity.getResources().getString(R.string.juego_interpreta_label);
            String labelidioma = GameView.activity.getResources().getString(R.string.idioma);
            label_turno.setTexto(label + " " + equipos.get(turno).getNombre() + "  >  " + label1 + " " + equipos.get(turno).getJugadores().get(quien).getNombre());
            if (Integer.parseInt(labelidioma) == 2) {
                label_turno.setTexto(equipos.get(turno).getNombre() + "'s turn >  " + label1 + " " + equipos.get(turno).getJugadores().get(quien).getNombre());
            }
        }

        // Regular play ends when ronda reaches numero_rondas. Sudden death ends when ronda passes
        // ronda_pasada, after each remaining team has had one turn. For example, 3 teams finishing
        // two rounds on 4, 4 and 2 points tie, so the third team is removed and sudden death
        // starts at ronda_pasada 2.
        if ((ronda == Constantes.numero_rondas && !muerte_subita) || (ronda > ronda_pasada && muerte_subita)) {
            ronda_pasada = ronda;
            turno = -1;
            // muerte_subita is set only after the overlay is built, so the first sudden-death
            // screen is created with false and later ones with true.
            if (isMuerteSubita()) {
                prepararMuerteSubita();
                cargarPantallaMuerteSubita(null);
                muerte_subita = true;
            } else {
                cargarPantallaVictoria();
            }
        }
    }

    @Override
    public void actualizar() {
        // Each overlay stays open until its getJugar() returns 1. Closing the hit or error overlay
        // advances the turn, and each flag is cleared after cambiarRonda.
        if (pantalla != null && pantalla.getJugar() == 1 && acierto) {
            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
            PantallaEjecucion.sonido.detenerSonidoFx(1);
            cambiarRonda();
            acierto = false;
        }
        if (pantalla_error != null && pantalla_error.getJugar() == 1 && error) {
            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
            cambiarRonda();
            error = false;
        }
        // Closing the victory overlay ends the match by setting jugar to 0.
        if (pantalla_victoria != null && pantalla_victoria.getJugar() == 1 && victoria) {
            victoria = false;
            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
            jugar = 0;
        }
        // Closing a sudden-death overlay also advances the turn, both when sudden death begins
        // (turno -1 becomes 0) and after a team ran out of time.
        if (pantalla_muerte_subita != null && pantalla_muerte_subita.getJugar() == 1 && equipo_eliminado) {
            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
            equipo_eliminado = false;
            cambiarRonda();
        }
        // The social overlay is dropped entirely, so a later tap builds a new one.
        if (pantalla_facebook_twitter != null && pantalla_facebook_twitter.getJugar() == 1 && band_facebook_twitter) {
            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
            band_facebook_twitter = false;
            pantalla_facebook_twitter = null;
        }
        // Only while bmenu is set: the closed menu keeps its getJugar, and is acted on once.
        if (menu != null && bmenu) {
            if (menu.getJugar() == 1) {
                bmenu = false;
                // Returning from the menu after all rounds raises the global
                // Constantes.numero_rondas to ronda + 1, so the round check in cambiarRonda allows
                // one more round.
                if(ronda>=Constantes.numero_rondas) {
                    Constantes.numero_rondas = ronda + 1;
                }
            }
            if (menu.getJugar() == 2) {
                bmenu = false;
                jugar = 0;
            }
        }
        // The options and social buttons are in state 0 while stopped and state 1 while the timer
        // runs, matching eventoUp, which opens them only while stopped.
        if (!corre_tiempo) {
            if (opciones.getEstado() == 1) {
                opciones.cambiarEstado();
            }
            if (rect_facebook_twitter.getEstado() == 1) {
                rect_facebook_twitter.cambiarEstado();
            }
        } else {
            if (opciones.getEstado() == 0) {
                opciones.cambiarEstado();
            }
            if (rect_facebook_twitter.getEstado() == 0) {
                rect_facebook_twitter.cambiarEstado();
            }
        }
    }

    @Override
    public void BackPressed() {
        if (menu != null && bmenu) {
            menu.BackPressed();
        }
    }

    @Override
    public boolean eventoTecla(int keyCode, KeyEvent event) {
        // Keys reach only the open menu, and every key returns true.
        if (menu != null && bmenu) {
            menu.eventoTecla(keyCode, event);
        }
        return true;
    }

    /**
     * Copies the label's first text line into palabra_real and builds a mask with one asterisk per
     * character of each space-separated word, each word followed by a space: "Gran casa" gives
     * "**** **** ". It must run right after the label holds the real name.
     */
    public void generarAsteriscos() {
        asteriscos = "";
        palabra_real = label_interpretacion.getTexto()[0];
        String[] palabras = label_interpretacion.getTexto()[0].split(" ");
        for (int i = 0; i < palabras.length; i++) {
            for (int j = 0; j < palabras[i].length(); j++) {
                asteriscos = asteriscos + "*";
            }
            asteriscos = asteriscos + " ";
        }
    }

    /**
     * Finds the highest score, starting from 0, and counts the teams that have it; more than one
     * means a tie. Scores 3, 5, 5 give 5 twice and return true, and all-zero scores with two or
     * more teams also return true.
     */
    public boolean isMuerteSubita() {
        int mayor = 0;
        int cantidad;
        for (int i = 0; i < equipos.size(); i++) {
            if (equipos.get(i).getPuntos() >= mayor) {
                mayor = equipos.get(i).getPuntos();
            }
        }
        cantidad = 0;
        for (int i = 0; i < equipos.size(); i++) {
            if (equipos.get(i).getPuntos() == mayor) {
                cantidad++;
            }
        }
        return cantidad > 1;
    }

    /**
     * Keeps only teams holding the top score. After each removal the scan restarts at index 0 (i =
     * -1, then i++), so shifted entries are not skipped: scores 3, 5, 1, 5 become 5, 1, 5 and then
     * 5, 5.
     */
    public void prepararMuerteSubita() {
        int mayor = 0;
        for (int i = 0; i < equipos.size(); i++) {
            if (equipos.get(i).getPuntos() >= mayor) {
                mayor = equipos.get(i).getPuntos();
            }
        }
        for (int i = 0; i < equipos.size(); i++) {
            if (equipos.get(i).getPuntos() != mayor) {
                equipos.remove(i);
                i = -1;
            }
        }
    }

    /**
     * With >=, a later team with an equal score would win the pick. This is only reached when
     * isMuerteSubita found no tie, so the top score belongs to one team.
     */
    public void cargarPantallaVictoria() {
        int mayor = 0;
        int quien = 0;
        for (int i = 0; i < equipos.size(); i++) {
            if (equipos.get(i).getPuntos() >= mayor) {
                mayor = equipos.get(i).getPuntos();
                quien = i;
            }
        }
        pantalla_victoria = new PantallaVictoria(equipos.get(quien).getNombre());
        pantalla_victoria.setPrincipal(principal);
        pantalla_victoria.inicializar();
        pantalla_victoria.setJugar(0);
        PantallaEjecucion.sonido.reproducirSonidoFondo(3);
        victoria = true;
    }

    /**
     * A null name means sudden death is starting and plays sound 7. A team name means that team
     * ran out of time in sudden death, so it gets an error and sound 8. setJugar(0) keeps the
     * overlay open until it reports 1.
     */
    public void cargarPantallaMuerteSubita(String nombre_equipo) {
        if (nombre_equipo != null) {
            equipos.get(turno).sumaError();
        }
        pantalla_muerte_subita = new PantallaMuerteSubita(nombre_equipo, muerte_subita);
        pantalla_muerte_subita.setPrincipal(principal);
        pantalla_muerte_subita.inicializar();
        pantalla_muerte_subita.setJugar(0);
        if (nombre_equipo == null) {
            PantallaEjecucion.sonido.reproducirSonidoFondo(7);
        } else {
            PantallaEjecucion.sonido.reproducirSonidoFondo(8);
        }
        equipo_eliminado = true;
    }

    /**
     * Records the error before reading getErrores_seguidos, so the overlay's count includes this
     * miss.
     */
    public void cargarPantallaError() {
        equipos.get(turno).sumaError();
        pantalla_error = new PantallaError(equipos.get(turno).getErrores_seguidos(), palabra_real);
        pantalla_error.setPrincipal(principal);
        pantalla_error.inicializar();
        pantalla_error.setJugar(0);
        error = true;
        PantallaEjecucion.sonido.reproducirSonidoFx(2);
        PantallaEjecucion.sonido.reproducirSonidoFondo(6);
    }

    /**
     * A blinking arrow in the gap between the interpretation label and the theme label, which
     * starts at 0.596 of the width.
     */
    public void crearFlecha() {
        Rect destine = new Rect((int) (principal.getWidth() * 0.557f), (int) (principal.getHeight() * 0.67), (int) (principal.getWidth() * 0.596f), (int) (principal.getHeight() * 0.82));
        flecha_interpretacion = new ObjetoNoAnimado(principal.getResources(), R.drawable.flecha_interpretacion, destine);
        flecha_interpretacion.setParpadeo(true);
    }

}
