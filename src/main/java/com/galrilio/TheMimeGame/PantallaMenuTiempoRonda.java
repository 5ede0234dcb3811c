package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Settings screen for the round length in seconds and the number of rounds. Values are written
 * straight into Constantes while a plus or minus box is held, so leaving through guardar_volver
 * only sets jugar to 0.
 */
public class PantallaMenuTiempoRonda extends Pantalla
{
	/**
	 * 1 while the screen is open; set to 0 when guardar_volver is tapped.
	 */
	private int jugar;
	private Paint paint;
	/**
	 * Frames left before a held box may step again. Both counters share it, so a step on one also
	 * delays the other.
	 */
	private int tiempo_de_pase;
	private ContenedorTextos contenedor_tiempo, contenedor_ronda;
	private ObjetoTexto guardar_volver;
	private ObjetoNoAnimado volver;
	/**
	 * 0 means idle, 1 add, 2 remove. It is set on touch down over the add or remove box and cleared
	 * on any touch up; añadir_ronda uses the same coding.
	 */
	private int añadir_tiempo=0;
	private int añadir_ronda=0;
	
	@Override
	public void inicializar()
	{
		ObjetoTexto auxiliar;
		RectF ubicacion;
		String label;
		jugar=1;
		
		paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface fuente=Typeface.createFromAsset(principal.getAsset(),"Roboto-Bold.ttf");
		paint.setTypeface(fuente);
		
		Paint paintOpciones=new Paint();
		paintOpciones.setColor(Color.BLACK);
		paintOpciones.setStyle(Paint.Style.FILL);
		fuente=Typeface.createFromAsset(principal.getAsset(),"Roboto-Bold.ttf");
		paintOpciones.setTypeface(fuente);
		
		// Worked numbers: the caption gets 0.9*0.43 = 0.387 of the screen width and each button
		// label 0.18*0.43 = 0.0774. On a 1280 px wide screen that is about 495 px and 99 px.
		calcularTamFuente(paint,"Número de rondas que tendrá la partida",
				0.9f*0.43f*principal.getWidth());
		int tamTexto=calcularTamFuente(paintOpciones,"Número de rondas que tendrá la partida",
				0.9f*0.43f*principal.getWidth());
		
		label=GameView.activity.getResources().getString(R.string.anadir_label);
		int tamAnadir=calcularTamFuente(paintOpciones,label,0.18f*0.43f*principal.getWidth());
		
		label=GameView.activity.getResources().getString(R.string.quitar_label);
		int tamQuitar=calcularTamFuente(paintOpciones,label,0.18f*0.43f*principal.getWidth());
		
		// El tamaño de las opciones queda ajustado al texto que necesite la fuente más pequeña
		if(tamTexto<tamAnadir&&tamTexto<tamQuitar)
		{
			// Repeats the call that returned the smallest size, so it is the last one made on
			// paintOpciones.
			calcularTamFuente(paintOpciones,"Número de rondas que tendrá la partida",
					0.9f*0.43f*principal.getWidth());
		}
		else if(tamAnadir<tamQuitar)
		{
			label=GameView.activity.getResources().getString(R.string.anadir_label);
			calcularTamFuente(paintOpciones,label,0.18f*0.43f*principal.getWidth());
		}
		else
		{
			label=GameView.activity.getResources().getString(R.string.quitar_label);
			calcularTamFuente(paintOpciones,label,0.18f*0.43f*principal.getWidth());
		}
		
		Paint especial=new Paint();
		especial.setStyle(Paint.Style.FILL);
		especial.setTypeface(fuente);
		// The value font is sized so "60" fills 0.3*0.43 = 0.129 of the screen width.
		calcularTamFuente(especial,"60",0.3f*0.43f*principal.getWidth());
		
		// Both containers span from 55% to 95% of the screen height.
		float inicio_y=0.55f;
		
		
		         //------------------TIEMPO DE RONDAS--------------------//
		
		
		/********RECTANGULO CONTENEDOR********/
		     //------------------TIEMPO DE RONDAS--------------------//
		ubicacion=new RectF(0.05f*principal.getWidth(),
				inicio_y*principal.getHeight(),0.48f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		contenedor_tiempo=new ContenedorTextos(paint,ubicacion,Color.argb(255,0,153,153));
		
		
		/********CUADRO TEXTO DE FUERA********/
		    //------------------TIEMPO DE RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.05f*principal.getWidth(),
				inicio_y*principal.getHeight(),0.23f*principal.getWidth(),
				(inicio_y+0.25f)*principal.getHeight());
		//colocamos texto a ese rectangulo
		label=GameView.activity.getResources().getString(R.string.menu_conf_rondas_duracion_seg_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paint);
		// The order of añadirTexto sets the indexes used in eventoDown, eventoUp and actualizar: 0
		// caption, 1 add, 2 remove, 3 value. Reordering these calls changes which box each touch
		// acts on.
		contenedor_tiempo.añadirTexto(auxiliar);
		
		
		/********CUADRO TEXTO ANADIR TIEMPO********/
		    //------------------TIEMPO DE RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.308f*principal.getWidth(),
				(inicio_y+0.26f)*principal.getHeight(),0.3897f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		//ponemos el texto
		label=GameView.activity.getResources().getString(R.string.anadir_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paintOpciones);
		contenedor_tiempo.añadirTexto(auxiliar);
		
		
		/********CUADRO TEXTO QUITAR TIEMPO***********/
		    //------------------TIEMPO DE RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.394f*principal.getWidth(),
				(inicio_y+0.26f)*principal.getHeight(),0.48f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		//Colocamos texto
		label=GameView.activity.getResources().getString(R.string.quitar_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paintOpciones);
		contenedor_tiempo.añadirTexto(auxiliar);
		
		
		/*******TEXTO CORRESPONDIENTE DEL TIEMPO********/
		     //------------------TIEMPO DE RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.05f*principal.getWidth(),inicio_y*principal.getHeight(),
				0.43f*principal.getWidth(),(inicio_y+0.4f)*principal.getHeight());
		//colocamos el texto
		auxiliar=new ObjetoTexto(""+Constantes.tiempo_seg,
				ubicacion,Color.argb(255,0,153,153),especial);
		// The value box covers the whole container and overlaps the buttons. Touches only act on
		// indexes 1 and 2, so hits on 0 and 3 are ignored.
		contenedor_tiempo.añadirTexto(auxiliar);
		auxiliar.centrarY();

		
		
		  //--------------------------------------------------//
		
		
		
		         //------------------RONDAS--------------------//
		
		
		/********RECTANGULO CONTENEDOR********/
		     //------------------RONDAS--------------------//
		ubicacion=new RectF(0.53f*principal.getWidth(),
				inicio_y*principal.getHeight(),0.96f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		// Same index order as the time container: 0 caption, 1 add, 2 remove, 3 value.
		contenedor_ronda=new ContenedorTextos(paint,ubicacion,Color.argb(255,0,153,153));
		
		
		/********CUADRO TEXTO DE FUERA********/
		     //------------------RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.53f*principal.getWidth(),
				inicio_y*principal.getHeight(),0.96f*principal.getWidth(),
				(inicio_y+0.25f)*principal.getHeight());
		//colocamos texto a ese rectangulo
		label=GameView.activity.getResources().getString(R.string.menu_conf_rondas_numero_de_rondas_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paint);
		contenedor_ronda.añadirTexto(auxiliar);
		
		
		/********CUADRO TEXTO AÑADIR********/
		     //------------------RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.788f*principal.getWidth(),
				(inicio_y+0.26f)*principal.getHeight(),0.874f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		//ponemos el texto
		label=GameView.activity.getResources().getString(R.string.anadir_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paintOpciones);
		contenedor_ronda.añadirTexto(auxiliar);
		
		
		/********CUADRO TEXTO QUITAR********/
		     //------------------RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.874f*principal.getWidth(),
				(inicio_y+0.26f)*principal.getHeight(),0.96f*principal.getWidth(),
				(inicio_y+0.4f)*principal.getHeight());
		//Colocamos texto
		label=GameView.activity.getResources().getString(R.string.quitar_label);
		auxiliar=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,153),paintOpciones);
		contenedor_ronda.añadirTexto(auxiliar);
		
		
		/*******TEXTO CORRESPONDIENTE A LA RONDA********/
		     //------------------RONDAS--------------------//
		//Calculo cuadrado donde saldrá el texto
		ubicacion=new RectF(0.53f*principal.getWidth(),inicio_y*principal.getHeight(),
				0.96f*principal.getWidth(),(inicio_y+0.4f)*principal.getHeight());
		//colocamos el texto
		auxiliar=new ObjetoTexto(""+Constantes.numero_rondas,ubicacion,Color.argb(255,0,153,153),
				especial);
		contenedor_ronda.añadirTexto(auxiliar);
		auxiliar.centrarY();
		
		  //--------------------------------------------------//
		

		/********CUADRO TEXTO GUARDAR Y VOLVER********/
		ubicacion=new RectF(0.86f*principal.getWidth(),0.25f*principal.getHeight(),
				0.96f*principal.getWidth(),0.5f*principal.getHeight());
		label=GameView.activity.getResources().getString(R.string.guardar_y_volver_label);
		guardar_volver=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,203),paintOpciones);
		guardar_volver.añadirEstado(Color.argb(255,0,153,153));
		guardar_volver.setParpadeo(true);
		guardar_volver.centrarX();
		
		
		// The arrow sits inside guardar_volver's box (0.87 to 0.95 by 0.35 to 0.45, inside 0.86 to
		// 0.96 by 0.25 to 0.5), so tapping it hits guardar_volver.
		Rect destine=new Rect((int)(0.87*principal.getWidth()),(int)(0.35*principal.getHeight()),
				(int)(0.95*principal.getWidth()),(int)(0.45*principal.getHeight()));
		
		volver=new ObjetoNoAnimado(principal.getResources(),R.drawable.flecha,destine);
	}

	@Override
	public void pintar(Canvas canvas)
	{
		// Counter stepping runs once per frame from here, so the repeat speed follows the frame
		// rate.
		actualizar();
		contenedor_tiempo.pintar(canvas);
		contenedor_ronda.pintar(canvas);
		guardar_volver.pintar(canvas);
		volver.pintar(canvas);
	}
	
	public ObjetoTexto[] getTexto(){
		return null;
	}
	
	public void cambiarRonda(){
		
	}
	
	@Override
	public void eventoUp(MotionEvent event)
	{
		// A 1x1 rectangle at the touch point. Rect.intersect leaves it unchanged on a miss and
		// sets it to itself on a hit, so it stays valid for every later test.
		Rect punto = new Rect((int) event.getX(), (int) event.getY(),
			(int) event.getX() + 1, (int) event.getY() + 1);
		ArrayList<ObjetoTexto> array;
		// Lifting the finger anywhere ends a press, also one that slid off its box.
		this.añadir_tiempo=0;
		this.añadir_ronda=0;
		
		//Comprobación cuadrado de más o menos en el contenedor de tiempo
			array=contenedor_tiempo.getTextos();
			for(int i=0;i<array.size();i++)
			{
				if(punto.intersect(array.get(i).getUbicacion()))
				{
					if(i==1)
					{
						// Resetting tiempo_de_pase lets the next press step on its first frame
						// instead of waiting out the delay.
						this.añadir_tiempo=0;
						this.tiempo_de_pase=0;
					}
					if(i==2)
					{
						this.añadir_tiempo=0;
						this.tiempo_de_pase=0;
					}
				}
			}
			
		//Comprobación en contenedor de rondas
			array=contenedor_ronda.getTextos();
			for(int i=0;i<array.size();i++)
			{
				if(punto.intersect(array.get(i).getUbicacion()))
				{
					if(i==1)
					{
						this.añadir_ronda=0;
						this.tiempo_de_pase=0;
					}
					if(i==2)
					{
						this.añadir_ronda=0;
						this.tiempo_de_pase=0;
					}
				}
			}
			
		//Comprobación guardar y volver
			if (punto.intersect(guardar_volver.getUbicacion()))
			{
				jugar = 0;
			}
			
	}

	@Override
	public void eventoDown(MotionEvent event){
		Rect punto = new Rect((int) event.getX(), (int) event.getY(),
				(int) event.getX() + 1, (int) event.getY() + 1);
		ArrayList<ObjetoTexto> array;
		
		//Comprobación cuadrado de más o menos en el contenedor de tiempo
			
		array=contenedor_tiempo.getTextos();
		for(int i=0;i<array.size();i++)
		{
			if(punto.intersect(array.get(i).getUbicacion()))
			{
				if(i==1)
				{
					// Only the direction is recorded here; actualizar applies the change.
					this.añadir_tiempo=1;
				}
				if(i==2)
				{
					this.añadir_tiempo=2;
				}
			}
		}
			
		//Comprobación en contenedor de rondas
		array=contenedor_ronda.getTextos();
		for(int i=0;i<array.size();i++)
		{
			if(punto.intersect(array.get(i).getUbicacion()))
			{
				if(i==1)
				{
					this.añadir_ronda=1;
				}
				if(i==2)
				{
					this.añadir_ronda=2;
				}
			}
		}
	}
	
	public int getJugar()
	{
		return jugar;
	}
	
	@Override
	public void actualizar(){
		ArrayList<ObjetoTexto> array;
		// After each step tiempo_de_pase is set to 4, so a held box steps once every 5 calls. Four
		// calls count it down to 0 and the fifth steps again.
		if(tiempo_de_pase<=0)
		{
			// Round time stays within 1 to 999 seconds; a held box past either end does nothing.
			if(añadir_tiempo==1&&Constantes.tiempo_seg<999)
			{
				array=contenedor_tiempo.getTextos();
				
				Constantes.tiempo_seg++;
				// Index 3 is the value text, added last in inicializar.
				array.get(3).setTexto(""+Constantes.tiempo_seg);
				tiempo_de_pase=4;
			}
			if(añadir_tiempo==2&&Constantes.tiempo_seg>1)
			{
				array=contenedor_tiempo.getTextos();
				
				Constantes.tiempo_seg--;
				array.get(3).setTexto(""+Constantes.tiempo_seg);
				tiempo_de_pase=4;
			}
			//Comprobación en contenedor de rondas
			
			if(añadir_ronda==1&&Constantes.numero_rondas<99)
			{
				array=contenedor_ronda.getTextos();
				
				Constantes.numero_rondas++;
				array.get(3).setTexto(""+Constantes.numero_rondas);
				tiempo_de_pase=4;
			}
			if(añadir_ronda==2&&Constantes.numero_rondas>1)
			{
				array=contenedor_ronda.getTextos();
				
				Constantes.numero_rondas--;
				array.get(3).setTexto(""+Constantes.numero_rondas);
				tiempo_de_pase=4;
			}
		}
		else
		{
			tiempo_de_pase--;
		}
		
	}

}
