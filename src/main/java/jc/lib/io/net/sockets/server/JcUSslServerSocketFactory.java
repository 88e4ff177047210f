package jc.lib.io.net.sockets.server;

import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class JcUSslServerSocketFactory {

	/** @return a client socket factory that trusts pCertificate alone
	 * @throws CertificateException when pCertificate is not of pPublicKey, not signed by it or not valid now */
	public static SSLSocketFactory createSocketFactory( final String pProtocol, final PublicKey pPublicKey, final X509Certificate pCertificate ) throws Exception {
		// Checks the pair before trusting it, so a mismatched certificate fails early.
		if( !pCertificate.getPublicKey().equals( pPublicKey ) ) throw new CertificateException( "The certificate does not hold the given public key!" );
		// Succeeds only for a certificate signed by pPublicKey itself, that is, self-signed.
		pCertificate.verify( pPublicKey );
		pCertificate.checkValidity();

		final KeyStore trusted = KeyStore.getInstance( KeyStore.getDefaultType() );
		// Loading with null creates an empty keystore, needed before entries can be set.
		trusted.load( null, null );
		trusted.setCertificateEntry( "server", pCertificate );
		final TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		tmf.init( trusted );

		final SSLContext context = SSLContext.getInstance( pProtocol );
		// No key managers, so the client presents no certificate; null random uses the default
		// source.
		context.init( null, tmf.getTrustManagers(), null );
		return context.getSocketFactory();
	}
}
