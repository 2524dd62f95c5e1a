/*
 * A single lowercase letter whose value is the monomial of that letter. It is always complete,
 * ready, a monomial and a polynomial. replace substitutes only for its own letter.
 */
import java.awt.Graphics;
import java.awt.Point;

/**
 * Variable: ein Kleinbuchstabe, ihr Wert das Monom dieses Buchstabens.
 */
public class Var extends Term {

	char ch;

	Var(String s, int beg, int x, int y) {
		super(x, y);
		ch = s.charAt(beg);
		value = new PolVal(new Monomial(ch));
		complete = true;
		width = SIZEX;
		}

	boolean isMonom() {
		return true;
		}

	boolean[] monomArray() {
		boolean[] a = new boolean[27];
		// Slot 0 is for numbers, so 'a' lands in slot 1 and 'z' in slot 26.
		a[1 + ch - 'a'] = true;
		return a;
		}

	boolean isPolynom() {
		return true;
		}

	boolean isReady() {
		return true;
		}

	boolean containsVar(char v) {
		return v == ch;
		}

	Value replace(char v, Value val) {
		return (v == ch) ? val : value;
		}

	int write(Graphics g, boolean c) {
		drawString(g, "" + ch, x, y);
		if (c) cursor(g, x + width, y);
		return x + width;
		}

	Point getCursorPosition() {
		return new Point(x + width, y);
		}

	void move(int dx, int dy) {
		x = x+dx;
		y = y+dy;
		}

	String toLatex() {
		return "" + ch;
		}

}
