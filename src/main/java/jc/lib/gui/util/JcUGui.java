package jc.lib.gui.util;

import javax.swing.UIManager;

public class JcUGui {

	/** uses the look and feel of the system; the current one stays when that fails */
	public static void setSystemLookAndFeel() {
		// Call before creating components; those made earlier keep the old look.
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		} catch( final Exception e ) {
			System.err.println( "Cannot set the system look and feel: " + e );
		}
	}
}
