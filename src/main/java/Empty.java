/*
 * Placeholder term for a position with nothing entered yet: it is never ready, contains no
 * variable, prints as empty text and substitutes to 0.
 */
import java.awt.Graphics;
import java.awt.Point;

public class Empty extends Term
{
	Empty(int x0, int y0)
	{
		// Syntax code 1001 and value 0 hold until this placeholder is replaced.
		super(x0,y0); syntax=1001; value=new IntVal();				
	}

   boolean isMonom() {return false;}

   boolean[] monomArray() {return null;}

	boolean isPolynom() {return false;}

	boolean isReady() {return false;}

	boolean containsVar(char ch) {return false;}

	Value replace(char ch,Value val) {return new IntVal(0);}

	int write(Graphics g,boolean cur)
	// nur Cursor zeichnen und x zurueckgeben
	{
		if(cur) cursor(g,x,y); return x;
	}

	Point getCursorPosition() {return new Point(x,y);}

	void move(int dx,int dy) {x+=dx; y+=dy;}

	public String toString() {return "";}

	String toLatex() {return "";}

	void compareTo(Graphics g,Term terO) {}	

}
