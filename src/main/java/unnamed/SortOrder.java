package unnamed;

public enum SortOrder {
	NAME,
	SIZE;
	
	/**
	 * Wrapper over {@link Enum#valueOf(Class, String)}.
	 */
	public static SortOrder fromName(String query) {
		// Throws IllegalArgumentException for anything but the exact names NAME or SIZE.
		return Enum.valueOf(SortOrder.class, query);
	}

	/**
	 * Returns a copy of {@link #values()}.
	 */
	public static SortOrder[] copyValues()
	{
		return values().clone();
	}
}
