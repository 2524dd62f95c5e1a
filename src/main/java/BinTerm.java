/*
 * Base for terms with a left and a right operand. It combines the children's completeness,
 * correctness, syntax and runtime codes and complexity into this node, and checks product and
 * quotient readiness from the operands' values. It also compares a new term with a previous one
 * and marks the differences on a Graphics. left and right start as null, so subclasses must set
 * both before any method here runs. The status setters read the children's fields, so the children
 * must be updated first.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.math.BigInteger;

public abstract class BinTerm extends Term {

	Term left, right;
	
	BinTerm(int x, int y) {
		super(x, y);
		left = null;
		right = null;
		}
		
	/**
	 * Shifts this node and both subtrees by the same offset.
	 */
	void move(int dx, int dy) {
		x = x+dx;
		y = y+dy;
		left.move(dx, dy);
		right.move(dx, dy);
		}
		
	/**
	 * The cursor position is taken from the right operand.
	 */
	Point getCursorPosition() {
	return right.getCursorPosition();
	}

	void setComplete() {
		complete = (left.complete & right.complete);
		}
	
	void setCorrect() {
		correct = (left.complete & left.correct & right.correct);
		}

	/**
	 * A left code of 1000 lets the right operand's code through; any other left code is thrown as
	 * a TermException.
	 */
	void setSyntax() throws TermException {
		syntax = left.syntax;
		if (syntax == 1000) syntax = right.syntax;
		else throw new TermException(syntax);
		}

	/**
	 * With a left code of 1000, an Empty right operand gives errorID, and a right operand that is
	 * incorrect or incomplete passes on its own code. Otherwise syntax stays 1000.
	 */
	void setSyntax(int errorID) throws TermException {
		syntax = left.syntax;
		if (syntax == 1000) {
			if (right instanceof Empty) syntax = errorID;
			else {
				if (!right.correct || !right.complete) syntax = right.syntax;
				}
		} else throw new TermException(syntax);
	}
	
	/**
	 * The left runtime code is used unless it is 2000, in which case the right's code is used.
	 */
	void setRuntime() {	
		runtime = left.runtime;
		if (runtime == 2000) runtime = right.runtime;
		}
		
	/**
	 * Adds one for this node, so two children of complexity 1 give 3.
	 */
	void setComplexity() {
		complexity = left.complexity + right.complexity + 1;
		}	

	/**
	 * True only for the integer values -1, 0 and 1. A value without an integer form throws
	 * ValueException, which counts as false.
	 */
	boolean isZeroOrPM1(Value v) {
		try {
			BigInteger bi = v.getIntVal().val;
			return (bi.abs().compareTo(BigInteger.ONE) <= 0);
		} catch (ValueException ve) {
			return false;
		}
	}
	
	/**
	 * Merges the two operands' 27-slot arrays slot by slot with OR, and returns null if either
	 * side has no array.
	 */
	boolean [] monomArrayPQF() {
		boolean[] lma = left.monomArray();
		boolean[] rma = right.monomArray();
		if (lma == null || rma == null) return null;
		boolean[] a = new boolean[27];
		for (int i = 0; i < 27; i++) a[i] = lma[i] | rma[i]; 
		return a;
		}
	
	/**
	 * A product is ready only if it is a monomial, both factors are ready, neither factor is 0 or
	 * ±1, and no monomArray slot is set on both sides. A null array raises a NullPointerException,
	 * which is caught and counts as not ready.
	 */
	boolean prodIsReady() {
		if (!isMonom()) return false;
		if (!left.isReady()) return false;
		if (!right.isReady()) return false;
		if (isZeroOrPM1(left.value)) return false;
		if (isZeroOrPM1(right.value)) return false;
		boolean[] a1 = left.monomArray();
		boolean[] a2 = right.monomArray();
		try {
			for (int i = 0; i < 27; i++) 
				if (a1[i] && a2[i]) return false;		
		} 	catch (NullPointerException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a Frac, or a Quot whose operands are unwrapped from one bracket level. Both parts
	 * must be ready, and a denominator of ±1 is not ready; a non-integer denominator skips that
	 * test. Both parts are then converted to PolVal, and the result is ready only when their gcd
	 * is the integer ±1.
	 */
	boolean quotIsReady(Term t) {
		Term t1, t2;
		if (t instanceof Frac) {
			t1 = ((Frac) t).left;
			t2 = ((Frac) t).right;
			}
		else if (t instanceof Quot) {
			t1 = ((Quot) t).left;
			if (t1 instanceof Brack) t1 = ((Brack) t1).arg;
			t2 = ((Quot) t).right;
			if (t2 instanceof Brack) t2 = ((Brack) t2).arg;
			}
		else return false;
		if (!t1.isReady()) return false;
		if (!t2.isReady()) return false;
		
		try {
			BigInteger bi = t2.value.getIntVal().val.abs();
			if (bi.compareTo(BigInteger.ONE) == 0) return false;
		} catch (ValueException ve) {
		}
		PolVal p1 = t1.value.toPolVal();
		PolVal p2 = t2.value.toPolVal();		
		if (p1 != null && p2 != null) {
			PolVal gcd = p1.gcd(p2);
			try {
				BigInteger bi = gcd.getIntVal().val.abs();
				return (bi.compareTo(BigInteger.ONE) == 0);
			} catch (ValueException ve) {
				return false;
			}	
		}
		return false;
	}
	
	/**
	 * Both sides are always evaluated, because | does not short-circuit.
	 */
	boolean containsVar(char v) {
		return (left.containsVar(v) | right.containsVar(v));
		}
		
	/**
	 * If this term's value equals the old left operand's value, an omission mark as wide as this
	 * term is drawn and the result is true. Otherwise, when old has an equivalent type, each child
	 * whose value differs is compared recursively and the result is true. In every other case the
	 * result is false.
	 */
	boolean compareToBinTerm(Graphics g, BinTerm old) {
		boolean corr1 = false, corr2 = false;
	
		Term t0L = old.left;
		Term t0R = old.right;
		if (value.equals(t0L.value)) {
			omission(g, width, 0);
			return true;
			}
		if (isEquivTypeTo(old)) {
			if (left.value.equals(t0L.value)) corr1 = true;
			else {
				left.compareTo(g, t0L);
				corr1 = true;
				}
			if (right.value.equals(t0R.value)) corr2 = true;
			else {
				right.compareTo(g, t0R);
				corr2 = true;
				}
			}
		return (corr1 & corr2);
		}
		
	/**
	 * Equal values draw nothing; otherwise the term is underlined unless compareToBinTerm handled
	 * it.
	 */
	void compareTo(Graphics g, Term old) {
		if (value.equals(old.value)) return;
		boolean corrected = false;
		if (old instanceof BinTerm) corrected = compareToBinTerm(g, (BinTerm) old);
		if (!corrected) underline(g);		
	}	
	
	/**
	 * Draws a red line SIZEX long just after the left operand and 3 below y, then sets the colour
	 * to black rather than to the previous colour.
	 */
	void wrongSign(Graphics g) {
		g.setColor(Color.red);
		hLine(g, x + left.width +SIZEX, y+3, SIZEX);
		g.setColor(Color.black);
		}


}
