/*
 * Predicate that decides whether two Contacts records match; each implementation defines the rule.
 */
package unnamed;

import com.cyralio.icode.model.Contacts;

public interface ContactsComparator {
	boolean compare(Contacts a, Contacts b);
}
