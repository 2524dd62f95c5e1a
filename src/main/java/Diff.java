/*
 * Models a difference whose operands are parsed by the SumDiff superclass. Its value is left minus
 * right, and replace substitutes into both sides before subtracting. compareTo judges a new step
 * against the previous term: equal values pass, and a previous Diff or Sum is matched operand by
 * operand, with sign errors marked through wrongSign. Anything left unmatched falls back to the
 * superclass.
 */
import java.awt.Graphics;

// Verarbeitung von Differenzen

public class Diff extends SumDiff
{
  
Diff (String globText, int beg, int mid, int end, int x, int y) throws TermException
  {
  super (globText, beg, mid, end, x, y);
  try
     {
     setSyntax (1112);
     // Alles weitere in der Oberklasse
     // Berechnung ...
     value = left.value.sub (right.value);
     }
  catch (Exception exc)
     {
     if (exc instanceof TermException) throw (TermException) exc;
     errConstr ("Diff", exc, globText, beg, mid, end);
     }
  }
 
Value replace (char globUnknown, Value globSubst) throws ValueException
  {
  return left.replace(globUnknown, globSubst).sub (right.replace(globUnknown, globSubst));
  }

int write (Graphics g, boolean c)
  {
  left.write (g, false);
  drawString (g, "\u2212", x+left.width+SIZEX, y);
  return right.write (g, c);
  }

String toLatex ()
  {
  return left.toLatex() + " - " + right.toLatex();
  }  

boolean compareToSum (Graphics g, Sum old)
  {
  Value oR;
  oR = old.right.value;
  if (left.value.equals (old.left.value))
     { // linke Summanden gleich 
     wrongSign (g);
     right.compareTo (g, old.right);
     return true;
     }
  else if (right.value.equals(oR))
     { // rechte Summanden gleich
     wrongSign (g);
     left.compareTo (g, old.left);
     return true;
     }
  else if (right.value.equalsNeg(oR))
     { // rechte Summanden entgegengesetzt
     left.compareTo (g, old.left);
     return true;
     }
  else
     return false;
  }

boolean compareToDiff (Graphics g, Diff old)
  {
  // this = aL  -  aR  
  // old = oL  -  oR
  if (!right.value.isZero() && right.value.equalsNeg (old.right.value))
     { // Subtrahenden entgegengesetzt
     wrongSign (g);
     left.compareTo (g, old.left);
     return true;
     }
  if (left.value.equals(old.left.value))
     { // Minuenden gleich
     right.compareTo (g, old.right);
     return true;
     }
  else if (right.value.equals(old.right.value))
     { // Subtrahenden gleich
     left.compareTo (g, old.left);
     return true;
     }
  else
     return false;
  }
  
void compareTo (Graphics g, Term old)
  {
  if (value.equals (old.value)) return;
  // ueber Korrektheit entscheiden ...
  boolean corrected = false;
  if (old instanceof Diff)
     { // altes Ergebnis ist Differenz -> Vergleich mit Differenz
     corrected = compareToDiff (g, (Diff) old);
     }
  else if (old instanceof Sum)
     { // altes Ergebnis ist Summe, ggfs. entgegengesetzt 
     corrected |= compareToSum (g, (Sum) old);
     }
  if (!corrected) super.compareTo (g, old);  
  }  
}
