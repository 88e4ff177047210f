package jc.lib.lang.app;

import java.io.File;

import jc.lib.lang.thread.stacktrace.JcUStackTrace;

public class JcUApp {

	private static JcApp sRegisteredApp = null;

	/** registers the app of the class that calls this, usually from its static block */
	public static void init() {
		// Takes the caller's class from the stack, so init needs no argument.
		final String className = JcUStackTrace.getLastCallIntoClass( JcUApp.class ).getClassName();
		try {
			// initialize false: loading does not rerun the static block, which may be where init
			// is being called from.
			sRegisteredApp = new JcApp( Class.forName( className, false, JcUApp.class.getClassLoader() ) );
		} catch( final ClassNotFoundException e ) {
			throw new IllegalStateException( e );
		}
	}

	public static JcApp getRegisteredApp() {
		return sRegisteredApp;
	}

	/**@return for example "JC Remote Desktop Client 0.0.2" */
	public static String getDefaultDialogTitle() {
		// Requires init to have run; sRegisteredApp is null before.
		return sRegisteredApp.mTitle + " " + sRegisteredApp.mVersion;
	}

	/**@return the java command line that starts this app */
	public static String getDefaultCommandLine() {
		final String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
		// Paths are quoted for spaces; the class path is that of the current JVM.
		return "\"" + java + "\" -cp \"" + System.getProperty( "java.class.path" ) + "\" " + sRegisteredApp.mMainClass.getName();
	}
}
