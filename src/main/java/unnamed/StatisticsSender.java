/*
 * Implementations choose both the transport and the result on failure; the interface fixes only
 * the types.
 */
package unnamed;

import com.cyralio.icode.model.InstallationStatistics;

/**
 * Sends the statistics and returns the reply as a String. Each implementation chooses how.
 */
public interface StatisticsSender {
	public String send(InstallationStatistics statistics);
}
