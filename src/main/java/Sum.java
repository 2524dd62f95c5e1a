import java.awt.Graphics;

/**
<code>Sum</code> entspricht dem Operator <code>+</code>.
Supertyp ist <code>SumDiff</code>.
Vgl. Dok. u. <code>Term</code>.
*/

public class Sum extends SumDiff {

/**
Konstruktor auf dem Teilterm der <code>Ausdruck</code>-Darstellung.
@param beg das erste Zeichen des Ausdrucks
@param end das letzte Zeichen des Ausdrucks
@param x, y sind Pixelkoordinaten für die Darstellung auf dem Bildschirm
@param i das Zeichen, wo der Operator beginnt
@param s das zugrundeliegende <code>Ausdruck</code>
@exception TermException bei Fehlern im Ausdruck
*/
    Sum(String s,int beg,int i,int end,int x,int y) throws TermException {
        super(s,beg,i,end,x,y);
        try {
            setSyntax(1111);  // Sum
            value = left.value.add(right.value);
        } catch (Exception exc) {
            if (exc instanceof TermException) throw (TermException)exc;
            errConstr("Sum",exc,s,beg,i,end);
        }

    }

/**
Substituiert den Wert <code>v</code> für das Symbol <code>ch</code>.
*/
    Value replace(char ch,Value v) throws ValueException {
        return left.replace(ch,v).add(right.replace(ch,v));
    }

    int write(Graphics g,boolean c) {
        left.write(g,false);
        drawString(g,"+",x + left.width + SIZEX,y);
        return right.write(g,c);
    }

    String toLatex() {
	return left.toLatex() + " + " + right.toLatex();
    }

	/**
	 * Locates the deviation of this sum from the old one. Returns true once it is located. The
	 * sign check comes first.
	 */
	boolean compareToSum (Graphics g, Sum old) {

	    // alt c + (-b), neu a + b: falsches Vorzeichen
		if (right.value.equalsNeg(old.right.value)) {
			wrongSign(g);
			left.compareTo(g,old.left);
			return true;
		}

		// linke Summanden gleich: rechts vergleichen
		if(left.value.equals(old.left.value)) {
			right.compareTo(g,old.right);
			return true;
		}

	    // rechte Summanden gleich: links vergleichen
		if(right.value.equals(old.right.value)) {
			left.compareTo(g,old.left);
			return true;
		}

		return false; // Abweichungen links und rechts
	}  // compareToSum

         /**
          * For a + b against c - b: equal right values mean a sign error, and negated ones mean
          * the right sides agree.
          */
         boolean compareToDiff (Graphics g, Diff old) {
		Value nR,oR;

		nR = right.value;
		oR = old.right.value;

		// alt c - b, neu a + b: falsches Vorzeichen
		if(nR.equals(oR)) {
			wrongSign(g);
			left.compareTo(g,old.left);
			return true;
		}

		// alt c - (-b), neu a + b: rechts gleichwertig
		if(nR.equalsNeg(oR)) {
			left.compareTo(g,old.left);
			return true;
		}

		return false;
	} // compareToDiff

    /**
     * Returns at once when the values agree. It falls back to the general comparison when no
     * pattern matched or the old term is neither Sum nor Diff.
     */
    void compareTo(Graphics g,Term old) {    // SUM

        if (value.equals(old.value)) return;  // keine Abweichung

	boolean corrected = false;

	if (old instanceof Sum)
            corrected = compareToSum (g, (Sum)old);
	else if (old instanceof Diff) {
            // Since corrected is still false here, |= acts as plain assignment.
            corrected |= compareToDiff(g, (Diff)old);
	}

	if  ( ! corrected ) {
            super.compareTo(g,old);
        }

    } // compareTo Sum


}
