/**
 * Summe oder Differenz; die Rechenzeichen zeichnen Sum und Diff.
 */
public abstract class SumDiff extends SDPQ {

	SumDiff(String s, int beg, int mid, int end, int x, int y) throws TermException {
		super(s, beg, mid, end, x, y);
		}

	boolean isMonom() {
		return false;
		}

	boolean[] monomArray() {
		return null;
		}

	boolean isPolynom() {
		return left.isPolynom() & right.isPolynom();
		}

	/**
	 * Fertig, wenn beide Operanden fertig sind und keine zwei Summanden mehr zusammengefasst
	 * werden koennen: gleichartige (ihr Quotient ist eine Zahl) und zwei Brueche.
	 */
	boolean isReady() {
		if (!left.isReady() || !right.isReady()) return false;
		// Der rechte Summand gegen jeden Summanden links; die linken untereinander prueft
		// left.isReady().
		Term t = left;
		while (t instanceof SumDiff) {
			if (isLike(((SumDiff) t).right)) return false;
			t = ((SumDiff) t).left;
			}
		return !isLike(t);
		}

	private boolean isLike(Term t) {
		return right.value.div(t.value).reduce() instanceof NumVal
			|| right.value.toPolVal() == null && t.value.toPolVal() == null;
		}

}
