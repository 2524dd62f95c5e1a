/*
 * Represents an explicit product of two algebra terms, whose value is left times right. The
 * superclass constructor receives the same text bounds. This class adds the empty-left check, the
 * product value, and drawing with a raised dot between the operands.
 */
import java.awt.Graphics;

   /**Bildung eines Produkts von zwei Algebra-Termen,
    *   wenn der Operator "*" explizit auftrit;
    *   Darstellung: "<Operand 1> . <Operand 2>
    */

public class Prod extends SDPQ
{

  Prod(String s, int beg, int i, int end, int x, int y)
                                         throws TermException {
     super(s,beg,i,end,x,y);
     try {
       // An operator at beg leaves no left operand: error 1121.
       if (i == beg) throw new TermException(1121);
       setSyntax(1122);
       value = left.value.mul(right.value);
     }
     catch (Exception exc) {
       if (exc instanceof TermException)
          throw (TermException)exc;
       else
          errConstr("Prod",exc,s,beg,i,end);
     }
  }

  boolean isMonom() {
    return left.isMonom() & right.isMonom();
 }
 
 boolean[] monomArray() {return monomArrayPQF();}
 
 boolean isPolynom() {return isMonom();}

 boolean isReady() {return prodIsReady();}

 Value replace(char ch, Value v) throws ValueException {
     return left.replace(ch,v).mul(right.replace(ch,v));
 }

 int write(Graphics g, boolean c) {
    left.write(g,false);
    // Draws a dot of size 3, 1.5 character widths right of the left operand and 5 units above the
    // baseline.
    fillOval(g, x+left.width+3*SIZEX/2,y-5,3.0,3.0);
    return right.write(g,c);
 }

 String toLatex() {
   return left.toLatex() + " \\cdot " + right.toLatex();
 }

}
