import java.awt.Graphics;
import java.math.BigInteger;

/**
 * Exakter Wert einer Eingabe: ganze Zahl (IntVal), Bruch (RatVal), Polynom (PolVal) oder
 * Quotient von Polynomen (QPolVal).
 */
public abstract class Value
{
	static final BigInteger BIG0=BigInteger.ZERO,BIG1=BigInteger.ONE,BIG2=BigInteger.TWO;

	// Breite eines Zeichens wie bei den Termen
	static final int SIZEX=TE.SIZEX;

	abstract boolean isZero();

	abstract boolean isInt();

	abstract IntVal getIntVal() throws ValueException;

	abstract PolVal toPolVal();

	abstract QPolVal toQPolVal();

	abstract Value reduce();

	abstract Value add(Value v);

	abstract Value mul(Value v);

	abstract Value div(Value v);

	abstract Value pow(Value v) throws ValueException;

	abstract Value sqrt() throws ValueException;

	abstract void changeSign();

	abstract Value negate();

	abstract int write(Graphics g,int x,int y);

	Value sub(Value v) {return add(v.negate());}

	/**
	 * Gleichheit dem Wert nach, auch ueber die Arten hinweg: PolVal 1 ist gleich IntVal 1.
	 */
	public boolean equals(Object o)
	{
		return o instanceof Value&&sub((Value)o).isZero();
	}

	boolean equalsNeg(Value v) {return add(v).isZero();}

	/**
	 * Exakte Wurzel einer ganzen Zahl; keine Quadratzahl ergibt 2106.
	 */
	static BigInteger sqrt(BigInteger b) throws ValueException
	{
		if(b.signum()<0) throw new ValueException(2106);
		BigInteger r=b.sqrt();
		if(!r.multiply(r).equals(b)) throw new ValueException(2106);
		return r;
	}

}
