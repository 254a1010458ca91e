/*
 * Supplies the text contents to encode, or reports failure by throwing GenerationException.
 */
package unnamed;

public interface TextSupplier {

	String getContents() throws GenerationException;

}
