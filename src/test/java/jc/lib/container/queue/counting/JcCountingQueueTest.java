/*
 * Tests the blocking queue with producer and consumer threads. Consumers call take until it gives
 * null, which is what a take returns once signalEnd has been called. Each test waits until the
 * queue is drained and the consumers are parked before it signals the end, so every item is taken
 * before the end.
 */
package jc.lib.container.queue.counting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

class JcCountingQueueTest {

	/**
	 * The timeout runs the test in a thread of its own, so a consumer that never wakes fails the
	 * test instead of hanging the build.
	 */
	@Test @Timeout(value = 10, threadMode = ThreadMode.SEPARATE_THREAD)
	void consumerStartedFirstGetsEveryItemInOrderAndEndsOnSignal() throws Exception {
		final JcCountingQueue<Integer> queue = new JcCountingQueue<>(3);
		final List<Integer> taken = new CopyOnWriteArrayList<>();
		final Thread consumer = new Thread(() -> {
			try {
				// A null from take ends the loop, so null is the end marker and can't be sent as
				// an item.
				for (Integer item; (item = queue.take()) != null;) taken.add(item);
			} catch (final InterruptedException e) { /* ends the thread */ }
		});
		consumer.start();
		Thread.sleep(200); // the consumer parks on the empty queue
		final Thread producer = new Thread(() -> {
			try {
				for (int i = 0; i < 50; i++) queue.add(2, Integer.valueOf(i));
			} catch (final InterruptedException e) { /* ends the thread */ }
		});
		producer.start();
		producer.join();
		// the end is signalled while the consumer is parked on the empty queue
		while (!queue.isEmpty() || consumer.getState() != Thread.State.WAITING) Thread.sleep(10);
		queue.signalEnd();
		consumer.join();
		assertEquals(50, taken.size());
		// With a single producer and a single consumer, the items arrive in the order they were
		// added, 0 to 49.
		for (int i = 0; i < 50; i++) assertEquals(i, taken.get(i));
		// Once the end is signalled, take keeps giving null at once instead of blocking.
		assertNull(queue.take());
	}

	@Test @Timeout(value = 10, threadMode = ThreadMode.SEPARATE_THREAD)
	void twoConsumersShareTheItemsAndBothEndOnSignal() throws Exception {
		final JcCountingQueue<Integer> queue = new JcCountingQueue<>(3);
		final List<Integer> taken = new CopyOnWriteArrayList<>();
		final List<Throwable> errors = new CopyOnWriteArrayList<>();
		// Any throwable, including an interruption, is collected, so the assertion below shows a
		// consumer that failed instead of ending quietly.
		final Runnable consume = () -> {
			try {
				for (Integer item; (item = queue.take()) != null;) taken.add(item);
			} catch (final Throwable e) {
				errors.add(e);
			}
		};
		final Thread c1 = new Thread(consume), c2 = new Thread(consume);
		c1.start();
		c2.start();
		while (c1.getState() != Thread.State.WAITING || c2.getState() != Thread.State.WAITING) Thread.sleep(10);
		// the consumer that takes the only item wakes the other one on the still empty queue
		queue.add(2, Integer.valueOf(0));
		while (taken.isEmpty()) Thread.sleep(10);
		// The other 49 items are added only after the first one was taken, so the wake-up of the
		// second consumer on a still empty queue has already happened.
		for (int i = 1; i < 50; i++) queue.add(2, Integer.valueOf(i));
		while (!queue.isEmpty()) Thread.sleep(10);
		queue.signalEnd();
		c1.join();
		c2.join();
		// Neither consumer may have failed, and between them they must have taken all 50 items.
		assertTrue(errors.isEmpty(), errors.toString());
		assertEquals(50, taken.size());
	}
}
