/*
 * Three decode states, each with an int code; fromName wraps valueOf and throws for unknown names,
 * and valuesCopy returns a cloned array.
 */
package unnamed;

public enum GifDecodeState {
    WAIT_FINISH(0),
    SYNC_DECODER(1),
    COVER(2);
    
    final int code;

    private GifDecodeState(int i) {
        this.code = i;
    }

    public static GifDecodeState fromName(String s) {
        return Enum.valueOf(GifDecodeState.class, s);
    }

    public static GifDecodeState[] valuesCopy() {
        return values().clone();
    }
}
