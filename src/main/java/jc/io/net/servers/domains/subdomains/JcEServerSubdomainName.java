/*
 * Enumerates the subdomains served by each host and forms their full names. getAllDomainNames
 * merges those names with the host names and server IP addresses into one sorted set, which
 * isDomainNameAllowed caches and checks against.
 */
package jc.io.net.servers.domains.subdomains;

import java.util.TreeSet;

import jc.io.net.servers.domains.JcEServerName;

public enum JcEServerSubdomainName {
	//@formatter:off
	CBSOFT_WORK				(JcEServerName.CBSOFT_WORK,	null),
	CBSOFT_BIZ				(JcEServerName.CBSOFT_BIZ,		null),
	APPS_CBSOFT_BIZ			(JcEServerName.CBSOFT_BIZ,		"apps"),
	CLIPBOARD_CBSOFT_BIZ	(JcEServerName.CBSOFT_BIZ,		"clipboard"),
	GF_CBSOFT_BIZ			(JcEServerName.CBSOFT_BIZ,		"gf"),
	KESCHER_CBSOFT_BIZ		(JcEServerName.CBSOFT_BIZ,		"kescher"),
	KITTEN_CBSOFT_BIZ		(JcEServerName.CBSOFT_BIZ,		"kitten"),
	PM_CBSOFT_BIZ			(JcEServerName.CBSOFT_BIZ,		"pm"),
	WEBDAV_CBSOFT_BIZ		(JcEServerName.CBSOFT_BIZ,		"webdav"),
	FLORIAN_DEICHL_DE		(JcEServerName.FLORIAN_DEICHL_DE,	null),
	WWW_FLORIAN_DEICHL_DE	(JcEServerName.FLORIAN_DEICHL_DE,	"www"),
	JAYC_INFO				(JcEServerName.JAYC_INFO,		null),
	LOTWS_JAYC_INFO			(JcEServerName.JAYC_INFO,		"lotws"),
	TP_FORUM				(JcEServerName.TP_FORUM_DE,		null),
	;//@formatter:on

	public final JcEServerName ServerName;
	public final String Prefix;

	JcEServerSubdomainName(JcEServerName pServerName, String pPrefix) {
		ServerName = pServerName;
		Prefix = pPrefix;
	}

	/**
	 * A null Prefix yields the bare host. For example, APPS_CBSOFT_BIZ gives
	 * "apps.alpha-host.example".
	 */
	@Override
	public String toString() {
		if( Prefix == null )
			return ""+ServerName;
		return Prefix+"."+ServerName;
	}


	public static void main(String...args) {
		System.out.println("All names:");
		for( String s : getAllDomainNames() )
			System.out.println("\t"+s);
	}

	/**
	 * The same host and IPs are added once per subdomain, and the TreeSet collapses these
	 * duplicates and keeps the result sorted.
	 */
	public static TreeSet<String> getAllDomainNames() {
		final TreeSet<String> ret = new TreeSet<>();
		for( JcEServerSubdomainName sdn : JcEServerSubdomainName.values() ) {
			ret.add( sdn.toString() );
			ret.add( sdn.ServerName.toString() );
			//@formatter:off
			final String[] ipv4 = sdn.ServerName.Server.getIPv4Addresses();
			if( ipv4 != null )
				for( String address : ipv4 )
					ret.add(address);
			final String[] ipv6 = sdn.ServerName.Server.getIPv6Addresses();
			if( ipv6 != null )
				for( String address : ipv6 ) 
					ret.add(address); //@formatter:on
		}
		return ret;
	}

	/**
	 * Stays null until the first isDomainNameAllowed call and is built once after that, so later
	 * enum changes only count after a restart.
	 */
	private static TreeSet<String> sAllowedNames = null;
	/**
	 * Uses an exact, case-sensitive string match, and a null argument makes TreeSet.contains throw
	 * NullPointerException.
	 */
	public static boolean isDomainNameAllowed(String pTestDomainName) {
		if( sAllowedNames == null )
			sAllowedNames = getAllDomainNames();
		return sAllowedNames.contains( pTestDomainName );
	}
}
