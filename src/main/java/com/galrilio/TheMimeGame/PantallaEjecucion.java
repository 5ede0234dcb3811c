/*
 * Hosts the current screen in pantalla, forwards drawing, touches, keys, back and pause to it, and
 * swaps it when its getJugar value changes. A value of 1 on the menu leads to PantallaInicio, 2
 * there leads to PantallaJuego, and 0 in the game returns to the menu through actualizar.
 * inicializar must run before any event, because it creates the first menu and the static sonido.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class PantallaEjecucion extends Pantalla{

	private boolean activo;
	
	private Pantalla pantalla;
	private boolean band = false;
	
	/**
	 * Set to 2 once inicializar has run, so later calls on the same instance do nothing.
	 */
	private int ya=1;
	
	public static Sonidos sonido;
	
	public PantallaEjecucion(){
		PantallaCompra.activa = false;
	}
	
	@Override
	public void inicializar(){
		
		if(ya != 2){
			
			ya = 2;
			
			((MenuActivity)GameView.activity).espere();
			
			BaseDeDatos base = new BaseDeDatos(principal.getContext());
			base.cargarEquipos();
			// Only a stored "NO", in any letter case, turns the full version off; any other stored
			// text turns it on.
			if(base.RetornarDato("VERSION_COMPLETA").compareToIgnoreCase("NO") == 0){
				Constantes.version_completa = false;
			}
			else{
				Constantes.version_completa = true;
			}
			
			sonido = new Sonidos(principal.getContext());
			pantalla = new PantallaMenu();
			pantalla.setPrincipal(principal);
			pantalla.inicializar();
			
			activo = true;
			
			sonido.reproducirSonidoFondo(1);
	
		}
	}
	
	@Override
	public void pintar(Canvas canvas){
		// pintar skips drawing while activo is false, which is the case while pantalla is being
		// replaced.
		if(activo == true && pantalla != null){
			pantalla.pintar(canvas);
			pantalla.prueba = prueba;
			//La primera vez se cargan las interpretaciones en segundo plano
			if(band == false){
				// band starts the load thread on the first drawn frame only. The wait indicator
				// shown in inicializar stays until that thread calls ocultarEspere.
				band = true;
				HiloCargaDatos hilo = new HiloCargaDatos();
				
				hilo.setPriority(Thread.MIN_PRIORITY);
				
				hilo.start();
			}
		}
	}
	@Override
	public void actualizar(){
		if(pantalla instanceof PantallaJuego){
			if(((PantallaJuego) pantalla).getJugar() == 0){
				activo = false;
				pantalla = new PantallaMenu();
				pantalla.setPrincipal(principal);
				pantalla.inicializar();
				activo = true;
			}
		}
	}
	
	@Override
	public void eventoUp(MotionEvent event){
		// The event is forwarded first, so a touch that sets the menu's jugar to 1 switches to the
		// categories in this same call, and one that sets their jugar to 2 to the game.
		pantalla.eventoUp(event);
		if(pantalla instanceof PantallaInicio){
			if(((PantallaInicio) pantalla).getJugar() == 2){
				activo = false;
				// This load runs on the calling thread and finishes before
				// PantallaJuego.inicializar.
				new BaseDeDatosInterpretaciones(principal.getContext()).cargarInterpretaciones();
				pantalla = new PantallaJuego();
				pantalla.setPrincipal(principal);
				pantalla.inicializar();
				activo = true;
				sonido.reproducirSonidoFondo(1);
			}
		}
		if(pantalla instanceof PantallaMenu){
			if(((PantallaMenu) pantalla).getJugar() == 1){
				activo = false;
				sonido.PararSonidoFondo();
				pantalla = new PantallaInicio();
				pantalla.setPrincipal(principal);
				pantalla.inicializar();
				activo = true;
			}
		}
	}
	@Override
	public void eventoDown(MotionEvent event){
		pantalla.eventoDown(event);
	}
	
	@Override
	public boolean eventoTecla(int keyCode, KeyEvent msg){
		pantalla.eventoTecla(keyCode, msg);
		return true;
	}
	
	@Override
	public void BackPressed(){
		pantalla.BackPressed();
	}
	
	@Override
	public void pausar(){
		pantalla.pausar();
		sonido.PararSonidoFondo();
	}
	
	@Override
	public void continuar(){
		pantalla.continuar();
	}
	
	private class HiloCargaDatos extends Thread{
		@Override
		public void run() {
			super.run();
			
			BaseDeDatosInterpretaciones base = new BaseDeDatosInterpretaciones(principal.getContext());
			base.cargarInterpretaciones();
			
				MenuActivity actividad = ((MenuActivity)GameView.activity);
				actividad.ocultarEspere();
	    }
	}
}
