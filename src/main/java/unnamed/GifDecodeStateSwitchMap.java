/*
 * Maps each GifDecodeState to a small case number for switch statements, built once when the class
 * loads.
 */
package unnamed;

public class GifDecodeStateSwitchMap {
	/**
	 * Indexed by GifDecodeState ordinal, with case numbers 1 to 3. Constants not listed stay 0.
	 */
	public static final int[] CASE_BY_ORDINAL = new int[GifDecodeState.valuesCopy().length];

	static {
		// Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
		// failing class loading.
		try {
			// A switch on CASE_BY_ORDINAL[state.ordinal()] therefore reads 1 for WAIT_FINISH, 2
			// for COVER and 3 for SYNC_DECODER.
			CASE_BY_ORDINAL[GifDecodeState.WAIT_FINISH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[GifDecodeState.COVER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[GifDecodeState.SYNC_DECODER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
