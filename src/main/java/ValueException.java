/**
 * Fehler beim Rechnen mit Werten; m ist der Laufzeitcode (z. B. 2001 Division durch null).
 */
public class ValueException extends Exception {

	int m;

	ValueException(int m) {
		this.m = m;
		}

}
