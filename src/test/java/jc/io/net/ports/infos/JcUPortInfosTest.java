/*
 * Checks the port registry: the lowest free port, and the collision report, which is printed to
 * System.out and caught by swapping in a buffer.
 */
package jc.io.net.ports.infos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcUPortInfosTest {

	@Test void firstFreePortIsAboveTheHighestRegisteredOne() {
		assertEquals(8098, JcUPortInfos.getMinFreePort());
	}

	@Test void collisionListsOnlyPortsOfTwoOrMoreApps() {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			JcUPortInfos.checkPortCollisions();
		} finally {
			// Restored in finally, so a failing call cannot leave later output going into the
			// buffer.
			System.setOut(old);
		}
		final String report = out.toString();
		// Each colliding port gets a tabbed line, then one double-tabbed line per app using it.
		assertTrue(report.contains("\tPort: 4848\n\t\tPayara_admin_cbsoft_work (HTTPS:4848)\n\t\tPayara_admin_cbsoft_biz (HTTPS:4848)\n"), report);
		// 6543 is used twice by JcAppManager alone, which is no collision
		assertEquals(1, report.split("Port: ").length - 1, report);
	}
}
