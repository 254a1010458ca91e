/*
 * Maps each action name to a fixed numeric code. Names are looked up through Enum.valueOf, which
 * throws IllegalArgumentException for an unknown name.
 */
package unnamed;

public enum ActionType {

	login(100),
	sync(101),
	update(102),
	statistics(103),
	newupdate(104),
	Promotion(200);

	private final int code;

	private ActionType(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public static ActionType fromName(String name) {
		return ActionType.valueOf(ActionType.class, name);
	}

	public static ActionType[] allValues() {
		return ActionType.values();
	}
}
