import java.awt.Graphics;

/**
 * Term ohne Gleichheitszeichen: Zahl, Variable, Klammer, Vorzeichen oder Verknuepfung.
 */
public abstract class Term extends TE {

	Term(int x, int y) {
		super(x, y);
		}

	abstract boolean isMonom();

	/**
	 * 27 Stellen: 0 steht fuer eine Zahl, 1+k fuer den Buchstaben 'a'+k; null, wenn kein Monom.
	 */
	abstract boolean[] monomArray();

	abstract boolean isPolynom();

	/**
	 * Wert des Terms, wenn der Buchstabe ch durch v ersetzt wird.
	 */
	abstract Value replace(char ch, Value v) throws ValueException;

	/**
	 * Markiert, wo dieser Term vom alten abweicht; hier: unterstreichen, wenn die Werte verschieden
	 * sind.
	 */
	void compareTo(Graphics g, Term old) {
		if (!value.equals(old.value)) underline(g);
		}

	boolean isInt() {
		return value.isInt();
		}

	boolean isEquivTypeTo(Term t) {
		return getClass() == t.getClass();
		}

}
