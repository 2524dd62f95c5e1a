/**
 * Summe, Differenz, Produkt oder Quotient: linker Operand, Operator bei i, rechter Operand.
 * Zwischen den Operanden bleiben 3*SIZEX fuer das Rechenzeichen.
 */
public abstract class SDPQ extends BinTerm {

	SDPQ(String s, int beg, int i, int end, int x, int y) throws TermException {
		super(x, y);
		try {
			// Ein leerer linker Operand ist hier erlaubt; Prod und Quot pruefen i == beg selbst.
			left = AlgParser.constrTerm(s, beg, i, x, y);
			right = AlgParser.constrTerm(s, i+1, end, x + left.width + 3*SIZEX, y);
			setComplete();
			setCorrect();
			setRuntime();
			setComplexity();
			width = left.width + 3*SIZEX + right.width;
			asc = Math.max(left.asc, right.asc);
			desc = Math.max(left.desc, right.desc);
			}
		catch (Exception exc) {
			if (exc instanceof TermException) throw (TermException) exc;
			errConstr("SDPQ", exc, s, beg, i, end);
			}
		}

}
