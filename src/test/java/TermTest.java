/*
 * Each test parses an input string with AlgParser.constrTE and checks what the resulting TE
 * reports. It checks the flags correct and complete, the runtime code, the reduced value, the
 * syntax and runtime texts, the kind name, readiness, LaTeX output, and the red marks that
 * compareTo draws into an image. The helpers all call te, so every case is parsed over the whole
 * string with the same arguments 40, 50 and null. Equation.unknown is static state, and it is set
 * before each equation is parsed.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * Number arithmetic and term simplification, parsed as Calculator.updateTE does.
 */
class TermTest {

	/**
	 * Parses the whole string, from index 0 to s.length().
	 */
	static TE te(String s) throws TermException {
		return AlgParser.constrTE(s, 0, s.length(), 40, 50, null);
	}

	static void assertResult(String s, Value expected) throws TermException {
		TE t = te(s);
		assertTrue(t.correct && t.complete, s);
		// A successful result must carry runtime code 2000, while assertRuntime expects other
		// codes on inputs that are still correct and complete.
		assertEquals(2000, t.runtime, s);
		// reduce() runs first, so a rational with denominator 1 can match an IntVal.
		assertEquals(expected, t.value.reduce(), s);
	}

	static void assertComment(String s, int code) throws TermException {
		TE t = te(s);
		assertFalse(t.complete, s);
		// Only the text is compared, so two codes with the same message would pass alike.
		assertEquals(new TermException(code).getMessage(), t.stringSyntax(), s);
	}

	static void assertRuntime(String s, int code) throws TermException {
		TE t = te(s);
		assertTrue(t.correct && t.complete, s);
		assertEquals(code, t.runtime, s);
		assertEquals(new TermException(code).getMessage(), t.stringRuntime(), s);
	}

	static void assertRefused(String s, int code) {
		// assertThrows returns the thrown exception, which lets its message be compared with the
		// expected code's message.
		TermException te = assertThrows(TermException.class, () -> te(s), s);
		assertEquals(new TermException(code).getMessage(), te.getMessage(), s);
	}

	/**
	 * Builds a polynomial of one monomial c·ch^e, so mono(5, 'a', 1) is 5a.
	 */
	static PolVal mono(long c, char ch, long e) {
		return new PolVal(new Monomial(c, ch, e));
	}

	@Test
	void numberArithmeticGivesExactResults() throws Exception {
		assertResult("12+30", new IntVal(42));
		assertResult("7-10", new IntVal(-3));
		assertResult("6*7", new IntVal(42));
		assertResult("6:4", new RatVal(3, 2));
		// A number directly before a bracket multiplies it: 2·7 = 14.
		assertResult("2(3+4)", new IntVal(14));
		assertResult("2^10", new IntVal(1024));
		assertResult("[2+3]*{4-1}", new IntVal(15));
		assertResult("-3+5", new IntVal(2));
		assertResult("+3", new IntVal(3));
	}

	@Test
	void operatorsBindAndGroupAsInSchool() throws Exception {
		assertResult("2+3*4", new IntVal(14));
		// Minus groups to the left: (10-4)-3 = 3, whereas 10-(4-3) would give 9.
		assertResult("10-4-3", new IntVal(3));
		assertResult("10-4+3", new IntVal(9));
		// Division groups to the left as well: (12:2):3 = 2, not 12:(2:3) = 18.
		assertResult("12:2:3", new IntVal(2));
		assertResult("2*3^2", new IntVal(18));
	}

	@Test
	void commentTellsWhatIsMissing() throws Exception {
		assertComment("", 1001);
		assertComment("3+", 1111);
		assertComment("3-", 1112);
		assertComment("3*", 1122);
		assertComment("3:", 1124);
		assertComment("2^", 1142);
		assertComment("-", 1152);
		assertComment("(2+3", 41);
		assertComment("2*[3", 42);
		assertComment("{", 43);
		assertComment("a/", 1105);
	}

	@Test
	void undefinedResultsKeepTheirCode() throws Exception {
		assertRuntime("7:0", 2001);
		assertRuntime("2^(1/2)", 2003);
		assertRuntime("a^x", 2004);
		assertRuntime("10^1001", 2005);
		// a code deep inside reaches the whole input
		assertRuntime("2^(1/2)+1", 2003);
		// (1-1)^(-1) is 0^(-1), and its code reaches the whole product.
		assertRuntime("3*(1-1)^(-1)", 2001);
	}

	@Test
	void powersWithHugeExponentsEndAtOnce() {
		// The preemptive timeout aborts after ten seconds, so an exponent worked off step by step
		// fails instead of hanging.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			assertRuntime("(-2)^99999999999", 2005);
			assertRuntime("((-1000000)/7)^1000", 2005);
			// An odd power of -1 is -1, and a base of 0 gives 0, whatever the size of the
			// exponent.
			assertResult("(-1)^99999999999", new IntVal(-1));
			assertResult("(1/2-1/2)^99999999999", new IntVal(0));
		});
	}

	@Test
	void faultyInputIsRefusedWithTheCodesText() {
		assertRefused(")", 1201);
		assertRefused("2]", 1202);
		assertRefused("(]", 1211);
		assertRefused("()", 1221);
		assertRefused("*3", 1121);
		assertRefused(":3", 1123);
		assertRefused("^2", 1141);
		assertRefused("3/4^2", 1143);
		assertRefused("(3+)", 1111);
		assertRefused("3+*", 1121);
	}

	@Test
	void termsAreSimplified() throws Exception {
		assertResult("2a+3a", mono(5, 'a', 1));
		// (a+1)(a-1) expands to a^2 - 1, built here as a^2 plus -1 and cast to PolVal.
		assertResult("(a+1)(a-1)", (PolVal) mono(1, 'a', 2).add(new IntVal(-1)));
		assertResult("a*b*a", mono(1, 'a', 2).multiply(new Monomial('b')));
		assertResult("a-a", new IntVal(0));
		assertRuntime("a^x", 2004);
	}

	@Test
	void commentNamesTheKindOfACompleteInput() throws Exception {
		assertEquals("Summe", te("12+30").stringType());
		assertEquals("Produkt", te("2a").stringType());
		assertEquals("Bruchterm", te("a/b").stringType());
		// Equation.unknown must name the unknown before parsing, because te reads it while
		// building the equation.
		Equation.unknown = 'x';
		assertEquals("Gleichung", te("x=1").stringType());
	}

	@Test
	void readyMeansSimplestForm() throws Exception {
		assertTrue(te("2a").isReady());
		assertFalse(te("2*3").isReady());
		assertTrue(te("3/4").isReady());
		assertFalse(te("6/8").isReady());
		assertTrue(te("a^2").isReady());
		assertFalse(te("a^1").isReady());
		assertTrue(te("x^2+2x+1").isReady());
		assertTrue(te("-2a+3b").isReady());
		// like summands, also far apart, or two fractions can still be combined
		assertFalse(te("2a+3b+4a").isReady());
		assertFalse(te("-2a+3a").isReady());
		assertFalse(te("1+2").isReady());
		assertFalse(te("a+0").isReady());
		assertFalse(te("a/(a+1)+1/(a+1)").isReady());
		Equation.unknown = 'x';
		assertTrue(te("x=3").isReady());
		assertFalse(te("2x=6").isReady());
	}

	@Test
	void latexOfAFractionTerm() throws Exception {
		assertEquals("\\displaystyle\\frac{x - \\displaystyle\\frac{1}{x}}"
			+ "{1 - \\displaystyle\\frac{x}{2x}}", te("(x-1/x)/(1-x/(2x))").toLatex());
		assertEquals("\\left(a + 1\\right) \\cdot \\left(-b^{2}\\right)", te("(a+1)*(-b^2)").toLatex());
	}

	@Test
	void compareToMarksWhereTheNewStepDeparts() throws Exception {
		Term old = (Term) te("2x+3");
		// the sign is wrong: red mark under the operator, no underline
		BinTerm sign = (BinTerm) te("2x-3");
		BufferedImage im = Drawing.draw(g -> sign.compareTo(g, old));
		// The operator's left edge is the term's x plus the width of the left operand plus one
		// TE.SIZEX; the mark row is y+3 and the underline row is y+2.
		int xs = sign.x + sign.left.width + TE.SIZEX;
		assertTrue(Drawing.has(im, Color.red, xs, xs + TE.SIZEX, sign.y + 3));
		assertFalse(Drawing.has(im, Color.red, 0, 799, sign.y + 2));
		// the 4 is wrong: only it is underlined
		BinTerm four = (BinTerm) te("2x+4");
		im = Drawing.draw(g -> four.compareTo(g, old));
		Term r = four.right;
		assertTrue(Drawing.has(im, Color.red, r.x, r.x + r.width, r.y + 2));
		// Nothing left of the wrong summand is red on the underline row.
		assertFalse(Drawing.has(im, Color.red, 0, r.x - 1, r.y + 2));
		// equal values mark nothing
		Term same = (Term) te("3+2x");
		im = Drawing.draw(g -> same.compareTo(g, old));
		assertFalse(Drawing.has(im, Color.red, 0, 799, four.y + 2));
	}
}
