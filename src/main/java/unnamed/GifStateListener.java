/*
 * Single-method callback; implementers get every progress report and the final one through the
 * same call.
 */
package unnamed;

/**
 * Receives GifDecoder's progress: frameCount is the number of frames decoded so far, or -1 when
 * decoding has ended (isSuccess tells whether it worked).
 */
public interface GifStateListener {

	void onDecodeStatus(boolean isSuccess, int frameCount);
}
