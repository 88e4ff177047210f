package jc.lib.lang.commandlineargs;

public class JcUArgProcessor {

	/**@return true when one of pArgs equals pArg */
	public static boolean contains( final String[] pArgs, final String pArg ) {
		for( final String arg : pArgs ) {
			// Calls equals on each entry, so a null entry in pArgs throws.
			if( arg.equals( pArg ) ) return true;
		}
		return false;
	}
}
