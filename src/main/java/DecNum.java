import java.awt.Graphics;
import java.awt.Point;
import java.math.BigInteger;

/**
 * finite decimal Number, e.g. 1,23 = 123/100
 */
public class DecNum extends Num {
	String intStr, decStr;

	DecNum(String s, int beg, int comma, int end, int x, int y) {
		super(x, y);
		intStr = s.substring(beg, comma);
		// Steht vor dem Komma keine Zahl, so wird 0 ergaenzt
		if (intStr.equals("")) intStr = "0";
		decStr = s.substring(comma + 1, end);
		complete = !decStr.equals("");
		if (complete)
			value = new IntVal(intStr + decStr).div(new IntVal(BigInteger.TEN.pow(decStr.length())));
		else {
			syntax = 1102; // Nachkommastellen fehlen
			value = new IntVal(intStr);
			}
		width = SIZEX * (intStr.length() + 1 + decStr.length());
		}//constr

	@Override
	boolean isReady() {
		// 1,50 ist noch nicht fertig
		return complete && !decStr.endsWith("0");
		}

	@Override
	int write(Graphics g, boolean c) {
		drawString(g, intStr + "," + decStr, x, y);
		if (c) cursor(g, x + width, y);
		return x + width;
		}//write

	@Override
	Point getCursorPosition() {
		return new Point(x + width, y);
		}

	@Override
	String toLatex() {
		return intStr + "{,}" + decStr;
		}
}//class
