/*
 * Tests the exact value classes and the decimal output that RatVal.write draws. Fractions are
 * checked for lowest terms and sign in the numerator, equality is checked across IntVal, RatVal,
 * PolVal and QPolVal, and polynomial quotients and gcds are checked. Values come from the same
 * parse call as in TermTest, followed by reduce(). The decimal cases draw into an image and read
 * the overline of the period along row 38.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/**
 * The exact values behind every result, and their output as decimal fractions.
 */
class ValueTest {

	/**
	 * Each written character takes S pixels, so for 0,3 starting at x = 40 the 3 sits at 40 + 2S.
	 */
	static final int S = TE.SIZEX;

	static Value value(String s) throws TermException {
		return AlgParser.constrTE(s, 0, s.length(), 40, 50, null).value.reduce();
	}

	static PolVal pol(String s) throws TermException {
		return (PolVal) value(s);
	}

	@Test
	void fractionsAreKeptInLowestTerms() throws Exception {
		// 4/-6 is cut by 2 to -2/3, with the sign moved to the numerator.
		RatVal r = new RatVal(4, -6);
		assertEquals(BigInteger.valueOf(-2), r.zähler);
		assertEquals(BigInteger.valueOf(3), r.denom);
		assertEquals(new IntVal(2), new RatVal(4, 2).reduce());
		// A zero denominator is refused when the RatVal is constructed.
		assertThrows(ValueException.class, () -> new RatVal(1, 0));
	}

	@Test
	void valuesAreEqualByValueAcrossKinds() throws Exception {
		// Both directions are checked, so equals must hold symmetrically across kinds.
		assertEquals(new IntVal(1), new PolVal(1));
		assertEquals(new PolVal(1), new IntVal(1));
		assertEquals(new IntVal(2), new RatVal(4, 2));
		assertEquals(new QPolVal(new PolVal(2)), new IntVal(2));
		assertNotEquals(pol("a"), pol("b"));
		assertNotEquals(new IntVal(1), "1");
		// equalsNeg holds when one value is the negation of the other, as a-b = -(b-a); it does
		// not hold for a against a.
		assertTrue(pol("a-b").equalsNeg(pol("b-a")));
		assertFalse(pol("a").equalsNeg(pol("a")));
		assertEquals(pol("a^2-b"), pol("a^2").sub(pol("b")));
	}

	@Test
	void quotientsOfPolynomialsAreReduced() throws Exception {
		// a^2-1 = (a-1)(a+1), so dividing by a-1 leaves a+1.
		assertEquals(pol("a+1"), value("(a^2-1):(a-1)"));
		assertEquals(new IntVal(1), value("a/(a+1)+1/(a+1)"));
		// Worked example: x-1/x = (x^2-1)/x, and 1-x/(2x) = 1/2, so the quotient is 2(x^2-1)/x =
		// (2x^2-2)/x.
		assertEquals(new QPolVal(pol("2x^2-2"), pol("x")), value("(x-1/x)/(1-x/(2x))"));
		// The common factor 2 is cancelled, turning 2a/(4b) into a/(2b).
		QPolVal q = (QPolVal) value("(2a)/(4b)");
		assertEquals(pol("a"), q.getNum());
		assertEquals(pol("2b"), q.getDenom());
		// the sign goes to the numerator
		q = (QPolVal) value("a/(-2b)");
		assertEquals(pol("-a"), q.getNum());
	}

	@Test
	void zeroMonomialTakesTheExponentsOfTheOtherSummand() throws Exception {
		assertEquals(pol("a"), new PolVal(new Monomial().add(new Monomial('a'))));
	}

	@Test
	void polynomialGcd() throws Exception {
		// A gcd is fixed only up to sign, so either sign is accepted; here (a-1)(a+1) and (a+1)^2
		// share a+1.
		PolVal g = pol("a^2-1").gcd(pol("a^2+2a+1"));
		assertTrue(g.equals(pol("a+1")) || g.equalsNeg(pol("a+1")), "" + g);
		// ab+b = b(a+1) and a^2b-b = b(a-1)(a+1), so the gcd is b(a+1) itself.
		g = pol("ab+b").gcd(pol("a^2b-b"));
		assertTrue(g.equals(pol("ab+b")) || g.equalsNeg(pol("ab+b")), "" + g);
		assertEquals(new IntVal(2), new PolVal(4).gcd(new PolVal(6)));
		// a and a+1 share no factor, so their gcd is ±1.
		assertEquals(BigInteger.ONE, pol("a").gcd(pol("a+1")).getIntVal().val.abs());
	}

	static BufferedImage decimal(long e, long d) throws Exception {
		RatVal r = new RatVal(e, d);
		// The lambda stores the image and any OutputException in one-element arrays, and the
		// exception is rethrown once drawing ends.
		BufferedImage[] im = new BufferedImage[1];
		OutputException[] oe = new OutputException[1];
		im[0] = Drawing.draw(g -> {
			try {r.write(g, false, 40, 50);}
			catch (OutputException x) {oe[0] = x;}
			});
		if (oe[0] != null) throw oe[0];
		return im[0];
	}

	/** The period is overlined from x to x+w. */
	static void assertPeriod(BufferedImage im, int x, int w) {
		// The overline must touch both x and x+w on row 38, and nothing else on that row from 0 to
		// 799 may be black.
		assertTrue(Drawing.has(im, Color.black, x, x, 38) && Drawing.has(im, Color.black, x + w, x + w, 38));
		assertFalse(Drawing.has(im, Color.black, 0, x - 1, 38));
		assertFalse(Drawing.has(im, Color.black, x + w + 1, 799, 38));
	}

	@Test
	void decimalExpansionWithPeriod() throws Exception {
		Drawing.assertDrawnAs("0,25", 40, 50, decimal(1, 4));
		Drawing.assertDrawnAs("1024", 40, 50, decimal(1024, 1));
		assertPeriod(decimal(1, 3), 40 + 2 * S, S);
		assertPeriod(decimal(1, 7), 40 + 2 * S, 6 * S);
		// -0,83: the 8 comes before the period
		assertPeriod(decimal(-5, 6), 40 + 4 * S, S);
		assertPeriod(decimal(7, 12), 40 + 4 * S, S);
	}

	@Test
	void decimalExpansionStopsAfter1000Digits() throws Exception {
		// the period of 1/1019 has 1018 digits, that of 1/997 has 996
		assertThrows(OutputException.class, () -> decimal(1, 1019));
		// 1/997 must finish without an OutputException.
		decimal(1, 997);
	}
}
