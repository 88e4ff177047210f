package jc.lib.java.lang.exceptions.clientside.parameter;

/**
 * Thrown when a caller passes null for a parameter that needs a value.
 */
public class JcXParameterNullException extends IllegalArgumentException {
	private static final long serialVersionUID = -3323524563542378014L;

	public JcXParameterNullException( final String pParameterName ) {
		super( "Parameter [" + pParameterName + "] must not be null!" );
	}

	/**
	 * A subtype of IllegalArgumentException, so callers catching that also catch this.
	 */
	public static void ensureNotNull( final String pParameterName, final Object pValue ) {
		if( pValue == null ) throw new JcXParameterNullException( pParameterName );
	}
}
