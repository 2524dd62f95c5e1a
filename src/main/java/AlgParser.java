/**
 * Recognises arithmetic input strings and parses them into Term trees. Every helper works on a
 * half-open range [beg, end) of one string and tracks bracket depth so that only top-level
 * operators count. The type* methods return small integer codes (11–17 numeric literals, 21–27
 * operator forms, 41–46 bracket forms, 1200 and above for bracket errors) and write split
 * positions into a pos array supplied by the caller. termType uses these codes only to classify a
 * range. constrTerm runs the same tests in binding order and passes the string, range and split
 * positions to the node constructors, and constrTE adds equations on top of that.
 */
public class AlgParser {



static String teststring = "???";
static boolean printConstrTerm = false;
/**
 * Counts opening minus closing brackets of any kind from beg through i inclusive. Zero means the
 * character at i lies outside all brackets; a closing bracket at i also gives zero because it is
 * itself counted. Bracket kinds are not matched here.
 */
static boolean isLevelZero(String s, int beg, int i) {
	int level = 0;
	for (int k = beg; k <= i; k++) {
		char ch = s.charAt(k);
		if (typeOpen(ch) != 0) level++;
		if (typeClose(ch) != 0) level--;
		}
	return (level == 0);
	}

/**
 * Returns the first occurrence of ch at bracket depth zero within [beg, end), or -1. Each
 * candidate rescans from beg, so the cost grows quadratically with the range length.
 */
static int leftPosChar(char ch, String s, int beg, int end) {
	for (int i = beg; i < end; i++) {
		char chI = s.charAt(i);
		if ((chI == ch) &&
			isLevelZero(s, beg, i)) return i;
		}
	return -1;
	}
	
/**
 * Works like leftPosChar but scans from the right, so splits made with it take the last top-level
 * operator: "a-b-c" splits before the second '-', which groups from left to right.
 */
static int rightPosChar(char ch, String s, int beg, int end) {
	for (int i = end-1; i >= beg; i--) {
		char chI = s.charAt(i);
		if ((chI == ch) && isLevelZero(s, beg, i)) return i;
		}
	return -1;
	}
	
static boolean isVar(String s, int beg, int end) {
	if (end-beg != 1) return false;
	char ch = s.charAt(beg);
	return Character.isLowerCase(ch);
	}
	
/**
 * An empty range also counts as natural, which lets callers accept forms with missing digits such
 * as "3," or "/4".
 */
static boolean isNat(String s, int beg, int end) {
	for (int i = beg; i < end; i++) {
		char ch = s.charAt(i);
		if (!Character.isDigit(ch)) return false;
		}
	return true;
	}


/**
 * Returns 14 for digits, comma, digits (e.g. "3,25") and 15 for digits, comma, digits, ';', digits
 * (e.g. "0,1;6"). pos[0] gets the first comma; pos[1] gets the first ';' after it, or end when
 * there is none.
 */
static int typeDecInf(String s, int beg, int[] pos, int end) {
	boolean inf = true;
	int i;
	for (i = beg; (i < end) && (s.charAt(i) != ','); i++);
	if (i == end) return 0;	
	pos[0] = i;
	if (!isNat(s, beg, i)) return 0;
	int j;
	for (j = i+1; (j < end) && (s.charAt(j) != ';'); j++);
	pos[1] = j;
	// Without a ';', the whole tail after the comma must be digits; with one, both pieces around
	// it must be.
	if (j == end) inf = false;
	if ((!inf) && isNat(s, i+1, end)) return 14;
	if (inf && isNat(s, i+1, j) && isNat(s, j+1, end))
		return 15;
	return 0;
	}
	

/**
 * Returns 16 for a natural or a 14/15 decimal followed by '%' ("12%", "2,5%"), and 17 for a
 * bracketed fraction or mixed number followed by '%' ("(1/2)%"). The range must be non-empty,
 * since end-1 is read first.
 */
static int typePercNum(String s, int beg, int end) {
	if (s.charAt(end-1) != '%') return 0;
	if (isNat(s, beg, end-1)) return 16;
	int[] pos = new int[2];
	int type = typeDecInf(s, beg, pos, end-1);
	if ((type == 14) || (type == 15)) return 16;
	// The inner range skips the brackets and the '%': for "(1/2)%" over 0..6 it is 1..4.
	if (s.charAt(beg) != '(') return 0;
	if (s.charAt(end-2) != ')') return 0;
	type = typeFracNum(s, beg+1, pos, end-2);
	if ((type != 12) && (type != 13)) return 0;
	return 17;
	}
	
/**
 * Splits at the last top-level '+' or '-'. The '-' search starts at the '+' already found, so j >
 * i picks whichever is further right: for "a+b-c" the '+' is at 1 and the '-' at 3, so pos[0]=3
 * and the result is 22. An operator at beg is a sign (31 or 32); a later one is binary (21 or 22).
 */
static int typePlusMinus(String s, int beg, int[] pos, int end) {
	int i = rightPosChar('+', s, beg, end);
	int j = rightPosChar('-', s, (i >= 0 ? i : beg), end);
	if (j > i) i = j;
	pos[0] = i;
	if (i < 0) return 0;
	char ch = s.charAt(i);
	if (i > beg) return (ch == '+' ? 21 : 22);
	return (ch == '+' ? 31 : 32);
	}
	
/**
 * Uses the same scheme for an explicit '*' (23) or ':' (25) at top level. When neither occurs, a
 * juxtaposed product such as "2a" gives 24, with pos[0] set by isProd0.
 */
static int typeProdQuot(String s, int beg, int[] pos, int end) {
	int i = rightPosChar('*', s, beg, end);
	int j = rightPosChar(':', s, (i >= 0 ? i : beg), end);
	if (j > i) i = j;
	pos[0] = i;
	if (i >= beg) return (s.charAt(i) == '*' ? 23 : 25);
	if (isProd0(s, beg, pos, end)) return 24;
	return 0;
	}

/**
 * Looks for an implicit product boundary between positions i-1 and i. The allowed pairs are a
 * letter before a letter, digit or opening bracket; a digit before a letter or opening bracket;
 * and a closing bracket before a letter, digit or opening bracket. Two digits never split, so "12"
 * stays one number.
 */
static boolean isProd0(String s, int beg, int[] pos, int end) {
	int i0 = 0;
	boolean res = false;
	// The loop runs right to left and overwrites pos[0] on every hit, so the leftmost boundary
	// wins. For "2ab" it matches at 2 and then at 1, ending with pos[0]=1, which reads as "2"
	// times "ab".
	for (int i = end-1; i > beg; i--) {
		char chR =s.charAt(i);
		boolean dR = Character.isDigit(chR);
		boolean aR = Character.isLowerCase(chR);
		boolean brR = typeOpen(chR) > 0;
		char chL = s.charAt(i-1);
		boolean dL = Character.isDigit(chL);
		boolean aL = Character.isLowerCase(chL);
		boolean brL = typeClose(chL) > 0;
		if (isLevelZero(s, beg, i-1) &&
			(aL && (aR || dR || brR) || 
			 dL && (aR || brR) ||
			 brL && (aR || dR || brR))) {
			pos[0] = i;
			i0 = i;
			res = true;
			}
		}
	// If either side of the split is itself a fraction of terms, the juxtaposition is rejected,
	// which leaves the range to the isFrac test.
	if (i0 > 0) {
		int[] dummy = new int[2];
		boolean t1 = isFrac(s, beg, dummy, i0);
		boolean t2 = isFrac(s, i0, dummy, end);
		if (t1 || t2) res = false;
		}
	return res;
	}
		
	
/**
 * Matches a number fraction: digits, the last top-level '/', then digits, where either side may be
 * empty ("3/" is accepted). pos[0] receives the slash position even when the result is false, and
 * typeFracNum reads it.
 */
static boolean isFracNum(String s, int beg, int[] pos, int end) {
	int i = rightPosChar('/', s, beg, end);
	pos[0] = i;
	if (i < 0) return false;
	if (!isNat(s, beg, i)) return false; 
	if (isNat(s, i+1, end)) return true;
	if (i+1 == end) return true;
	return false;
	}
	
/**
 * Returns 12 for a fraction number and 13 for a mixed number split at the first top-level '#'. j
 * records where the last top-level slash is. For "2#3/4" the first isFracNum fails on "2#3" but
 * leaves j=3; '#' is at 1, "2" is natural and "3/4" is a fraction, so pos[1]=1, pos[0]=3 and the
 * result is 13.
 */
static int typeFracNum(String s, int beg, int[] pos, int end) {
	if (isFracNum(s, beg, pos, end)) return 12;
	int j = pos[0];
	int i = leftPosChar('#', s, beg, end);
	if (i < 0) return 0;
	if (j >= 0 && isNat(s, beg, i) && 
		(isFracNum(s, i+1, pos, end) || (i+1 == end))) {
		pos[1] = i;
		return 13;
		}
	// With no slash at all, the part after '#' may be plain digits or empty.
	if (j < 0 && isNat(s, beg, i) && 
		(isNat(s, i+1, end) || (i+1 == end))) {
		pos[1] = i;
		return 13;
		}
	return 0;
	}
	

/**
 * Covers the numeric literal codes: 11 natural, 12 and 13 fraction and mixed number, 14 and 15
 * decimal forms, 16 and 17 percent.
 */
static boolean isNum(int type) {
	return ((type == 11) || (type == 14) || (type == 15) || 
	        (type == 12) || (type == 13) ||
			(type == 16) || (type == 17));
	}
	
/**
 * Codes 44–46 mean one matching bracket pair around the whole range (43 plus the kind).
 */
static boolean isBrack(int type) {
	return ((type == 44) || (type == 45) || (type == 46));
	}

/**
 * Codes 41–43 mean the range opens with a bracket that the last character does not close (40 plus
 * the kind).
 */
static boolean isLBrack(int type) {
	return ((type == 41) || (type == 42) || (type == 43));
	}


/**
 * Splits a fraction of terms at the last top-level '/', excluding pure number fractions (12/13).
 * The numerator must be a variable, number, another such fraction (26) or a closed bracket. The
 * denominator may be empty, a variable, a number, or a bracket, open or closed. Recursion through
 * termType accepts "a/b/c" with "a/b" as the numerator.
 */
static boolean isFrac(String s, int beg, int[] pos, int end) {
	int t1 = typeFracNum(s, beg, pos, end);
	if (t1 == 12 || t1 == 13) return false;
	int i = pos[0] = rightPosChar('/', s, beg, end);
	if (i < 0) return false;
	t1 = termType(s, beg, i);
	int t2 = termType(s, i+1, end);
	if (!((t1 == 10) || isNum(t1) || (t1 == 26) || isBrack(t1))) return false;
	if (!((t2 == 1) || (t2 == 10) || isNum(t2) || isBrack(t2) || isLBrack(t2))) 
		return false;
	return true;
	}
	
/**
 * Splits at the first top-level '^', so "a^b^c" becomes "a" raised to "b^c".
 */
static boolean isPow(String s, int beg, int[] pos, int end) {
	pos[0] = leftPosChar('^', s, beg, end);
	if (pos[0] >= beg) return true;
	return false;
	}
	
/**
 * Bracket kinds are 1 for round, 2 for square and 3 for curly; 0 means the character is not a
 * bracket.
 */
static int typeOpen(char ch) {
	if (ch == '(') return 1;
	if (ch == '[') return 2;
	if (ch == '{') return 3;
	return 0;
	}
	
static int typeClose(char ch) {
	if (ch == ')') return 1;
	if (ch == ']') return 2;
	if (ch == '}') return 3;
	return 0;
	}
	
/**
 * Returns the shared kind when ch1 opens and ch2 closes the same kind, otherwise 0.
 */
static int corresp(char ch1, char ch2) {
	int t1 = typeOpen(ch1);
	int t2 = typeClose(ch2);
	return (t1 == t2) ? t1 : 0;
	}
	
/**
 * Returns the offset from beg, not an absolute index, at which the depth first returns to zero, or
 * -1 if it never does. A first character that is not an opening bracket gives 0 at once.
 */
static int posClose(String s, int beg, int end) {
	int l = end - beg;
	int level = 0;
	
	for (int i = 0; i < l; i++) {
		char ch = s.charAt(beg+i);
		if (typeOpen(ch) > 0) level++;
		if (typeClose(ch) > 0) level--;
		if (level == 0) return i;
		}
	return -1;
	}
	
/**
 * Returns 44–46 for one matching pair around non-empty content and 1220 plus the kind for an empty
 * pair like "()". It returns 1211 when the first bracket closes at the end with the wrong kind,
 * and 1200 plus the kind for a leading closing bracket or a trailing one with no bracket at the
 * start. It returns 41–43 when the opening bracket is not closed by the last character, and 0
 * otherwise.
 */
static int typeBrack(String s, int beg, int end) {
	int l = end-beg;
	int pos = posClose(s, beg, end);
	char chL = s.charAt(beg);
	char chR = s.charAt(end-1);
	int opL = typeOpen(chL);
	int clL = typeClose(chL);
	int clR = typeClose(chR);
	int pair = corresp(chL, chR);
	
	if ((opL == 0) && (clL == 0)) {
		if (clR != 0) return 1200 + clR;
		return 0;
		}
	if (clL != 0) return 1200 + clL;
	if (pos == l-1) {
		if (pair == 0) return 1211;
		if (l == 2) return 1220 + pair;
		return 43 + pair;
		}
	// "(…)%" would otherwise get 41, so it yields 0 here and is left to the percent test.
	if ((chL == '(') && (chR == '%') && 
		(s.charAt(end-2) == ')') && isLevelZero(s, beg, end-1)) return 0;
	return 40 + opL;
	}

/**
 * Classifies a range without building it, trying numeric literals before operators, unlike
 * constrTerm. It returns 1 for an empty range and 0 when nothing fits; bracket error codes of 1200
 * and above also end as 0.
 */
static int termType(String s, int beg, int end) {
	int[] dummy = new int[2];
	if (beg == end) return 1;
	if (isNat(s, beg, end)) return 11;

	int t = typeFracNum(s, beg, dummy, end);
	if (t > 0) return t;
	t = typeDecInf(s, beg, dummy, end);
	if (t > 0) return t;
	t = typePercNum(s, beg, end);
	if (t > 0) return t;
	
	if (isVar(s, beg, end)) return 10;
	t = typePlusMinus(s, beg, dummy, end);
	if (t > 0) return t;
	t = typeProdQuot(s, beg, dummy, end);
	if (t > 0) return t;
	if (isFrac(s, beg, dummy, end)) return 26;

	if (isPow(s, beg, dummy, end)) return 27;
	t = typeBrack(s, beg, end);
	if ((t >= 41) && (t <= 46)) return t;
	return 0;
	}
	
/**
 * Splits at the last top-level '='. Both sides must classify as something, and an empty side
 * counts as code 1, so "x=" passes.
 */
static boolean isEquation(String s, int beg, int[] pos, int end) {
	pos[0] = rightPosChar('=', s, beg, end);
	if (pos[0] < beg) return false;
	int t = termType(s, beg, pos[0]);
	if (t == 0) return false;
	t = termType(s, pos[0]+1, end);
	if (t == 0) return false;
	return true;
	}

/**
 * Looks at the whole string and ignores any range.
 */
static boolean isSolEqu(String s) {	
	return s.startsWith("L");
	}

/**
 * Builds a node by trying splits from loosest to tightest binding: '+'/'-', then '*', ':' and
 * juxtaposition, then term fractions, powers, brackets, and last the single-symbol and number
 * literals. The x, y position is passed unchanged to the new node. Input that matches none of
 * these throws TermException 1401.
 */
static Term constrTerm(String s, int beg, int end, int x, int y) throws TermException {
	String teil = s.substring(beg, end);
	// Once a range equals teststring, tracing stays on for every later call, because nothing here
	// resets the flag.
	if (teil.equals(teststring)) printConstrTerm = true;
	if (printConstrTerm) System.out.println("Aufruf von constrTerm: " + teil);
	int[] pos = new int[2];
	if (beg == end) return new Empty(x, y);
	switch(typePlusMinus(s, beg, pos, end)) {
		case 21:	return new Sum(s, beg, pos[0], end, x, y);
		case 22:	return new Diff(s, beg, pos[0], end, x, y);
		case 31:	return new Plus(s, beg, end, x, y);
		case 32:	return new Minus(s, beg, end, x, y);
		default:
		}
	switch(typeProdQuot(s, beg, pos, end)) {
		case 23:	return new Prod(s, beg, pos[0], end, x, y);
		case 24:	return new Prod0(s, beg, pos[0], end, x, y);
		case 25:	return new Quot(s, beg, pos[0], end, x, y);
		default:
		}
	if (isFrac(s, beg, pos, end)) return new Frac(s, beg, pos[0], end, x, y);
	if (isPow(s, beg, pos, end)) return new Pow(s, beg, pos[0], end, x, y);
	int type = typeBrack(s, beg, end);
	// Any non-zero bracket code, including the 1200-and-above error codes, builds a Brack that
	// carries that code.
	if (type != 0) return new Brack(s, beg, end, type, x, y);
	if (isVar(s, beg, end)) return new Var(s, beg, x, y);
	if (isNat(s, beg, end)) return new NatNum(s, beg, end, x, y);
	type = typeDecInf(s, beg, pos, end);
	if (type == 14) return new DecNum(s, beg, pos[0], end, x, y);
	if (type == 15) return new InfNum(s, beg, pos[0], pos[1], end, x, y);
	type = typeFracNum(s, beg, pos, end);
	if (type == 12) return new FracNum(s, beg, pos[0], end, x, y);
	// For a mixed number pos[1] holds the '#' and pos[0] holds the '/', or -1 when there is no
	// slash.
	if (type == 13) return new MixNum(s, beg, pos[1], pos[0], end, x, y);	
	type = typePercNum(s, beg, end);
	if ((type == 16) || (type == 17))
			return new PercNum(s, beg, end, x, y, type);	
	throw new TermException(1401);
	}
	
/**
 * A string starting with 'L' becomes a solution equation regardless of beg. Otherwise the range
 * becomes an equation split at the last top-level '=', or else a plain term. pos has one slot
 * because isEquation uses only pos[0].
 */
static TE constrTE(String s, int beg, int end, int x, int y, Equation o) throws TermException {
	int[] pos = new int[1];
	if (isSolEqu(s)) return new SolEqu(s, x, y, o);
	if (isEquation(s, beg, pos, end)) return new Equation(s, beg, pos[0], end, x, y, o);
	else return constrTerm(s, beg, end, x, y);
	}
	
}
