/*
 * Interface with one method, reset; each implementer defines what it restores.
 */
package unnamed;

public interface Resettable {
	 public void reset();
}
