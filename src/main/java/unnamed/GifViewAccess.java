package unnamed;

/**
 * Marker passed to GifPlayThread's public constructor; callers always pass null.
 */
public class GifViewAccess {
}
