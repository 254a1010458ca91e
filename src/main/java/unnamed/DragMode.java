/*
 * Three drag states, looked up by name, with a copied array of all values.
 */
package unnamed;

public enum DragMode {
	None, Move, Grow;

	public static DragMode byName(String name) {
		return DragMode.valueOf(DragMode.class, name);
	}

	public static DragMode[] allValues() {
		return DragMode.values().clone();
	}
}
