package jc.lib.io;

public class JcCloser {

	/** closes each one, null ones skipped, and then throws the first exception, if any */
	public static void close( final AutoCloseable... pCloseables ) throws Exception {
		Exception first = null;
		for( final AutoCloseable c : pCloseables ) {
			try {
				if( c != null ) c.close();
			} catch( final Exception e ) {
				// Later exceptions are dropped, not added as suppressed; every closeable still
				// gets its close call.
				if( first == null ) first = e;
			}
		}
		if( first != null ) throw first;
	}

	/** closes pCloseable, if not null, and ignores any exception */
	public static void closeSilently( final AutoCloseable pCloseable ) {
		try {
			close( pCloseable );
		} catch( final Exception e ) { /* silently */ }
	}
}
