/*
 * Checks the fixed table of server names: the collected set of names and addresses, and the check
 * that accepts a name only when it matches an entry exactly.
 */
package jc.io.net.servers.domains.subdomains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class JcEServerSubdomainNameTest {

	@Test void allDomainNamesHoldSubdomainsDomainsAndAddressesOnce() {
		// The names come back as a TreeSet, so a domain or address listed under several servers is
		// counted once, and the size check below shows no name is lost or doubled.
		final TreeSet<String> names = JcEServerSubdomainName.getAllDomainNames();
		assertTrue(names.contains("apps.alpha-host.example"));
		assertTrue(names.contains("alpha-host.example"));
		assertTrue(names.contains("203.0.113.10"));
		// 14 names, each domain among them, and the 2 addresses of the servers, each once
		assertEquals(16, names.size(), names.toString());
	}

	@Test void onlyExactNamesAreAllowed() {
		assertTrue(JcEServerSubdomainName.isDomainNameAllowed("www.delta-host.example"));
		// Case counts: a name that differs from an entry only in upper-case letters is refused, so
		// callers must lower-case host names before asking.
		assertFalse(JcEServerSubdomainName.isDomainNameAllowed("WWW.delta-host.example"));
		// A host under a domain that has no such entry is refused.
		assertFalse(JcEServerSubdomainName.isDomainNameAllowed("www.gamma-host.example"));
	}
}
