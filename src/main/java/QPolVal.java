import java.awt.Graphics;
import java.math.BigInteger;

/**
Quotienten von PolVal. Insbesondere Quotienten von IntVal oder RatVal.
*/

public class QPolVal extends Value {
    /**
     * Quotient of two PolVal. Constructing from two parts rejects a zero denominator and reduces.
     * The one-part constructors put 1 in the denominator and skip simplify().
     */
    private PolVal num;
    private PolVal denom;

    QPolVal() {
        num = new PolVal(0);
        denom = new PolVal(1);
    }

    /**
     * Throws 2001 before cloning. simplify() works on the clones, so the caller's polynomials stay
     * unchanged.
     */
    QPolVal(PolVal e,PolVal d) throws ValueException {
        if (d.isZero()) throw new ValueException(2001);
        num = (PolVal)e.clone();
        denom = (PolVal)d.clone();
        simplify();
    }

    QPolVal(PolVal v) {
        num = (PolVal)v.clone();
        denom = new PolVal(1);
    }

    QPolVal(IntVal v) {
        num = new PolVal(v);
        denom = new PolVal(1);
    }

    /**
     * Takes numerator and denominator of the RatVal as they stand, without simplify().
     */
    QPolVal(RatVal v) {
        num = new PolVal(v.zähler);
        denom = new PolVal(v.denom);
    }

    public PolVal getNum() { return num; }

    public PolVal getDenom() { return denom; }

    public Object clone() {
        QPolVal qpv = new QPolVal();
        qpv.num = (PolVal)num.clone();
        qpv.denom = (PolVal)denom.clone();
        return qpv;
    }

/**
bringt <code>num</code> und <code>denom</code> auf eine gekürzte Form:
zuerst wird der gemeinsame ggT der Koeffizienten herausgeteilt,
dann für jedes Symbol die gemeinsame minimale Potenz,
sodann der ggT der beiden Polynome;
besteht <code>denom</code> danach aus einem Summanden,
so wird dessen Koeffizient positiv gemacht.
@see #num
@see #denom
*/
    private void simplify() {
//  trennt Vorzahlen aus
        BigInteger b1 = num.gcdCoeff();
        BigInteger b2 = denom.gcdCoeff();
        // Common factor of all coefficients on both sides. Example: 6x/4 gives b1 = 6, b2 = 4, b =
        // 2, so the result is 3x/2.
        BigInteger b = b1.gcd(b2);
        num = num.divide(b);
        denom = denom.divide(b);
//  trennt für jedes Symbol die gemeinsame minimale Potenz ab
        for (int i = 0;i < 26;i++) {
            b1 = num.minExpo(i);
            b2 = denom.minExpo(i);
            b = b1.min(b2);
            num = num.divide(i,b);
            denom = denom.divide(i,b);
        }
//  trennt gemeinsamen Faktor ab
        if (denom.isZero()) return;
        PolVal gcd = num.gcd(denom);
        num = num.quotient(gcd);
        denom = denom.quotient(gcd);
        // Only a one-summand denominator has its sign normalized. Both parts change sign, so the
        // value is kept. Example: x/(-2y) becomes (-x)/(2y).
        if (denom.getSize() == 1) {
            b = denom.getSummand(0).getCoeff();
            if (b.signum() < 0) {
                num.changeSign();
                denom.changeSign();
            }
        }
    }

    public boolean isZero() { return num.isZero(); }

    /**
     * Only the numerator is negated, so the sign of the value lives in num.
     */
    public void changeSign() { num.changeSign(); }

    public Value negate() {
        QPolVal qpv = (QPolVal)clone();
        qpv.changeSign();
        return qpv;
    }

    /**
     * False if either part is not a constant or the denominator is 0. Otherwise true only for
     * exact division: 6/3 yes, 6/4 no.
     */
    public boolean isInt() {
        BigInteger b1, b2;
        try {
            b1 = num.getIntVal().val;
            b2 = denom.getIntVal().val;
        }catch (ValueException ve) { return false; }
        if (b2.signum() == 0) return false;
        return b1.remainder(b2).signum() == 0;
    }

    public IntVal getIntVal() throws ValueException {
        if (!isInt()) throw new ValueException(2002);
        BigInteger b1 = num.getIntVal().val;
        BigInteger b2 = denom.getIntVal().val;
        return new IntVal(b1.divide(b2));
    }

//  rückgabe <code>true</code>gdw. Zähler und Nenner ganz sind
    private boolean isRat() { return num.isInt() && denom.isInt(); }

    private RatVal getRatVal() {
        if (!isRat()) return new RatVal();
        try { return new RatVal(num.getIntVal(),denom.getIntVal()); }
        catch (ValueException ve) { return new RatVal(); }
    }

    public PolVal toPolVal() { return null; }

    public QPolVal toQPolVal() { return this; }

/**
liefert einen RatVal, den Zähler als Polynom oder den Quotienten selbst
*/
    public Value reduce() {
        // Checked in this order: a rational first, then the bare numerator when the denominator
        // equals 1, else the quotient itself.
        if (isRat()) return getRatVal();
        if (denom.equals(new IntVal(1))) return num;
        return this; }

    public Value add(Value v) {
        QPolVal qpv = v.toQPolVal();
        PolVal pv1 = (PolVal)num.mul(qpv.denom);
        PolVal pv2 = (PolVal)qpv.num.mul(denom);
        PolVal pv = (PolVal)pv1.add(pv2);
        Value res;
        // A zero product denominator makes the constructor throw, and the sum then becomes IntVal
        // 0.
        try { res = new QPolVal(pv,(PolVal)denom.mul(qpv.denom)); }
        catch (ValueException ve) { res = new IntVal(0); }
        return res.reduce();
    }

    public Value mul(Value v) {
        QPolVal qpv = v.toQPolVal();
        PolVal pv1 = (PolVal)num.mul(qpv.num);
        PolVal pv2 = (PolVal)denom.mul(qpv.denom);
        Value res;
        try { res = new QPolVal(pv1,pv2); }
        catch (ValueException ve) { res = new IntVal(0); }
        return res.reduce();
    }

    public Value div(Value v) {
        QPolVal qpv = v.toQPolVal();
        PolVal pv1 = (PolVal)num.mul(qpv.denom);
        PolVal pv2 = (PolVal)denom.mul(qpv.num);
        Value res;
        try { res = new QPolVal(pv1,pv2); }
        catch (ValueException ve) { res = new IntVal(0); }
        return res.reduce();
    }

    private Value pow(BigInteger expo) throws ValueException {
        Value v1 = num.pow(expo);
        Value v2 = denom.pow(expo);
        return v1.div(v2);
    }

    public Value pow(Value v) throws ValueException {
        Value res = pow(v.getIntVal().val);
        return res.reduce();
    }

//  Wurzel wird nicht berechnet, Ergebnis ist 0
    public Value sqrt() { return new IntVal(0); }

    public String toString() { return "(" + num + ")/(" + denom + ")"; }

    /**
     * Fraction bar at y-5, numerator baseline at y-9, denominator at y+15. Example: w1 = 40 and w2
     * = 20 give w = 40, and the denominator is shifted right by 10. Returns the right edge x+w.
     */
    public int write(Graphics g,int x,int y) {
//  schreibt Zähler über und Nenner unter den Bruchstrich, jeweils zentriert
        int w1 = num.width();
        int w2 = denom.width();
        int w = Math.max(w1,w2);
        TE.hLine(g,x,y - 5,w);
        num.write(g,x + (w - w1)/2,y - 9);
        denom.write(g,x + (w - w2)/2,y + 15);
        return x + w;
    }
}
