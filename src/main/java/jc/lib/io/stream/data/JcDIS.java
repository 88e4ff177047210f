package jc.lib.io.stream.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what {@link JcDOS} writes.
 */
public class JcDIS extends DataInputStream {

	public JcDIS( final InputStream pIn ) {
		super( pIn );
	}

	/** reads the flag that tells null apart, then the string */
	public String readUTF_NullSafe() throws IOException {
		// Must match JcDOS.writeUTF_NullSafe: a boolean, then a UTF string only when true.
		return readBoolean() ? readUTF() : null;
	}
}
