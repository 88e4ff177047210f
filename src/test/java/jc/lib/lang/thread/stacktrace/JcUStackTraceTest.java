/*
 * Checks the text built from a throwable and its causes, and the stack frames returned for the
 * caller.
 */
package jc.lib.lang.thread.stacktrace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JcUStackTraceTest {

	@Test void fullMessageIndentsEachCauseOneStepFurther() {
		final Exception e = new RuntimeException("outer", new IllegalStateException("inner", new ArithmeticException("root")));
		// Each cause is written one indent deeper than the one it caused: "--" for the first cause
		// and "----" for the second, with its frames indented alike.
		final String msg = JcUStackTrace.getFullMessage(e, "--");
		assertTrue(msg.startsWith("java.lang.RuntimeException: outer\n\tat "), msg);
		assertTrue(msg.contains("\n--Caused by: java.lang.IllegalStateException: inner\n--\tat "), msg);
		assertTrue(msg.contains("\n----Caused by: java.lang.ArithmeticException: root\n----\tat "), msg);
		// without an indent only the outer throwable is written
		assertFalse(JcUStackTrace.getFullMessage(e).contains("Caused by"));
	}

	@Test void hereStartsAtTheCaller() {
		// Frame 0 must be the calling test method, so the utility's own frames are skipped.
		final StackTraceElement here = JcUStackTrace.getHere(0)[0];
		assertEquals(getClass().getName(), here.getClassName());
		assertEquals("hereStartsAtTheCaller", here.getMethodName());
	}
}
