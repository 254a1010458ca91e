/*
 * Holds the single BrowserRegistry instance, created when this class is first initialized.
 */
package unnamed;

final class RegistryHolder {

   static final BrowserRegistry registry = new BrowserRegistry();
   

   private RegistryHolder(){ }

}
