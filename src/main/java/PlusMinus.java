/**
 * Vorzeichen "+a" oder "-a": das Zeichen steht bei beg, das Argument ein Zeichen weiter rechts.
 */
public abstract class PlusMinus extends UnTerm {

	PlusMinus(String s, int beg, int end, int x, int y) throws TermException {
		super(x, y);
		try {
			arg = AlgParser.constrTerm(s, beg+1, end, x+SIZEX, y);
			correct = arg.correct;
			complete = arg.complete;
			setRuntime();
			setComplexity();
			width = arg.width + SIZEX;
			asc = arg.asc;
			desc = arg.desc;
			value = arg.value;
			}
		catch (Exception exc) {
			if (exc instanceof TermException) throw (TermException) exc;
			errConstr("PlusMinus", exc, s, beg, end);
			}
		}

	void setSyntax(int errorID) {
		syntax = 1000;
		// Ohne Argument der Code des Vorzeichens, sonst der Code des unfertigen Arguments
		if (arg instanceof Empty) syntax = errorID;
		else if (!arg.correct || !arg.complete) syntax = arg.syntax;
		}

}
