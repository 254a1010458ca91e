/*
 * Orders TermMatcher items by score, highest first, using Float comparison.
 */
package unnamed;

import java.util.Comparator;

public class DescendingComparator implements Comparator<TermMatcher> {

	public int compare(TermMatcher arg0, TermMatcher arg1) {
		return (new Float(arg1.getScore())).compareTo(new Float(arg0.getScore()));
	}

}
