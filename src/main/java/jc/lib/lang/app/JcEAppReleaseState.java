/*
 * Release states an app can declare in its JcAppInfo annotation.
 */
package jc.lib.lang.app;

public enum JcEAppReleaseState {
	PROOF_OF_CONCEPT,
}
