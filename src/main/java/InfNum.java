/*
 * Reads a periodic decimal typed as integer part, comma, pre-period digits, semicolon and period.
 * It turns the whole digit string into an exact fraction, or falls back to the integer part with
 * syntax 1103 while the period is empty. It draws the digits without the semicolon and marks the
 * period with a double overline.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.math.BigInteger;

/**
 * periodic decimal Number, the period after ';': 2,8;3 = 17/6
 */
public class InfNum extends Num {
	String intStr, preStr, perStr;

	InfNum(String s, int beg, int comma, int semicolon, int end, int x, int y) {
		super(x, y);
		intStr = s.substring(beg, comma);
		// Besides drawing 0, this keeps the BigInteger strings below from being empty when the
		// integer part and pre-period are both missing: ",;9" gives e = 09 - 0 = 9 and d = 9, so
		// the value is 1.
		if (intStr.equals("")) intStr = "0";
		preStr = s.substring(comma + 1, semicolon);
		perStr = s.substring(semicolon + 1, end);
		complete = !perStr.equals("");
		if (complete) {
			// Ziffern mit Periode minus Ziffern ohne Periode, geteilt durch 9...90...0:
			// 2,8;3 gives (283 - 28) / 90
			BigInteger e = new BigInteger(intStr + preStr + perStr)
				.subtract(new BigInteger(intStr + preStr));
			// Nines for the period times a power of ten for the pre-period digits, e.g. period "3"
			// and pre-period "8" give (10 - 1) * 10 = 90.
			BigInteger d = BigInteger.TEN.pow(perStr.length()).subtract(BigInteger.ONE)
				.multiply(BigInteger.TEN.pow(preStr.length()));
			value = new IntVal(e).div(new IntVal(d));
			}
		else {
			syntax = 1103; // Periode fehlt
			value = new IntVal(intStr);
			}
		// The semicolon is never drawn, so the width counts only the comma and the digits.
		width = SIZEX * (intStr.length() + 1 + preStr.length() + perStr.length());
		}//constr

	@Override
	boolean isReady() {
		return complete;
		}

	@Override
	int write(Graphics g, boolean c) {
		String decStr = intStr + "," + preStr;
		drawString(g, decStr + perStr, x, y);
		// Periode doppelt ueberstrichen
		int x0 = x + SIZEX * decStr.length();
		int w = SIZEX * perStr.length();
		drawLine(g, x0, y - 12, x0 + w, y - 12);
		drawLine(g, x0, y - 11, x0 + w, y - 11);
		if (c) cursor(g, x + width, y);
		return x + width;
		}//write

	@Override
	Point getCursorPosition() {
		return new Point(x + width, y);
		}

	@Override
	String toLatex() {
		return intStr + "{,}" + preStr + "\\overline{" + perStr + "}";
		}
}//class
