/*
 * Defines the message codes exchanged on the wire, each with a short value and an error flag. It
 * also resolves a received short back to its constant through a table built on first use.
 */
package jc.io.net.remotedesktop.shared.enums;

public enum OpCode {
	//@formatter:off
	$UNKNOWN$(0x0000),
	ERROR_WRONG_VERSION			( 0x0001, true	),
	ERROR_UNKNOWN_ERROR			( 0x0002, true	),
    UNIQUE_ID_REQ 				( 0x0003		),
    UNIQUE_ID_RESP 				( 0x0004		),
    SUPPORT_REQ 				( 0x0005		),
    SUPPORT_RESP 				( 0x0006		),
    CANCEL_SUPPORT_REQ 			( 0x0007		),
    CANCEL_SUPPORT_RESP 		( 0x0008		),
    USERLIST_REQ 				( 0x0009		),
    USERLIST_RESP 				( 0x000A		),
    SUPPORT_DETAILS_REQ 		( 0x000B		),
    SUPPORT_DETAILS_RESP 		( 0x000C		),
    ; //@formatter:on

	public final short Value;
	public final boolean IsError;

	OpCode(
			int pValue,
			boolean pIsError) {
		this.Value = (short) pValue;
		this.IsError = pIsError;
	}

	OpCode(
			int pValue) {
		this(
				pValue,
				false);
	}

	@Deprecated /* Query for resolving only! */
	private static OpCode[] VALUE_2_CODE = null;

	/**
	 * Builds the lookup table on first call and indexes it by each code's Value, so every Value
	 * must stay below values().length+1 or this loop fails. Two codes sharing a Value raise
	 * IllegalStateException.
	 */
	private static OpCode[] getCodes() {
		if (VALUE_2_CODE == null) {
			//@formatter:off
			OpCode ret[] = new OpCode[OpCode.values().length+1];
			for( OpCode c : OpCode.values() ) {
				int index = c.Value; 
				OpCode previous = ret[index];
				if( previous != null )
					throw new IllegalStateException("Error: double initialization on value ["+index+"]: "+previous+" vs "+c);
				ret[index] = c;
			}
			VALUE_2_CODE = ret;
		}
		return VALUE_2_CODE;
	}

	/**
	 * For example, 0x0005 returns SUPPORT_REQ. An index outside the table, including any negative
	 * short, becomes IllegalArgumentException.
	 */
	public static OpCode resolve(short pValue) {
		try {
			return getCodes()[pValue];
		}catch(ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException("Value ["+pValue+"] is unknown!");
		}
	}

}
