/**
 * Fehler beim Rechnen mit Werten; code ist der Laufzeitcode (z. B. 2001 Division durch null).
 */
public class ValueException extends Exception {

	int code;

	ValueException(int code) {
		this.code = code;
		}

}
