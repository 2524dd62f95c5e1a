/*
 * Modal dialog that shows input hints for one of six input kinds, picked by the INPUT_ constant
 * passed in. The constructor sets the title from that constant and shows the dialog. paint redraws
 * the background and then the matching text page, where examples show the typed input beside the
 * term AlgParser builds from it. Closing the window hides and disposes it.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

public class Help extends JDialog implements WindowListener
{
	static final int WIDTH=600,HEIGHT=400;

	/**
	 * Topic selectors passed to the constructor and stored in index. Any other number leaves the
	 * title as the bare prefix, and paint draws only the background.
	 */
	static final int INPUT_INTNUM=1,INPUT_DECNUM=2,INPUT_FRACNUM=3,
	INPUT_PERCNUM=4,INPUT_FRAC=5,INPUT_POW=6;

	/**
	 * COLOR0 is the dialog background, COLOR1 marks headings and COLOR2 restores body text.
	 */
	final Color COLOR0=new Color(255,240,128),COLOR1=Color.blue,
	COLOR2=Color.black;

	static final Font SANS=new Font("SansSerif",Font.BOLD,12),
	MONO=new Font("Monospaced",Font.PLAIN,12);

	private int index,height;

	/**
	 * hoehe is the dialog height; the width is always WIDTH.
	 */
	public Help(Container cont,int zahl,int hoehe)
	{
		setModal(true); getContentPane().setBackground(COLOR0);
		index=zahl; height=hoehe; setSize(WIDTH,height);
		String t="Hinweise zur Eingabe von ";
		if(zahl==INPUT_INTNUM) t+="ganzen Zahlen";
		else if(zahl==INPUT_DECNUM) t+="Dezimalbrüchen";
		else if(zahl==INPUT_FRACNUM) t+="Brüchen und gemischten Zahlen";
		else if(zahl==INPUT_PERCNUM) t+="Prozentsätzen";
		else if(zahl==INPUT_FRAC) t+="Bruchtermen";
		else if(zahl==INPUT_POW) t+="Potenzen";
		
		// setVisible(true) on a modal dialog blocks until it is hidden, so the size, title and
		// window listener must be set before it.
		setTitle(t); setResizable(false); addWindowListener(this);
		setVisible(true);
	}

	public Help(Container cont,int zahl)
	{
		this(cont,zahl,HEIGHT);
	}

	private void text(Graphics g,String[] s,int x,int y)
	{
		g.setFont(MONO);
		for(int i=0;i<s.length;i++)
		{g.drawString(s[i],x,y+i*20);}
	}

	/**
	 * Draws the example text as typed at x1, then the term parsed from it at x2 on the same
	 * baseline, without cursor.
	 */
	private void example(Graphics g,String s,int x1,int x2,int y,Equation origEqu)
	{
		g.setFont(MONO); 
		g.drawString(s,x1,y);		
		// origEqu is passed through to constrTE; the shorter overload passes null.
		TE te=null;
		try{te=AlgParser.constrTE(s,0,s.length(),x2,y,origEqu);}
		catch(Exception e){}
		te.write(g,false);
	}

	private void example(Graphics g,String s,int x1,int x2,int y) {
		example(g, s, x1, x2, y, null); }
	
	private void helpInputIntNum(Graphics g)
	{
		String[] s={"Ganze Zahlen können wahlweise mit den normalen Tasten",
		"oder mit den Tasten des Ziffernblocks eingegeben werden.",
		"Zahlen mit führender Null wie etwa 08 sind nicht erlaubt."};
		text(g,s,100,50); g.setColor(COLOR1);
		g.drawString("Beispiele",250,150); g.setColor(COLOR2);
		// Integer examples are plain strings drawn as typed, without parsing.
		g.drawString("42",250,200);
		g.drawString("+123456789",250,220);
		g.drawString("-273",250,240);		
	}

	private void helpInputDecNum(Graphics g)
	{
		String[] s={"Endliche Dezimalbrüche werden - wie in Deutschland üblich -",
		"mit Komma geschrieben. Steht vor dem Komma keine Zahl, so",
		"wird automatisch 0 ergänzt.",
		"Bei periodischen Dezimalbrüchen muss man mit einem Strichpunkt",
		"den Beginn der Periode angeben."};
		text(g,s,100,50); g.setColor(COLOR1);
		// Headings are blue. The input and result columns start at x 100 and 400, matching
		// example's x1 and x2.
		g.drawString("Beispiele",250,180);
		g.drawString("Eingabe",100,230); g.drawString("Zahl",400,230);
		g.setColor(COLOR2);
		example(g,"1,23",100,400,280);
		// A semicolon marks where the period begins.
		example(g,"0,;142857",100,400,300);
		example(g,"2,8;3",100,400,320);
	}
	
	void helpInputFracNum(Graphics g)
	{
		String[] s={"Brüche werden mit Hilfe eines schrägen Bruchstrichs / ",
		"(Taste 7 zusammen mit der Umschalt- oder Shift-Taste)",
		"geschrieben.",
		"Bei gemischten Zahlen verwendet man am Ende der ganzen",
		"Zahl das Zeichen # (rechts neben der Taste Ä), um den",
		"Beginn des Bruchs zu kennzeichnen."};
		text(g,s,100,50); g.setColor(COLOR1);
		g.drawString("Beispiele",250,200);
		g.drawString("Eingabe",100,250); g.drawString("Zahl",400,250);
		g.setColor(COLOR2);
		example(g,"3/4",100,400,300);
		// '#' separates the whole part of a mixed number from its fraction.
		example(g,"1#2/3",100,400,350);
	}
	
	void helpInputPercNum(Graphics g)
	{
		String[] s={"Vor dem Prozentzeichen (%) kann entweder eine natürliche Zahl,",
		"ein Dezimalbruch (endlich oder unendlich), ein Bruch oder",
		"eine gemischte Zahl stehen.",
		"Brüche und gemischte Zahlen müssen zur Vermeidung von Miss-",
		"verständnissen in runde Klammern eingeschlossen werden."};
		text(g,s,100,50); g.setColor(COLOR1);
		g.drawString("Beispiele",250,180);
		g.drawString("Eingabe",100,230); g.drawString("Zahl",400,230);
		g.setColor(COLOR2);
		example(g,"99%",100,400,280);
		example(g,"0,5%",100,400,300);
		example(g,"66,;6%",100,400,320);
		// Fraction percentages are bracketed, as the hint text requires.
		example(g,"(1/4)%",100,400,360);
		example(g,"(2#1/2)%",100,400,400);
	}

	void helpInputFrac(Graphics g)
	{
		String[] s={"Auch bei Bruchtermen wird der Bruchstrich durch einen",
		"Schrägstrich (Taste 7 zusammen mit der Umschalt- oder",
		"Shift-Taste) ausgedrückt. Bei zusammengesetztem Zähler",
		"oder Nenner muss man eine Klammer verwenden."};
		text(g,s,100,50); g.setColor(COLOR1);
		g.drawString("Beispiele",250,200);
		g.drawString("Eingabe",100,250); g.drawString("Bruchterm",400,250);
		g.setColor(COLOR2);
		example(g,"a/(a+1)",100,400,300);
		// A compound numerator or denominator, even a nested fraction, needs its own brackets.
		example(g,"(x-1/x)/(1-x/(2x))",100,400,380);
	}
	
	void helpInputPow(Graphics g)
	{
		String[] s={"Für Potenzen verwendet man die Pfeiltaste nach oben",
		"oder die Taste ^. Bei zusammengesetzter Basis",
		"oder zusammengesetztem Exponenten sind Klammern",
		"zu verwenden. Der Exponent muss ganzzahlig sein."};
		text(g,s,100,50); g.setColor(COLOR1);
		g.drawString("Beispiele",250,200);
		g.drawString("Eingabe",100,250); g.drawString("Potenz",400,250);
		g.setColor(COLOR2);
		example(g,"5^3",100,400,280);
		example(g,"x^(8-5)",100,400,320);
		// A bracketed fraction base raised to an integer exponent.
		example(g,"((a+2)/(a-2))^2",100,400,360);
	}

	public void paint(Graphics g)
	{
		// super.paint fills the background first, so the page text is drawn on top of it.
		super.paint(g);
		if(index==INPUT_INTNUM) helpInputIntNum(g);
		else if(index==INPUT_DECNUM) helpInputDecNum(g);
		else if(index==INPUT_FRACNUM) helpInputFracNum(g);
		else if(index==INPUT_PERCNUM) helpInputPercNum(g);
		else if(index==INPUT_FRAC) helpInputFrac(g);
		else if(index==INPUT_POW) helpInputPow(g);
	}

	int inputInt(String title,String text,int defaultVal)
	{
		return 0;
	}
	
	/**
	 * Hiding ends the blocking setVisible call in the constructor, and dispose then releases the
	 * window.
	 */
	private void closeWindow() {setVisible(false); dispose();}

	public void windowOpened(WindowEvent we) {}

	public void windowClosing(WindowEvent we) {closeWindow();}

	public void windowClosed(WindowEvent we) {}

	public void windowActivated(WindowEvent we) {}

	public void windowDeactivated(WindowEvent we) {}

	public void windowIconified(WindowEvent we) {}

	public void windowDeiconified(WindowEvent we) {}

}
