/*
 * Builds a percentage term by parsing the inner number from part of the string, copying its status
 * flags and size, and adding two cells of width for the % sign. Its value is the inner value
 * divided by 100, e.g. 25 becomes 25/100.
 */
import java.awt.Graphics;
import java.awt.Point;

public class  PercNum extends Num {
	  Num arg;
	  
	PercNum(String s, int beg, int end, int x, int y, int type) throws TermException {
		super(x, y);
		try {
		if (s.charAt(beg) == '%') throw new TermException(1108); // can't start without term 
		// Type 16 parses from beg to end - 1; any other type skips one character at the start and
		// parses to end - 2.
		if (type  == 16)  arg  = (Num) AlgParser.constrTerm(s, beg, end - 1, x, y);
		else  arg  =  (Num) AlgParser.constrTerm(s, beg + 1, end - 2, x, y);
        complete = arg . complete; 
        syntax = arg . syntax;
        runtime = arg . runtime;
        width = arg . width + 2 * SIZEX;// %  auch beachten
        asc = arg . asc; 
        desc = arg . desc;
         }// try
        catch(Exception exc) { 
        // TermExceptions pass through; other exceptions go to errConstr.
        if (exc instanceof TermException) throw (TermException) exc; 
                else errConstr("PercNum", exc, s); }
          value = arg.value.div(new RatVal(100));
        }//constr
       @Override 
       boolean isReady() {
             return false; 
       }//isReady
       
       @Override
       int write(Graphics g, boolean c) { 
       // The % sign starts one cell after the point where the argument's drawing ends.
       int x0 = arg . write(g, false) + SIZEX;
       drawString(g, "%", x0, y); 
       if (c) cursor(g, x + width, y); 
       return x + width; 
       }//write
       
       @Override
       void move(int dx, int dy) { 
       x += dx; 
       y += dy; 
       // The argument moves too, so that it stays aligned with the % sign.
       arg . move(dx, dy); 
       }//move
       
       @Override
       Point getCursorPosition() { 
        return new Point(x+width, y); 
       }//getCursorPosition 
       
       @Override 
       String toLatex() {
         return arg. toLatex() + "\\,\\%" ; 
       }//toLatex
       }//class
