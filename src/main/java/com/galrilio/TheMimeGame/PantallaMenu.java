/*
 * Builds and runs the main menu screen. inicializar lays out every text, image and help hint as
 * fractions of principal's width and height, and must run before pintar or any event handler,
 * since every drawn object is created there. pintar redraws the menu each frame after actualizar
 * has closed any child screen that finished, and eventoUp routes taps. At most one of four option
 * submenus is open at a time: opcion tracks it (-1 for none) and pantalla holds it. The social and
 * credits screens are overlays, flagged by band_redes and band_credito, that replace the menu
 * while shown. The anular flag, set from outside, swaps the start controls for save, return,
 * close, legal and credits controls plus help hints, and taps report their outcome through jugar
 * and getJugar.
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

public class PantallaMenu extends Pantalla {

    /**
     * The four option buttons, indexed as listed in inicializar; opcion and menuprohibido both
     * index into this array.
     */
    private ObjetoTexto[] opciones;
    private Paint paint;
    private ObjetoNoAnimado logo;
    private ObjetoNoAnimado mimo;

    private ObjetoTexto texto_anular;
    private ObjetoTexto aviso_legal;
    private ObjetoTexto cerrar_aplicacion;
    private ObjetoTexto creditos;
    private ObjetoNoAnimado volver;
    private ObjetoTexto guardar_volver;
    private ObjetoTexto volver_partida;

    private ObjetoTexto nueva_partida;
    private ObjetoTexto configurar_equipos;

    private ObjetoTexto redes;
	private ObjetoNoAnimado facebook, twitter;

	/**
	 * Submenu of the open option, used only while opcion is not -1; actualizar drops it once its
	 * getJugar() reads 0.
	 */
	private Pantalla pantalla;
	/**
	 * Social overlay, shown while band_redes is true and dropped by actualizar once its getJugar()
	 * reads 1.
	 */
	private Pantalla pantalla_redes;
    /**
     * Credits overlay, shown while band_credito is true and dropped by actualizar once its
     * getJugar() reads 1.
     */
    private Pantalla pantalla_creditos;
    /**
     * Sales panel drawn over the menu; it is given every tap, and while PantallaCompra.activa is
     * set it is the only receiver.
     */
    private PantallaVentas ventas;
    /**
     * Three help hints, drawn only in anular mode while no submenu is open.
     */
    private ContenedorAyuda ayudas;

	/**
	 * Value read through getJugar. It starts at 0 and is set to nueva_partida's state after that
	 * text is tapped, to 1 by guardar_volver or volver_partida, and to 2 by texto_anular.
	 */
	private int jugar=0;
	private boolean band_redes=false;
    private boolean band_credito=false;

	/**
	 * Index into opciones of the open submenu, or -1 when none is open; pintar, actualizar and
	 * every event forward branch on it.
	 */
	private int opcion=-1;

    private boolean anular=false;
    /**
     * Count of options, taken from the end of opciones, that taps ignore; eventoUp loops only up
     * to opciones.length - menuprohibido.
     */
    private int menuprohibido;

	/**
	 * Creates every drawable object, each placed by a rectangle given as fractions of the view
	 * size, so the layout scales with the screen. For example, on a 1280x720 view the first option
	 * spans x 64 to 294.4 and y 180 to 360. It also creates and initializes the ventas panel.
	 */
	@Override
	public void inicializar() {

        // Starts with all four options accepting taps.
        menuprohibido=0;

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);

        // Fonts come from the app's assets; this Typeface is reused later for paint1.
        Typeface tf = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(tf);

        float ancho_circular=0.17f;

        // paint is fitted to the sample word over 0.17 x 0.85 of the width, about 185 px on a 1280
        // px screen. That single size is shared by the four options, configurar_equipos,
        // volver_partida, guardar_volver and redes, which all draw with paint.
        calcularTamFuente(paint,"Actualizaciones",principal.getWidth()*ancho_circular*0.85f);

		// The four option boxes share y 0.25 to 0.50 of the height and sit side by side, about
		// 0.17 of the width each, with gaps of roughly 0.02 to 0.03.
		opciones= new ObjetoTexto[4];   // 0 --> configurar jugadores
        //                              // 1 --> configurar tiempo partida
        //                              // 2 --> configurar sonido
        //                              // 3 --> actualizaciones


		//************Recuadro Textos circulares*********************

		//******************************************************
		RectF re1 = new RectF(principal.getWidth()*0.05f,principal.getHeight()*0.25f,
				principal.getWidth()*0.23f,principal.getHeight()*0.50f);
		// Each option gets a base colour and one added colour state. eventoUp flips between them
		// with cambiarEstado as its submenu opens and closes.
		opciones[0] = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_opcion_1_label),re1,Color.argb(255,0,153,153),paint);
		opciones[0].añadirEstado(Color.argb(255,255,153,0));

		//******************************************************
        RectF re2 = new RectF(principal.getWidth()*0.26f,principal.getHeight()*0.25f,
                principal.getWidth()*0.43f,principal.getHeight()*0.50f);
		opciones[1] = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_opcion_2_label),re2,Color.argb(255,0,153,153),paint);
        opciones[1].añadirEstado(Color.argb(255,255,153,0));

		//******************************************************

        RectF re3 = new RectF(principal.getWidth()*0.46f,principal.getHeight()*0.25f,
                principal.getWidth()*0.63f,principal.getHeight()*0.50f);
		opciones[2] = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_opcion_3_label),re3,Color.argb(255,0,153,153),paint);

        opciones[2].añadirEstado(Color.argb(255,255,153,0));

        //******************************************************
        RectF re4= new RectF(principal.getWidth()*0.66f,principal.getHeight()*0.25f,
                principal.getWidth()*0.83f,principal.getHeight()*0.50f);

		opciones[3] = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_opcion_4_label),re4,Color.argb(255,0,153,153),paint);
		opciones[3].añadirEstado(Color.argb(255,255,153,0));

		//************Recuadro Texto central del Menu Partida*********************

		Paint paint1 = new Paint();
		paint1.setStyle(Paint.Style.FILL);
		paint1.setTypeface(tf);

		float ancho=0.45f;

		// The call inside the condition also resizes paint1. When the sample gives a smaller size
		// than the localized label, the sample is fitted again; otherwise paint1 keeps the label's
		// size. Either way paint1 ends at the smaller of the two fits.
		int tam_muestra=calcularTamFuente(paint1,"¡Jugar una Partida!",principal.getWidth()*ancho*0.90f);
		if(tam_muestra<calcularTamFuente(paint1,GameView.activity.getResources()
                .getString(R.string.jugar_partida_label),principal.getWidth()*ancho*0.90f))
            calcularTamFuente(paint1,"¡Jugar una partida!",principal.getWidth()*ancho*0.90f);


		// nueva_partida and configurar_equipos occupy the same rectangle. pintar and eventoUp pick
		// one by whether Constantes.cantidadEquiposJugando() is above zero.
		RectF re1_1 = new RectF(principal.getWidth()*0.20f,principal.getHeight()*0.60f,
				principal.getWidth()*0.67f,principal.getHeight()*0.80f);

		nueva_partida = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.jugar_partida_label),re1_1,Color.argb(255,0,153,204),paint1);

		// The added state repeats the base colour, so the toggle in eventoUp changes the state
		// copied into jugar without changing the colour.
		nueva_partida.añadirEstado(Color.argb(255,0,153,204));

        nueva_partida.centrarY();

		//************Recuadro Texto de Configuración de Equipos*********************

		RectF re1_2 = new RectF(principal.getWidth()*0.20f,principal.getHeight()*0.60f,
				principal.getWidth()*0.67f,principal.getHeight()*0.80f);

		configurar_equipos = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_equipos_no_configurados_label),re1_2,Color.argb(255,0,153,204),paint);
		configurar_equipos.añadirEstado(Color.argb(255,0,153,204));
		configurar_equipos.centrarX();
		configurar_equipos.centrarY();
        configurar_equipos.setParpadeo(true);


		//************Logo*****************************************

		Rect re1_3 = new Rect((int)(principal.getWidth()*0.05),(int)(principal.getHeight()*0.05),
				(int)(principal.getWidth()*0.20),(int)(principal.getHeight()*0.20));

		// Top-left logo, drawn on every frame, overlays included.
		logo= new ObjetoNoAnimado(principal.getResources(),R.drawable.logo,re1_3);

		//************Mimo Principal************************************

		Rect re1_4 = new Rect((int)(principal.getWidth()*0.70),(int)(principal.getHeight()*0.55),
				(int)(principal.getWidth()*0.85),(int)(principal.getHeight()*0.95));
		// Lower-right figure, drawn only when no submenu is open and anular is off.
		mimo = new ObjetoNoAnimado(principal.getResources(),R.drawable.mimo,re1_4);

		//************Mano de la Ayuda**********************************

		Rect re1_5 = new Rect((int)(principal.getWidth()*0.08f),(int)(principal.getHeight()*0.55f),
				(int)(principal.getWidth()*0.18f),(int)(principal.getHeight()*0.75f));

        // The three hand images sit under the first three option columns, starting at x 0.08, 0.29
        // and 0.49 of the width. Each is paired with a grey caption to its right.
        ObjetoNoAnimado mano_1= new ObjetoNoAnimado(principal.getResources(),R.drawable.mano_arriba,re1_5);

		//************Texto de la Ayuda**********************************

		Paint paint_ayuda_1= new Paint();
		tf = Typeface.createFromAsset(principal.getAsset(), "Roboto-BoldItalic.ttf");
		paint_ayuda_1.setTypeface(tf);

		float ancho_ayuda_1=0.26f;

		// The three captions share paint_ayuda_1, fitted so the sample sentence fills 0.26 x 0.95
		// of the width.
		calcularTamFuente(paint_ayuda_1,"Marca la temática de la partida",principal.getWidth()*ancho_ayuda_1*0.95f);

        RectF re1_6 = new RectF(principal.getWidth()*0.17f,principal.getHeight()*0.63f,
                principal.getWidth()*0.47f,principal.getHeight()*0.75f);

        ObjetoTexto texto_ayuda_1 = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_ayuda_1_label), re1_6, Color.argb(255, 255, 153, 0), paint_ayuda_1);

		texto_ayuda_1.setP_rect(false);
		texto_ayuda_1.setColor(Color.argb(255, 102, 102, 102));

		// Each hint bundles a hand and its caption and goes into the single ayudas container,
		// which pintar draws in anular mode.
		Ayuda ayuda_1 = new Ayuda (4,mano_1,texto_ayuda_1);

		ayudas = new ContenedorAyuda(1);
		ayudas.añadirAyuda(ayuda_1);

		//************Mano de la Ayuda 2**********************************

		Rect re2_7 = new Rect((int)(principal.getWidth()*0.29f),(int)(principal.getHeight()*0.55f),
				(int)(principal.getWidth()*0.39f),(int)(principal.getHeight()*0.75f));
		ObjetoNoAnimado mano_2= new ObjetoNoAnimado(principal.getResources(),R.drawable.mano_arriba,re2_7);

		//************Texto de la Ayuda 2**********************************

		RectF re2_8 = new RectF(principal.getWidth()*0.39f,principal.getHeight()*0.63f,
				principal.getWidth()*0.69f,principal.getHeight()*0.75f);

		ObjetoTexto texto_ayuda_2 = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_ayuda_2_label), re2_8, Color.argb(255, 255, 153, 0), paint_ayuda_1);
		texto_ayuda_2.setP_rect(false);
		texto_ayuda_2.setColor(Color.argb(255, 102, 102, 102));

		Ayuda ayuda_2 = new Ayuda (4,mano_2,texto_ayuda_2);
		ayudas.añadirAyuda(ayuda_2);

		//************Mano de la Ayuda 3**********************************

		Rect re3_9 = new Rect((int)(principal.getWidth()*0.49f),(int)(principal.getHeight()*0.55f),
				(int)(principal.getWidth()*0.59f),(int)(principal.getHeight()*0.75f));
		ObjetoNoAnimado mano_3= new ObjetoNoAnimado(principal.getResources(),R.drawable.mano_arriba,re3_9);

		//************Texto de la Ayuda 3**********************************

		RectF re3_10 = new RectF(principal.getWidth()*0.59f,principal.getHeight()*0.63f,
				principal.getWidth()*0.89f,principal.getHeight()*0.75f);

		ObjetoTexto texto_ayuda_3 = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_ayuda_3_label), re3_10, Color.argb(255, 255, 153, 0), paint_ayuda_1);
		texto_ayuda_3.setP_rect(false);
		texto_ayuda_3.setColor(Color.argb(255, 102, 102, 102));

		Ayuda ayuda_3 = new Ayuda (4,mano_3,texto_ayuda_3);
		ayudas.añadirAyuda(ayuda_3);

		/**
		 ************Textos sin cuadros rectangulares******************************

		 */

		Paint paint_sin_rectangulo = new Paint();
		tf = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
		paint_sin_rectangulo.setTypeface(tf);

		// The small grey bottom links share paint_sin_rectangulo, fitted to 0.09 of the width.
		// Each link box is 0.10 wide, in the bottom strip from 0.84 to 0.98 of the height.
		calcularTamFuente(paint_sin_rectangulo,"aplicación",principal.getWidth()*0.1f*0.9f);


		//************Texto Anular*********************

		RectF re1_11 = new RectF(principal.getWidth()*0.86f,principal.getHeight()*0.84f,
				principal.getWidth()*0.96f,principal.getHeight()*0.98f);

		texto_anular = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_anular_label), re1_11, Color.argb(255, 102, 102, 102), paint_sin_rectangulo);
		texto_anular.añadirEstado(Color.argb(255,102,102,102));
		texto_anular.centrarX();
		texto_anular.centrarY();

		//************Texto Cerrar App*********************

		RectF re1_13 = new RectF(principal.getWidth()*0.05f,principal.getHeight()*0.84f,
				principal.getWidth()*0.15f,principal.getHeight()*0.98f);

		cerrar_aplicacion = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_cerrar_app_label), re1_13, Color.argb(255, 102, 102, 102), paint_sin_rectangulo);

		cerrar_aplicacion.añadirEstado(Color.argb(255,102,102,102));
		cerrar_aplicacion.centrarX();
		cerrar_aplicacion.centrarY();

        //************Texto aviso_legal*********************

        RectF re1_12 = new RectF(principal.getWidth()*0.18f,principal.getHeight()*0.84f,
                principal.getWidth()*0.28f,principal.getHeight()*0.98f);

        aviso_legal = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_aviso_legal_label), re1_12, Color.argb(255, 102, 102, 102), paint_sin_rectangulo);

        aviso_legal.añadirEstado(Color.argb(255,102,102,102));
        aviso_legal.centrarX();
        aviso_legal.centrarY();

		//************Texto Volver a la Partida*********************

		RectF re1_14 = new RectF(principal.getWidth()*0.33f,principal.getHeight()*0.84f,
				principal.getWidth()*0.67f,principal.getHeight()*0.98f);

		// Unlike the small links, this text spans the middle third of the bottom strip and uses
		// the larger paint.
		volver_partida = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_volver_a_la_partida_label), re1_14, Color.argb(255, 0, 153, 203), paint);

		volver_partida.añadirEstado(Color.argb(255,0,153,203));
		volver_partida.centrarX();
		volver_partida.centrarY();
        volver_partida.setParpadeo(true);

        //************Texto Creditos*********************

        RectF re1_15 = new RectF(principal.getWidth()*0.73f,principal.getHeight()*0.84f,
                principal.getWidth()*0.83f,principal.getHeight()*0.98f);

        creditos = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.menu_creditos_label), re1_15, Color.argb(255, 102, 102, 102), paint_sin_rectangulo);

        creditos.añadirEstado(Color.argb(255,102,102,102));
        creditos.centrarX();
        creditos.centrarY();


		//************Texto guardar y volver*********************

		RectF re1_15_1 = new RectF(principal.getWidth()*0.86f, principal.getHeight() * 0.25f,
				principal.getWidth() * 0.96f, principal.getHeight() * 0.50f);

		// guardar_volver, the volver arrow, redes and the two icons share the column at 0.86 to
		// 0.96 of the width. pintar shows guardar_volver and volver only in anular mode and redes
		// with the icons otherwise, and eventoUp tests only the set that is showing.
		guardar_volver = new ObjetoTexto(GameView.activity.getResources()
                .getString(R.string.guardar_y_volver_label), re1_15_1, Color.argb(255, 0, 153, 203), paint);

		guardar_volver.añadirEstado(Color.argb(255,0,153,153));
		guardar_volver.setParpadeo(true);
		guardar_volver.centrarX();

		//************Flecha Volver*********************

		Rect re1_16 = new Rect((int)(principal.getWidth()*0.87),(int)(principal.getHeight()*0.35),
				(int)(principal.getWidth()*0.95),(int)(principal.getHeight()*0.45));
		volver = new ObjetoNoAnimado(principal.getResources(),R.drawable.flecha,re1_16);

        //*********PantallaVentas*****************

        ventas= new PantallaVentas();
        // ventas gets the same principal before its own inicializar, the same order used for the
        // submenus in eventoUp.
        ventas.setPrincipal(this.principal);
        ventas.inicializar();

        //************Texto Redes*********************

		RectF re2_15 = new RectF(principal.getWidth()*0.86f,principal.getHeight()*0.25f,
				principal.getWidth()*0.96f,principal.getHeight()*0.50f);

		// redes has empty text, so its rectangle works as the tap area around the two icons drawn
		// inside it.
		redes = new ObjetoTexto("",re2_15,Color.argb(255,0,153,203),paint);
		redes.añadirEstado(Color.argb(255,0,153,153));

		//************Iconos Facebook y Twitter*******************************
		Rect re2_16 = new Rect((int)(principal.getWidth()*0.86),(int)(principal.getHeight()*0.33),
				(int)(principal.getWidth()*0.91),(int)(principal.getHeight()*0.43));
		facebook = new ObjetoNoAnimado(principal.getResources(),R.drawable.facebook,re2_16);

		Rect re2_17 = new Rect((int)(principal.getWidth()*0.91),(int)(principal.getHeight()*0.33),
				(int)(principal.getWidth()*0.96),(int)(principal.getHeight()*0.43));
		twitter = new ObjetoNoAnimado(principal.getResources(),R.drawable.twitter,re2_17);

	}

	/**
	 * Draws one frame. actualizar runs first, so a child screen that finished since the last frame
	 * is gone before anything is drawn.
	 */
	@Override
	public void pintar(Canvas canvas) {
		actualizar();
		canvas.drawColor(Color.WHITE);

		logo.pintar(canvas);

		// While an overlay is active, only the logo and that overlay are drawn.
		if(!band_redes&&!band_credito){

			// pinta las opciones del Menu
			for(int i=0;i<opciones.length;i++){
				opciones[i].pintar(canvas);
			}
			// The figure is hidden in anular mode and while a submenu is open.
			if(!anular)
				if(opcion==-1){
					mimo.pintar(canvas);
                }

			// The two elses below pair with the nested ifs: the first with !anular and the second
			// with opcion==-1. With no submenu open, the lower area shows either the start
			// controls or the anular controls; with a submenu open, it shows only that submenu.
			if(opcion==-1)
			if(!anular){
				int cantidad= Constantes.cantidadEquiposJugando();

				// With at least one team playing the start text appears; with zero or fewer, the
				// team-setup prompt appears in the same place.
				if(cantidad>0)
					nueva_partida.pintar(canvas);
				else
					configurar_equipos.pintar(canvas);

				redes.pintar(canvas);
				facebook.pintar(canvas);
				twitter.pintar(canvas);
			}
			else{
				texto_anular.pintar(canvas);
				guardar_volver.pintar(canvas);
				volver.pintar(canvas);
				cerrar_aplicacion.pintar(canvas);
                volver_partida.pintar(canvas);
                aviso_legal.pintar(canvas);
                creditos.pintar(canvas);
            }
			else{
                // The submenu is drawn only while its option's state reads 1.
                if(this.opciones[this.opcion].getEstado()==1)
				pantalla.pintar(canvas);
			}

			if(opcion==-1)
                if(anular)
				ayudas.pintar(canvas);

            // ventas is drawn last among the menu layers, on top of everything above.
            ventas.pintar(canvas);
		}

		if(band_redes){
			pantalla_redes.pintar(canvas);
		}

        if(band_credito){
            pantalla_creditos.pintar(canvas);
        }

	}

	/**
	 * Polls the child screens and closes whichever has finished: a submenu once its getJugar()
	 * reads 0, and the social or credits overlay once theirs reads 1. Closing a submenu flips its
	 * option back, sets opcion to -1, drops pantalla and restores background sound 1.
	 */
	@Override
	public void actualizar() {

		if(pantalla!=null){
			// The instanceof tests run one after another, and once pantalla is null the later ones
			// are false, so at most one submenu closes per call.
			if(pantalla instanceof PantallaMenuConfEquipos)
				if((((PantallaMenuConfEquipos) pantalla).getJugar()==0)){
                    // Only the team screen clears menuprohibido, giving all four options back to
                    // taps.
                    menuprohibido=0;
					opciones[opcion].cambiarEstado();
					opcion=-1;
					pantalla = null;
					PantallaEjecucion.sonido.reproducirSonidoFondo(1);
				}
			if(pantalla instanceof PantallaMenuTiempoRonda)
				if((((PantallaMenuTiempoRonda) pantalla).getJugar()==0)){
					opciones[opcion].cambiarEstado();
					opcion=-1;
					pantalla = null;
					PantallaEjecucion.sonido.reproducirSonidoFondo(1);
				}
			if(pantalla instanceof PantallaMenuConfSonido)
				if((((PantallaMenuConfSonido) pantalla).getJugar()==0)){
					opciones[opcion].cambiarEstado();
					opcion=-1;
					pantalla = null;
					PantallaEjecucion.sonido.reproducirSonidoFondo(1);
				}

            if(pantalla instanceof PantallaConfActualizaciones)
                if((((PantallaConfActualizaciones) pantalla).getJugar()==0)){
                    opciones[opcion].cambiarEstado();
                    opcion=-1;
                    pantalla = null;
                    PantallaEjecucion.sonido.reproducirSonidoFondo(1);
                }
		}

		if(pantalla_redes!=null){
			if(pantalla_redes instanceof PantallaFacebookTwitter)
				if((((PantallaFacebookTwitter) pantalla_redes).getJugar()==1)){
					// Clearing the flag returns pintar and eventoUp to the menu on the next frame
					// and tap.
					band_redes = false;
					pantalla_redes = null;

					PantallaEjecucion.sonido.reproducirSonidoFondo(1);
				}
		}

        if(pantalla_creditos!=null){
            if(pantalla_creditos instanceof PantallaCreditos)
                if((((PantallaCreditos) pantalla_creditos).getJugar()==1)){
                    band_credito = false;
                    pantalla_creditos = null;

                    PantallaEjecucion.sonido.reproducirSonidoFondo(1);
                }
        }
	}

	/**
	 * Returns the live option array itself, so callers see and change the same ObjetoTexto
	 * objects.
	 */
	public ObjetoTexto[] getTexto(){
		return opciones;
	}



	/**
	 * Handles a finger lift. While PantallaCompra.activa is set, only ventas sees it. With an
	 * overlay showing, only the overlay gets it. Otherwise the tap is tested against the options,
	 * then against the lower controls of the current mode, and is also given to ventas.
	 */
	@Override
	public void eventoUp(MotionEvent event) {

        if(!PantallaCompra.activa){
            // Rect.intersect replaces punto with the overlap when it returns true. For a one-pixel
            // rect that overlap is the same pixel, so every later test can reuse punto.
            Rect punto = new Rect((int)event.getX(),(int)event.getY(), (int)event.getX()+1,(int) event.getY()+1);

            if(!band_redes&&!band_credito){
                // With menuprohibido at 1 the loop covers indexes 0 to 2, so option 3 is still
                // drawn but ignores taps.
                for(int i=0;i<opciones.length-this.menuprohibido;i++){
                    if(punto.intersect(opciones[i].getUbicacion())) {
                        PantallaEjecucion.sonido.reproducirSonidoFx(3);
                        // Tapping the open option closes it. pantalla keeps its object, but opcion
                        // -1 stops pintar and the event forwards from using it.
                        if(opcion==i){
                            opcion=-1;
                            PantallaEjecucion.sonido.reproducirSonidoFondo(1);
                        }else{
                            // Opening a different option first flips the previously open one back,
                            // so only one option is ever in the open state.
                            if(opcion!=-1)
                                opciones[opcion].cambiarEstado();

                            // Option 1 and options 2 and 3 switch to background sound 5; option 0
                            // switches to sound 4.
                            if(i== 1){
                                pantalla = new PantallaMenuTiempoRonda();
                                pantalla.setPrincipal(principal);
                                pantalla.inicializar();
                                PantallaEjecucion.sonido.reproducirSonidoFondo(5);
                            }
                            if(i==0){
                                pantalla = new PantallaMenuConfEquipos(this);
                                pantalla.setPrincipal(principal);
                                pantalla.inicializar();
                                PantallaEjecucion.sonido.reproducirSonidoFondo(4);
                            }
                            if(i==2){
                                pantalla = new PantallaMenuConfSonido();
                                pantalla.setPrincipal(principal);
                                pantalla.inicializar();
                                PantallaEjecucion.sonido.reproducirSonidoFondo(5);
                            }
                            if(i==3){
                                pantalla = new PantallaConfActualizaciones();
                                pantalla.setPrincipal(principal);
                                pantalla.inicializar();
                                PantallaEjecucion.sonido.reproducirSonidoFondo(5);
                            }
                            opcion=i;
                        }
                        // The tapped option is flipped in both branches, once on opening and once
                        // on closing.
                        opciones[i].cambiarEstado();
                    }
                }

                // The open submenu also receives this tap, including the tap that just opened it.
                if(opcion!=-1)
                    pantalla.eventoUp(event);

                int cantidad = Constantes.cantidadEquiposJugando();

                if(!anular){

                    // With teams configured, tapping the start text flips its state and copies it
                    // into jugar. With none, the same rectangle opens the team submenu exactly as
                    // if option 0 had been tapped.
                    if(punto.intersect(nueva_partida.getUbicacion())&&opcion==-1&&cantidad>0) {
                        nueva_partida.cambiarEstado();
                        jugar= nueva_partida.getEstado();
                    }

                    if(punto.intersect(configurar_equipos.getUbicacion())&&opcion==-1&&cantidad<=0){
                        pantalla = new PantallaMenuConfEquipos(this);
                        pantalla.setPrincipal(principal);
                        pantalla.inicializar();
                        opcion=0;
                        opciones[opcion].cambiarEstado();
                        PantallaEjecucion.sonido.reproducirSonidoFondo(4);
                    }

                    // Opens the social overlay, which then takes over drawing and taps until
                    // actualizar closes it.
                    if(punto.intersect(redes.getUbicacion())&&opcion==-1){
                        pantalla_redes = new PantallaFacebookTwitter();
                        pantalla_redes.setPrincipal(principal);
                        pantalla_redes.inicializar();
                        band_redes = true;
                        PantallaEjecucion.sonido.reproducirSonidoFondo(5);
                    }

                }else{
                    // Every anular control requires no open submenu. guardar_volver and
                    // volver_partida both set jugar to 1, and texto_anular sets it to 2.
                    if(opcion==-1&&punto.intersect(guardar_volver.getUbicacion())){
                        PantallaEjecucion.sonido.reproducirSonidoFx(3);
                        jugar = 1;
                    }

                    if(opcion==-1&&punto.intersect(texto_anular.getUbicacion())){
                        PantallaEjecucion.sonido.reproducirSonidoFx(3);
                        jugar = 2;
                    }

                    if(opcion==-1&&punto.intersect(volver_partida.getUbicacion())){
                        PantallaEjecucion.sonido.reproducirSonidoFx(3);
                        jugar = 1;
                    }

                    if(opcion==-1&&punto.intersect(cerrar_aplicacion.getUbicacion())) {
                        PantallaEjecucion.sonido.reproducirSonidoFx(3);
                        // Ends the hosting activity directly, without first changing jugar.
                        GameView.activity.finish();
                    }

                    if(opcion==-1&&punto.intersect(aviso_legal.getUbicacion())) {

                        // The legal dialog is only constructed here with the activity; nothing is
                        // kept.
                        new VentanaDialogoLegal(GameView.activity);

                    }

                    // Opens the credits overlay, which is handled the same way as the social one.
                    if(opcion==-1&&punto.intersect(creditos.getUbicacion())) {
                        pantalla_creditos = new PantallaCreditos();
                        pantalla_creditos.setPrincipal(principal);
                        pantalla_creditos.inicializar();
                        band_credito = true;
                        PantallaEjecucion.sonido.reproducirSonidoFondo(5);
                    }

                }

                // ventas gets every menu tap, whether or not a control above has already used it.
                ventas.eventoUp(event);

            }else{
                if(band_redes)
                    pantalla_redes.eventoUp(event);
                if(band_credito)
                    pantalla_creditos.eventoUp(event);
            }

        }else{
            ventas.eventoUp(event);

        }
	}



    /**
     * Down events reach only an open submenu; the menu itself reacts to lifts alone.
     */
    @Override
	public void eventoDown(MotionEvent event) {
		if(opcion!=-1)
			pantalla.eventoDown(event);
	}

	public int getJugar(){
		return jugar;
	}

    /**
     * Forwards keys to an open submenu and returns true in every case, so the key counts as
     * handled even with no submenu open.
     */
    @Override
    public boolean eventoTecla(int keyCode, KeyEvent msg){
    if(opcion!=-1)
        pantalla.eventoTecla(keyCode,msg);

        return true;
    }

    /**
     * Back does nothing here unless a submenu is open.
     */
    @Override
    public void BackPressed(){
        if(opcion!=-1)
            pantalla.BackPressed();
    }

    /**
     * Switches which lower controls pintar draws and eventoUp tests, from the next frame and tap
     * on.
     */
    public void setAnular(boolean anular) {
        this.anular = anular;
    }

    /**
     * Sets how many trailing options ignore taps; for example, 1 makes option 3 inert until the
     * team submenu closes and resets this to 0.
     */
    public void setMenuprohibido(int menuprohibido) {
        this.menuprohibido = menuprohibido;
    }
}
