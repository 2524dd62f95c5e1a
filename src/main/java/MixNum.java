/*
 * Builds a mixed number from whole digits before '#' and an optional numerator and denominator
 * split at '/'. Its value is the whole number plus the fraction. For drawing, cursor and width,
 * the whole digits come first, and all fraction layout is shifted right by their width.
 */
import java.awt.Graphics;
import java.awt.Point;

/**
 * mixed Number, e.g. 1#2/3 = 5/3: the whole Number and a stacked Fraction
 */
public class MixNum extends Num {
	String wholeStr, enumStr, denomStr;
	boolean line;

	/**
	 * slash is -1 while no '/' is typed yet ("2#", "2#3").
	 */
	MixNum(String s, int beg, int hash, int slash, int end, int x, int y) throws TermException {
		super(x, y);
		wholeStr = s.substring(beg, hash);
		if (wholeStr.equals("")) throw new TermException(1109); // ganze Zahl fehlt
		// A '/' does not have to be typed yet. Without it, all digits after '#' count as the
		// numerator and the denominator stays empty.
		line = slash >= 0;
		if (line) {
			enumStr = s.substring(hash + 1, slash);
			denomStr = s.substring(slash + 1, end);
			if (enumStr.equals("")) throw new TermException(1107); // Zaehler fehlt
			}
		else {
			enumStr = s.substring(hash + 1, end);
			denomStr = "";
			}
		complete = !denomStr.equals("");
		// 1106 while no slash is typed ("2#", "2#3"), 1104 once the slash is there but the
		// denominator is not.
		if (!complete) syntax = line ? 1104 : 1106;
		// The value starts as the whole part, so it stays the whole part if the fraction cannot be
		// built.
		value = new IntVal(wholeStr);
		try {
			value = value.add(new RatVal(enumStr, denomStr));
			}
		catch (ValueException ve) {
			if (complete) runtime = ve.code;
			}
		setFracMetrics(enumStr, denomStr);
		// The fraction metrics cover only the fraction; the whole digits are added, so 1#2/3 is
		// two characters wide.
		width += SIZEX * wholeStr.length();
		}//constr

	@Override
	boolean isReady() {
		return complete && fracIsReady(enumStr, denomStr);
		}

	@Override
	int write(Graphics g, boolean c) {
		drawString(g, wholeStr, x, y);
		return writeFrac(g, enumStr, line, denomStr, x + SIZEX * wholeStr.length(), c);
		}

	@Override
	Point getCursorPosition() {
		return getCursorPositionFrac(x + SIZEX * wholeStr.length(),
			SIZEX * enumStr.length(), SIZEX * denomStr.length(), line);
		}

	@Override
	String toLatex() {
		return wholeStr + "\\frac{" + enumStr + "}{" + denomStr + "}";
		}
}//class
