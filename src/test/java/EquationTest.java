/*
 * Parses whole equations through AlgParser.constrTE, solved for Equation.unknown, which is reset
 * to 'x' before each test. It checks the kind of solution set (ValueSet, DefSet or UnknownSet),
 * the order of its values, the codes for a missing side or unknown, how the set is drawn, and
 * solution lines "L={...}" given an original equation.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Equations solved for the chosen unknown, parsed as Calculator.updateTE does.
 */
class EquationTest {

	@BeforeEach
	void unknownX() {
		// unknown is static and some tests change it, so each test starts again from 'x'.
		Equation.unknown = 'x';
	}

	static Equation eq(String s) throws TermException {
		return (Equation) AlgParser.constrTE(s, 0, s.length(), 20, 50, null);
	}

	static List<Value> list(ValueSet set) {
		List<Value> l = new ArrayList<Value>();
		for (Iterator<Value> it = set.iterator(); it.hasNext();) l.add(it.next());
		return l;
	}

	static void assertSolution(String s, Value... expected) throws TermException {
		Equation e = eq(s);
		assertTrue(e.correct && e.complete && e.runtime == 2000, s);
		// The exact class is compared, so a DefSet or UnknownSet result fails here although both
		// extend ValueSet.
		assertEquals(ValueSet.class, e.solution.getClass(), s);
		// Order matters: x^2-5x+6=0 must give 3 before 2. A double root appears once, since
		// ValueSet.add skips values already present.
		assertEquals(List.of(expected), list(e.solution), s);
	}

	@Test
	void linearAndQuadraticEquations() throws Exception {
		assertSolution("2x+3=7", new IntVal(2));
		assertSolution("x^2-5x+6=0", new IntVal(3), new IntVal(2));
		assertSolution("x^2-4x+4=0", new IntVal(2));
		assertSolution("2x=1", new RatVal(1, 2));
		assertSolution("6=3x", new IntVal(2));
		// No expected values means the empty set, not DefSet.
		assertSolution("x^2+1=0");
		assertSolution("x+1=x");
		// the candidate 1 makes a denominator zero
		assertSolution("(x^2-x)/(x-1)=1");
		// the candidates 2 and 1/2 make a base zero under a negative exponent
		assertSolution("x+(x-2)^(-1)=2+(x-2)^(-1)");
		assertSolution("x+(2x-1)^(-1)=1/2+(2x-1)^(-1)");
	}

	@Test
	void everyDefinedNumberSolves() throws Exception {
		assertEquals(DefSet.class, eq("x+1=x+1").solution.getClass());
		assertEquals(DefSet.class, eq("x/x=1").solution.getClass());
		// x/x is undefined at 0, yet the solution is still DefSet with no runtime code.
		assertEquals(2000, eq("x/x=1").runtime);
	}

	@Test
	void solutionsThatCannotBeFound() throws Exception {
		Equation e = eq("x^2=2");
		assertEquals(2106, e.runtime);
		assertEquals(UnknownSet.class, e.solution.getClass());
		e = eq("x^3=8");
		assertEquals(2102, e.runtime);
		assertEquals(UnknownSet.class, e.solution.getClass());
		assertEquals(2102, eq("ax^2=1").runtime);
	}

	@Test
	void sidesAndUnknownMustBeGiven() throws Exception {
		TermException te = assertThrows(TermException.class, () -> eq("=3"));
		assertEquals(new TermException(1302).getMessage(), te.getMessage());
		Equation e = eq("2x=");
		assertFalse(e.complete);
		assertEquals(new TermException(1303).getMessage(), e.stringSyntax());
		Equation.unknown = '?';
		te = assertThrows(TermException.class, () -> eq("2x=1"));
		assertEquals(new TermException(1304).getMessage(), te.getMessage());
	}

	@Test
	void solvedForTheChosenUnknown() throws Exception {
		Equation.unknown = 'a';
		assertSolution("2a+b=b+6", new IntVal(3));
		Equation.unknown = 'x';
		// With a letter as coefficient, the solution 1/a is a quotient of polynomials.
		assertSolution("ax=1", new QPolVal(new PolVal(1)).div(new PolVal(new Monomial('a'))));
	}

	@Test
	void solutionSetIsDrawnWithSemicolons() throws Exception {
		ValueSet sol = eq("x^2-5x+6=0").solution;
		// Values are joined by ';' and a space, the 2*SIZEX step of ValueSet.write.
		Drawing.assertDrawnAs("{3; 2}", 40, 50, Drawing.draw(g -> sol.write(g, 40, 50)));
		ValueSet empty = eq("x+1=x").solution;
		Drawing.assertDrawnAs("{ }", 40, 50, Drawing.draw(g -> empty.write(g, 40, 50)));
		ValueSet all = eq("x=x").solution;
		Drawing.assertDrawnAs("D", 40, 50, Drawing.draw(g -> all.write(g, 40, 50)));
	}

	@Test
	void solutionLineStatesASet() throws Exception {
		Equation orig = eq("x^2-5x+6=0");
		TE t = AlgParser.constrTE("L={2;3}", 0, 7, 40, 50, orig);
		SolEqu l = (SolEqu) t;
		assertTrue(l.correct && l.complete && l.isReady());
		assertEquals(List.of(new IntVal(2), new IntVal(3)), list(l.solution));
		// The line lists 2 before 3 while orig found 3 before 2; ValueSet.equals ignores order.
		assertEquals(orig.solution, l.solution);
		Drawing.assertDrawnAs("L = {2; 3}", 40, 50, Drawing.draw(g -> l.write(g, false)));
		assertEquals(List.of(), list(((SolEqu) AlgParser.constrTE("L={}", 0, 4, 40, 50, orig)).solution));
		assertEquals(List.of(new RatVal(1, 2), new RatVal(1, 3)),
			list(((Equation) AlgParser.constrTE("L={1/2;(0,;3)}", 0, 14, 40, 50, orig)).solution));
		// An open set whose last element is finished is only incomplete.
		assertFalse(AlgParser.constrTE("L={2;", 0, 5, 40, 50, orig).complete);
		// An empty element before the closing brace is refused.
		assertThrows(TermException.class, () -> AlgParser.constrTE("L={2;}", 0, 6, 40, 50, orig));
		assertThrows(TermException.class, () -> AlgParser.constrTE("Lx", 0, 2, 40, 50, orig));
	}
}
