package unnamed;

import com.cyralio.icode.model.InstallationStatistics;

/**
 * Turns the statistics into a String. The format is chosen by each implementation.
 */
public interface StatisticsFormatter {
	public String format(InstallationStatistics statistics);
}
