/*
 * Builds a fraction term from text split at the slash index: numerator above, denominator below,
 * centred over a horizontal line. Its value is numerator divided by denominator, and a zero
 * denominator is flagged as runtime 2001.
 */
import java.awt.Graphics;
import java.awt.Point;

public class Frac extends BinTerm
{
	Frac(String s,int beg,int i,int end,int x0,int y0)
	throws TermException
	{
		super(x0,y0);
		try
		{
			constrEnumDenom(s,beg,i,end); setSyntax(1105);
			setCorrect(); setComplete(); setComplexity();
			setMetrics(); setRuntime(); value=left.value.div(right.value);
			// Recorded only when no earlier runtime code replaced 2000.
			if(runtime==2000&&right.value.isZero()) runtime=2001;
		}
		catch(Exception exc)
		{
			if(exc instanceof TermException) throw (TermException)exc;
			else errConstr("Frac",exc,s,beg,i,end);
		}
	}

	void constrEnumDenom(String s,int beg,int i,int end)
	throws TermException
	{
		int typ1=AlgParser.termType(s,beg,i), typ2=AlgParser.termType(s,i+1,end); boolean br;
		// Termtypen 44 bis 46: Zaehler bzw. Nenner in Klammern
		br=typ1>=44&&typ1<=46;
		if(br) left=AlgParser.constrTerm(s,beg+1,i-1,x,y); else left=AlgParser.constrTerm(s,beg,i,x,y);
		br=typ2>=44&&typ2<=46;
		// Bracketed parts drop their parentheses: the numerator uses beg+1..i-1, and the
		// denominator uses i+2..end-1, which skips the slash and '('.
		if(br) right=AlgParser.constrTerm(s,i+2,end-1,x,y); else right=AlgParser.constrTerm(s,i+1,end,x,y);		
	}

	void setMetrics()
	{
		width=Math.max(left.width,right.width)+2*SIZEX;
		asc=12+left.asc+left.desc; desc=right.asc+right.desc; 	
		// The numerator is raised so its bottom sits 12 above the baseline, and the denominator is
		// lowered by its ascent. Both are centred, so the narrower part shifts by (width minus its
		// width)/2.
		left.move((width-left.width)/2,-left.desc-12);
		right.move((width-right.width)/2,right.asc);
	}

   boolean isMonom() {return left.isMonom()&right.isMonom();}

   boolean[] monomArray() {return monomArrayPQF();}

	boolean isPolynom() {return false;}

	boolean isReady() {return quotIsReady(this);}

	Value replace(char ch,Value val) throws ValueException
	{
		// The denominator is evaluated first, so a zero throws 2001 before the numerator is
		// computed.
		Value r; r=right.replace(ch,val);
		if(r.isZero()) throw new ValueException(2001);
		else return left.replace(ch,val).div(r);
	}

	int write(Graphics g,boolean cur)
	{
		left.write(g,false); hLine(g,x,y-5,width);
		// While the fraction is incomplete, the cursor belongs inside the denominator.
		right.write(g,!complete&&cur);
		if(complete&&cur) cursor(g,x+width+SIZEX,y);
		return x+width+SIZEX;
		// width = max { zaehlerWidth, nennerWidth } + 2*SIZEX
	}

 	Point getCursorPosition()
	{
		if(!complete) return right.getCursorPosition();
		else return new Point(x+width+SIZEX,y);
	}

	String toLatex() {return "\\displaystyle\\frac{"+left.toLatex()+"}{"+right.toLatex()+"}";}

}
