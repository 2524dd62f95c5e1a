/*
 * Exact integer value backed by BigInteger. Arithmetic with another integer stays integral, except
 * division, which yields a fraction. With a rational or polynomial operand, it promotes this value
 * to that type and delegates.
 */
import java.awt.Graphics;
import java.math.BigInteger;

public class IntVal extends NumVal
{
	BigInteger val;
	
	IntVal(BigInteger val0) {val=val0;}

	IntVal(long l) {val=BigInteger.valueOf(l);}
	
	IntVal() {this(0);}

	IntVal(String s) {val=new BigInteger(s);}

	public Object clone() {return new IntVal(val);}
		
	public String toString() {return ""+val;}

	boolean isZero() {return val.signum()==0;}

	boolean isInt() {return true;}

	IntVal getIntVal() {return this;}

	PolVal toPolVal() {return new PolVal(this);}

	QPolVal toQPolVal() {return new QPolVal(this);}

	boolean isPositive() {return val.signum()>0;}

	boolean isNegative() {return val.signum()<0;}

	Value reduce() {return this;}

	Value add(Value val2)
	{
		if(val2 instanceof IntVal) return new IntVal(val.add(((IntVal)val2).val));
		else if(val2 instanceof RatVal) return new RatVal(this).add(val2);
		else if(val2 instanceof PolVal) return new PolVal(this).add(val2);
		else if(val2 instanceof QPolVal) return new QPolVal(this).add(val2);
		else return new IntVal(0);
	}

	Value mul(Value val2)
	{
		if(val2 instanceof IntVal) return new IntVal(val.multiply(((IntVal)val2).val));
		else if(val2 instanceof RatVal) return new RatVal(this).mul(val2);
		else if(val2 instanceof PolVal) return new PolVal(this).mul(val2);
		else if(val2 instanceof QPolVal) return new QPolVal(this).mul(val2);
		else return new IntVal(0);
	}

	Value div(Value val2)
	{
		// A zero divisor returns 0 rather than throwing; Frac checks for zero separately.
		if(val2.isZero()) return new IntVal(0);
		if(val2 instanceof IntVal)
		{
			// Integer by integer gives a RatVal of the two operands, e.g. 6 and 4.
			try{return new RatVal(this,(IntVal)val2);}
			catch(ValueException ve) {return null;}
		}
		if(val2 instanceof RatVal)
		{return new RatVal(this).div(val2);}
		else if(val2 instanceof PolVal||val2 instanceof QPolVal)
		{return new QPolVal(this).div(val2);}
		else {return new IntVal(0);}
		
	}

	Value pow(BigInteger exp) throws ValueException
	{
		boolean pos=true; BigInteger prod=BIG1;
		
		if(exp.signum()<0)
		{pos=false; exp=exp.abs();}
		// The size test compares exp*ln|val| with 1000*ln 10: 10^1001 gives 1001*ln 10, which is
		// over the limit, so 2005 is thrown. A zero base gives minus infinity and passes.
		double a=val.doubleValue(); double b=exp.doubleValue();
		// Ergebnis mit mehr als 1000 Dezimalstellen ablehnen
		if(b*Math.log(Math.abs(a))>1000.0*Math.log(10))
		{throw new ValueException(2005);}
		// Basis 0, 1 oder -1: nur die Paritaet des Exponenten zaehlt
		if(val.abs().compareTo(BIG1)<=0 && exp.compareTo(BIG2)>0) exp=exp.testBit(0)?BIG1:BIG2;
		// Multiplies exp times; the parity step above caps base 0 or ±1 at two steps, so (-1)^7
		// becomes (-1)^1.
		while(exp.signum()>0)
		{prod=prod.multiply(val); exp=exp.subtract(BIG1);}
		// A negative exponent returns 1/prod: 2^-3 gives 1/8.
		if(pos) return new IntVal(prod);
		else return new RatVal(BIG1,prod);
	}
			
	Value pow(Value val2) throws ValueException
	{return pow(val2.getIntVal().val);}

	Value sqrt() throws ValueException {return new IntVal(sqrt(val));}

	/**
	 * changeSign alters this value, while negate returns a negated copy.
	 */
	void changeSign() {val=val.negate();}

	Value negate() {IntVal v=new IntVal(val); v.changeSign(); return v;}

	int write(Graphics g,int x,int y)
	{
		String s=""+val; g.drawString(s,x,y);
		// Advances x by SIZEX per character, sign included.
		return x+SIZEX*s.length();
	}

}
