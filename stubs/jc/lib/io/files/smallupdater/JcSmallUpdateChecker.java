/*
 * STAND-IN: the online update service that this checks against cannot be reached here. This plain
 * stand-in lets the programs start; it checks nothing and finds no update.
 */
package jc.lib.io.files.smallupdater;

public class JcSmallUpdateChecker {

	/**@param pInBackground whether the real check would run in a thread of its own */
	public static void checkForUpdate( final boolean pInBackground ) {}
}
