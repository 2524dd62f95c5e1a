import java.awt.Graphics;
import java.util.Iterator;
import java.util.Vector;

/**
 * Loesungsmenge: Werte ohne Wiederholung, gezeichnet als "{3; 2}" (';', weil ',' das
 * Dezimalkomma ist), die leere Menge als "{ }".
 */
public class ValueSet
{
	private Vector<Value> values=new Vector<Value>();

	ValueSet() {}

	ValueSet(Value v) {add(v);}

	void add(Value v) {if(!values.contains(v)) values.add(v);}

	void remove(Value v) {values.remove(v);}

	Iterator<Value> iterator() {return values.iterator();}

	/**
	 * Gleich, wenn von derselben Art und mit denselben Werten, in beliebiger Reihenfolge.
	 */
	public boolean equals(Object o)
	{
		if(o==null||o.getClass()!=getClass()) return false;
		Vector<Value> v2=((ValueSet)o).values;
		return values.size()==v2.size()&&values.containsAll(v2);
	}

	int write(Graphics g,int x,int y)
	{
		g.drawString("{",x,y); x+=TE.SIZEX;
		if(values.isEmpty()) x+=TE.SIZEX;
		for(int i=0;i<values.size();i++)
		{
			if(i>0) {g.drawString(";",x,y); x+=2*TE.SIZEX;}
			x=values.get(i).write(g,x,y);
		}
		g.drawString("}",x,y);
		return x+TE.SIZEX;
	}

}
