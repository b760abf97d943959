/*
 * Declares a public class with no fields and no methods.
 */
package talvalix.BQJAA000.utility;

public class Importi {
}
