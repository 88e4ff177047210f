/*
 * Runs console checks over the port table in JcEPortUsingApp. One check prints each port claimed
 * by more than one app, and the other suggests the next port above all registered ones; main runs
 * both.
 */
package jc.io.net.ports.infos;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class JcUPortInfos {
	
	/** Check the app enum for possible collisions. */
	public static void checkPortCollisions() {
		System.out.println("Checking for port collisions:");
		
		//Register ports
		final TreeMap<Integer, TreeSet<JcEPortUsingApp>> map = new TreeMap<>();			// Port, appNames
		for (final JcEPortUsingApp pua : JcEPortUsingApp.values()) {
			final JcSocketInfo[] socketInfos = pua.getUsedSockets();
			if (socketInfos == null) continue;
			for (final JcSocketInfo so : socketInfos) {
				final Integer port = so.Port;
				// The set holds apps, so an app that lists one port twice, like JcAppManager with
				// HTTP and HTTPS on 6543, counts once and is not reported; TreeSet orders apps by
				// declaration order.
				final TreeSet<JcEPortUsingApp> bucket = map.computeIfAbsent(port, p -> new TreeSet<>());
				bucket.add(pua);
			}
		}
		
		//Report
		for (final Map.Entry<Integer, TreeSet<JcEPortUsingApp>> es : map.entrySet()) {
			final Integer port = es.getKey();
			final TreeSet<JcEPortUsingApp> portApps = es.getValue();
			if (portApps != null && portApps.size() > 1) {
				System.out.println("\tPort: " + port);
				for (final JcEPortUsingApp pua : portApps) {
					System.out.println("\t\t" + pua);
				}
			}
		}
		
		System.out.println("\tAll checks done.");
		
		
	}
	
	/**
	 * Returns one above the highest registered port and ignores gaps below it: with the current
	 * table the highest is 8097, so 8098 comes back, and with no sockets at all it returns 1.
	 */
	public static int getMinFreePort() {
		int max = 0;
		for (final JcEPortUsingApp pua : JcEPortUsingApp.values()) {
			final JcSocketInfo[] socketInfos = pua.getUsedSockets();
			if (socketInfos == null) continue;
			for (final JcSocketInfo so : socketInfos) {
				final int port = so.Port;
				if (max < port) max = port;
			}
		}
		return max+1;
	}
	
	
	
	public static void main(final String[] args) {
		System.out.println("First free port: " + getMinFreePort());
		System.out.println();
		checkPortCollisions();
		
	}
}
