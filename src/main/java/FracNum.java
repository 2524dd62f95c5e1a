/*
 * Turns the text between beg and end, split at the slash, into a fraction literal. An empty
 * numerator is refused at once, a missing denominator only marks the input incomplete with 1104,
 * and a zero denominator becomes a runtime code. Size, drawing, cursor and readiness all come from
 * the shared fraction helpers, fed the two digit strings.
 */
import java.awt.Graphics;
import java.awt.Point;

/**
 * Fraction of natural Numbers, e.g. 3/4, drawn stacked
 */
public class FracNum extends Num {
	String enumStr, denomStr;

	FracNum(String s, int beg, int slash, int end, int x, int y) throws TermException {
		super(x, y);
		enumStr = s.substring(beg, slash);
		denomStr = s.substring(slash + 1, end);
		if (enumStr.equals("")) throw new TermException(1107); // Zaehler fehlt
		complete = !denomStr.equals("");
		if (!complete) syntax = 1104; // Nenner fehlt noch
		// If RatVal throws while the denominator is still empty, its code is dropped so that only
		// 1104 shows, and value keeps the IntVal 0 set by TE.
		try {
			value = new RatVal(enumStr, denomStr);
			}
		catch (ValueException ve) {
			// Nenner 0
			if (complete) runtime = ve.code;
			}
		setFracMetrics(enumStr, denomStr);
		}//constr

	@Override
	boolean isReady() {
		return complete && fracIsReady(enumStr, denomStr);
		}

	@Override
	int write(Graphics g, boolean c) {
		return writeFrac(g, enumStr, true, denomStr, x, c);
		}

	@Override
	Point getCursorPosition() {
		return getCursorPositionFrac(x, SIZEX * enumStr.length(), SIZEX * denomStr.length(), true);
		}

	@Override
	String toLatex() {
		return "\\frac{" + enumStr + "}{" + denomStr + "}";
		}
}//class
