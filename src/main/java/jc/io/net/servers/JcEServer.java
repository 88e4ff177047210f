package jc.io.net.servers;

import java.util.Arrays;

/**
 * Lists the physical servers with their IPv4 and IPv6 addresses, and hands out copies of these
 * arrays.
 */
public enum JcEServer {

	LINUX	( new String[] {"203.0.113.10"},	new String[] { } ),
	WINDOWS	( new String[] {"203.0.113.20"},	new String[] { } ),

	;

	private final String[]	mIPv4Addresses;
	private final String[]	mIPv6Addresses;

	JcEServer( String[] pIPv4Addresses, String[] pIPv6Addresses) {
		mIPv4Addresses = pIPv4Addresses;
		mIPv6Addresses = pIPv6Addresses;
	}

	/**
	 * Returning a copy keeps callers from changing the arrays stored in the enum constant.
	 */
	public String[] getIPv4Addresses()	{ return Arrays.copyOf(mIPv4Addresses, mIPv4Addresses.length);	}
	public String[] getIPv6Addresses()	{ return Arrays.copyOf(mIPv6Addresses, mIPv6Addresses.length);	}

}
