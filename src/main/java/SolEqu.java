import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * Zeile, die eine Loesungsmenge angibt: "L={2;3}", die Elemente durch ';' getrennt, "L={}" die
 * leere Menge. Ein periodischer Dezimalbruch als Element steht in Klammern: "L={(0,;3)}".
 * Gezeichnet als "L = {2; 3}"; solution haelt die Werte der Elemente.
 */
public class SolEqu extends Equation
{
	private Vector<Term> elements=new Vector<Term>();

	SolEqu(String s,int x0,int y0,Equation origEqu0) throws TermException
	{
		super(x0,y0); origEqu=origEqu0; solution=new ValueSet();
		int end=s.length(),n=Math.min(end,3);
		// Anfang "L={", auch erst teilweise
		if(!s.substring(0,n).equals("L={".substring(0,n))) throw new TermException(1401);
		complete=end>3&&s.charAt(end-1)=='}';
		if(!complete) syntax=43;
		int e=complete ? end-1 : end,xi=x+5*SIZEX,b=3;
		while(e>3)
		{
			int i=AlgParser.leftPosChar(';',s,b,e); if(i<0) i=e;
			Term t=AlgParser.constrTerm(s,b,i,xi,y);
			// Nur das letzte Element einer offenen Menge darf unfertig sein
			if(!t.correct||!t.complete&&(complete||i<e)) throw new TermException(t.syntax);
			if(t.runtime!=2000) runtime=t.runtime;
			else if(t.complete) solution.add(t.value.reduce());
			elements.add(t); xi+=t.width;
			asc=Math.max(asc,t.asc); desc=Math.max(desc,t.desc);
			if(i==e) break;
			xi+=2*SIZEX; b=i+1;
		}
		width=xi-x+(complete ? SIZEX : 0);
	}

	boolean isReady() {return complete;}

	boolean containsVar(char ch)
	{
		for(Term t:elements) if(t.containsVar(ch)) return true;
		return false;
	}

	int write(Graphics g,boolean cur)
	{
		drawString(g,"L = {",x,y);
		for(int i=0;i<elements.size();i++)
		{
			Term t=elements.get(i);
			if(i>0) drawString(g,";",t.x-2*SIZEX,y);
			t.write(g,false);
		}
		if(complete) drawString(g,"}",x+width-SIZEX,y);
		if(cur) cursor(g,x+width,y);
		return x+width;
	}

	Point getCursorPosition() {return new Point(x+width,y);}

	void move(int dx,int dy)
	{
		x+=dx; y+=dy;
		for(Term t:elements) t.move(dx,dy);
	}

	String toLatex()
	{
		String res="L=\\{";
		for(int i=0;i<elements.size();i++) res+=(i>0 ? ";" : "")+elements.get(i).toLatex();
		return res+(complete ? "\\}" : "");
	}

	void compareTo(Graphics g,Equation eq0)
	{
		if(!solution.equals(eq0.solution)) underline(g);
	}

}
