package jc.lib.io.stream.data;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes big-endian values for {@link JcDIS}; each value leaves in one write and is flushed at
 * once, so a peer that waits for it gets it without a flush of the caller.
 */
public class JcDOS implements AutoCloseable {
	private final OutputStream			mOut;
	private final ByteArrayOutputStream	mBuffer	= new ByteArrayOutputStream();
	/**
	 * Values are built in mBuffer first, so each one reaches mOut in a single write.
	 */
	private final DataOutputStream		mData	= new DataOutputStream( mBuffer );

	public JcDOS( final OutputStream pOut ) {
		mOut = pOut;
	}

	public void writeShort( final short pValue ) throws IOException {
		mData.writeShort( pValue );
		send();
	}
	public void writeInt( final int pValue ) throws IOException {
		mData.writeInt( pValue );
		send();
	}
	/** writes a flag that tells null apart, then the string, if any */
	public void writeUTF_NullSafe( final String pString ) throws IOException {
		mData.writeBoolean( pString != null );
		if( pString != null ) mData.writeUTF( pString );
		send();
	}

	private void send() throws IOException {
		mBuffer.writeTo( mOut );
		// Empties the buffer for the next value.
		mBuffer.reset();
		mOut.flush();
	}

	@Override public void close() throws IOException {
		// mData and mBuffer hold nothing between calls, so only mOut needs closing.
		mOut.close();
	}
}
