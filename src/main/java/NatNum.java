/*
 * Parses a run of digits into an integer literal that is always complete and ready. It is one
 * character wide per digit and drawn as plain text.
 */
import java.awt.Graphics;
import java.awt.Point;

/**
 * natural Number, e.g. 42
 */
public class NatNum extends Num {
	String str;

	NatNum(String s, int beg, int end, int x, int y) throws TermException {
		super(x, y);
		str = s.substring(beg, end);
		// Zahlen mit fuehrender Null wie 08 sind nicht erlaubt
		if (str.length() > 1 && str.charAt(0) == '0') throw new TermException(1101);
		value = new IntVal(str);
		complete = true;
		width = SIZEX * str.length();
		}//constr

	@Override
	boolean isReady() {
		return true;
		}

	@Override
	int write(Graphics g, boolean c) {
		drawString(g, str, x, y);
		if (c) cursor(g, x + width, y);
		return x + width;
		}//write

	@Override
	Point getCursorPosition() {
		return new Point(x + width, y);
		}

	@Override
	String toLatex() {
		return str;
		}
}//class
