/*
 * Contract for narrowing a vector of contacts into another vector.
 */
package unnamed;

import com.cyralio.icode.model.Contacts;

import java.util.Vector;

/**
 * 联系人过滤器
 */
public interface ContactsFilter {
	Vector<Contacts> filterContacts(Vector<Contacts> contactsVector);
}
