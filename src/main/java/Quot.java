import java.awt.Graphics;

/**
 * Term for the division operator ":".
 */
public class Quot extends SDPQ {

/**
Konstruktor auf dem Teilterm der <code>Ausdruck</code>-Darstellung.
@param beg das erste Zeichen des Ausdrucks
@param end das letzte Zeichen des Ausdrucks
@param x, y sind Pixelkoordinaten für die Darstellung auf dem Bildschirm
@param i das Zeichen, wo der Operator beginnt
@param s das zugrundeliegende <code>Ausdruck</code>
@exception TermException bei Fehlern im Ausdruck
*/
    Quot(String s,int beg,int i,int end,int x,int y)
      throws TermException {
        super(s,beg,i,end,x,y);
        try {
            // The operator is the first character, so there is no left operand.
            if (i == beg) throw new TermException(1123);  
              // kein linker Operand
            setSyntax(1124);  // Quot
            // Division by zero does not throw here. RatVal.div yields 0, so the zero divisor is
            // recorded as runtime 2001, and only when right.runtime is 2000.
            value = left.value.div(right.value);
            if (right.runtime == 2000 && right.value.isZero())
              runtime = 2001;
        } catch (Exception exc) {
            if (exc instanceof TermException) throw (TermException)exc;
            errConstr("Quot",exc,s,beg,i,end);
        }
    }

    /**
     * Uses non-short-circuit &, so both operands are always asked.
     */
    boolean isMonom() { return left.isMonom() & right.isMonom(); }

    boolean[] monomArray() {return monomArrayPQF(); }

    boolean isPolynom() { return false; }

    boolean isReady() { return quotIsReady(this); }

    Value replace(char ch,Value v) throws ValueException {
        Value r = right.replace(ch,v);
        // Checks the substituted divisor and throws 2001 before dividing.
        if (r.isZero()) throw new ValueException(2001);
        return left.replace(ch,v).div(r);
    }

    int write(Graphics g,boolean c) {
        left.write(g,false);
        drawString(g,":",x + left.width + SIZEX,y);
        return right.write(g,c);
    }

    String toLatex() {
        return left.toLatex() + ":" + right.toLatex();
    }
}
