package jc.lib.lang.thread.stacktrace;

import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.string.JcUString;

/**
 * Static helpers that read the current thread's stack or a Throwable's stack and format it as text
 * in the usual "\tat ..." style.
 */
public final class JcUStackTrace {

	// -------------------------------------------------------------------------------------------------------------------

	private JcUStackTrace() {}

	public static void main(String[] args) {
		final StackTraceElement[] hereSt = getHere(0);
		System.out.println("Here 0: ");
		for(int i =0; i < hereSt.length; i++) {
			System.out.println("\t"+hereSt[i]);
		}
		System.out.println();
		System.out.println("Here to string 0: ");
		System.out.println(getHereToString(0));
		System.out.println("Print here 0: ");
		printHere(0);

		final StackTraceElement[] hereSt1 = getHere();
		System.out.println();
		System.out.println("Here: ");
		for(int i = 0; i < hereSt1.length; i++) {
			System.out.println("\t"+hereSt1[i]);
		}
		System.out.println();
		System.out.println("Here to string: ");
		System.out.println(getHereToString());
		System.out.println("Print here: ");
		printHere();
		// Everything below this exit never runs; it remains as an example of how getFullMessage is
		// called on a chained exception.
		System.exit(0);

		try {
			runCalc();
		} catch (final Exception cause) {
			final RuntimeException e = new RuntimeException("ERROR-2", cause);
			final RuntimeException e2 = new RuntimeException("ERROR-3", e);

			System.err.println(getFullMessage(e2));
			System.err.println(getFullMessage(e2, "\t"));
			System.err.println(getFullMessage(e2, "----", 2));
			System.err.println(getFullMessage(e2, ""));

			System.err.println("\n\n");

			throw e2;// rethrow
		}
		runCalc();
	}

	private static void runCalc() {
		final int a = 5 / 0;
		System.out.println("a = " + a);
	}

	// -------------------------------------------------------------------------------------------------------------------

	// SHORTCUTS
	
	public static StackTraceElement getCurrentMethod() {
			// Index 0 is this method, where the Throwable was created, so index 1 is the caller.
			// An inlined or hidden frame would shift the index.
			return (new Throwable()).getStackTrace()[1];
	}
	/** CAVIATS: The call to here() and wrapping method don't appear in the stack trace!*/
	public static StackTraceElement getCallingMethod() {
			// Index 3 skips this method, its caller and the caller's caller. With fewer than 4
			// frames this throws ArrayIndexOutOfBoundsException.
			return (new Throwable()).getStackTrace()[3];
	}

	// -------------------------------------------------------------------------------------------------------------------

	// GET FULL TRACE

	public static String getFullST() {
			final StackTraceElement[] st = (new Throwable()).getStackTrace();
			final StringBuilder sb = new StringBuilder();
			for (final StackTraceElement stackTraceElement : st) {
					sb.append(stackTraceElement + "\n");
			}
			return sb.toString();
	}
	
	// -------------------------------------------------------------------------------------------------------------------

	// GET FULL MESSAGE

	private static void getFullMessage(Throwable pThrowable, String pIndentRootCauses, int pDepth, final StringBuilder pSB, boolean pPrintCausedBy) {
		// A null Throwable ends the recursion, including the end of the cause chain.
		if (pThrowable == null) return;
		// Repeats the indent string pDepth times, so each nested cause is indented one unit
		// further. A null result is replaced by "" before it is used.
		String indentation = JcUString._repeat(pIndentRootCauses, pDepth);
		if (indentation == null) indentation = "";
		pSB.append(indentation);
		if (pPrintCausedBy) pSB.append("Caused by: ");
		pSB.append(pThrowable.getClass().getName() + ": " + pThrowable.getMessage() +"\n");
		final StackTraceElement[] st = pThrowable.getStackTrace();
		for (final StackTraceElement stackTraceElement : st) {
				pSB.append(indentation + "\tat " + stackTraceElement + "\n");
		}
		// A null indent means only the outer Throwable is written; causes are walked only when an
		// indent string is given, even an empty one. The cause chain is not checked for cycles, so
		// a cyclic chain recurses until the stack overflows.
		if (pIndentRootCauses != null) {
			if (pThrowable.getCause() != null) getFullMessage(pThrowable.getCause(), pIndentRootCauses, pDepth + 1, pSB, true);
		}
	}

	/** throws maybe a StackOverflow if the cycles detection linear - or else it will loop endlessly.
	 * @param pIndentRootCauses the space to print between the stack traces elements. If null, the root causes stack trace will simply be appended
	 * @param pDepth the initial indentation depth
	 */
	public static String getFullMessage(Throwable pThrowable, String pIndentRootCauses, int pDepth) {
		final StringBuilder sb = new StringBuilder();
		getFullMessage(pThrowable, pIndentRootCauses, pDepth, sb, false);
		return sb.toString();
	}

	/** throws maybe a StackOverflow if the cycles detection linear - or else it will loop endlessly.
	 * @param pIndentRootCauses the space to print between the stack traces elements. If null, the root causes stack trace will simply be appended
	 */
	public static String getFullMessage(Throwable pThrowable, String pIndentRootCauses) {
		return getFullMessage(pThrowable, pIndentRootCauses, 0);
	}

	/** throws maybe a StackOverflow if the cycles detection linear - or else it will loop endlessly.
	 */
	public static String getFullMessage(Throwable pThrowable) {
		return getFullMessage(pThrowable, null);
	}

	// -------------------------------------------------------------------------------------------------------------------

	// PRINT LOCAL STACK TRACE

	private static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest, boolean pDummy) {
		final StackTraceElement[] lst = (new Throwable()).getStackTrace(); // todo display as tree!
		final StackTraceElement[] pst = pThrowable.getStackTrace();
		// Index 2 is the code that called the public overload: each overload calls this method
		// directly. The index is clamped so that shallow stacks do not fail.
		final StackTraceElement lastCall = lst[Math.min(2, lst.length - 1)];
		final String className = lastCall.getClassName();
		final String methName = lastCall.getMethodName();
		System.err.println(">>> " + pThrowable.getClass().getName() + ": " + pThrowable.getLocalizedMessage());
		boolean printEnabled = false;
		boolean printedMissLines = false;
		for (int c = 0; c < pst.length; c++) {
			final StackTraceElement frame = pst[c];
			final boolean cnEqu = className.equals(frame.getClassName());
			final boolean methEqu = methName.equals(frame.getMethodName());
			// Printing starts at the first frame of the thrown trace that matches the caller's
			// class and method, and then continues to the end. Frames above that one are
			// summarised as a count.
			if (cnEqu && methEqu) printEnabled = true;
			if (printEnabled) {
				if (!printedMissLines) {
					System.err.print("\tat: 0: " + pst[0].toString());
					// c - 1 is the number of frames between frame 0 and the first match, which is
					// at index c.
					System.err.println(" (+[" + (c - 1) + "] more calls ...)");
					printedMissLines = true;
				}
				System.err.println("\tat: " + c + ": " + frame.toString());
				if (!pPrintRest) {
					System.err.println("fds+fsd+c+sd");
					return;
				}
			}
		}
	}

	/** HACK print the piece of the stack trace that contains the last time the current was calleda*/
	public static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest) {
		printLastLocalCodeST(pThrowable, pPrintRest, false);
	}

	/** HACK print the piece of the stack trace that contains the last time the current was calleda*/
	public static void printLastLocalCodeST(Throwable pThrowable) {
		printLastLocalCodeST(pThrowable, true, false);
	}

	// -------------------------------------------------------------------------------------------------------------------

	// PRINT INLINE ST

	public static void printInLineST() {
		final StackTraceElement[] st = (new Throwable()).getStackTrace();
		// Index 1 is the caller of this method; no line break is added, so output can continue on
		// the same line.
		System.out.print(">>> " + st[1].toString() + " <<<");
	}

	public static void printOneLineST() {
		final StackTraceElement[] st = (new Throwable()).getStackTrace();
		System.out.print(">>> " + st[1].toString() + " <<<");
		System.out.println();
	}

	// -------------------------------------------------------------------------------------------------------------------

	// PRINT STACK TRACE ARRAY

	public static String toString(StackTraceElement[] pStackTrace) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement st : pStackTrace) {
			sb.append("\tat " + st + "\n");
		}
		return sb.toString();
	}

	// -------------------------------------------------------------------------------------------------------------------

	// GET LAST CALL INTO ...

	/** retrieves the elements stack-trace for the last call into the given class.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!<br>
		@return the last call into the given class, or null if the calling method ran all the way in that class */
	public static StackTraceElement getLastCallIntoClass(Class<?> pClass) {
			JcXParameterNullException.ensureNotNull("pClass", pClass);

			final String className = pClass.getName();
			final StackTraceElement[] st = Thread.currentThread().getStackTrace();

			// Starts at 2 to skip Thread.getStackTrace and this method. It returns the first
			// frame, from the top of the stack, whose class is not pClass.
			for (int i = 2; i<st.length; i++) {
					final StackTraceElement ste = st[i];
					if (!ste.getClassName().equals(className)) return ste;
			}
			return null;
	}

	// -------------------------------------------------------------------------------------------------------------------

	public static String getErrorMessages(Throwable pThrowable) {
		final StringBuilder sb = new StringBuilder();
		Throwable current = pThrowable;
		// Messages are listed from the outer exception down to the root cause, one per line; a
		// null message appears as "null". A cyclic cause chain never ends this loop.
		while(current != null) {
			sb.append(current.getMessage()+"\n");
			current = current.getCause();
		}
		return sb.toString();
	}

	// -------------------------------------------------------------------------------------------------------------------

	// WHERE AM I

	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!<br>
		@return stack-trace elements, shortened by pRemoveSteps steps*/
	public static StackTraceElement[] getHere(int pRemoveSteps) {
		// Two frames are always dropped: Thread.getStackTrace itself and this method. getHere(0)
		// from main therefore starts at main; each wrapper passes one more step so that it also
		// hides itself.
		pRemoveSteps += 2;// 2 magic steps for stack trace retrieval and method call
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// This is reached only for a negative argument below -1; the whole trace, including this
		// method, is returned unchanged.
		if (pRemoveSteps < 1)
			return st;
		// Removes pRemoveSteps frames. With 6 frames and pRemoveSteps 3, newLen is 3 and elements
		// 3..5 are copied, so the frames removed are the ones at the top of the trace. A result
		// below zero yields an empty array.
		int newLen = Math.min(st.length, st.length - pRemoveSteps);
		if (newLen < 0)
			return new StackTraceElement[0];
		final StackTraceElement[] ret = new StackTraceElement[newLen];
		System.arraycopy(st, st.length - newLen, ret, 0, newLen);
		return ret;
	}
	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!*/
	public static StackTraceElement[] getHere() {
		return getHere(1);
	}

	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!<br>
		@return stack-trace elements, shortened by pRemoveSteps steps*/
	public static String getHereToString(int pRemoveSteps) {
		// The extra step hides this method, so the returned text starts at the same frame getHere
		// would give to the caller.
		return JcUStackTrace.toString(JcUStackTrace.getHere(pRemoveSteps+1));
	}
	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!*/
	public static String getHereToString() {
		return getHereToString(1);
	}

	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to here() and wrapping method don't appear in the stack trace!<br>
		prints to System.out, shortened by pRemoveSteps steps*/
	public static void printHere(int pRemoveSteps) {
		// One more step hides printHere itself, on top of the step getHereToString adds.
		System.out.println(JcUStackTrace.getHereToString(pRemoveSteps+1));
	}
	/** retrieves the elements stack-trace.<br>
		CAVIATS: The call to this category and wrapping method doesn't appear in the stack trace!<br>
		prints to System.out*/
	public static void printHere() {
		printHere(1);
	}

	// -------------------------------------------------------------------------------------------------------------------

	public static String _toString(StackTraceElement[] pStackTrace) {
		// Unlike toString, a null array gives null here instead of a NullPointerException.
		if (pStackTrace == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (StackTraceElement st : pStackTrace)
			sb.append("\tat " + st + "\n");
		return sb.toString();
	}
}
