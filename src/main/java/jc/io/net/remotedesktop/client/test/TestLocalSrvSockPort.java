/*
 * Binds to port 0 so the OS picks a free port, prints that port, then holds it for two seconds.
 */
package jc.io.net.remotedesktop.client.test;

import java.io.IOException;
import java.net.ServerSocket;

import jc.lib.lang.thread.JcUThread;

class TestLocalSrvSockPort {
	public static void main (String... args) throws IOException {
		final ServerSocket s = new ServerSocket(0);
		System.out.println("LP: " + s.getLocalPort());

		JcUThread.sleep(2000);
	}
	
}
