/*
 * Static helpers that log through java.util.logging under the given class's name; error also
 * records the throwable's stack trace at SEVERE.
 */
package cat.gencat.justicia.utils.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JusticiaLogger {

	public static void warn(Class<?> classe, String missatge) {
		Logger.getLogger(classe.getName()).warning(missatge);
	}

	public static void error(Class<?> classe, Throwable t) {
		Logger.getLogger(classe.getName()).log(Level.SEVERE, t.getMessage(), t);
	}

}
