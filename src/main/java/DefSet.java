import java.awt.Graphics;

/**
 * Jede Zahl, fuer die origEqu definiert ist, loest sie (die Differenz der Seiten ist 0):
 * die Definitionsmenge D.
 */
public class DefSet extends ValueSet
{
	Equation origEqu;

	DefSet(Equation origEqu0) {origEqu=origEqu0;}

	int write(Graphics g,int x,int y)
	{
		g.drawString("D",x,y);
		return x+TE.SIZEX;
	}

}
