/*
 * Builds an equation from text split at the '=' index, lays out both sides, and solves it for the
 * static unknown. Its value is left minus right, reduced to a polynomial. setSolution picks a case
 * by degree, then drops any candidate that makes either side of origEqu fail on substitution.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.math.BigInteger;
import java.util.Iterator;

public class Equation extends TE
{
	/**
	 * Shared by all equations; the constructor rejects any letter that is not lowercase with 1304.
	 */
	static char unknown;

	static boolean lm;

	Term left,right;	

	Equation origEqu;

	ValueSet solution;

	Equation(int x0,int y0){super(x0,y0);}

	Equation(String s,int beg,int i,int end,int x0,int y0,Equation origEqu0)
	throws TermException
	{
		super(x0,y0);
		if(!Character.isLowerCase(unknown)) throw new TermException(1304);
		try
		{
			left=AlgParser.constrTerm(s,beg,i,x,y);
			right=AlgParser.constrTerm(s,i+1,end,x+left.width+3*SIZEX,y);
			if(i==beg) throw new TermException(1302);
			setComplete(); setSyntax(); setCorrect(); setRuntime();
			width=left.width+3*SIZEX+right.width;
			asc=Math.max(left.asc,right.asc);
			desc=Math.max(left.desc,right.desc);
			setComplexity(); setValue();
			origEqu=(origEqu0==null ? this : origEqu0);
			setSolution();				
		}
		catch(Exception exc)
		{			
			if(exc instanceof TermException) throw (TermException)exc;
			else errConstr("Equation",exc,s,beg,i,end);
		} 				
	}

	void setComplete() {complete=left.complete&right.complete;}

	void setCorrect()
	{
		correct=left.complete&left.correct&right.correct;
	}

	void setSyntax() throws TermException
	{
		syntax=left.syntax;
		// With 1000 on the left, the right side decides: 1303 while it is still Empty, otherwise
		// its own code if it is incomplete or incorrect.
		if(syntax==1000)
		{
			if(right instanceof Empty) syntax=1303;
			else if(!(right.correct&&right.complete))
			{syntax=right.syntax;}
		}
		else throw new TermException(syntax);
	}

	void setRuntime()
	{
		runtime=left.runtime;
		if(runtime==2000) runtime=right.runtime;
	} 

	void setComplexity()
	{
		complexity=left.complexity+right.complexity+1;
	} 

	void setValue()
	{
		value=left.value.sub(right.value);
		PolVal pol;
		// Only a quotient's numerator is kept; values that zero a denominator are removed later by
		// substitution.
		if(value instanceof PolVal) pol=(PolVal)value;		
		else if(value instanceof QPolVal) pol=((QPolVal)value).getNum();
		else return;
		value=pol.reduce(); 		
	}
		
	ValueSet getSol0(PolVal c0)
	{
		// A zero difference means the equation holds identically, giving the DefSet of origEqu; a
		// nonzero one gives the empty set.
		if(c0.isZero()) return new DefSet(origEqu);
		else return new ValueSet();
	}

	ValueSet getSol1(PolVal c0,PolVal c1)
	{
		// Solves c1*x+c0=0 as -c0/c1 and negates c0 in place: 2x+6 gives -6/2, reduced to -3.
		c0.changeSign();
		Value val=c0.div(c1);
		return new ValueSet(val.reduce());		
	}

	ValueSet getSol2(PolVal c0,PolVal c1,PolVal c2)
	{
		// Only integer coefficients are handled, since the discriminant is cast to IntVal;
		// otherwise runtime becomes 2102.
		if(c0.isInt()&&c1.isInt()&&c2.isInt())
		{
			// For x^2-5x+6 the discriminant is 25-24 = 1; a negative one means no solution.
			Value discr=c1.mul(c1),h=new PolVal(4);
			h=h.mul(c2).mul(c0); discr=discr.sub(h);
			IntVal root=(IntVal)discr.reduce(); Value val;
			if(root.isNegative()) return new ValueSet();
			try{root=(IntVal)root.sqrt();}
			catch(ValueException ve)
			{
				runtime=2106; return new UnknownSet();
			}
			// (-c1 ± root)/(2*c2) gives (5+1)/2 = 3 and (5-1)/2 = 2; a zero root gives a single
			// value.
			h=new PolVal(2); h=h.mul(c2); val=c1.negate();
			val=val.add(root); val=val.div(h); val=val.reduce();
			ValueSet sol=new ValueSet(val);
			if(root.isZero()) return sol;
			val=c1.negate(); val=val.sub(root); val=val.div(h);
			sol.add(val.reduce()); return sol;		
		}
		else{runtime=2102; return new UnknownSet();}
	}	

	void setSolution()
	{
		PolVal pol; int var; BigInteger n;
		if(value instanceof IntVal)
		{pol=new PolVal((IntVal)value);}
		else if(value instanceof RatVal)
		{pol=new PolVal(((RatVal)value).zähler);}
		else if(value instanceof PolVal) pol=(PolVal)value;
		else if(value instanceof QPolVal) pol=((QPolVal)value).getNum();
		else pol=new PolVal();

		// The variable index counts from 'a'; a negative degree is treated as 0.
		var=unknown-'a'; n=pol.degree(var); PolVal coeff0;
		if(n.signum()<0)
		{
			n=BigInteger.ZERO;
		}

		coeff0=pol.getCoeff(var,0);
		PolVal coeff1=pol.getCoeff(var,1);
		PolVal coeff2=pol.getCoeff(var,2);

		// Degree above 2 gives runtime 2102 and an UnknownSet, returning before the substitution
		// check.
		if(n.equals(BigInteger.ZERO))
		{solution=getSol0(coeff0);}
		else if(n.equals(BigInteger.ONE))
		{solution=getSol1(coeff0,coeff1);}
		else if(n.equals(BigInteger.TWO))
		{solution=getSol2(coeff0,coeff1,coeff2);}		
		else
		{runtime=2102; solution=new UnknownSet(); return;}

		// A ValueException on substitution, such as division by zero, removes the candidate and
		// restarts the iteration because the set changed. Only the throw matters; replace's
		// results are ignored.
		Iterator<Value> it=solution.iterator();
		while(it.hasNext())
		{
			Value v=it.next(); Term lt,rt;	
			if(origEqu==null)
			{lt=left; rt=right;}
			else {lt=origEqu.left; rt=origEqu.right;}	
			try{lt.replace(unknown,v); rt.replace(unknown,v);}
			catch(ValueException ve)
			{solution.remove(v); it=solution.iterator();}
		}
	}

	boolean isReady()
	{
		if(lm&&!(this instanceof SolEqu)) return false;
		// Solved form means one side is just the unknown and the other is ready and free of it, as
		// in x = 3.
		if(left instanceof Var&&((Var)left).ch==unknown)
		{return right.isReady()&!right.containsVar(unknown);}
		else if(right instanceof Var&&((Var)right).ch==unknown)
		{return left.isReady()&!left.containsVar(unknown);}
		else return false;
	}

	boolean containsVar(char ch) {return left.containsVar(ch)|right.containsVar(ch);}

	int write(Graphics g,boolean cur)
	{
		left.write(g,false);
		drawString(g,"=",x+left.width+SIZEX,y); 
		return right.write(g,cur);
	}

	Point getCursorPosition() {return right.getCursorPosition();}

	void move(int dx,int dy)
	{
		x+=dx; y+=dy; left.move(dx,dy); right.move(dx,dy);		
	}

	public String toString() {return ""+left+" = "+right;}	

	String toLatex() {return left.toLatex()+"="+right.toLatex();}	

	void compareTo(Graphics g,Equation eq0)
	{
		// Equal solution sets mark nothing. Otherwise the side whose value differs from eq0's is
		// compared further, or the whole equation is underlined if both differ.
		if(solution.equals(eq0.solution)) return;
		Term t0L=eq0.left,t0R=eq0.right;
		if(left.value.equals(t0L.value))
		right.compareTo(g,t0R);
		else if(right.value.equals(t0R.value))
		left.compareTo(g,t0L);
		else underline(g);
	}

}
