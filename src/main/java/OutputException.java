/**
 * Ein Wert konnte nicht vollstaendig dargestellt werden.
 */
public class OutputException extends Exception {

	OutputException(String message) {
		super(message);
		}

}
