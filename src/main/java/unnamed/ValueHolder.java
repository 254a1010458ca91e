/*
 * Mutable box around one public value, with equality and hashing based only on that value; two
 * holders whose values are both null are equal.
 */
package unnamed;

public class ValueHolder<T> {

	public T value;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because classes are compared exactly, a subclass instance never equals a plain holder.
		if (this.getClass() != obj.getClass())
			return false;
		ValueHolder<?> other = (ValueHolder<?>) obj;
		if (this.value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!this.value.equals(other.value)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Example: a null value gives 31 * 1 + 0 = 31, and otherwise the hash is 31 +
		// value.hashCode().
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}
}
