/*
 * Base of terms that wrap one argument. Runtime, movement, cursor and the monomial and variable
 * queries all pass through to arg, and complexity is one more than arg's. A subclass must set arg
 * before calling these.
 */
import java.awt.Point;

/**
 * Term mit einem Argument: Klammer oder Vorzeichen.
 */
public abstract class UnTerm extends Term {

	Term arg;

	UnTerm(int x, int y) {
		super(x, y);
		arg = null;
		}

	void setRuntime() {
		runtime = arg.runtime;
		}

	void setComplexity() {
		complexity = arg.complexity + 1;
		}

	void move(int dx, int dy) {
		x = x+dx;
		y = y+dy;
		arg.move(dx, dy);
		}

	Point getCursorPosition() {
		return arg.getCursorPosition();
		}

	boolean isMonom() {
		return arg.isMonom();
		}

	boolean[] monomArray() {
		return arg.monomArray();
		}

	boolean isPolynom() {
		return arg.isPolynom();
		}

	boolean containsVar(char v) {
		return arg.containsVar(v);
		}

}
