/*
 * Unary plus term, built by PlusMinus, with syntax code 1151; replace and write go to the
 * argument, with a leading "+".
 */
import java.awt.Graphics;

/**
 * positive Number
 */	
public class Plus extends PlusMinus {
	Plus(String s, int beg, int end, int x, int y) throws TermException {
		super(s, beg, end, x, y);
		setSyntax(1151);
	} //  Plus(s, beg, end, x, y)
  @Override
  boolean isReady() { return false; } 
  @Override
  Value replace(char ch, Value v) 
  throws ValueException 
  { return arg.replace(ch, v); }	
  @Override
  int write(Graphics g, boolean c)  { drawString(g, "+", x, y); 
   return arg.write(g, c); 
   }//write
  @Override
  String toLatex() { 
   return "+"+arg.toLatex(); 
                  }
}//class
