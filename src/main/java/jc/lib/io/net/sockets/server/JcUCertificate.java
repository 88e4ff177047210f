package jc.lib.io.net.sockets.server;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;

/**
 * Loads keys and certificates from resources relative to a class.
 */
public class JcUCertificate {

	private static InputStream open( final Class<?> pClass, final String pName ) throws IOException {
		// Relative names resolve from pClass's package, names with a leading slash from the class
		// path root.
		final InputStream ret = pClass.getResourceAsStream( pName );
		// getResourceAsStream gives null for a missing resource; this turns that into an
		// IOException naming it.
		if( ret == null ) throw new IOException( "Resource [" + pName + "] not found beside " + pClass.getName() + "!" );
		return ret;
	}

	/** loads an RSA public key, DER-encoded as X.509 SubjectPublicKeyInfo */
	public static PublicKey loadPublicKey( final Class<?> pClass, final String pName ) throws Exception {
		try (final InputStream in = open( pClass, pName )) {
			// Expects raw DER bytes; PEM text fails here.
			return KeyFactory.getInstance( "RSA" ).generatePublic( new X509EncodedKeySpec( in.readAllBytes() ) );
		}
	}

	/** loads an X.509 certificate, DER or PEM */
	public static Certificate loadCertificate( final Class<?> pClass, final String pName ) throws Exception {
		try (final InputStream in = open( pClass, pName )) {
			return CertificateFactory.getInstance( "X.509" ).generateCertificate( in );
		}
	}
}
