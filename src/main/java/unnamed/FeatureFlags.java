/*
 * isEnabled always returns true; tag holds the class's simple name.
 */
package unnamed;

public class FeatureFlags {
	
	 public static final String tag = FeatureFlags.class.getSimpleName();
	 
	 public static boolean isEnabled() {
		 return true;

	    }

}
