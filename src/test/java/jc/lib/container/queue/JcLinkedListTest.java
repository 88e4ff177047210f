/*
 * Exercises the singly linked list through its public calls: adding at either end, removing by
 * position, by equality, by identity or by predicate, and reading by iteration, index, array and
 * text. Several steps add after the list was emptied or its last node removed, so the list must
 * keep its end reference right when nodes come and go.
 */
package jc.lib.container.queue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcLinkedListTest {

	@Test void addItemFirstOnEmptyListThenAddItemAppends() {
		final JcLinkedList<String> list = new JcLinkedList<>();
		// The first add on an empty list must set the end as well as the head, or the following
		// addItem would not land after "b".
		list.addItemFirst("b");
		list.addItem("c");
		list.addItemFirst("a");
		assertEquals("a, b, c", list.toString());
		assertEquals(3, list.getItemCount());
	}

	@Test void addItemsFirstGoesBeforeTheHeadInOrder() {
		final JcLinkedList<String> list = new JcLinkedList<>("x");
		// The items of one call keep their own order ahead of the old head, giving a, b, x and not
		// b, a, x.
		list.addItemsFirst("a", "b");
		assertEquals("a, b, x", list.toString());
		final JcLinkedList<String> empty = new JcLinkedList<>();
		// An empty collection adds nothing and answers false.
		assertFalse(empty.addItemsFirst(new ArrayList<String>()));
		empty.addItemsFirst("a", "b");
		empty.addItem("c");
		assertEquals("a, b, c", empty.toString());
		assertEquals("a", empty.removeFirstItem());
		assertEquals("b", empty.removeFirstItem());
		assertEquals("c", empty.removeFirstItem());
		// Taking from an empty list gives null instead of throwing.
		assertNull(empty.removeFirstItem());
		assertTrue(empty.isEmpty());
		// After the list has been emptied, adding must start a fresh head and end.
		empty.addItem("d");
		assertEquals("d", empty.toString());
	}

	@Test void removeItemByPredicateEqualsAndIdentity() {
		final String b1 = new String("b");
		final String b2 = new String("b");
		final JcLinkedList<String> list = new JcLinkedList<>("a", b1, "c", b2);
		// Identity matching picks b2 even though b1 is equal and earlier. Because b2 is the last
		// node, the end must move back to "c" so that "e" lands after it.
		assertSame(b2, list.removeItem_id(b2)); // the last node
		list.addItem("e");
		assertEquals("a, b, c, e", list.toString());
		// An equal but distinct String is not found by identity, so the call gives null and
		// nothing is removed.
		assertNull(list.removeItem_id(new String("a")));
		// Equality matching removes the first equal item, which is b1.
		assertSame(b1, list.removeItem("b"));
		assertEquals("c", list.removeItem(s -> s.startsWith("c")));
		assertEquals("a, e", list.toString());
		assertEquals(2, list.getItemCount());
	}

	@Test void readingJobs() {
		// Null items are stored and kept in place by every reading path below.
		final JcLinkedList<String> list = new JcLinkedList<>("a", null, "c");
		final List<String> seen = new ArrayList<>();
		for (final String s : list) seen.add(s);
		assertEquals(java.util.Arrays.asList("a", null, "c"), seen);
		assertArrayEquals(new String[] { "a", null, "c" }, list.toArray(String.class));
		assertArrayEquals(new Object[] { "a", null, "c" }, list.toArray());
		assertEquals("c", list.get(2));
		// Index 3 is past the last of three items, so it throws.
		assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
		assertTrue(list.containsItem(null));
		assertFalse(list.containsItem("b"));
		final List<String> copy = new ArrayList<>();
		list.copyTo(copy);
		assertEquals(seen, copy);
		assertEquals("a|null|c", list.toString("|"));
		list.removeAllItems();
		assertTrue(list.isEmpty());
		// An empty list prints as the empty string, with no separator.
		assertEquals("", list.toString());
		list.addItem("z");
		assertEquals("z", list.toString());
	}
}
