/*
 * Draws a settings screen with two purchase options, two headings, a yes/no switch with its
 * caption and a save-and-return control, and reacts to taps on them. inicializar must run before
 * pintar or eventoUp, because it creates every object and array those two read. eventoUp turns
 * each tap into a 1x1 rectangle and tests it against each control. Depending on the hit, it calls
 * MenuActivity for a dialog or for comprarVersionCompleta, records a return request in jugar, or
 * flips the switch. The switch state lives only in colores[2] and in the position of rect[3], and
 * pintar redraws both every frame.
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

public class PantallaConfActualizaciones extends Pantalla{
	
	private ObjetoNoAnimado volver;
	private ObjetoTexto texto;
	private Paint paint;
	private ObjetoTexto[] titulos;
	private ObjetoTexto[] opciones;
	private ObjetoTexto guardar_volver;
	private RectF [] rect;
	private int [] colores;
	
	/**
	 * Starts at 1 and drops to 0 once the save-and-return control is tapped; getJugar exposes it.
	 */
	private int jugar=1;

	public PantallaConfActualizaciones(){
	
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void inicializar(){
		
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface font = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
		paint.setTypeface(font);
		
		// Measured against 70% of a 17%-wide slot, the width each purchase option gets below (0.55
		// to 0.72 and 0.75 to 0.92 of the screen width).
		calcularTamFuente(paint, "Oferta películas", principal.getWidth()*0.17f*.7f);

		
		opciones = new ObjetoTexto[2];
		
		float inicio_y = 0.55f;
		
		RectF ubicacion = null;
		String label = "";
		
		ubicacion = new RectF(principal.getWidth()*0.55f,principal.getHeight()*0.80f,principal.getWidth()*0.72f,principal.getHeight()*0.95f);
		label = GameView.activity.getResources().getString(R.string.ventas_juego_completo_label);
		opciones[0] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), paint);
		opciones[0].añadirEstado(Color.argb(255, 0, 153, 204));
		opciones[0].centrarX();
		
		ubicacion = new RectF(principal.getWidth()*0.75f,principal.getHeight()*0.80f,principal.getWidth()*0.92f,principal.getHeight()*0.95f);
		label = GameView.activity.getResources().getString(R.string.ventas_version_infantil_label);
		opciones[1] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), paint);
		opciones[1].añadirEstado(Color.argb(255, 0, 153, 204));
		opciones[1].centrarX();
		
		Typeface font1 = Typeface.createFromAsset(principal.getAsset(), "Roboto-BoldItalic.ttf");
		
		Paint pintura1 = new Paint();
		pintura1.setStyle(Paint.Style.FILL);
		pintura1.setTypeface(font1);
		calcularTamFuente(pintura1, "Oferta películas", principal.getWidth()*0.17f*.9f);
		
		titulos = new ObjetoTexto[2];
		ubicacion = new RectF(principal.getWidth()*0.05f,principal.getHeight()*inicio_y,principal.getWidth()*0.50f,principal.getHeight()*(0.30f+inicio_y));
		label = GameView.activity.getResources().getString(R.string.menu_conf_actualizaciones_actualizar_label);
		titulos[0] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), pintura1);
		titulos[0].añadirEstado(Color.argb(255, 0, 153, 204));
		titulos[0].setP_rect(false);
		titulos[0].setColor(Color.argb(255, 102, 102, 102));

		ubicacion =  new RectF(principal.getWidth()*0.05f,principal.getHeight()*0.70f,principal.getWidth()*0.50f,principal.getHeight()*0.90f);
		label = GameView.activity.getResources().getString(R.string.si_label);
		texto = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), pintura1);
		texto.añadirEstado(Color.argb(255, 0, 153, 204));
		texto.setP_rect(false);
		texto.setColor(Color.argb(255, 102, 102, 102));
		
		Paint pintura2 = new Paint();
		pintura2.setStyle(Paint.Style.FILL);
		pintura2.setTypeface(font1);
		calcularTamFuente(pintura2, "¡Todavía lo estás", principal.getWidth()*0.36f*0.8f);
		ubicacion = new RectF(principal.getWidth()*0.59f,principal.getHeight()*inicio_y,principal.getWidth()*0.95f,principal.getHeight()*(0.30f+inicio_y));
		label = GameView.activity.getResources().getString(R.string.menu_conf_actualizaciones_todavia_label);
		titulos[1] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), pintura2);
		titulos[1].añadirEstado(Color.argb(255, 0, 153, 204));
		titulos[1].setP_rect(false);
		titulos[1].setColor(Color.argb(255, 102, 102, 102));
		titulos[1].XRight();
		Rect destino = new Rect((int)(principal.getWidth()*0.55),(int)(principal.getHeight()*inicio_y),
								(int)(principal.getWidth()*0.67),(int)(principal.getHeight()*0.75));
		
		ubicacion = new RectF(principal.getWidth()*0.86f,principal.getHeight()*0.25f,principal.getWidth()*0.96f,principal.getHeight()*0.50f);
		label = GameView.activity.getResources().getString(R.string.guardar_y_volver_label);
		guardar_volver = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 203), paint);
		guardar_volver.añadirEstado(Color.argb(255, 0, 153, 153));
		guardar_volver.setParpadeo(true);
		guardar_volver.centrarX();
		
		
		// The arrow sits inside guardar_volver's area (x 0.87 to 0.95 inside 0.86 to 0.96, y 0.35
		// to 0.45 inside 0.25 to 0.50), and only guardar_volver's bounds are hit-tested in
		// eventoUp.
		destino = new Rect((int)(principal.getWidth()*0.87),(int)(principal.getHeight()*0.35),(int)(principal.getWidth()*0.95),(int)(principal.getHeight()*0.45));
		volver = new ObjetoNoAnimado(principal.getResources(), R.drawable.flecha, destino);
		
		// The switch is three nested rectangles, each inset by 1% of width and height per step:
		// k=0 spans 0.15 to 0.35 across and 0.70 to 0.80 down, while k=2 spans 0.17 to 0.33 and
		// 0.72 to 0.78. rect[3] is the 5%-wide knob, starting at the right end to match the "yes"
		// caption.
		rect = new RectF[4];
		for(int k = 0; k < 3; k++){
			rect[k] = new RectF(principal.getWidth()*(0.15f+k*0.01f),principal.getHeight()*(0.70f+k*0.01f),principal.getWidth()*(0.35f-k*0.01f),principal.getHeight()*(0.80f-k*0.01f));
		}
		
		rect[3] = new RectF(principal.getWidth()*0.30f,principal.getHeight()*0.70f,principal.getWidth()*0.35f,principal.getHeight()*0.80f);
		
		// colores[i] fills rect[i]: grey frame, white gap, green track, black knob. colores[2]
		// also serves as the switch state, green for yes and red for no.
		colores = new int[4];
		
		colores[0] = Color.argb(255,102, 102, 102);
		colores[1] = Color.argb(255,255, 255, 255);
		colores[2] = Color.argb(255, 0, 153, 0);
		colores[3] = Color.argb(255, 0, 0, 0);
	}
	
	@Override
	public void pintar(Canvas canvas){
		actualizar();
		
		for(int i = 0; i < opciones.length; i++){
			opciones[i].pintar(canvas);
		}
		
		for(int i = 0; i < titulos.length; i++){
			titulos[i].pintar(canvas);
		}
		
		texto.pintar(canvas);
		guardar_volver.pintar(canvas);
		
		volver.pintar(canvas);
		
		// Rectangles are drawn in index order, so each inner one covers the one before and the
		// knob ends on top. The paint shared with opciones and guardar_volver is left holding
		// colores[3] after this loop.
		for(int i = 0; i < rect.length; i++){
			paint.setColor(colores[i]);
			canvas.drawRect(rect[i], paint);
		}
		
	}

	@Override
	public void actualizar(){
	}

	public ObjetoTexto[] getTexto() {
		return opciones;
	}
	
	@Override
	public void eventoUp(MotionEvent event){

		// A 1-pixel Rect at the touch point lets the static Rect.intersects do the hit test
		// against each control's integer bounds.
		Rect punto = new Rect((int)event.getX(),
							 (int)event.getY(),
							 (int)event.getX()+1,
							 (int)event.getY()+1);
		String label ="";

		//Opcion de version infantil
		if(Rect.intersects(punto, opciones[1].getUbicacion()) == true){
			
			MenuActivity actividad = ((MenuActivity)GameView.activity);
			label = GameView.activity.getResources().getString(R.string.informacion_label);
			String label1 = GameView.activity.getResources().getString(R.string.opcion_en_desarrollo_label);
			String label2 = GameView.activity.getResources().getString(R.string.ok_label);
			actividad.MensajeSinOpcion(principal, label, label1, label2);
		}
		if(Rect.intersects(punto, opciones[0].getUbicacion()) == true){
			// Without the full version, comprarVersionCompleta is called; with it, an information
			// dialog is shown instead.
			if(!Constantes.version_completa){
				MenuActivity actividad = ((MenuActivity)GameView.activity);
				actividad.comprarVersionCompleta();
			}
			else{
				MenuActivity actividad = ((MenuActivity)GameView.activity);
				label = GameView.activity.getResources().getString(R.string.informacion_label);
				String label1 = GameView.activity.getResources().getString(R.string.ventas_version_ya_posees_version_completa_label);
				String label2 = GameView.activity.getResources().getString(R.string.ok_label);
				actividad.MensajeSinOpcion(principal, label, label1, label2);
			}
		}
		
		if(Rect.intersects(punto, guardar_volver.getUbicacion()) == true){
			jugar = 0;
		}
		
		// Only the outer frame rect[0] is the touch target, and its float bounds are truncated to
		// ints for Rect.intersects.
		Rect interruptor = new Rect((int)this.rect[0].left, (int)this.rect[0].top, (int)this.rect[0].right, (int)this.rect[0].bottom);
		
		//Alterna entre si y no al pulsar el interruptor
		if(Rect.intersects(punto, interruptor)){
			// The state is read from colores[2]. Red moves the knob back to the right end and sets
			// the yes caption and green. Any other value, including the initial green, moves the
			// knob to 0.15 to 0.20 and sets no and red, so taps alternate no, yes, no from the
			// start.
			if(colores[2] == Color.argb(255, 243, 0, 25)){
				this.rect[3] =  new RectF(principal.getWidth()*0.30f,principal.getHeight()*0.70f,principal.getWidth()*0.35f,principal.getHeight()*0.80f);
				label = GameView.activity.getResources().getString(R.string.si_label);
				this.texto.setTexto(label);
				colores[2] = Color.argb(255, 0, 153, 0);
			}
			else{
				this.rect[3] =  new RectF(principal.getWidth()*0.15f,principal.getHeight()*0.70f,principal.getWidth()*0.20f,principal.getHeight()*0.80f);
				label = GameView.activity.getResources().getString(R.string.no_label);
				this.texto.setTexto(label);
				colores[2] = Color.argb(255, 243, 0, 25);
			}
		}
	}

	public int getJugar(){
		return jugar;
	}
	
	@Override
	public boolean eventoTecla(int keyCode, KeyEvent msg){
		// Returns true for every key without acting on it.
		return true;
	}
}
