import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

/**
 * Basis jeder geparsten Eingabe (Term oder Gleichung): Lage und Masse fuer die Darstellung,
 * Zustand der Eingabe (syntax, runtime, correct, complete) und ihr Wert.
 */
public abstract class TE {

	// Schrift der Terme; die Masse gelten auch ohne Bildschirm
	static final Font fC = new Font("Monospaced", Font.PLAIN, 12);
	static final FontMetrics fmC =
		new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(fC);
	// Breite eines Zeichens
	static final int SIZEX = fmC.charWidth('0');

	int x, y, width, asc, desc, syntax, runtime, complexity;
	boolean correct, complete;
	Value value;

	TE(int x, int y) {
		this.x = x;
		this.y = y;
		// eine Textzeile, korrekt, aber noch nicht vollstaendig
		asc = 12;
		desc = 0;
		syntax = 1000;
		runtime = 2000;
		correct = true;
		complete = false;
		value = new IntVal(0L);
		}

	abstract int write(Graphics g, boolean cursor);

	abstract Point getCursorPosition();

	abstract void move(int dx, int dy);

	abstract boolean isReady();

	abstract boolean containsVar(char ch);

	abstract String toLatex();

	// Zeichenhilfen

	void drawString(Graphics g, String s, int x, int y) {
		g.drawString(s, x, y);
		}

	void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
		}

	void drawArc(Graphics g, int x, int y, int w, int h, int start, int arc) {
		g.drawArc(x, y, w, h, start, arc);
		}

	void fillOval(Graphics g, int x, int y, double w, double h) {
		((Graphics2D) g).fill(new Ellipse2D.Double(x, y, w, h));
		}

	static void hLine(Graphics g, int x, int y, int w) {
		g.drawLine(x, y, x+w, y);
		}

	/**
	 * Eingabemarke: senkrechter Strich bei x auf der Grundlinie y.
	 */
	void cursor(Graphics g, int x, int y) {
		g.drawLine(x, y-11, x, y+2);
		}

	/**
	 * Rote Unterstreichung: dieser Term ist falsch.
	 */
	void underline(Graphics g) {
		g.setColor(Color.red);
		hLine(g, x, y+desc+2, width);
		g.setColor(Color.black);
		}

	/**
	 * Rotes Einfuegezeichen bei x+dx, y+dy: hier fehlt etwas.
	 */
	void omission(Graphics g, int dx, int dy) {
		int x0 = x+dx, y0 = y+dy;
		g.setColor(Color.red);
		g.drawLine(x0-3, y0+6, x0, y0+1);
		g.drawLine(x0, y0+1, x0+3, y0+6);
		g.setColor(Color.black);
		}

	// Unerwartete Ausnahme im Konstruktor: die Eingabe wird wie jeder andere Fehler abgelehnt

	void errConstr(String cls, Exception e, String s) throws TermException {
		System.err.println(cls + ": " + e + " bei \"" + s + "\"");
		throw new TermException(1401);
		}

	void errConstr(String cls, Exception e, String s, int beg, int end) throws TermException {
		errConstr(cls, e, s.substring(beg, end));
		}

	void errConstr(String cls, Exception e, String s, int beg, int mid, int end)
		throws TermException {
		errConstr(cls, e, s.substring(beg, mid) + "|" + s.substring(mid, end));
		}

	// Texte fuer die Bemerkungszeile

	String stringSyntax() {
		return new TermException(syntax).getMessage();
		}

	String stringRuntime() {
		return new TermException(runtime).getMessage();
		}

	String stringOutput(int code) {
		return new TermException(code).getMessage();
		}

	/**
	 * Art der korrekten, vollstaendigen Eingabe, z. B. "Summe".
	 */
	String stringType() {
		switch (getClass().getName()) {
			case "NatNum":	return "Natürliche Zahl";
			case "DecNum":	return "Dezimalbruch";
			case "InfNum":	return "Periodischer Dezimalbruch";
			case "FracNum":	return "Bruch";
			case "MixNum":	return "Gemischte Zahl";
			case "PercNum":	return "Prozentsatz";
			case "Var":		return "Variable";
			case "Plus":	return "Zahl mit Vorzeichen +";
			case "Minus":	return "Gegenzahl";
			case "Brack":	return "Klammer";
			case "Sum":		return "Summe";
			case "Diff":	return "Differenz";
			case "Prod":
			case "Prod0":	return "Produkt";
			case "Quot":	return "Quotient";
			case "Frac":	return "Bruchterm";
			case "Pow":		return "Potenz";
			case "Equation":	return "Gleichung";
			case "SolEqu":	return "Lösungsmenge";
			default:		return "";
			}
		}

}
