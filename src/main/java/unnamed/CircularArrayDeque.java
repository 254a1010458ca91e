/*
 * Growable double-ended queue on a ring buffer. head indexes the first element and tail indexes
 * the slot after the last. Both wrap by masking with length - 1, which needs a power-of-two
 * length. Filling the last free slot doubles the array at once, so head == tail always means
 * empty.
 */
package unnamed;

public final class CircularArrayDeque<E> {

	private E[] elements;

	private int head = 0;

	private int tail = 0;

	private static final int DEFAULT_CAPACITY = 16;

	@SuppressWarnings("unchecked")
	public CircularArrayDeque() {
		elements = (E[]) new Object[DEFAULT_CAPACITY];
	}

	@SuppressWarnings("unchecked")
	public CircularArrayDeque(int initialCapacity) {
		elements = (E[]) new Object[MathUtil.nextPowerOfTwo(initialCapacity)];
	}

	public void addFirst(E e) {
		final E[] elements = this.elements;
		final int head = this.head;
		final int mask = elements.length - 1;
		// Masking wraps 0 - 1 to length - 1, for example 15 with 16 slots.
		final int newHead = head - 1 & mask;
		this.head = newHead;
		elements[newHead] = e;
		if (newHead == tail) {
			grow();
		}
	}

	public void addLast(E e) {
		final E[] elements = this.elements;
		final int mask = elements.length - 1;
		final int tail = this.tail;
		elements[tail] = e;
		this.tail = (tail + 1) & mask;
		if (head == this.tail) {
			grow();
		}
	}

	public void clear() {
		final E[] elements = this.elements;
		int head = this.head;
		final int tail = this.tail;
		if (head != tail) {
			final int mask = elements.length - 1;
			do {
				elements[head] = null;
				head = head + 1 & mask;
			} while (head != tail);
			this.head = 0;
			this.tail = 0;
		}
	}

	@SuppressWarnings("unchecked")
	public E get(int index) {
		final E[] elements = this.elements;
		final int size = size();
		if (index >= size)
			throw new IndexOutOfBoundsException();
		final int mask = elements.length - 1;
		final int head = this.head;
		return (E) elements[head + index & mask];
	}

	public boolean isEmpty() {
		return head == tail;
	}

	/**
	 * A null slot signals an empty queue, so null elements must not be stored: they would read as
	 * empty here and in pollLast.
	 */
	public E pollFirst() {
		final E[] elements = this.elements;
		final int head = this.head;
		final E e = elements[head];
		if (e == null) {
			return null;
		}
		elements[head] = null;
		this.head = head + 1 & elements.length - 1;
		return e;
	}

	public E pollLast() {
		final E[] elements = this.elements;
		final int mask = elements.length - 1;
		final int tail = this.tail;
		final int newTail = tail - 1 & mask;
		final E e = elements[newTail];
		if (e == null) {
			return null;
		}
		elements[newTail] = null;
		this.tail = newTail;
		return e;
	}

	/**
	 * Unrolls the full ring into a doubled array. With 4 slots and head 2, slots 2-3 go to 0-1 and
	 * slots 0-1 go to 2-3, then head = 0 and tail = 4.
	 */
	private void grow() {
		final E[] elements = this.elements;
		final int head = this.head;
		final int tail = elements.length;
		final int r = tail - head;
		final int newCap = tail << 1;
		final Object[] a = new Object[newCap];
		System.arraycopy(elements, head, a, 0, r);
		System.arraycopy(elements, 0, a, r, head);
		@SuppressWarnings("unchecked")
		final E[] res = (E[]) a;
		this.elements = res;
		this.head = 0;
		this.tail = tail;
	}

	public int size() {
		// The masked difference handles wraparound: with 16 slots, head 14 and tail 2 give (2 -
		// 14) & 15 = 4.
		return tail - head & elements.length - 1;
	}
}
