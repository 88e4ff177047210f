package jc.lib.lang.app;

/**
 * An app: its main class and what its {@link JcAppInfo} says.
 */
public class JcApp {

	public static class Version {
		public final int	mMajor;
		public final int	mMinor;
		public final int	mSecurity;
		public Version( final int pMajor, final int pMinor, final int pSecurity ) {
			mMajor = pMajor;
			mMinor = pMinor;
			mSecurity = pSecurity;
		}
		@Override public String toString() {
			return mMajor + "." + mMinor + "." + mSecurity;
		}
	}

	public final Class<?>	mMainClass;
	public final String		mTitle;
	public final Version	mVersion;

	/**@throws IllegalStateException when pMainClass carries no {@link JcAppInfo} */
	public JcApp( final Class<?> pMainClass ) {
		// Works because JcAppInfo has RUNTIME retention; without it getAnnotation would always
		// give null.
		final JcAppInfo info = pMainClass.getAnnotation( JcAppInfo.class );
		if( info == null ) throw new IllegalStateException( "Class [" + pMainClass.getName() + "] has no @" + JcAppInfo.class.getSimpleName() + "!" );
		mMainClass = pMainClass;
		mTitle = info.aTitle();
		// bVMjr, cVMnr and dVSec fill major, minor and security; 0, 0, 2 prints as "0.0.2".
		mVersion = new Version( info.bVMjr(), info.cVMnr(), info.dVSec() );
	}
}
