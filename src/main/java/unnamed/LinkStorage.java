/*
 * Interface supplying icon bytes for a string and an int, and link names by int.
 */
package unnamed;

public interface LinkStorage {
    byte[] loadIconBytes(String str, int i);

    String getLinkName(int i);
}
