/*
 * Holds an exact rational number as a BigInteger numerator `zähler` and denominator `denom`.
 * Two-argument constructors reject a zero denominator with 2001 and normalize through `simplify`,
 * which moves the sign into the numerator and divides out the gcd. Arithmetic with IntVal or
 * RatVal is computed directly, PolVal and QPolVal operands are handed to QPolVal, and any other
 * operand yields IntVal(0). Output is drawn either as a stacked mixed fraction or as a decimal
 * whose repeating part is overlined.
 */
import java.awt.Graphics;
import java.math.BigInteger;

public class RatVal extends NumVal {
    BigInteger zähler;
    BigInteger denom;
    /**
     * BIG5 and BIG2 together find the length of the non-repeating part of a decimal expansion in
     * writeDec.
     */
    final static BigInteger BIG5 = BigInteger.valueOf(5);  // für Dezimalbrüche
    final static BigInteger BIG10 = BigInteger.TEN;    // für Dezimalstellen

    /**
     * Normalized on construction, e.g. (4,-6): the sign moves to give -4/6, then the gcd of 2 is
     * divided out, giving -2/3.
     */
    RatVal(BigInteger e, BigInteger d) throws ValueException {
        if (d.signum() == 0) throw new ValueException(2001);
        zähler= e;
        denom= d;
        simplify();
    }

    RatVal(BigInteger v) {
        zähler= v;
        denom= BIG1;
    }

    RatVal(IntVal e, IntVal d) throws ValueException {
        if (d.isZero()) throw new ValueException(2001);
        zähler= e.val;
        denom= d.val;
        simplify();
    }

    RatVal(IntVal v) {
        zähler= v.val;
        denom= BIG1;
    }

    RatVal(long e, long d) throws ValueException {
        if (d == 0) throw new ValueException(2001);
        zähler= BigInteger.valueOf(e);
        denom= BigInteger.valueOf(d);
        simplify();
    }

    RatVal(long v)  {
        zähler= BigInteger.valueOf(v);
        denom= BIG1;
    }

    RatVal()  {this(0);}

    /**
     * The denominator is parsed and checked before the numerator, so an empty s2 counts as zero
     * and throws 2001, while an empty s1 means numerator 0.
     */
    RatVal(String s1,String s2) throws ValueException {
        if (s2.equals("")) denom= BIG0;
        else denom= new BigInteger(s2);
        if (denom.signum() == 0) throw new ValueException(2001);
        if (s1.equals("")) zähler= BIG0;
        else zähler= new BigInteger(s1);
        simplify();
    }

    RatVal(String s) {
        if (s.equals(""))  zähler= BIG0;
        else  zähler= new BigInteger(s);
        denom= BIG1;
    }

    public Object clone() {
        try {
          return new RatVal (zähler,denom);
        }
        catch (ValueException ve) { return null; }
    }

    /**
     * Because values are kept simplified, an integral value has denominator 1; e.g. 6/3 is stored
     * as 2/1 and reduces to IntVal(2).
     */
    Value reduce() {
        if (isInt()) return new IntVal(zähler.divide(denom));
        else return this;
    }

    /**
     * After the sign swap the gcd is positive, so the denominator stays positive; a zero numerator
     * gives gcd(0,d)=d, so 0/d becomes 0/1.
     */
    void simplify() {
        if (denom.signum() < 0) {
            zähler= zähler.negate();
            denom= denom.negate();
        }
        BigInteger f= zähler.gcd(denom);
        zähler= zähler.divide(f);
        denom= denom.divide(f);
    }

    /**
     * Cross-multiplies, e.g. 1/2 + 1/3 = (1·3 + 1·2)/(2·3) = 5/6. The fields of a fresh RatVal(0)
     * are overwritten and then simplified.
     */
    Value add(Value v) {
        if (v instanceof IntVal) return add(new RatVal((IntVal)v));
        if (v instanceof RatVal) {
            RatVal rv2 = (RatVal)v;
            RatVal res = new RatVal(0);
            res.zähler= zähler.multiply(rv2.denom)
              .add(rv2.zähler.multiply(denom));
            res.denom= denom.multiply(rv2.denom);
            res.simplify();
            return res;
        }
        if (v instanceof PolVal || v instanceof QPolVal)
          return new QPolVal(this).add(v);
        else return new IntVal(0);
    }

    Value mul(Value v) {
        if (v instanceof IntVal) return (mul(new RatVal((IntVal)v)));
            else if (v instanceof RatVal) {
            RatVal rv2 = (RatVal)v;
            RatVal res = new RatVal(0);
            res.zähler= zähler.multiply(rv2.zähler);
            res.denom= denom.multiply(rv2.denom);
            res.simplify();
            return res;
        }
        if (v instanceof PolVal || v instanceof QPolVal)
          return new QPolVal(this).mul(v);
        else return new IntVal(0);
    }

    /**
     * A zero divisor is caught first and gives IntVal(0) without dividing.
     */
    Value div(Value v) {
        if (v.isZero()) return new IntVal(0);
        if (v instanceof IntVal) return div(new RatVal((IntVal)v));
        if (v instanceof RatVal) {
            RatVal rv2 = (RatVal)v;
            RatVal res = new RatVal();
            res.zähler = zähler.multiply(rv2.denom);
            // Multiplies by the reciprocal, and simplify fixes a negative divisor, e.g. 1/2 ÷ -3/4
            // gives 4/-6, which becomes -2/3.
            res.denom = denom.multiply(rv2.zähler);
            res.simplify();
            return res;
        }
        if (v instanceof PolVal || v instanceof QPolVal)
          return new QPolVal(this).div(v);
        else return new IntVal(0);
    }


    /**
     * A negative exponent is made positive, the power is built, and the result is inverted at the
     * end.
     */
    Value pow(BigInteger expo) throws ValueException {
        boolean pos = true;
        BigInteger e = BIG1;
        BigInteger d = BIG1;
        if (expo.signum() < 0) {
            pos = false;
            expo = expo.abs();
        }
        double a = zähler.doubleValue();
        double b = expo.doubleValue();
        // Rejects a result above about 10^1000, since b*ln|a| is ln|a^b|. Example: 10^1001 is
        // rejected.
        if (b*Math.log(Math.abs(a)) > 1000*Math.log(10))
          throw new ValueException(2005); // zu groß
        a = denom.doubleValue();
        if (b*Math.log(a) > 1000*Math.log(10))
          throw new ValueException(2005); // zu klein
        // Basis 0, 1 oder -1: nur die Paritaet des Exponenten zaehlt
        if (zähler.abs().compareTo(BIG1) <= 0 && denom.equals(BIG1) && expo.compareTo(BIG2) > 0)
          expo = expo.testBit(0) ? BIG1 : BIG2;
        // Repeated multiplication, one step per unit of the exponent. For a base of 0, 1 or -1 the
        // exponent was already cut to 1 or 2, e.g. (-1)^7 loops once.
        while (expo.signum() > 0) {
            e = e.multiply(zähler);
            d = d.multiply(denom);
            expo = expo.subtract(BIG1);
        }
        // Example: (2/3)^-2 gives e=4 and d=9; inverting then yields 9/4.
        RatVal p = new RatVal(e,d);
        // Null hoch einen negativen Exponenten: Division durch Null
        if (! pos && p.isZero()) throw new ValueException(2001);
        // invert swaps the two parts and re-simplifies, so a negative value such as -2/3 turns
        // into -3/2 with a positive denominator.
        if (! pos) p.invert();
        return p;
    }

    Value pow(Value v) throws ValueException  { return pow(v.getIntVal().val); }

    /**
     * The roots of numerator and denominator are taken separately and combined through the checked
     * constructor.
     */
    Value sqrt() throws ValueException {
      BigInteger e = sqrt(zähler);
      BigInteger d = sqrt(denom);
      return new RatVal(e,d);
    }

    boolean isZero() { return zähler.signum() == 0; }

    /**
     * Multiplying the two signs gives the correct result even if the denominator were negative.
     */
    boolean isPositive()  {
        int signE = zähler.signum();
        int signD = denom.signum();
        return signE*signD > 0;
    }

    boolean isNegative()  {
        int signE = zähler.signum();
        int signD = denom.signum();
        return signE*signD < 0;
    }

    void changeSign()  { zähler = zähler.negate(); }

    Value negate()  {
        RatVal v = (RatVal)clone();
        v.changeSign();
        return v;
    }

    void invert()  {
        BigInteger h = zähler;
        zähler= denom;
        denom= h;
        simplify();
    }

    /**
     * The zero-denominator guard comes first, because remainder would throw for a zero divisor.
     */
    boolean isInt() {
        if (denom.signum() == 0) return false;
        BigInteger r = zähler.remainder(denom);
        return r.signum() == 0;
    }

    IntVal getIntVal() throws ValueException {
      if (!isInt()) throw new ValueException(2002);
      if (denom.signum() == 0) throw new ValueException(2001);
      return new IntVal(zähler.divide(denom));
    }

    PolVal toPolVal() { return null; }

    QPolVal toQPolVal()  { return new QPolVal(this); }

    public String toString()  {
        return "" + zähler +"/" + denom;
    }

    /**
     * An integral value is drawn as one numeral. Otherwise a mixed number is drawn: an optional "-
     * ", the whole part only when both it and the remainder are nonzero, then the remainder over
     * the denominator. For example, -7/3 is drawn as "- 2" followed by 1 over 3, and 1/3 shows
     * only 1 over 3.
     */
    int write(Graphics g,int x,int y) {
      int w, w2, w3;
      int xx, yy;
      String s="";
      String s2, s3;
      BigInteger b1, b2, b3;
      if (denom.equals(BIG1)) {
          s= "" + zähler;
          g.drawString(s,x,y);
          return x+SIZEX*s.length();
      }
      boolean neg = isNegative();
      if (neg) s= "- ";
      b2= zähler.abs();
      b3= denom.abs();
      try {
        b1= b2.divide(b3);
          b2= b2.remainder(b3);
      }
      catch (ArithmeticException e) { return x; }
      if(b1.signum()!=0 && b2.signum()!=0) s += b1;
      g.drawString(s,x,y);
      xx= x + SIZEX*s.length();

      s2=""; if(b2.signum()!=0) s2 += b2;
      // Both numerals are right-aligned to the wider one, and the fraction bar spans that width as
      // two one-pixel lines.
      s3=""+denom; w2= SIZEX*s2.length(); w3= SIZEX*s3.length();
      w= Math.max(w2,w3);
      g.drawString(s2,xx + w - w2,y - 9);
      g.drawString(s3,xx + w - w3,y + 9);
      yy= y - 5;
      g.drawLine(xx,yy,xx + w,yy);
      g.drawLine(xx,yy + 1,xx + w,yy + 1);
      return xx + w;
    }

  /**
   * Draws the whole string and then overlines only infStr, 12 pixels above the baseline.
   */
  void writeInfDec (Graphics g, int x, int y,
	  String decStr, String infStr) {
    int x0, y0, w;
    x0= x + decStr.length() * SIZEX;
    w= infStr.length() * SIZEX;
    y0= y - 12;
    g.drawString(decStr + infStr, x, y);
    g.drawLine(x0, y0, x0+w, y0);
    g.drawLine(x0, y0+1, x0+w, y0+1);
  }

  /**
   * Long division: the integer part, then the pre-period digits, then the digits of the period
   * until the remainder repeats.
   */
  void writeDec(Graphics g, int x, int y) throws OutputException {
    BigInteger b1, b2, b3;
    boolean neg;
    String s= "";
    String decStr, infStr;
    long l, m, n, c, d;
    if (denom.equals(BIG1)) {
      g.drawString("" + zähler,x,y);
      return;
    }

    neg= isNegative();
    if (neg) s= "-";
    b2= zähler.abs();
    b3= denom.abs();

    try {
      b1= b2.divide(b3);
      b2= b2.remainder(b3);
    }
    catch (ArithmeticException e) { return; }

    decStr= s+b1;
    if (b2.signum()==0) {
      g.drawString(decStr,x,y);
      return;
    };

    decStr += ",";
    c=0; d=0;
    // Länge der Vorperiode aus den Faktoren 2 und 5 des Nenners
    for (b1=b3;b1.remainder(BIG2).signum()==0;b1=b1.divide(BIG2)) c += 1;
    for (;b1.remainder(BIG5).signum()==0;b1=b1.divide(BIG5)) d += 1;
    // Example 1/12: 12 = 2²·3 gives c=2 and d=0, so the two pre-period digits are 0 and 8, leaving
    // remainder 4.
    l= Math.max(c,d);

    for (m=0; m<l; m += 1) {
      b2= b2.multiply(BIG10);
      decStr += b2.divide(b3);
      b2= b2.remainder(b3);
    }
    // A remainder of zero here means the expansion terminates, which happens when the denominator
    // has only factors 2 and 5, e.g. 3/8 = 0,375.
    if (b2.signum()==0) {
      g.drawString(decStr,x,y);
      return;
    };

    infStr="";
    n=0;

    // The period starts right after the pre-period, so it closes once the remainder returns to b1.
    // For 1/12 the remainder 4 yields digit 3 and recurs at once, giving 0,08 with 3 overlined.
    // After 1000 digits the partial result is drawn and an OutputException is thrown.
    b1=b2;
    do {
      n=n+1;
      if (n>1000) {
        writeInfDec(g, x, y, decStr, infStr);
        throw new OutputException("Umwandlung in Dezimalbruch abgebrochen!");
      }
      b2= b2.multiply(BIG10);
      infStr += b2.divide(b3);
      b2= b2.remainder(b3);
    } while (b2.compareTo(b1)!=0);
    writeInfDec(g, x, y, decStr, infStr);
  }

    /**
     * frac selects the stacked fraction; otherwise the decimal form is drawn.
     */
    void write(Graphics g,boolean frac,int x,int y) throws OutputException {
        if (frac) write(g,x,y);
        else writeDec(g,x,y);
    }
}
