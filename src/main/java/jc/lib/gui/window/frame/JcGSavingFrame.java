package jc.lib.gui.window.frame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Field;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JTextField;

import jc.lib.gui.controls.tagged.TagValue;

/**
 * Frame that keeps its size, its place and its settings across restarts, in the user preferences
 * of its class. The first time it is shown it takes its preferred size.
 */
public class JcGSavingFrame extends JFrame {
	private static final long serialVersionUID = 6317524096553040672L;

	private static final String	BOUNDS_KEY	= "frame_bounds";

	/**
	 * Values of this frame under keys of their own; a field is kept under the name of the frame's
	 * member that holds it.
	 */
	public class Settings {
		/**
		 * One preferences node per frame class, under its package node, so each subclass keeps
		 * settings apart.
		 */
		private final Preferences mNode = Preferences.userNodeForPackage( JcGSavingFrame.this.getClass() ).node( JcGSavingFrame.this.getClass().getSimpleName() );

		public String loadString( final String pKey, final String pDefault ) {
			return mNode.get( pKey, pDefault );
		}
		public void saveString( final String pKey, final String pValue ) {
			mNode.put( pKey, pValue );
		}

		public void load( final TagValue pField, final String pDefault ) {	pField.setText( loadString( getKey( pField ), pDefault ) );	}
		public void load( final JTextField pField, final String pDefault ) {	pField.setText( loadString( getKey( pField ), pDefault ) );	}
		public void save( final TagValue pField ) {		saveString( getKey( pField ), pField.getText() );	}
		public void save( final JTextField pField ) {	saveString( getKey( pField ), pField.getText() );	}

		private String getKey( final Component pField ) {
			// Walks the subclass chain up to, not including, JcGSavingFrame, so only members
			// declared in subclasses count; a component not held in such a field throws.
			for( Class<?> c = JcGSavingFrame.this.getClass(); c != JcGSavingFrame.class; c = c.getSuperclass() ) {
				for( final Field f : c.getDeclaredFields() ) {
					try {
						f.setAccessible( true );
						// Compared by identity; the first field found holding pField gives the
						// key, so renaming that field loses its saved value.
						if( f.get( JcGSavingFrame.this ) == pField ) return f.getName();
					} catch( final ReflectiveOperationException | RuntimeException e ) { /* not this member */ }
				}
			}
			throw new IllegalArgumentException( "Component [" + pField + "] is no member of " + JcGSavingFrame.this.getClass().getName() + "!" );
		}
	}

	/**
	 * Settings is not Serializable; it is transient and rebuilt on demand by getSettings.
	 */
	private transient Settings	mSettings;
	/**
	 * Placed once per frame; later setVisible(true) calls keep the current bounds.
	 */
	private boolean		mPlaced;

	public Settings getSettings() {
		if( mSettings == null ) mSettings = new Settings();
		return mSettings;
	}

	public void addNorth( final Component pComponent ) {	add( pComponent, BorderLayout.NORTH );	}
	public void addCenter( final Component pComponent ) {	add( pComponent, BorderLayout.CENTER );	}
	public void addSouth( final Component pComponent ) {	add( pComponent, BorderLayout.SOUTH );	}

	/** places the frame where it was last disposed; the first time at its preferred size */
	@Override public void setVisible( final boolean pVisible ) {
		if( pVisible && !mPlaced ) {
			mPlaced = true;
			// Stored as "x,y,width,height", for example "100,50,800,600". Anything without four
			// parts falls back to pack; a part that is no number throws NumberFormatException.
			final String[] bounds = getSettings().loadString( BOUNDS_KEY, "" ).split( "," );
			if( bounds.length == 4 ) {
				setBounds( Integer.parseInt( bounds[0] ), Integer.parseInt( bounds[1] ), Integer.parseInt( bounds[2] ), Integer.parseInt( bounds[3] ) );
			} else {
				pack();
				setLocationRelativeTo( null );
			}
		}
		super.setVisible( pVisible );
	}

	/** saves size and place for the next start */
	@Override public void dispose() {
		// Only while showing, so disposing a frame never shown does not overwrite saved bounds.
		if( isShowing() ) getSettings().saveString( BOUNDS_KEY, getX() + "," + getY() + "," + getWidth() + "," + getHeight() );
		super.dispose();
	}
}
