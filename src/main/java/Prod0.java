/*
 * Represents a product written without an operator: the left operand spans beg..i and the right
 * one begins at i itself. Both operands are parsed and placed one SIZEX apart. Then checks run,
 * the size is set, and the value is computed as their product.
 */
import java.awt.Graphics;

   /**Bildung eines Produkts von zwei Algebra-Termen,
    *   wenn der Operator "*" nicht explizit auftreten muss;
    *   Darstellung: "<Operand 1> <Operand 2>
    */

public class Prod0 extends BinTerm
{
  Prod0(String s, int beg, int i, int end, int x, int y)
                                         throws TermException {
     super(x,y);
     try {
       left = AlgParser.constrTerm(s,beg,i,x,y);
       // The SIZEX gap between the operands is also counted in width.
       int xx = x + left.width + SIZEX;
       right = AlgParser.constrTerm(s,i,end,xx,y);
       setComplete();
       setCorrect();
       setSyntax();
       setRuntime();
       width = left.width + SIZEX + right.width;
       // Height is the larger of the two operands above and below the baseline.
       asc = Math.max(left.asc,right.asc);
       desc = Math.max(left.desc,right.desc);
       value = left.value.mul(right.value);
       setComplexity();
     }
     catch (Exception exc) {
       if (exc instanceof TermException)
          throw (TermException)exc;
       else
          errConstr("Prod0",exc,s,beg,i,end);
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
    // No sign is drawn between the operands; only the gap set in the constructor separates them.
    left.write(g,false);
    return right.write(g,c);
 }

 String toLatex() {
    return left.toLatex() + right.toLatex();
 }

}
