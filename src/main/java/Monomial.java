import java.awt.FontMetrics;
import java.awt.Graphics;
import java.math.BigInteger;

public class Monomial implements Cloneable {
	/**
	 * A zero coefficient stands for the zero monomial, whatever the exponents hold.
	 */
	private BigInteger coeff = BIG0; 
	/**
	 * One exponent per variable 'a' to 'z', indexed by ch - 'a'.
	 */
	private BigInteger[] expo = new BigInteger[26];
	static final BigInteger BIG0 = BigInteger.ZERO ;
	static final BigInteger BIG1 = BigInteger.ONE;

/**
 * Zero function
 */
public Monomial() {
	for (int i=0; i<26; i++) expo[i] = BIG0;
} 
/**
 * pure Integer
 */	
public Monomial(long c) {
	this();
	coeff = BigInteger.valueOf(c);
}
/**
 * pure BigInteger
 */	
public Monomial(BigInteger c) {
	this();
	coeff = c;
}
public Monomial(IntVal c) {
	this(c.val);
}
/**
 *  Variable
 */	
public Monomial(char ch) {
	this();
	coeff = BIG1;
	// A character outside 'a' to 'z' gives the zero monomial instead of an exception.
	try {expo[ch - 'a'] = BIG1;} catch (IndexOutOfBoundsException ie)
	{coeff = BIG0;}
}
/**
 * Variable with coefficient and exponent
 */	
public Monomial(long c, char ch, long e) {
	this();
	// A negative exponent leaves the zero monomial built by this().
	if (e<0) return;
	coeff = BigInteger.valueOf(c);
	try {expo[ch - 'a'] = BigInteger.valueOf(e);} catch (IndexOutOfBoundsException ie) {
		coeff = BIG0;
}//catch
}//constr
public BigInteger getCoeff() {
	return coeff;
}//getCoeff
public void setCoeff(BigInteger b) {
	coeff = b;
} //setCoeff
/**
 * This is the internal array, so writing into it changes this monomial.
 */
public BigInteger[] getExpo() {
	return expo;
}//getExpo
public BigInteger getExpo(int i) {
	return expo[i];
}//getExpo(i)
public void setExpo(int i, BigInteger b) {
	expo[i] = b;
} // setExpo
public Object clone() {
	Monomial s = new Monomial();
	// Copies go through the decimal string, so the clone shares no objects with this monomial.
	s.coeff = new BigInteger("" + coeff);
	for (int i=0; i<26; i++) s.expo[i]=  new BigInteger(""+expo[i]);
	return s;
}//clone
public boolean isZero() {
	return coeff.equals(BIG0) ;
}//isZero
public boolean isInteger() {
	if (isZero()) return true;
	for (int i = 0; i< 26; i++) if (expo[i].signum() !=0)  return false;
	return true;       
} //isInteger
/**
 * Is equivalent to another monomial (without regard to the coefficient)
 */
public boolean isEquivalent(Monomial m) {
	// A zero monomial counts as equivalent to any monomial, so it can be added to any term.
	if (coeff.equals(BIG0) || m.coeff.equals(BIG0))  return true;
	for (int i = 0; i < 26; i++) {
		if  (!expo[i].equals(m.expo[i])) return  false;
	}//for
	return true;      
}//isEquivalent
/**
 * Keeps the exponents of this monomial (of m when this is zero), so the sum is only right for
 * equivalent monomials.
 */
public Monomial add(Monomial m) {
	Monomial  res = (Monomial) (isZero() ? m.clone() : clone());
	res.coeff = coeff.add(m.coeff);
	return res;
}//add
public Monomial multiply(Monomial m) {
	Monomial  res = (Monomial) clone();
	res.coeff = coeff.multiply(m.coeff);
	for (int i=0; i< 26; i++) res.expo[i] = expo[i].add(m.expo[i]);
	return res;	
}//multiply
public Monomial divide(Monomial m) {
	Monomial  res = (Monomial) clone();
	// BigInteger division truncates toward zero, e.g. 7/2 gives 3. Exponents may go negative.
	res.coeff = coeff.divide(m.coeff);
	for (int i=0; i < 26; i++) res.expo[i] = (res.expo[i]) . subtract(m.expo[i]);
	return res;	
}//divide
public Monomial pow(int e) {
	Monomial res = (Monomial) clone();
	// A negative e makes BigInteger.pow throw ArithmeticException.
	res.coeff = coeff.pow(e);
	for (int k = 0; k< 26; k++) res.expo[k] = expo[k].multiply(BigInteger.valueOf(e));	
	return res; 
}//pow
public void changeSign() {
	coeff = coeff.negate();
} //changeSign
public Monomial negate() {
	Monomial res = (Monomial) clone();
	res.coeff = coeff.negate();
	return res;
} //negate
public Monomial divide(BigInteger b) {
	Monomial res = (Monomial) clone();
	res.coeff = coeff.divide(b);
	return res;
} // divide(b)
public Monomial divide(int i, BigInteger e) {
	Monomial res = (Monomial) clone();
	res.expo[i] = expo[i].subtract(e);
	return res;
} // divide(i, e)
/**
 * converts the coefficient to String
 */
private String coeffToString(boolean first) {
    int sign = coeff.signum();
    String s = "" + coeff;
    // The sign is dropped here and put back below in the form that fits the position.
    if (sign<0) s = s.substring(1);  
    // A coefficient of 1 is hidden before variables, so 1ab shows as ab, but a plain 1 stays.
    if (s.equals("1") && !isInteger() ) s = "";
    if (first && sign<0) s = "\u2212" +  s;
    // Later terms get a spaced sign, e.g. -3 gives "− 3". A zero coefficient gets no sign.
    if (!first) {
        if (sign>0) s = "+ " + s;
        if (sign<0) s = "\u2212" + " " + s;
   }//if  	
    return s;  
}//coeffToString
/**
 * Returns the width of the monomial
 */
public int width(boolean first) {
    String s = coeffToString(first);
    for (int i=0; i <26; i++) {
	BigInteger e = expo[i];
	// Builds the same text as write, but with the exponent inline, so the width is measured
	// without the raised offset.
	if (!e.equals(BIG0)) { s += (char) ('a'+i); if (!e.equals(BIG1)) s += expo[i];}//if
   }//for   
    s = s + " ";
    return TE.fmC.stringWidth(s); 
}//width
/**
 * writes the monomial at (x, y) and returns the new x-position.
 */
public int write(Graphics g, int x, int y, boolean first) {
   FontMetrics fm = TE.fmC; 
   String s = coeffToString(first); 
   g.drawString(s, x, y); 
   x += fm.stringWidth(s);
   for (int i=0; i <26; i++) {
   	   BigInteger e = expo[i];
	   if (!e.equals(BIG0)) {
	   		s= "" + (char) ('a'+i); 
	   		g.drawString(s, x, y); 
	   		x += fm.stringWidth(s);
	   		if (!e.equals(BIG1)) {
				s = "" + expo[i];
				// The exponent is drawn 8 pixels higher as a superscript.
				g.drawString(s, x, y - 8);
				x += fm.stringWidth(s);
			}//if
	    } //if	
    }//for
    // The trailing space matches the space that width adds.
    return x + fm.stringWidth(" ");
  }//write
  /**
  * Coefficient with sign, followed by the variables with their exponents
  */
  public String toString() {
  	 String s = ""+coeff;
   	 if (coeff.signum()>0) s="+"+s;
 	 for (int i=0; i <26; i++) {
   	   BigInteger e = expo[i];
	   // Every nonzero exponent is shown with "^", including 1, e.g. 3a²b gives "+3 a^2 b^1".
	   if (e.signum() != 0) s += " " + ((char) ('a'+i)) + "^" + expo[i];
	}//for
     return s;
   }//toString
    /**
    * Replaces the variable ch by v
    * @param ch  variable name
    * @param v  value to insert
    */
    public Value replace(char ch, Value v) {
  	   Value res =  new IntVal(coeff);
  	   // Multiplies the coefficient by v once per unit of ch's exponent. Other variables are
  	   // dropped, and a zero or negative exponent leaves just the coefficient.
  	   for (BigInteger e = expo[ch - 'a']; e.signum() > 0 ; e = e.subtract(BIG1) ) res =  res.mul(v);
  	   return res;
  	 } // replace

}//class
