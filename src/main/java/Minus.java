/*
 * Unary minus term: PlusMinus builds the argument, and this class negates its value and sets
 * syntax 1152. Drawing puts the Unicode minus sign before the argument.
 */
import java.awt.Graphics;

public class Minus extends PlusMinus
{	
	Minus(String s,int beg,int end,int x0,int y0)
	throws TermException
	{
		super(s,beg,end,x0,y0); setSyntax(1152); value=value.negate();		
	}

   boolean isReady() {return arg.isReady();}
	
	Value replace(char ch,Value val) throws ValueException
	{return arg.replace(ch,val).negate();}

	int write(Graphics g,boolean cur)
	{drawString(g,"\u2212",x,y); return arg.write(g,cur);}

	String toLatex() {return "-"+arg.toLatex();}

}
