/*
 * Single-method contract that maps a client's VersionClientInfo to a Version; implementations
 * decide how.
 */
package unnamed;

import com.cyralio.icode.model.Version;
import com.cyralio.icode.model.VersionClientInfo;

public interface IVersionChecker {
	/**
	 * Takes the client's version info and returns the Version obtained for it.
	 */
	Version checkVersion(VersionClientInfo paramVersionClientInfo);
}
