/*
 * Builds a power term from text beg..end with the operator at i: the base comes from before i and
 * the exponent from after it. The constructor parses and lays out both operands, checks syntax and
 * exponent rules, sets the size, and computes value only if runtime is still 2000.
 */
import java.awt.Graphics;

   /**Bildung eines Terms der Form "<Basis>^<Exponent>"
    */

public class Pow extends BinTerm
{

  Pow(String s, int beg, int i, int end, int x, int y)
                                      throws TermException {
     super(x,y);
     try {
       // An operator at beg leaves no base and raises 1141; a fraction or mixed-number base raises
       // 1143 after parsing.
       if (i == beg) throw new TermException(1141);
       constrBasExp(s,beg,i,end);
       setCorrect();
       setComplete();
       setSyntax(1142);
       if ((left instanceof FracNum) || (left instanceof MixNum)
           || (left instanceof Frac))
          throw new TermException(1143);
       setRuntime();
       setComplexity();
       width = left.width + right.width;
       // The height above the baseline covers the whole exponent plus its 12-unit lift.
       asc = right.asc + 12 + right.desc;
       desc = left.desc;
     }
     catch (Exception exc) {
       if (exc instanceof TermException)
          throw (TermException)exc;
       else
          errConstr("Pow",exc,s,beg,i,end);
     }
     if (runtime != 2000) return;
     // A failing pow stores its error code in runtime instead of throwing.
     try {value = left.value.pow(right.value);}
     catch (ValueException ve) {runtime = ve.code;}
  }

  void constrBasExp(String s, int beg, int i, int end)
                                      throws TermException {
     left = AlgParser.constrTerm(s,beg,i,x,y);
     // A bracketed exponent is parsed without the characters at i+1 and end-1.
     int t = AlgParser.termType(s,i+1,end);
     if (AlgParser.isBrack(t))
           right = AlgParser.constrTerm(s,i+2,end-1,x,y);
         else
           right = AlgParser.constrTerm(s,i+1,end,x,y);
     // Shifts the exponent right by the base's width and lifts its bottom 12 units above the
     // baseline.
     right.move(left.width,-right.desc - 12);
  }

  void setRuntime() {
      // An operand's error code takes priority, the exponent's first. Then 2001 marks zero to a
      // negative number, 2003 a non-integer rational exponent, and 2004 a non-integer polynomial
      // exponent.
      runtime = right.runtime;
      if (runtime == 2000) runtime = left.runtime;
      if (runtime != 2000) return;
      Value lv = left.value, rv = right.value;
      if (lv.isZero() && (rv instanceof NumVal) &&
                         ((NumVal)rv).isNegative())
          runtime = 2001;
      if (rv instanceof RatVal) {
          if (! rv.isInt()) runtime = 2003;
      }
      else if (( rv instanceof PolVal || rv instanceof QPolVal)
              && ! rv.isInt())
          runtime = 2004;
  }

  boolean isMonom() {
    return left.isMonom() & right.isInt();
  }
  boolean[] monomArray() {return left.monomArray();}

  boolean isPolynom() {
    return left.isPolynom() & (right instanceof NatNum);
  }

  boolean isReady() {
    // Ready only for a variable raised to a natural number other than 0 or 1.
    return left instanceof Var & right instanceof NatNum
           & ! right.value.isZero()
           & ! right.value.equals(new IntVal(1L));
  }

  Value replace(char ch, Value v) throws ValueException {
     return left.replace(ch,v).pow(right.replace(ch,v));
  }

  int write(Graphics g, boolean c) {
    left.write(g,false);
    return right.write(g,c);
  }

  String toLatex() {
    return left.toLatex()+"^{"+right.toLatex()+"}";
  }

}
