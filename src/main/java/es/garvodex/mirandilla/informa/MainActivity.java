package es.garvodex.mirandilla.informa;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import es.garvodex.mirandilla.principal.bandos;
import es.garvodex.mirandilla.principal.principal;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
    
    // alert dialog manager
    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;   
    public boolean internet; 
    TextView lblMessage;
    AsyncTask<Void, Void, Void> mRegisterTask;
    Timer timer;
    public static String name;
    public static String email;
    public static String android_id;
    public static boolean notificaciones;
	public static boolean sonido;
	public static boolean vibracion;
	public static boolean preferenciasGuardadas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
    	 setContentView(R.layout.activity_main); 	
    	 
    	// Cargamos las preferencias de usuario
    	 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	 // Each preference defaults to true until the user has stored a value.
    	 notificaciones=settings.getBoolean("notificaciones",true);
    	 sonido=settings.getBoolean("sonido",true);
    	 vibracion=settings.getBoolean("vibracion",true);
    	
        // check if user online or offline
        isOnline();
        
        //start timer for splash
        cd = new ConnectionDetector(getApplicationContext()); 
        // The splash timer is started before the connectivity check, so the activity moves on
        // after 5 seconds whether or not GCM registration below runs.
        start();
        if(!cd.isConnectingToInternet()){// chequeamos si tiene conexion a internet o no
            alert.showAlertDialog(MainActivity.this, "Error conexión", "avisapp necesita internet", false);
            }
        else
        	{
        	// Recogemos el codigo del municipio
        	// name and email both hold the same cod_municipio string and are sent to the server
        	// together with android_id.
        	name = getString(R.string.cod_municipio);
            email = getString(R.string.cod_municipio);
            android_id=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
            // Make sure the device has the proper dependencies.
            GCMRegistrar.checkDevice(this);
 
            // Make sure the manifest was properly set
            GCMRegistrar.checkManifest(this);
     
            // Register custom Broadcast receiver for push messages
            registerReceiver(mHandleMessageReceiver, new IntentFilter(
                    CommonUtilities.DISPLAY_MESSAGE_ACTION));
     
            // Get GCM registration id
            final String regId = GCMRegistrar.getRegistrationId(this);
     
            // Check if regid already presents
            if (regId.equals("")) {// Si no existe lanzamos el registrarse
                // Registration is not present, register now with GCM          
                GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
            } else {
                // Device is already registered on GCM
                if (GCMRegistrar.isRegisteredOnServer(this)) {
                    // Skips registration.
                } else {
                    // Try to register again, but not in the UI thread.
                    // It's also necessary to cancel the thread onDestroy().
                    final Context context = this;
                    // The device has a GCM id but the server has not recorded it. Server
                    // registration is network work, so it runs in the background rather than on
                    // the UI thread.
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {
 
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Register on our server
                            ServerUtilities.register(context, name, email, android_id, regId);
                            return null;
                        }
 
                        @Override
                        protected void onPostExecute(Void result) {                       
                            // Cleared when finished so that onDestroy only cancels a task still in
                            // progress.
                            mRegisterTask = null;
                        }
 
                    };
                    mRegisterTask.execute(null, null, null);
                }
            }
    }
   }
   
    @Override
    protected void onStart() {
        super.onStart();
    }
    
   /**
	 * Create a timer to display the slash screen
	 */
    private void start() {
		long delay=5000; //Espera de 5 segundos a finalizar el activity main
		// Create a timer
		timer = new Timer(true);
		// Timer(true) runs on a daemon thread, so FinishTask fires once, 5000 ms later, off the UI
		// thread, unless onDestroy has cancelled it first.
		timer.schedule( new FinishTask(), delay );
	}

    /**
	 * Lanzamos la pagina de bandos
	 */
	private void lanzar_bandos()
	{
		Intent i = new Intent(this, bandos.class);
		// With CLEAR_TOP, an existing bandos instance in the stack has the activities above it
		// removed instead of a second copy being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // Esto nos hara borrar en memoria la primera instancia
		// Opens page 1 with empty section and search values.
		i.putExtra("pag", 1);
		i.putExtra("seccion", "");
		i.putExtra("busqueda", "");
		startActivity(i);
        finish();
	}
	/**
	 * Lanzamos la pagina principal
	 */
	private void lanzar_principal()
	{
		Intent i = new Intent(this, principal.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // Esto nos hara borrar en memoria la primera instancia
		startActivity(i);
        finish();
	}
	/**
	 * Task to be run when the timer elapses
	 */
	private class FinishTask extends TimerTask {

		/**
		 * Reads internet as set by isOnline in onCreate. It is not checked again when the timer
		 * fires.
		 */
		@Override
		public void run() {
			// Close the activity
			if (internet)
			{
				lanzar_principal(); // Show the main
			}
			else
			finish();
		}
	}
	
	 
    /**
     * Receiving push messages
     * */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
 
        @Override
        public void onReceive(Context context, Intent intent) {
            String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());
                      
             // Releasing wake lock
            WakeLocker.release();
        }
    };
 
    
    @Override
    protected void onDestroy() {
        // A splash left or rotated away before its 5 seconds opens nothing.
        timer.cancel();
        // Interrupts a server registration still running when the activity is destroyed.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        // The receiver is registered only when onCreate found a connection, and unregisterReceiver
        // throws for a receiver never registered. The catch absorbs that so onDestroy still
        // reaches super.onDestroy().
        try {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
        super.onDestroy();
    }
    
    /**
     * Counts a network that is still connecting as online. When there is no active network,
     * internet is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        { this.internet= true;}
        else
        {this.internet=false;}
        return this.internet;
        }
    
    

	/**
	 * Uses the same default preferences file that onCreate reads. defaultValue is returned when
	 * the key was never stored.
	 */
	public static boolean ReadBoolean(Context ctx, String key, boolean defaultValue) 
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx); 
		return settings.getBoolean(key, defaultValue); 
	}
    
}
