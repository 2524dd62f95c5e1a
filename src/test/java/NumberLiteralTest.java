/*
 * Runs typed number literals through AlgParser.constrTE. Each ends in one of three outcomes: a
 * complete, defined value; an incomplete input showing a given syntax code; or a TermException
 * with that code's text. Some tests draw into an off-screen image and inspect pixels.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The numbers a user types, parsed as Calculator.updateTE does.
 */
class NumberLiteralTest {

	static final int S = TE.SIZEX;

	static TE te(String s) throws TermException {
		return AlgParser.constrTE(s, 0, s.length(), 40, 50, null);
	}

	static void assertValue(String s, Value expected) throws TermException {
		TE t = te(s);
		assertTrue(t.correct && t.complete && t.runtime == 2000, s);
		assertEquals(expected, t.value, s);
	}

	static void assertIncomplete(String s, int code) throws TermException {
		TE t = te(s);
		assertFalse(t.complete, s);
		assertEquals(new TermException(code).getMessage(), t.stringSyntax(), s);
	}

	static void assertRefused(String s, int code) {
		TermException te = assertThrows(TermException.class, () -> te(s), s);
		assertEquals(new TermException(code).getMessage(), te.getMessage(), s);
	}

	@Test
	void naturalNumbers() throws Exception {
		assertValue("42", new IntVal(42));
		assertValue("0", new IntVal(0));
		// A leading zero is refused whether the number stands alone or inside a sum.
		assertRefused("08", 1101);
		assertRefused("3+007", 1101);
	}

	@Test
	void decimals() throws Exception {
		assertValue("1,25", new RatVal(5, 4));
		assertValue(",5", new RatVal(1, 2));
		TE t = te(",5");
		// The 0 added for an empty integer part is also drawn.
		Drawing.assertDrawnAs("0,5", 40, 50, Drawing.draw(g -> t.write(g, false)));
		assertIncomplete("1,", 1102);
		assertTrue(te("1,5").isReady());
		// A trailing zero after the comma leaves the decimal parsed but not ready.
		assertFalse(te("1,50").isReady());
	}

	@Test
	void periodicDecimals() throws Exception {
		assertValue("2,8;3", new RatVal(17, 6));
		assertValue("0,;142857", new RatVal(1, 7));
		assertValue(",;9", new IntVal(1));
		// drawn 2,83 with only the 3 overlined
		TE t = te("2,8;3");
		BufferedImage im = Drawing.draw(g -> t.write(g, false));
		// Row 38 is 12 pixels above the baseline 50, where the upper overline is. Only the fourth
		// character cell, the period 3, is black there.
		assertTrue(Drawing.has(im, Color.black, 40 + 3 * S, 40 + 4 * S, 38));
		assertFalse(Drawing.has(im, Color.black, 40, 40 + 3 * S - 1, 38));
		assertIncomplete("2,8;", 1103);
	}

	@Test
	void fractions() throws Exception {
		assertValue("3/4", new RatVal(3, 4));
		TE t = te("3/4");
		// A stacked fraction rises above one text line (asc 12) and reaches below the baseline.
		assertTrue(t.asc > 12 && t.desc > 0, "stacked");
		assertIncomplete("3/", 1104);
		assertTrue(te("3/").getCursorPosition().y > 50, "cursor below the bar");
		TE zero = te("3/0");
		// A zero denominator keeps the input complete and sets runtime 2001 instead of throwing.
		assertTrue(zero.complete);
		assertEquals(2001, zero.runtime);
		assertRefused("/3", 1107);
		assertTrue(te("3/4").isReady());
		// Neither the unreduced 6/8 nor the improper 4/3 counts as finished.
		assertFalse(te("6/8").isReady());
		assertFalse(te("4/3").isReady());
	}

	@Test
	void mixedNumbers() throws Exception {
		assertValue("1#2/3", new RatVal(5, 3));
		TE t = te("1#2/3");
		assertTrue(t.asc > 12 && t.width == 2 * S, "1 and a stacked 2/3");
		assertIncomplete("2#", 1106);
		// Without a slash the code is 1106 even after numerator digits; once the slash is typed it
		// becomes 1104.
		assertIncomplete("2#3", 1106);
		assertIncomplete("2#3/", 1104);
		assertRefused("#2/3", 1109);
		assertRefused("2#/3", 1107);
		assertTrue(te("1#2/3").isReady());
		assertFalse(te("1#2/4").isReady());
	}

	@Test
	void percentages() throws Exception {
		assertValue("99%", new RatVal(99, 100));
		assertValue("0,5%", new RatVal(1, 200));
		assertValue("(1/4)%", new RatVal(1, 400));
		// 2#1/2 is 5/2, and as a percentage 5/200 = 1/40.
		assertValue("(2#1/2)%", new RatVal(1, 40));
		assertRefused("%", 1108);
		assertEquals(2001, te("(1/0)%").runtime);
	}

	@Test
	void literalsCombine() throws Exception {
		assertValue("3/4+1#1/2", new RatVal(9, 4));
		// 1,8 is 18/10 = 9/5, and the leading minus negates it.
		assertEquals(new RatVal(-9, 5), te("-1,8").value);
	}

	@Test
	void everyHelpExampleParsesAndDraws() throws Exception {
		String[] examples = {"1,23", "0,;142857", "2,8;3", "3/4", "1#2/3", "99%", "0,5%", "66,;6%",
			"(1/4)%", "(2#1/2)%", "a/(a+1)", "(x-1/x)/(1-x/(2x))", "5^3", "x^(8-5)",
			"((a+2)/(a-2))^2"};
		for (String s : examples) {
			TE t = te(s);
			assertTrue(t.correct && t.complete && t.runtime == 2000, s);
			BufferedImage im = Drawing.draw(g -> t.write(g, false));
			boolean drawn = false;
			// Any black pixel anywhere counts as drawn; its position is not checked.
			for (int row = 0; row < 200; row++) drawn |= Drawing.has(im, Color.black, 0, 799, row);
			assertTrue(drawn, s);
		}
	}
}
