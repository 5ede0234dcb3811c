/*
 * Runs the team setup screen, which has two views: a list view with the teams set to play on the
 * left and all saved teams on the right, and an edit view with one team's name and its players.
 * eventoUp handles touches. It takes teams in or out of play, deletes teams and players, and opens
 * text entry through MenuActivity.textoEquipos. BackPressed later applies the entered name from
 * the static texto field, guided by the mode fields that eventoUp set (editar_equipo,
 * jugadornuevo, equipoquien, quien). Changes go both to the shared Constantes.equipos list and to
 * the Equipo and Jugador tables through BaseDeDatos. inicializar must run before pintar or
 * eventoUp, and getJugar drops to 0 once the user leaves from the list view.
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

public class PantallaMenuConfEquipos extends Pantalla
{
	/**
	 * Left list: row 0 is the header and rows from 1 are the teams in play. Each row has a
	 * "quitar" sub-text, and its id is the team's database id, not its list index.
	 */
	private ContenedorTextos contenedor_equipos;
	/**
	 * Right list: row 0 is the header and row 1 is the new-team button. Rows from 2 hold one saved
	 * team each, with id set to its index in Constantes.equipos and sub-texts 0, 1 and 2 for a
	 * jugar, editar and borrar.
	 */
	private ContenedorTextos contenedor_equipos_g;
	/**
	 * Edit view header. Row 1 holds the name of the team being edited, and its id carries that
	 * team's index in Constantes.equipos for BackPressed.
	 */
	private ContenedorTextos contenedor_equipos_n;
	/**
	 * Edit view player list: row 0 is the header and row 1 is the add-player button. Rows from 2
	 * hold one player each, with id set to its index in the team's player list and sub-texts 0 for
	 * editar and 1 for borrar.
	 */
	private ContenedorTextos contenedor_jugadores;
	
	/**
	 * Accept button, moved under whichever list is being typed into: left for team names, right
	 * for player names.
	 */
	private ObjetoTexto btn_aceptar;
	
	private ObjetoTexto guardar_volver;
	private ObjetoNoAnimado volver;
	
	private ObjetoNoAnimado mano;
	private ObjetoNoAnimado mano_abajo;
	
	/**
	 * Paint for list rows and row buttons; paint1 is sized only for the header text and is used
	 * for headers and the two add buttons.
	 */
	private Paint paint;
	private Paint paint1;
	
	private PantallaMenu menu;
	
	private ContenedorAyuda ayudas;
	private Equipo equipo;
	
	/**
	 * Starts at 1 in inicializar and is set to 0 only when guardar y volver is tapped in the list
	 * view.
	 */
	private int jugar;
	/**
	 * True while the edit view for one team is shown instead of the two lists; pintar and eventoUp
	 * branch on it.
	 */
	private boolean equipo_nuevo = false;
	/**
	 * Tells BackPressed whether the pending text is a team name (true) or a player name (false).
	 */
	private boolean editar_equipo = true;
	/**
	 * Player row being renamed or added, counted from 0 after the two fixed rows, so BackPressed
	 * reads row quien+2.
	 */
	private int quien = -1;
	/**
	 * Index in Constantes.equipos of the team in the edit view. A value of -1 means the team is
	 * not stored yet, which makes BackPressed insert it instead of updating it.
	 */
	private int equipoquien = -1;
	/**
	 * Public and static; BackPressed reads it as the new team or player name and never writes it.
	 */
	public static String texto = "";
	/**
	 * When editar_equipo is false, chooses between inserting a player (true) and renaming one
	 * (false) in BackPressed.
	 */
	private boolean jugadornuevo = false;
	
	
	/**
	 * Database id of the player being renamed, used in the UPDATE in BackPressed.
	 */
	private int idjugador = -1;
	private int idequipo = -1;
	
	private int intentos = 0;
	
	private int parpadeos = 15;
	
	private boolean parpadeo = true;
	
	/**
	 * When true, mano is drawn at the spot last set by Ubicarmano, pointing at an add button.
	 */
	private boolean pintarmano = false;
	
	/**
	 * When true, mano_abajo and the help bubble are drawn; used when teams exist but none is
	 * playing.
	 */
	private boolean pintarmanoabajo = false;
	
	private BaseDeDatos db;
	
	/**
	 * Only keeps the parent menu; containers, paints and the database are built later by
	 * inicializar.
	 */
	public PantallaMenuConfEquipos(PantallaMenu menu) 
	{
		super();
		this.menu = menu;
	}

	
	/**
	 * Builds the paints, all four containers, the hand hints and the help bubble. Every position
	 * is a fraction of principal's width and height: lists span 0.55h to 0.95h, the left one from
	 * 0.05w to 0.43w and the right one from 0.46w to 0.96w. initContenedorEquiposJ and
	 * iniContenedorEquiposG run only after paint and paint1 exist, since both read them.
	 */
	public void inicializar()
	{
		db = new BaseDeDatos(principal.getContext());
		jugar = 1;
		paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Typeface fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint.setTypeface(fuente);
        
		// Four candidate sizes: the header text fitted into 75% of 0.38w, and each button label
		// fitted into 0.06w.
		int t = calcularTamFuente(paint, "Equipos que jugarán la partida", principal.getWidth()*0.38f * 0.75f);
        
        String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_borrar_label);
        
        int t1 = calcularTamFuente(paint, label, principal.getWidth()*0.06f);
        
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
        
        int t2 = calcularTamFuente(paint, label, principal.getWidth()*0.06f);
        
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_a_jugar_label);
        
        int t3 = calcularTamFuente(paint, label, principal.getWidth()*0.06f);
        
        // The font size is set by whichever text needs the smallest size
        if(t < t1 && t < t2 && t < t3)
        {
            t = calcularTamFuente(paint, "Equipos que jugarán la partida", principal.getWidth()*0.38f * 0.75f);
        }
        else
        {
            // Ties fall through to the later tests; for example, if t equals t1 the first test
            // fails and a label is chosen. Either way, the text with the smallest result is
            // measured last, so the last call on paint matches the smallest size.
            if(t1 < t2 && t1 < t3)
            {
                label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_borrar_label);
            }
            else
            {
                if(t2 < t3)
                {
                    label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
                }
                else
                {
                    label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_a_jugar_label);
                }
            }
            
            t = calcularTamFuente(paint, label, principal.getWidth()*0.06f);
        }
        
        paint1 = new Paint();
        paint1.setColor(Color.BLACK);
        paint1.setStyle(Paint.Style.FILL);
        fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
        paint1.setTypeface(fuente);
        
		// paint1 gets its own measurement of the header text, independent of the size chosen for
		// paint.
		t = calcularTamFuente(paint1, "Equipos que jugarán la partida", principal.getWidth()*0.38f * 0.75f);
        
		RectF ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.55f, principal.getWidth()*0.43f, principal.getHeight()*0.95f);
		
		initContenedorEquiposJ();
        
		// Initial spot for mano; Ubicarmano(0) replaces it with a narrower rect near the right
		// list's top.
		Rect destine = new Rect((int)(principal.getWidth()*0.61f), (int)(principal.getHeight()*0.55f-paint.ascent()+paint.descent()), (int)(principal.getWidth()*0.96f), (int)(principal.getHeight()*0.91f-paint.ascent()+paint.descent()));
		mano = new ObjetoNoAnimado(principal.getResources(), R.drawable.mano_arriba, destine);
		mano.setParpadeo(true);
		
		destine = new Rect((int)(principal.getWidth()*0.72f), (int)(principal.getHeight()*0.52f), (int)(principal.getWidth()*0.8f), (int)(principal.getHeight()*0.65f));
		mano_abajo = new ObjetoNoAnimado(principal.getResources(), R.drawable.mano_abajo, destine);
		mano_abajo.setParpadeo(true);
        
		iniContenedorEquiposG();
		
        ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.55f, principal.getWidth()*0.43f, principal.getHeight()*0.95f);
        contenedor_equipos_n = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));
        
        ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.55f, principal.getWidth()*0.43f, principal.getHeight()*0.95f);
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_nombre_equipo_label);
        ObjetoTextoPersonalizado aux = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        contenedor_equipos_n.añadirTexto(aux);
        
        // The name row is one line tall: ascent() is negative, so 0.65h - (ascent - descent) is
        // 0.65h plus the line height; with ascent -30 and descent 8 the row ends 38 px below
        // 0.65h.
        ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.65f, principal.getWidth()*0.43f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()));
        ObjetoTextoPersonalizado aux1 = new ObjetoTextoPersonalizado("", ubicacion, Color.argb(255, 0, 153, 153), paint);
        
        ubicacion = new RectF(principal.getWidth()*0.354f, principal.getHeight()*0.65f, principal.getWidth()*0.43f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()));
        
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
        aux1.añadirTextoUbicacionPropia(label, paint, ubicacion);
        
        // Sub-text 0 is the "editar" label just added, pushed to the right edge of its own rect.
        ObjetoTexto aux2 = aux1.getTextos().get(0);
        aux2.XRight();
        
        contenedor_equipos_n.añadirTexto(aux1);
        
        ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.95f);
        contenedor_jugadores = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));
        
        ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.95f);
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_componentes_label);
        ObjetoTextoPersonalizado aux3 = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        contenedor_jugadores.añadirTexto(aux3);
        
        ubicacion = new RectF(principal.getWidth()*0.81f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.55f - (paint.ascent() - paint.descent()));
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_anadir_jugador_label);
        ObjetoTextoPersonalizado aux4 = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        aux4.XRight();
        contenedor_jugadores.añadirTexto(aux4);
        
        // guardar y volver occupies the strip at 0.86w to 0.96w, 0.25h to 0.50h, and the arrow
        // image is drawn inside it at 0.35h to 0.45h.
        ubicacion = new RectF(principal.getWidth()*0.86f, principal.getHeight()*0.25f, principal.getWidth()*0.96f, principal.getHeight()*0.50f);
        label = GameView.activity.getResources().getString(R.string.guardar_y_volver_label);
        guardar_volver = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 203), paint);
        guardar_volver.añadirEstado(Color.argb(255, 0, 153, 153));
        guardar_volver.setParpadeo(true);
        guardar_volver.centrarX();
        
        destine = new Rect((int)(principal.getWidth()*0.87), (int)(principal.getHeight()*0.35), (int)(principal.getWidth()*0.95), (int)(principal.getHeight()*0.45));
        volver = new ObjetoNoAnimado(principal.getResources(), R.drawable.flecha, destine);
        
        Paint especial = new Paint();
        especial.setColor(Color.BLACK);
        especial.setStyle(Paint.Style.FILL);
        especial.setTypeface(fuente);
        
        // especial is measured for "Aceptar" fitted into 80% of 0.12w.
        t = calcularTamFuente(especial, "Aceptar", principal.getWidth()*0.12f * 0.80f);
        
        // Default accept position is under the left list; eventoUp moves it right for player names
        // and back for team names.
        ubicacion = new RectF(principal.getWidth()*0.33f, principal.getHeight()*0.86f, principal.getWidth()*0.45f, principal.getHeight()*0.95f);
        label = GameView.activity.getResources().getString(R.string.aceptar_label);
        btn_aceptar = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), especial);
        btn_aceptar.añadirEstado(Color.argb(255, 0, 153, 204));
        btn_aceptar.centrarY();
        btn_aceptar.centrarX();
        
        destine = new Rect((int)(principal.getWidth()*0.2666f), (int)(principal.getHeight()*0.65f), (int)(principal.getWidth()*0.3046f), (int)(principal.getHeight()*0.73f));
        ObjetoNoAnimado imagen = new ObjetoNoAnimado(principal.getResources(), R.drawable.mano_abajo, destine);
        
        Paint otro = new Paint();
        fuente = Typeface.createFromAsset(principal.getAsset(), "Roboto-BoldItalic.ttf");
        otro.setTypeface(fuente);
        
        t = calcularTamFuente(otro, "Pulsa en \"a jugar\" (lo verás al lado de cada equipo),", principal.getWidth()*0.38f*0.9f);
        
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_ayuda_1_label);
        
        // Only the first line of the localized help text is measured against the fixed sentence.
        String[] lista = label.split("\n");
        
        int t4 = calcularTamFuente(otro, lista[0], principal.getWidth()*0.38f*0.9f);
        
        // The last measurement on otro was t4, so the fixed sentence is measured again only when
        // it gave the smaller size, leaving the last call on the smaller one.
        if(t < t4)
        	t = calcularTamFuente(otro, "Pulsa en \"a jugar\" (lo verás al lado de cada equipo),", principal.getWidth()*0.38f*0.9f);
        
        ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.75f, principal.getWidth()*0.5f, principal.getHeight()*0.95f);
        
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_ayuda_1_label);
        
        ObjetoTexto texto = new ObjetoTexto(label, ubicacion, Color.argb(255, 255, 153, 0), otro);
        texto.setP_rect(false);
        texto.setColor(Color.WHITE);
        
        Ayuda ayuda = new Ayuda(5, imagen, texto);
        ayudas = new ContenedorAyuda(0);
        
        ayudas.añadirAyuda(ayuda);
	}
	
	/**
	 * Rebuilds the left list from scratch, adding only teams with isJugando. enjuego counts the
	 * added rows, so playing teams are packed without gaps even when non-playing teams sit between
	 * them: for teams [A playing, B not, C playing], A lands at 0.65h and C one line below.
	 */
	public void initContenedorEquiposJ()
	{
		
		RectF ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.55f, principal.getWidth()*0.43f, principal.getHeight()*0.95f);
        contenedor_equipos = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));
        
        ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.55f, principal.getWidth()*0.43f, principal.getHeight()*0.95f);
        String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_equipos_que_jugaran_label);
        ObjetoTextoPersonalizado aux = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        contenedor_equipos.añadirTexto(aux);
        
        int enjuego = 0;
        
        for(int i = 0; i < Constantes.equipos.size(); i++)
        {
        	if(Constantes.equipos.get(i).isJugando())
        	{
        		// Subtracting enjuego*(ascent - descent) moves the row down by enjuego line
        		// heights; with ascent -30 and descent 8, the third row (enjuego 2) starts 76 px
        		// below 0.65h.
        		ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.65f - enjuego*(paint.ascent() - paint.descent()), principal.getWidth()*0.43f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - enjuego*(paint.ascent() - paint.descent()));
                ObjetoTextoPersonalizado aux1 = new ObjetoTextoPersonalizado(Constantes.equipos.get(i).getNombre(), ubicacion, Color.argb(255, 0, 153, 153), paint);
                // The database id is stored so that eventoUp can match the team and use it in the
                // UPDATE that takes it out of play.
                aux1.setId(Constantes.equipos.get(i).getId());
                
                // The "quitar" column covers 0.354w to 0.43w on the same line.
                ubicacion = new RectF(principal.getWidth()*0.354f, principal.getHeight()*0.65f - enjuego*(paint.ascent() - paint.descent()), principal.getWidth()*0.43f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - enjuego*(paint.ascent() - paint.descent()));
                
                label = GameView.activity.getResources().getString(R.string.quitar_label);
                aux1.añadirTextoUbicacionPropia(label, paint, ubicacion);
                
                aux1.getTextos(0).XRight();
                
                enjuego++;
                contenedor_equipos.añadirTexto(aux1);
        	}
        }
        
        
	}
	
	/**
	 * Rebuilds the right list with one row per team in Constantes.equipos order, and then sets the
	 * hint flags from the team counts.
	 */
	public void iniContenedorEquiposG()
	{
		RectF ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.95f);
        contenedor_equipos_g = new ContenedorTextos(paint, ubicacion, Color.argb(255, 0, 153, 153));
        
        ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.95f);
        String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_equipos_guardados_label);
        ObjetoTextoPersonalizado aux = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        contenedor_equipos_g.añadirTexto(aux);
        
        ubicacion = new RectF(principal.getWidth()*0.81f, principal.getHeight()*0.55f, principal.getWidth()*0.96f, principal.getHeight()*0.55f - (paint.ascent() - paint.descent()));
        label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_mas_nuevo_equipo_label);
        ObjetoTextoPersonalizado aux1 = new ObjetoTextoPersonalizado(label, ubicacion, Color.argb(255, 0, 153, 153), paint1);
        aux1.XRight();
        contenedor_equipos_g.añadirTexto(aux1);
        
        for(int i = 0; i < Constantes.equipos.size(); i++)
        {
        	ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.65f - i*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - i*(paint.ascent() - paint.descent()));
            ObjetoTextoPersonalizado aux11 = new ObjetoTextoPersonalizado(Constantes.equipos.get(i).getNombre(), ubicacion, Color.argb(255, 0, 153, 153), paint);
            // The row id is the list index, so row i+2 refers to Constantes.equipos.get(i).
            aux11.setId(i);
            
            // Columns on each row: a jugar at 0.735w to 0.805w, editar at 0.81w to 0.88w, and
            // borrar at 0.885w to 0.96w.
            ubicacion = new RectF(principal.getWidth()*0.735f, principal.getHeight()*0.65f - i*(paint.ascent() - paint.descent()), principal.getWidth()*0.805f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - i*(paint.ascent() - paint.descent()));
            
            label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_a_jugar_label);
            aux11.añadirTextoUbicacionPropia(label, paint, ubicacion);
            
            ubicacion = new RectF(principal.getWidth()*0.81f, principal.getHeight()*0.65f - i*(paint.ascent() - paint.descent()), principal.getWidth()*0.88f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - i*(paint.ascent() - paint.descent()));
            
            label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
            aux11.añadirTextoUbicacionPropia(label, paint, ubicacion);
            
            ubicacion = new RectF(principal.getWidth()*(0.885f), principal.getHeight()*0.65f - i*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - i*(paint.ascent() - paint.descent()));
            
            label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_borrar_label);
            aux11.añadirTextoUbicacionPropia(label, paint, ubicacion);
            
            
            
            contenedor_equipos_g.añadirTexto(aux11);
        }
        
        // With no teams, the upward hand points at the new-team button. With teams but none
        // playing, the downward hand and help are shown instead. Otherwise neither hint is shown.
        if(Constantes.equipos.size() <= 0)
        {
        	pintarmano = true;
        	Ubicarmano(0);
        }
        else
        {
        	pintarmano = false;
        	if(Constantes.cantidadEquiposJugando() <= 0)
        		pintarmanoabajo = true;
        	else
        		pintarmanoabajo = false;
        }
        
        
	}

	/**
	 * Draws only the current view's two containers. The return button is always drawn, and the
	 * hints are painted last so they appear over the lists.
	 */
	public void pintar(Canvas canvas) 
	{
		
		if(!equipo_nuevo)
		{
			contenedor_equipos.pintar(canvas);
			contenedor_equipos_g.pintar(canvas);
		}
		else
		{
			contenedor_equipos_n.pintar(canvas);
			contenedor_jugadores.pintar(canvas);
		}
		guardar_volver.pintar(canvas); 
		volver.pintar(canvas);
		
		if(pintarmano)
			mano.pintar(canvas);
		
		if(pintarmanoabajo)
		{
			mano_abajo.pintar(canvas);
			ayudas.pintar(canvas);
		}
	}

	public ObjetoTexto[] getTexto() 
	{
		return null;
	}

	/**
	 * punto is a 1x1 rect at the lift point, so every hit test is a rect intersection. The list
	 * view checks the left list's quitar buttons, then the new-team button, then each saved row's
	 * three buttons. The edit view checks the name row, the add-player button, then each player's
	 * editar and borrar. The guardar y volver test runs last in both views.
	 */
	public void eventoUp(MotionEvent event)
	{
		Rect punto = new Rect((int)event.getX(), (int)event.getY(), (int)event.getX()+1, (int)event.getY()+1);
		
		if(!equipo_nuevo)
		{
			// Starts at 1 to skip the header. A hit clears isJugando on the team whose database id
			// equals the row id, writes JUGANDO = '0' and removes the row.
			for(int i = 1; i < contenedor_equipos.getTextos().size(); i++)
			{
				ObjetoTexto ob = contenedor_equipos.getTextos().get(i);
				if(ob.getUbicacion().intersect(punto))
				{
					for(int j = 0; j < Constantes.equipos.size(); j++)
					{
						if(Constantes.equipos.get(j).getId() == ob.getId())
						{
							Constantes.equipos.get(j).setJugando(false);
						}
					}
					
					db.guardar("UPDATE Equipo SET JUGANDO = '0' WHERE ID = '"+ob.getId()+"'");
					// If no team is left playing, the downward hand and help come back.
					if(Constantes.cantidadEquiposJugando() <= 0)
						pintarmanoabajo = true;
					else
					{
						pintarmano = false;
						pintarmanoabajo = false;
					}
					
					contenedor_equipos.removerTexto(i, 0);
				}
			}
			
			// Row 1 of the saved list is the new-team button.
			ObjetoTexto ob = contenedor_equipos_g.getTextos().get(1);
			
			if(ob.getUbicacion().intersect(punto))
			{
				// At most 6 saved teams are allowed; at 6, an information message is shown instead
				// of the edit view.
				if(Constantes.equipos.size() < 6)
				{
					ObjetoTexto aux1 = contenedor_equipos_n.getTextos().get(1);
					aux1.setTexto("");
					// Resets the edit view for an unsaved team: a blank name, a fresh Equipo with
					// id -1 and equipoquien -1, so the next BackPressed inserts instead of
					// updating.
					equipo = new Equipo("");
					
					contenedor_jugadores.removerTodo(2);
	                
	                editar_equipo = true;
	                equipoquien = -1;
	                equipo.setId(-1);
	                
	                intentos = 1;
	                
	                RectF ubicacion = new RectF(principal.getWidth()*0.33f, principal.getHeight()*0.86f, principal.getWidth()*0.45f, principal.getHeight()*0.95f);
	                btn_aceptar.setUbicacion(ubicacion);
	                btn_aceptar.centrarY();
	                btn_aceptar.centrarX();
	                
	                // Opens text entry with an empty starting text for the team name.
	                String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_equipo_label);
	                
	                ((MenuActivity) GameView.activity).textoEquipos(principal, label, "");
	                
	                equipo_nuevo = true;
				}
				else
				{
					MenuActivity actividad = (MenuActivity) GameView.activity;
					String label = GameView.activity.getResources().getString(R.string.informacion_label);
					String label1 = GameView.activity.getResources().getString(R.string.menu_conf_equipos_informacion_1_label);
					String label2 = GameView.activity.getResources().getString(R.string.ok_label);
					actividad.MensajeSinOpcion(principal,label, label1, label2);
				}
			}
			
			// Each saved team row holds the "a jugar", "editar" and "borrar" texts
			for(int i = 2; i < contenedor_equipos_g.getTextos().size(); i++)
			{
				// ob11 is the row's "a jugar" sub-text.
				ObjetoTexto ob1 = contenedor_equipos_g.getTextos().get(i);
				ObjetoTexto ob11 = ((ObjetoTextoPersonalizado) ob1).getTextos(0);
				
				if(ob11.getUbicacion().intersect(punto))
				{
					// pos is the number of rows already in play and therefore the new row's line
					// offset: header plus 2 teams gives size 3, pos 2, and the new row sits two
					// lines below 0.65h.
					int pos = contenedor_equipos.getTextos().size() - 1;
					
					// Joins play only if the team is not already playing and fewer than 4 teams
					// are playing. Tapping a team that is already in play while 3 or fewer play
					// does nothing.
					if(!(Constantes.equipos.get(ob1.getId()).isJugando()) && Constantes.cantidadEquiposJugando() < 4)
					{
						Constantes.equipos.get(ob1.getId()).setJugando(true);
						
						
						pintarmano = false;
						pintarmanoabajo = false;
						
						db.guardar("UPDATE Equipo SET JUGANDO = '1' WHERE ID = '"+Constantes.equipos.get(ob1.getId()).getId()+"'");
						
						RectF ubicacion = new RectF(principal.getWidth()*0.05f, principal.getHeight()*0.65f - pos*(paint.ascent() - paint.descent()), principal.getWidth()*0.43f, principal.getHeight()*0.65f - (paint.ascent() - paint.descent()) - pos*(paint.ascent() - paint.descent()));
						ObjetoTextoPersonalizado aux1 = new ObjetoTextoPersonalizado(Constantes.equipos.get(ob1.getId()).getNombre(), ubicacion, Color.argb(255, 0, 153, 153), paint);
						aux1.setId(Constantes.equipos.get(ob1.getId()).getId());
		                
		                String label = GameView.activity.getResources().getString(R.string.quitar_label);
		                aux1.añadirTexto(label, paint);
		                
		                ob = aux1.getTextos(0);
		                ob.XRight();
		                
		                contenedor_equipos.añadirTexto(aux1);
					}
					else if(Constantes.cantidadEquiposJugando() > 3)
					{
						MenuActivity actividad = (MenuActivity) GameView.activity;
						String label = GameView.activity.getResources().getString(R.string.informacion_label);
						String label1 = GameView.activity.getResources().getString(R.string.menu_conf_equipos_informacion_2_label);
						String label2 = GameView.activity.getResources().getString(R.string.ok_label);
						actividad.MensajeSinOpcion(principal,label, label1, label2);
					}
						
					
				}
				
				// editar: opens the edit view for this team and rebuilds its player rows from
				// Constantes.equipos.
				if(((ObjetoTextoPersonalizado) ob1).getTextos(1).getUbicacion().intersect(punto))
				{
					equipo = Constantes.equipos.get(ob1.getId());
					idequipo = Constantes.equipos.get(ob1.getId()).getId();
					
					// With no players yet, the upward hand is moved over the add-player button.
					if(Constantes.equipos.get(ob1.getId()).getJugadores().size() > 0)
						pintarmano = false;
					else
					{
						pintarmano = true;
						Ubicarmano(0);
					}
					
					pintarmanoabajo = false;
					
					// equipoquien and the name row's id both take the team's list index, which
					// BackPressed and the add-player check use.
					equipoquien = ob1.getId();
					
					
					editar_equipo = true;
					
					// Called before the player rows are added again from index 2.
					contenedor_jugadores.removerTodo(2);
	                
	                ObjetoTexto aux1 = contenedor_equipos_n.getTextos().get(1);
	                aux1.setTexto(equipo.getNombre());
	                aux1.setId(ob1.getId());
	                
	                // i-2 is this row's position among the saved team rows. Player row j is placed
	                // j lines below 0.65h and gets id j, which later indexes getJugadores().
	                for(int j = 0; j < Constantes.equipos.get(i-2).getJugadores().size(); j++)
					{
						RectF ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.65f-j*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f-paint.ascent()+paint.descent()-j*(paint.ascent() - paint.descent()));
						ObjetoTextoPersonalizado aux = new ObjetoTextoPersonalizado(Constantes.equipos.get(i-2).getJugadores().get(j).getNombre(), ubicacion, Color.argb(255, 0, 153, 153), paint);
						
						ubicacion = new RectF(principal.getWidth()*0.81f, principal.getHeight()*0.65f-j*(paint.ascent() - paint.descent()), principal.getWidth()*0.88f, principal.getHeight()*0.65f-paint.ascent()+paint.descent()-j*(paint.ascent() - paint.descent()));
		                
		                String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
		                aux.añadirTextoUbicacionPropia(label, paint, ubicacion);
		                
		                ob = aux.getTextos().get(0);
		                ob.centrarX();
						
						ubicacion = new RectF(principal.getWidth()*(0.885f), principal.getHeight()*0.65f-j*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f-paint.ascent()+paint.descent()-j*(paint.ascent() - paint.descent()));
						
						label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_borrar_label);
		                aux.añadirTextoUbicacionPropia(label, paint, ubicacion);
						
		                ob = aux.getTextos().get(1);
		                ob.XRight();
		                
						quien++;
						aux.setId(j);
						contenedor_jugadores.añadirTexto(aux);
					}
					 
	                equipo_nuevo = true;
				}
				
				// borrar: only teams not in play can be deleted. The team's players are deleted
				// first, then the team row in the database, then the entry at the row's index in
				// Constantes.equipos.
				if(((ObjetoTextoPersonalizado) ob1).getTextos(2).getUbicacion().intersect(punto))
				{
					
					if(!Constantes.equipos.get(ob1.getId()).isJugando())
					{
						db.guardar("DELETE FROM Jugador WHERE IDEQUIPO = '"+Constantes.equipos.get(ob1.getId()).getId()+"'");
						db.guardar("DELETE FROM Equipo WHERE ID = '"+Constantes.equipos.get(ob1.getId()).getId()+"'");
						Constantes.equipos.remove(ob1.getId());
						// When the last team is gone, the upward hand returns to the new-team
						// button and the downward hint is cleared.
						if(Constantes.equipos.size() <= 0)
						{
							pintarmano = true;
							pintarmanoabajo = false;
							Ubicarmano(0);
						}
						else
							pintarmano = false;
						
						contenedor_equipos_g.removerTexto(i, 1);
					}
					else
					{
						MenuActivity actividad = (MenuActivity) GameView.activity;
						String label = GameView.activity.getResources().getString(R.string.informacion_label);
						String label1 = GameView.activity.getResources().getString(R.string.menu_conf_equipos_informacion_3_label);
						String label2 = GameView.activity.getResources().getString(R.string.ok_label);
						actividad.MensajeSinOpcion(principal,label, label1, label2);
					}
				}
					
			}
			
		}
		else
		{
			// Name row tapped: reopens text entry prefilled with the current name, takes
			// equipoquien from the row id, and moves the accept button back under the left list.
			ObjetoTexto ob = contenedor_equipos_n.getTextos().get(1);
			
			if(punto.intersect(ob.getUbicacion()))
			{
				equipoquien = ob.getId();
				
				editar_equipo = true;
				jugadornuevo = false;
				
				String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_equipo_label);
				
				((MenuActivity) GameView.activity).textoEquipos(principal, label, ob.getTexto()[0]);
				
				intentos = 1;
				
				RectF ubicacion = new RectF(principal.getWidth()*0.33f, principal.getHeight()*0.86f, principal.getWidth()*0.45f, principal.getHeight()*0.95f);
                btn_aceptar.setUbicacion(ubicacion);
                btn_aceptar.centrarY();
                btn_aceptar.centrarX();
	                 
			}
			
			// Row 1 of the player list is the add-player button. This path uses equipoquien as an
			// index, so it must already point at a stored team.
			ObjetoTexto ob1 = contenedor_jugadores.getTextos().get(1);
			
			if(punto.intersect(ob1.getUbicacion()))
			{
				// At most 6 players per team; at 6, an information message is shown.
				if((Constantes.equipos.get(equipoquien).getJugadores().size() < 6))
				{
					// quien is the number of player rows already present, so the new row goes
					// right after them: header, button and 3 players give size 5, quien 3, and the
					// row three lines below 0.65h.
					quien = contenedor_jugadores.getTextos().size() - 2;
					RectF ubicacion = new RectF(principal.getWidth()*0.46f, principal.getHeight()*0.65f - quien*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f - paint.ascent() + paint.descent() - quien*(paint.ascent() - paint.descent()));
					ObjetoTextoPersonalizado aux = new ObjetoTextoPersonalizado("", ubicacion, Color.argb(255, 0, 153, 153), paint);
					aux.setId(contenedor_jugadores.getTextos().size() - 2);
					
					ubicacion = new RectF(principal.getWidth()*0.81f, principal.getHeight()*0.65f - quien*(paint.ascent() - paint.descent()), principal.getWidth()*0.88f, principal.getHeight()*0.65f-paint.ascent()+paint.descent()-quien*(paint.ascent() - paint.descent()));
	                
	                String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_editar_label);
	                aux.añadirTextoUbicacionPropia(label, paint, ubicacion);
	                
	                ob = aux.getTextos().get(0);
	                ob.centrarX();
					
					ubicacion = new RectF(principal.getWidth()*(0.885f), principal.getHeight()*0.65f - quien*(paint.ascent() - paint.descent()), principal.getWidth()*0.96f, principal.getHeight()*0.65f - paint.ascent() + paint.descent() - quien*(paint.ascent() - paint.descent()));
	                
					label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_borrar_label);
					aux.añadirTextoUbicacionPropia(label, paint, ubicacion);
					
	                ob = aux.getTextos().get(1);
	                ob.XRight();
	                
	                contenedor_jugadores.añadirTexto(aux);
					
					// Puts BackPressed into player-insert mode for the row just added.
					editar_equipo = false;
					jugadornuevo = true;
					
					label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_jugador_label);
					
					((MenuActivity) GameView.activity).textoEquipos(principal, label, "");
					
					intentos = 1;
					
					
					// For player names, the accept button sits under the right list at 0.83w to
					// 0.95w.
					RectF ubicacion2 = new RectF(principal.getWidth()*0.83f, principal.getHeight()*0.86f, principal.getWidth()*0.95f, principal.getHeight()*0.95f);
	                btn_aceptar.setUbicacion(ubicacion2);
	                btn_aceptar.centrarY();
	                btn_aceptar.centrarX();
					
				}
				else
				{
					MenuActivity actividad = (MenuActivity) GameView.activity;
					String label = GameView.activity.getResources().getString(R.string.informacion_label);
					String label1 = GameView.activity.getResources().getString(R.string.menu_conf_equipos_informacion_4_label);
					String label2 = GameView.activity.getResources().getString(R.string.ok_label);
					actividad.MensajeSinOpcion(principal,label, label1, label2);
				}
				
				// Both hints are cleared whether or not the player was added.
				pintarmano = false;
				pintarmanoabajo = false;
				
			}
			
			for(int i = 2; i < contenedor_jugadores.getTextos().size(); i++)
			{
				ObjetoTexto ob2 = contenedor_jugadores.getTextos().get(i);
				ObjetoTexto ob11 = ((ObjetoTextoPersonalizado) ob2).getTextos(0);
				
				if(ob11.getUbicacion().intersect(punto))
				{
					// quien records the row for BackPressed, and idjugador takes the database id
					// of the player at the row's id index.
					quien = i - 2;
					idjugador = Constantes.equipos.get(equipoquien).getJugadores().get(ob2.getId()).getId();
					editar_equipo = false;
					
					String label = GameView.activity.getResources().getString(R.string.menu_conf_equipos_jugador_label);
					
					((MenuActivity) GameView.activity).textoEquipos(principal, label, ob2.getTexto()[0]);
					
					intentos = 1;
					
					equipo_nuevo = true;
					jugadornuevo = false;
					
					RectF ubicacion = new RectF(principal.getWidth()*0.83f, principal.getHeight()*0.86f, principal.getWidth()*0.95f, principal.getHeight()*0.95f);
	                 btn_aceptar.setUbicacion(ubicacion);
	                 btn_aceptar.centrarY();
	                 btn_aceptar.centrarX();
				}
				
				// borrar: deletes the player by database id, removes it from the team's list at
				// the row's id index, and then drops the row.
				if(((ObjetoTextoPersonalizado) ob2).getTextos(1).getUbicacion().intersect(punto))
				{
					db.guardar("DELETE FROM Jugador WHERE ID = '"+Constantes.equipos.get(equipoquien).getJugadores().get(ob2.getId()).getId()+"'");
					Constantes.equipos.get(equipoquien).getJugadores().remove(ob2.getId());
					contenedor_jugadores.removerTexto(i, 1);
				}
			}
			
			
			
		}
		
		// In the edit view, both lists are rebuilt from Constantes.equipos so that new names and
		// teams show before returning to the list view. In the list view, jugar becomes 0.
		if(punto.intersect(guardar_volver.getUbicacion()))
		{
			if(equipo_nuevo)
			{
				initContenedorEquiposJ();
				iniContenedorEquiposG();
				equipo_nuevo = false;
			}
			else
				jugar = 0;
		}
	}
	
	/**
	 * Returns 1 while the screen stays open and 0 after the user leaves from the list view.
	 */
	public int getJugar()
	{
		return jugar;
	}
		

	public void cambiarRonda() 
	{
		
	}
	
	/**
	 * Case-insensitive match against every team name except the one at index pos; pos -1 checks
	 * all teams. For example, "ROJOS" matches a stored "Rojos". It returns on the first match, so
	 * existe only ever returns false.
	 */
	public boolean nombreExiste(String nombre, int pos)
	{
		
		boolean existe = false;
		
		for(int i = 0; i < Constantes.equipos.size(); i++)
		{
			if(Constantes.equipos.get(i).getNombre().compareToIgnoreCase(nombre) == 0 && i != pos)
				return true;
		}
		
		return existe;
	}
	
	/**
	 * Same check as nombreExiste, but over the players of the team at index posequipo, skipping
	 * player index pos.
	 */
	public boolean nombreJExiste(String nombre, int pos, int posequipo)
	{
		
		boolean existe = false;
		
		for(int i = 0; i < Constantes.equipos.get(posequipo).getJugadores().size(); i++)
		{
			if(Constantes.equipos.get(posequipo).getJugadores().get(i).getNombre().compareToIgnoreCase(nombre) == 0 && i != pos)
				return true;
		}
		
		return existe;
	}

	public boolean eventoTecla(int keyCode, KeyEvent event) 
	{
		return false;
	}

	/**
	 * Commits the pending text entry from texto: a team name when editar_equipo is true, otherwise
	 * a player name. A clashing name gets "1" appended until no clash is left; for example,
	 * "Rojos" with "Rojos" and "Rojos1" taken becomes "Rojos11".
	 */
	public void BackPressed() 
	{
		
		ObjetoTexto aux = contenedor_equipos_n.getTextos().get(1);
		// Team index stored on the name row by eventoUp or by the insert branch below.
		int posequipo = aux.getId();
		
		if(editar_equipo)
		{
			
			
			aux.setTexto(texto);
			
			// Append "1" until the name is unique among the other teams (all of them for a new team)
			while(nombreExiste(aux.getTexto()[0], equipoquien))
				aux.setTexto(aux.getTexto()[0] + "1");
			
			equipo.setNombre(aux.getTexto()[0]);
			// New team: the INSERT does not return the id, so the id is fetched back by name,
			// which the uniqueness loop above keeps unambiguous among stored teams.
			if(equipoquien == -1)
			{
				
				// Single quotes in the name are doubled so they stay inside the SQL string
				// literal.
				db.guardar("INSERT INTO Equipo (NOMBRE, JUGANDO) VALUES('"+equipo.getNombre().replace("'", "''")+"','0');");
				Equipo auxequipo = new Equipo(equipo.getNombre());
				auxequipo.setId(db.getEquipoId(auxequipo.getNombre()));
				Constantes.equipos.add(auxequipo);
				int ide = db.getEquipoId(auxequipo.getNombre());
				
				equipo.setId(ide);
				idequipo = ide;
				// The new team is appended last, so its index is size-1. Storing it in equipoquien
				// and on the name row lets the add-player path and later renames find it.
				equipoquien = Constantes.equipos.size() - 1;
				aux.setId(Constantes.equipos.size() - 1);
				
				// A new team has no players, so the upward hand points at the add-player button.
				pintarmano = true;
				pintarmanoabajo = false;
				Ubicarmano(0);
			}
			else
			{
				
				while(nombreExiste(aux.getTexto()[0], posequipo))
					aux.setTexto(aux.getTexto()[0] + "1");
					
				
				db.guardar("UPDATE Equipo SET NOMBRE = '"+equipo.getNombre().replace("'", "''")+"' WHERE ID = '"+equipo.getId()+"'");
				Constantes.equipos.get(equipoquien).setNombre(equipo.getNombre());
				
				if(Constantes.equipos.get(equipoquien).getJugadores().size() > 0)
					pintarmano = false;
				else
				{
					pintarmano = true;
					Ubicarmano(0);
				}
				pintarmanoabajo = false;
			}
		}
		else
		{
			
			// Player rows start at index 2, so the row being named is quien+2.
			ObjetoTexto aux1 = contenedor_jugadores.getTextos().get(quien+2);
			aux1.setTexto(texto);
			
			if(jugadornuevo)
			{
				
				// Passing -1 compares the new name against every existing player of the team.
				while(nombreJExiste(aux1.getTexto()[0], -1, posequipo))
					aux1.setTexto(aux1.getTexto()[0] + "1");
				
				db.guardar("INSERT INTO Jugador (NOMBRE, IDEQUIPO) VALUES('"+aux1.getTexto()[0].replace("'", "''")+"','"+equipo.getId()+"');");
				Jugador auxjugador = new Jugador(aux1.getTexto()[0]);
				// The new player's id is read back by name and team id after the INSERT.
				auxjugador.setId(db.getJugadorId(auxjugador.getNombre(), ""+equipo.getId()));
				// The player is added to the team whose database id matches equipo's.
				for(int i = 0; i < Constantes.equipos.size(); i++)
				{
					if(Constantes.equipos.get(i).getId() == equipo.getId())
						Constantes.equipos.get(i).añadirJugador(auxjugador);
				}
				pintarmano = false;
			}
			else
			{
				
				// The player's own index is skipped, so keeping the same name does not append "1".
				while(nombreJExiste(aux1.getTexto()[0], aux1.getId(), posequipo))
					aux1.setTexto(aux1.getTexto()[0] + "1");
				
				db.guardar("UPDATE Jugador SET NOMBRE = '"+aux1.getTexto()[0].replace("'", "''")+"' WHERE ID = '"+idjugador+"'");
				Constantes.equipos.get(posequipo).getJugadores().get(aux1.getId()).setNombre(aux1.getTexto()[0]);
			}
		}
	}
	
	/**
	 * i == 0 puts mano at 0.785w to 0.96w just below the right list's first line, over the
	 * new-team or add-player button. i == 1 puts it in the 0.745w to 0.795w column, offset by one
	 * line per saved team; with 2 teams and a 38 px line, the top is 0.65h + 76. Any other value
	 * leaves mano where it was.
	 */
	public void Ubicarmano(int i)
	{
		if(i == 0)
		{
			Rect destine = new Rect((int)(principal.getWidth()*0.785f), (int)(principal.getHeight()*0.55f-paint.ascent()+paint.descent()), (int)(principal.getWidth()*0.96f), (int)(principal.getHeight()*0.8f-paint.ascent()+paint.descent()));
			mano.setDestine(destine);
		}
		
		if(i == 1)
		{
			Rect destine = new Rect((int)(principal.getWidth()*0.745f), (int)(principal.getHeight()*0.65f -  (Constantes.equipos.size())*(paint.ascent() - paint.descent())), (int)(principal.getWidth()*0.795f), (int)(principal.getHeight()*0.75f -  (Constantes.equipos.size())*(paint.ascent() - paint.descent())));
			mano.setDestine(destine);
		}
	}

}
