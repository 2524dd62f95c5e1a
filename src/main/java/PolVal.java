/*
 * Represents a polynomial in several variables with integer coefficients, stored as a list of
 * Monomial terms. Each term has a BigInteger coefficient and exponents for variable indices 0 to
 * 25. Sums and products build their results through addMonomial, which merges a term with the
 * existing equivalent one and drops the entry when the coefficients cancel. Operations involving
 * rational values are passed to QPolVal. gcd combines content, leadCoeff, quotient and
 * pseudoRemainder into a recursive Euclidean scheme over one main variable.
 */
import java.awt.Graphics;
import java.math.BigInteger;
import java.util.Vector;

public class PolVal extends Value  {

   /**
    * Terms are kept in insertion order, and an empty vector stands for the polynomial 0, which
    * isZero, getIntVal, write and toString all handle separately.
    */
   private Vector<Monomial> vector = new Vector<Monomial>();

   public PolVal() {}
   public PolVal(Monomial s) {
      this();
      // A zero monomial is not stored, so new PolVal(0L) has no terms at all.
      if (! s.isZero()) vector.add(s);
   }
   public PolVal(BigInteger v) {this(new Monomial(v));}
   public PolVal(IntVal v) {this(new Monomial(v));}
   public PolVal(long v) {this(new Monomial(v));}

   public int getSize() {return vector.size();}
   public Monomial getSummand(int i) {return vector.elementAt(i);}
   /**
    * Deep copy: each term is cloned before it is added, so in-place changes such as changeSign on
    * the copy do not reach this polynomial's terms.
    */
   public Object clone() {
       PolVal p = new PolVal();
       for (int i=0; i<getSize(); i++)
          p.addMonomial((Monomial)getSummand(i).clone());
       return p;
   }

   /**
    * Looks for a term with the same exponents. If one is found, it is replaced by the sum, or
    * removed when the coefficients cancel (3xy plus -3xy leaves no entry). Otherwise m2 is
    * appended, so terms built this way are never stored twice with equal exponents.
    */
   private void addMonomial(Monomial m2) {
      for (int i=0; i<getSize(); i++) {
         Monomial m1 = getSummand(i);
         if (m2.isEquivalent(m1)) {
            m1 = m1.add(m2);
            if (m1.isZero()) vector.removeElementAt(i);
            else vector.set(i,m1);
            return;
         }
      }
      vector.addElement(m2);
   }
   private void subMonomial(Monomial m2) {addMonomial(m2.negate());}

   /**
    * Zero when there are no terms or a single zero term; two or more terms count as nonzero
    * because like terms were merged on insertion.
    */
   public boolean isZero() {
      if (getSize() > 1) return false;
         else if (getSize() == 0) return true;
             else return getSummand(0).isZero();
   }

   /**
    * Integer when empty or when the single term is integer; the empty case becomes 0 in getIntVal.
    */
   public boolean isInt() {
      if (getSize() > 1) return false;
         else if (getSize() == 0) return true;
             else return getSummand(0).isInteger();
   }

   public IntVal getIntVal() throws ValueException {
      if (! isInt()) throw new ValueException(2002);
      else if (getSize() == 0) return new IntVal(0L);
            else return new IntVal(getSummand(0).getCoeff());
   }
   public PolVal toPolVal() {return this;}
   public QPolVal toQPolVal() {return new QPolVal(this);}

   /**
    * Returns an IntVal when the polynomial is a plain integer, and otherwise the polynomial
    * itself; div and pow pass their results through this.
    */
   public Value reduce() {
      try {return getIntVal();}
      catch (ValueException ve) {return this;}
   }

   /**
    * Changes the stored terms in place, which is why negate applies it to a clone.
    */
   public void changeSign() {
      for (int i=0; i<getSize(); i++)
         getSummand(i).changeSign();
   }

   public Value negate() {
       PolVal pv = (PolVal)clone();
       pv.changeSign();
       return pv;
   }

   /**
    * Picks the term whose exponent array is largest in lexicographic order over indices 0 to 25.
    * The first index where two arrays differ decides, and on a full tie the earlier term stays.
    * Example: exponents (2,0,...) beat (1,5,...). Needs at least one term, since summand 0 is read
    * unconditionally.
    */
   private Monomial leadMonomial() {
      int iMax = 0;
      BigInteger[] eMax = getSummand(0).getExpo();
      for (int i=1; i<getSize(); i++) {
         BigInteger[] e = getSummand(i).getExpo();
         for (int j=0; j<=25; j++) {
            int comp = e[j].compareTo(eMax[j]);
            if (comp < 0) break;
            if (comp > 0) {
               iMax = i;
               eMax = e;
               break;
            }
         }
      }
      return getSummand(iMax);
   }

   /**
    * The highest exponent of v over all terms. An empty polynomial gives -1, and a polynomial
    * without v gives 0.
    */
   public BigInteger degree(int v) {
      if (getSize() == 0) return BigInteger.valueOf(-1);
      BigInteger max = getSummand(0).getExpo(v);
      for (int i=1; i<getSize(); i++) {
         BigInteger b = getSummand(i).getExpo(v);
         if (b.compareTo(max) > 0) max = b;
      }
      return max;
   }

   /**
    * Sums the top-degree terms in v with v removed, so 3·v²w + 2·v² + w gives 3w + 2. When v does
    * not occur (degree 0), the result is 0. content and pseudoRemainder rely on this to detect
    * that v is gone.
    */
   private PolVal leadCoeff(int v) {
      PolVal res = new PolVal();
      BigInteger maxExpo = degree(v);
      if (maxExpo.signum() == 0) return new PolVal(0L);
      for (int i=0; i<getSize(); i++) {
         Monomial m = getSummand(i);
         if (m.getExpo(v).equals(maxExpo)) {
             m = (Monomial)m.clone();
             m.setExpo(v,BIG0);
             res.addMonomial(m);
         }
      }
      return res;
   }

   /**
    * Integers are lifted to PolVal and added recursively, rational operands go through QPolVal,
    * and any other type yields integer 0.
    */
   public Value add(Value v) {
      if (v instanceof IntVal) return add(new PolVal((IntVal)v));
      else if (v instanceof RatVal) return new QPolVal(this).add(v);
           else if (v instanceof PolVal) {
                   PolVal pv1 = (PolVal)clone();
                   PolVal pv2 = (PolVal)v;
                   for (int i=0; i<pv2.getSize(); i++)
                      pv1.addMonomial(pv2.getSummand(i));
                   return pv1;
           }
           else if (v instanceof QPolVal) return new QPolVal(this).add(v);
                   else return new IntVal(0L);
   }

   /**
    * Each product term is merged by addMonomial, so terms that cancel disappear.
    */
   public PolVal multiply(Monomial m) {
      PolVal res = new PolVal();
      for (int i=0; i<getSize(); i++)
         res.addMonomial(getSummand(i).multiply(m));
      return res;
   }

   /**
    * Forms every pairwise product of terms and merges them. For (x+1)(x-1), the products x², -x, x
    * and -1 are formed, the middle two cancel, and x² - 1 is left.
    */
   public Value mul(Value v) {
      if (v instanceof IntVal) return mul(new PolVal((IntVal)v));
      else if (v instanceof RatVal) return new QPolVal(this).mul(v);
           else if (v instanceof PolVal) {
                   PolVal res = new PolVal();
                   PolVal pv2 = (PolVal)v;
                   for (int i=0; i<getSize(); i++) {
                      for (int j=0; j<pv2.getSize(); j++) {
                        Monomial s1 = getSummand(i);
                        Monomial s2 = pv2.getSummand(j);
                        res.addMonomial(s1.multiply(s2));
                     }
                  }
                  return res;
           }
           else if (v instanceof QPolVal) return new QPolVal(this).mul(v);
                   else return new IntVal(0L);
   }

   /**
    * Each pass divides the remainder's lead monomial by g's lead monomial, adds that term to the
    * result and subtracts g times it. The loop ends only once the remainder has no terms.
    */
   public PolVal quotient(PolVal g) {
       PolVal f = (PolVal)this.clone();
       PolVal res = new PolVal();
       while (f.getSize() > 0) {
          Monomial lMF = f.leadMonomial();
          Monomial lMG = g.leadMonomial();
          Monomial m = lMF.divide(lMG);
          res.addMonomial(m);
          f = (PolVal)f.sub(g.multiply(m));
       }
       return res;
   }

   public Value div(Value v) {
      Value res;
      try {
         // Every case makes a rational polynomial with this as numerator. A ValueException, or an
         // unsupported operand, yields integer 0, and the quotient is passed through reduce.
         if (v instanceof IntVal) res = new QPolVal(this,new PolVal((IntVal)v));
         else if (v instanceof RatVal)
                 res = new QPolVal(this).div(v);
              else if (v instanceof PolVal)
                      res = new QPolVal(this).div(v);
                   else if (v instanceof QPolVal)
                           res = new QPolVal(this).div(v);
                        else return new IntVal(0L);
      }
      catch (ValueException ve) {return new IntVal(0L);}
      return res.reduce();
   }

   public Value pow(BigInteger expo) throws ValueException {
      // Works with the absolute exponent and returns 1 over the power when the exponent is
      // negative.
      boolean pos = expo.signum() >= 0;
      if (!pos) expo = expo.abs();
      // Exponents above 1000 raise 2005. For polynomials with several terms, terms times exponent
      // above 100 also does, e.g. 3 terms to the 40th gives 120.
      if (expo.compareTo(BigInteger.valueOf(1000)) > 0)
         throw new ValueException(2005);
      int n = getSize(), e = expo.intValue();
      // An empty polynomial returns integer 0 here, before the exponent's sign is used.
      if (n == 0) return new IntVal(0L);
      PolVal res;
      // A single term is raised directly; otherwise the power is built by repeated multiplication,
      // counting expo down to zero.
      if (n == 1) {
         Monomial m = getSummand(0).pow(e);
         res = new PolVal(m);
      }
      else {
         if (n * e > 100) throw new ValueException(2005);
         res = new PolVal(1);
         for (; expo.signum() > 0; expo = expo.subtract(BIG1))
            res = (PolVal)res.mul(this);
      }
      if (pos) return res;
      try {
         return new QPolVal(new PolVal(1), res);
      }
      catch (ValueException ve) {return new IntVal(0L);}
   }

   public Value pow(Value v) throws ValueException {
      // The exponent must convert through getIntVal; its ValueException reaches the caller.
      Value res = pow(v.getIntVal().val);
      return res.reduce();
   }

   public Value sqrt() {return new IntVal(0L);}

    /**Fuer Berechnung eines gcd von polynomialen Ausdruecken
     */
    public PolVal divide(BigInteger b) {
       // Divides each term of a copy by b and stores each quotient at that term's index.
       PolVal res = (PolVal)this.clone();
       for (int i=0; i<getSize(); i++) {
          Monomial m = getSummand(i).divide(b);
          res.vector.set(i,m);
       }
       return res;
    }

    public PolVal divide(int v, BigInteger e) {
       // Same pattern, dividing each term by v to the power e through Monomial.divide(v,e).
       PolVal res = (PolVal)this.clone();
       for (int i=0; i<getSize(); i++) {
          Monomial m = getSummand(i).divide(v,e);
          res.vector.set(i,m);
       }
       return res;
    }

    /**Fuer Berechnung eines gcd von polynomialen Ausdruecken
     */
    private PolVal pseudoRemainder(PolVal g, int v) {
       // A divisor of degree 0 in v gives remainder 0 at once.
       BigInteger deg2 = g.degree(v);
       if (deg2.signum() == 0) return new PolVal(0L);
       PolVal r = (PolVal)this.clone();
       // k is the degree gap in v; if this has lower degree than g, it is already the remainder.
       BigInteger k = r.degree(v).subtract(deg2);
       if (k.signum() < 0) return r;
       // Each pass forms lc(g)·r − lc(r)·v^k·g, where lc is leadCoeff in v, so the top power of v
       // cancels. Degree 3 against degree 1 starts with k = 2. The loop ends when r's degree drops
       // below g's, including an empty r with degree -1.
       while (k.signum() >= 0) {
          Monomial m = new Monomial(1L);
          m.setExpo(v,k);
          PolVal t = r.leadCoeff(v).multiply(m);
          PolVal r1 = (PolVal)g.leadCoeff(v).mul(r);
          PolVal r2 = (PolVal)t.mul(g);
          r = (PolVal)r1.sub(r2);
          k = r.degree(v).subtract(deg2);
       }
       return r;
    }

    /**Fuer Berechnung eines gcd von polynomialen Ausdruecken
     */
    public BigInteger gcdCoeff() {
       // Takes the gcd of all coefficients, made nonnegative, so 4x − 6 gives 2; an empty
       // polynomial gives 0.
       int n = getSize();
       if (n == 0) return BIG0;
       BigInteger res = getSummand(0).getCoeff();
       for (int i=1; i<n; i++) {
          res = res.gcd(getSummand(i).getCoeff());
       }
       return res.abs();
    }

    /**Berechnung des gcd von polynomialen Ausdruecken
     */
    public PolVal gcd(PolVal g) {
       // When one operand is zero, the gcd is a copy of the other operand.
       if (isZero()) return (PolVal)g.clone();
       if (g.isZero()) return (PolVal)this.clone();
       // When both sides are integers, the plain integer gcd is returned, with an empty polynomial
       // read as 0.
       if (isInt() && g.isInt()) {
          BigInteger b1, b2;
          if (getSize() > 0) b1 = getSummand(0).getCoeff();
          else b1 = BigInteger.ZERO;
          if (g.getSize() > 0) b2 = g.getSummand(0).getCoeff();
          else b2 = BigInteger.ZERO;
          return new PolVal(b1.gcd(b2));
       }
       // When only one side is an integer, it is combined with the gcd of the other side's
       // coefficients, so 6 and 4x + 10 give 2.
       if (isInt()) {
          BigInteger c1 = getSummand(0).getCoeff();
          BigInteger c2 = g.gcdCoeff();
          return new PolVal(c1.gcd(c2));
       }
       if (g.isInt()) {
          BigInteger c1 = gcdCoeff();
          BigInteger c2 = g.getSummand(0).getCoeff();
          return new PolVal(c1.gcd(c2));
       }
       // General case: choose v, split each side into its content in v (found recursively via gcd)
       // and its primitive part, then apply pseudo-remainders until g is empty.
       int v = getMainVar(g);
       PolVal cf = this.content(v);
       PolVal f = this.quotient(cf);
       PolVal cg = g.content(v);
       g = g.quotient(cg);
       // gamma, the gcd of the leading coefficients, and c, the gcd of the contents, are both
       // applied after the loop.
       PolVal gamma = f.leadCoeff(v).gcd(g.leadCoeff(v));
       PolVal c = cf.gcd(cg);
       while (! g.isZero()) {
          PolVal t = f.pseudoRemainder(g,v);
          f = g;
          g = t;
        }
       // A last nonzero remainder free of v means only c is common.
       if (f.degree(v).signum() == 0) return c;
       // Scales by gamma, divides by the remainder's own lead coefficient and then by its content,
       // and multiplies the resulting primitive part by c.
       PolVal f1 = (PolVal)gamma.mul(f); 
       f = f1.quotient(f.leadCoeff(v));
       f = f.quotient(f.content(v));
       return (PolVal)c.mul(f);
    }

    /**Ermittlung der Hauptvariablen fuer die gcd-Berechnung
     */
    private int getMainVar(PolVal g) {
       // Returns the first variable index with a positive exponent, scanning this polynomial's
       // terms in order and then g's; returns 0 if neither has one.
       for (int i=0; i<getSize(); i++) {
          Monomial m = getSummand(i);
          for (int v = 0; v <= 25; v++)
             if (m.getExpo(v).signum() > 0) return v;
       }
       for (int i=0; i<g.getSize(); i++) {
          Monomial m = g.getSummand(i);
          for (int v = 0; v <= 25; v++)
             if (m.getExpo(v).signum() > 0) return v;
       }
      return 0;
    }

    /**Bestimmung des Content einer polynomialen Funktion bzgl.
     * der Variablen v
     */
    private PolVal content(int v) {
       // Zero gives 0, and an integer polynomial is its own content.
       if (isZero()) return new PolVal(0L);
       if (isInt()) return (PolVal)clone();
       PolVal pv1 = new PolVal(1L);
       PolVal pvMinus1 = new PolVal(-1L);
       // Starts with the top coefficient in v and strips that top layer from a copy.
       PolVal r = leadCoeff(v);
       Monomial m = new Monomial(1L);
       m.setExpo(v,degree(v));
       PolVal f = (PolVal)sub(r.multiply(m));
       // Each lower layer's coefficient t is folded into r by gcd and then removed, stopping once
       // r is 1 or -1. A t of 0 means the rest is free of v, and its gcd with r is returned. A
       // unit t returns 1.
       while (! f.isZero() && ! r.equals(pv1) && ! r.equals(pvMinus1)){
          PolVal t = f.leadCoeff(v);
          if (t.isZero()) return r.gcd(f);
          if (t.equals(pv1) || t.equals(pvMinus1)) return pv1;
          r = r.gcd(t);
          m = new Monomial(1L);
          m.setExpo(v,f.degree(v));
          f = (PolVal)f.sub(t.multiply(m));
       }
       return r;
    }

    /**Bestimmung des kleinsten Exponenten der Variablen v in
     * der polynomialen Funktion
     */
    public BigInteger minExpo(int v) {
       // Returns the smallest exponent of v among the terms, or 0 for an empty polynomial.
       int n = getSize();
       if (n == 0) return BIG0;
       BigInteger min = getSummand(0).getExpo(v);
       for (int i=1; i<n; i++) {
          Monomial s = getSummand(i);
          if (s.getExpo(v).compareTo(min) < 0)
              min = s.getExpo(v);
       }
       return min;
    }


   public int write(Graphics g, int x, int y) {
      // The empty polynomial is drawn as "0" and advances by SIZEX, matching width().
      if (getSize() == 0) {
         g.drawString("0",x,y);
         return x+SIZEX;
      }
      // Each term draws itself and returns the next x; i==0 marks the first term.
      for (int i=0; i<getSize(); i++)
         x = getSummand(i).write(g,x,y,i==0);
      return x;
   }

   public int width() {
      if (getSize() == 0) return SIZEX;
      int w = 0;
      // Adds up the same per-term widths that write uses, with the same first-term flag.
      for (int i=0; i<getSize(); i++)
         w += getSummand(i).width(i==0);
      return w;
   }

   public String toString() {
      if (getSize() == 0) return "0 (leere Liste)";
      String s="";
      for (int i=0; i<getSize(); i++)
       s += getSummand(i) + " ";
      return s;
   }

    public PolVal getCoeff(int v, int deg) {
        // Collects the terms whose exponent of v equals deg, with v removed and like terms merged.
        // Unlike leadCoeff, this also works for deg 0 and returns the terms free of v.
        PolVal res = new PolVal();
        BigInteger deg0 = BigInteger.valueOf(deg);
        for (int i=0;i < getSize(); i++) {
           Monomial m = (Monomial)getSummand(i).clone();
           BigInteger expo = m.getExpo(v);
           if (expo.equals(deg0)) {
              m.setExpo(v,BIG0);
              res.addMonomial(m);
           }
        }
        return res;
    }
}
