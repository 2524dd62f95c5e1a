/*
 * Runs a Swing calculator window. Each permitted typed character is appended to itemString, and on
 * every change AlgParser.constrTE rebuilds item from the whole string. The inner Sheet paints the
 * parsed input, its result, a remark and the raw string, and autoScroll keeps the cursor in view.
 * Menus pick the task type (number, term or equation) and whether rationals show as common or
 * decimal fractions. The type can be switched by menu only while the input is empty; otherwise it
 * is derived from the string.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Taschentechner fuer Rechenaufgaben - Hauptprogramm

public class Calculator extends JFrame implements ActionListener, KeyListener, ChangeListener
{
// Konstanten  
static final int WIDTH = 1000;      // Breite des Ergebnisfensters
static final int HEIGHT = 3000;     // Hoehe des Ergebnisfensters
static final int X0 = 20;           // Linker Rand
static final int X1 = 40;           // Linker Rand fuer Terme
static final int Y0 = 50;           // Hoehe der 'Zeichenlinie'
static final int SIZEY  = 12;       // Schriftgroesse
static final int MAXLENGTH = 500;   // Laenge des Eingabestrings
  
// Variable fuer Menue
private JMenuItem miTZ, miTT, miTG;     // Aufgabentyp
private JMenuItem miOB, miOD;           // Optionen
private JMenuItem miHGZ, miHDB, miHB, miHPS, miHBT, miHP; // Hinweise zur Eingabe
private JMenuItem miV;                                  // Version

// Variable fuer graphische Bestandteile
private Sheet       sheet;
private JScrollPane sp;
private JViewport   vp;

// Variable fuer Eingabe und Ansteuerung der Berechnungen
private String      permitted;     // Zulaessige Zeichen
private int         itemType;      // Aufgabentyp (Zahl, Term, Gleichung)
private String      itemString;    // Eingabe als String
private TE          item;          // Aufgabe
/**
 * Set by keyPressed for the keys it handles itself, so that keyTyped does not add them a second
 * time.
 */
private boolean     specialKey;    // Spezialtaste gedrueckt
/**
 * Set to 3000 or 3001 by writeValue and writeResult while painting, and read afterwards by
 * getComment.
 */
private int         output;        // Art der Darstellung (Ausnahmefehler)
  
public Calculator()
  {
  setSize(800,600);     // Gesamtbreite und -hoehe
  menu();
  sheet();
  itemString = "";
  // Starts with an Empty term so the sheet can paint before any input exists.
  item = new Empty(X0, Y0);
  setPermitted();
  setItemType();
  Equation.unknown = 'x';
  enableMenu();
  addWindowListener (new WindowAdapter()
    {
    public void windowClosing (WindowEvent e)
      {
      dispose();
      System.exit (0);
      }
    });
  setVisible (true);
  }

// Menue aufbauen
 
private JMenu newMenu (JMenu parent, String caption, char shortcut)
  {
  JMenu m = new JMenu (caption);
  parent.add (m);
  m.setMnemonic (shortcut);
  return m;
  }

private JMenu newMenu (JMenuBar mb, String caption, char shortcut)
  {
  JMenu m = new JMenu (caption);
  mb.add (m);
  m.setMnemonic (shortcut);
  return m;
  }

private JMenuItem newMenuItem
      (JMenu m, String caption, char shortcut)
  {
  JMenuItem i = new JMenuItem (caption);
  m.add (i);
  i.setMnemonic (shortcut);
  i.addActionListener (this);
  return i;
  }
   
private JRadioButtonMenuItem
      newMenuRB (JMenu m, ButtonGroup bg, String caption, char shortcut, boolean selected)
  {
  JRadioButtonMenuItem i = new JRadioButtonMenuItem (caption);
  m.add (i);
  i.setMnemonic (shortcut);
  bg.add (i);
  i.setSelected (selected);
  i.addActionListener (this);
  return i;
  }
   
private void menu()
  {
  JMenuBar mb = new JMenuBar();
  setJMenuBar (mb);
  JMenu m;
  // Aufgabentyp
  m = newMenu (mb, "Aufgabentyp", 'A');
  ButtonGroup bg1 = new ButtonGroup();
  miTZ = newMenuRB (m, bg1, "Zahlenrechnung", 'Z', true);
  miTT = newMenuRB (m, bg1, "Termvereinfachung", 'T', false);
  miTG = newMenuRB (m, bg1, "Gleichung (Unbekannte x)", 'G', false);
  // Einstellungen
  m = newMenu (mb, "Einstellungen", 'S');
  ButtonGroup bg2 = new ButtonGroup();
  miOB = newMenuRB (m, bg2, "Gew\u00F6hnliche Br\u00FCche", 'B', true);
  miOD = newMenuRB (m, bg2, "Dezimalbr\u00FCche", 'D', false);
  // Hilfe zur Eingabe
  m = newMenu (mb, "Hilfe", 'H');
  JMenu mm = newMenu (m, "Hinweise zur Eingabe", 'E');
  miHGZ = newMenuItem (mm, "Ganze Zahlen", 'G');
  miHDB = newMenuItem (mm, "Dezimalbr\u00FCche", 'D');
  miHB = newMenuItem (mm, "Br\u00FCche und gemischte Zahlen", 'B');
  miHPS = newMenuItem (mm, "Prozents\u00E4tze", 'R');
  miHBT = newMenuItem (mm, "Bruchterme", 'T');
  miHP = newMenuItem (mm, "Potenzen", 'P');
  m.addSeparator();
  miV = newMenuItem (m, "Version", 'V');
  }
  
private void enableMenu()
  {
  // The task type can only be switched while nothing has been typed.
  boolean empty = itemString.equals("");
  miTZ.setEnabled (empty);
  miTT.setEnabled (empty);
  miTG.setEnabled (empty);
  }

// Ergebnisfenster
private void sheet()
  {
  sheet = new Sheet();
  sheet.setEditable (false);
  sp = new JScrollPane (sheet);
  vp = sp.getViewport();
  vp.setScrollMode (JViewport.BLIT_SCROLL_MODE);
  getContentPane().add (sp);
  sheet.addKeyListener (this);
  vp.addChangeListener (this);
  }
        
// Bestimmung der zulaessigen Zeichen
   
private void setPermitted()
  {
  // Digits and operators are always allowed. Letters are allowed only outside plain number tasks,
  // and '=' only for equations.
  permitted = "0123456789+-*:/#,;%^()[]{}";
  if (!miTZ.isSelected())
    permitted = permitted+"abcdefghijklmnopqrstuvwxyz";
  if (miTG.isSelected()) permitted = permitted+"=";
  }

// Bestimmung des Aufgabentyps
    
private void setItemType()
  {
  if (itemString.equals(""))
    {
    if (miTZ.isSelected()) itemType = 0;
    else if (miTT.isSelected()) itemType = 1;
        else if (miTG.isSelected()) itemType = 2;
    }
  else
    {
    // A non-empty string decides the type: any lowercase letter makes it a term, and any '=' makes
    // it an equation, which then stays. For example, "3a=5" gives 2. The radio buttons are then
    // set to match.
    int it = 0;
    for (int i=0; i<itemString.length(); i++)
      {
      char ch = itemString.charAt(i);
      if (it==0 && Character.isLowerCase(ch)) it = 1;
      if (it<=1 && ch=='=') it = 2;
      }
    itemType = it;
    miTZ.setSelected(it==0);
    miTT.setSelected(it==1);
    miTG.setSelected(it==2);
    }
  }

public void chooseUnknown()
  {
  // Keeps the previous unknown unless exactly one lowercase letter is entered, and shows the
  // unknown in the menu label.
  Equation.unknown = inputLowChar ("Nach welcher Unbekannten\nsollen Gleichungen aufgel\u00F6st\nwerden?", Equation.unknown);
  miTG.setText ("Gleichung (Unbekannte "+Equation.unknown+")");
  }

public void reactionOptions (Object o)
  {
  }

public void info()
  {
  String s = "Der etwas andere Taschenrechner (Version 0.5)\n"; 
  s += "\u00A9  Max Beispiel\n";
  s += "Letzte \u00C4nderung 2017-06-01";
  JOptionPane.showMessageDialog (this, s, "Information zum Programm",
        JOptionPane.INFORMATION_MESSAGE);
  }

public void reactionHelp (Object o)
  {
  // Only the help items set n above 0. Three topics get a window 450 high; the rest use
  // Help.HEIGHT.
  int h = Help.HEIGHT;
  int n = 0;
  if (o==miHGZ) n = Help.INPUT_INTNUM;
  else if (o==miHDB) n = Help.INPUT_DECNUM;
  else if (o==miHB) n = Help.INPUT_FRACNUM;
  else if (o==miHPS) { n = Help.INPUT_PERCNUM; h = 450; }
  else if (o==miHBT) { n = Help.INPUT_FRAC; h = 450; }
  else if (o==miHP) { n = Help.INPUT_POW; h = 450; };
  if (o==miV) info(); 
  if (n>0) new Help (this, n, h); 
  }

private void scroll (int dx, int dy)
  {
  JScrollBar scrbX = sp.getHorizontalScrollBar();  
  JScrollBar scrbY = sp.getVerticalScrollBar();  
  scrbX.setValue(scrbX.getValue()+dx);
  scrbY.setValue(scrbY.getValue()+dy);
  }

private void autoScroll()
  {
  Rectangle r = vp.getViewRect();
  int x0 = r.x;
  int y0 = r.y;
  int w = r.width;
  int h = r.height;
  Point pos = item.getCursorPosition();
  int x = pos.x;
  int y = pos.y;
  int dx = 0, dy = 0;
  // Scrolls just enough to keep the cursor 50 pixels inside each edge of the view. For example, a
  // view at x 0 with width 600 and a cursor at x 580 give dx 30.
  if (x<x0+50) dx = x-x0-50;
  else if (x>x0+w-50) dx = x-x0-w+50;
  if (y<y0+50) dy = y-y0-50;
  else if (y>y0+h-50) dy = y-y0-h+50;
  scroll (dx, dy);
  sheet.repaint();
  }

public void warning (String caption, String msg)
  {
  JOptionPane.showMessageDialog (this, msg, caption, JOptionPane.WARNING_MESSAGE);
  }

public void warning (String msg)
  {
  warning ("", msg);
  }

public boolean yesno (String caption, String msg)
  {
  sheet.requestFocus();
  int y = JOptionPane.showConfirmDialog (this, msg, caption, JOptionPane.YES_NO_OPTION);
  return y==JOptionPane.YES_OPTION;  
  }
  
public char inputLowChar (String msg, char def)
  {
  sheet.requestFocus();
  String s = JOptionPane.showInputDialog (this, msg, ""+def);
  if (s==null || s.length()!=1) return def;
  char ch = s.charAt(0);
  if (Character.isLowerCase(ch)) return ch; else return def;
  }   
          
public void updateTE (boolean scroll)
  {
  // Equations start at X0, all other items at X1.
  int x = itemType==2 ? X0 : X1;
  int y = Y0;
  int l = itemString.length();
  boolean ok = true;
  try
     {
     item = AlgParser.constrTE (itemString, 0, l, x, y, null);
     // Shifts the item vertically by asc - SIZEY; for example, asc 30 moves it by 18.
     item.move (0, item.asc - SIZEY);
     }
  catch (TermException te)
     {
     ok = false;
     warning ("Fehlerhafte Eingabe", te.getMessage());
     }
  // If parsing failed, item still holds the previous term, so that term's cursor is the one
  // checked here.
  Point p = item.getCursorPosition();
  // Input that would put the cursor beyond the fixed sheet size is refused like a parse error.
  if (p.x>=WIDTH | p.y>=HEIGHT)
    {
    ok = false;
    warning ("Zu wenig Platz vorhanden!");
    }
  // Rejected input loses its last character and is parsed again. The recursion ends at the latest
  // when the string is empty, where the warning is still shown but nothing is cut.
  if (!ok & l>0)
    {
    itemString = itemString.substring (0, l-1);
    updateTE (scroll);
    return;
    }
  if (scroll) autoScroll();
  }

public String getComment()
  {
  if (item.correct & item.complete)
     {
     // Runtime problems are reported first, then output problems from the last paint, and
     // otherwise the item's type. An incorrect or incomplete item gets its syntax text instead.
     if (item.runtime!=2000) return item.stringRuntime();
     if (output!=3000) return item.stringOutput (output);
     return item.stringType();
     }
  else
     { 
     return item.stringSyntax();
     }
  }  
  
public void actionPerformed (ActionEvent ae)
  {
  Object o = ae.getSource();
  // Every menu action ends here. Choosing equations asks for the unknown and help items open their
  // window; after that, the permitted set, the type and the item are rebuilt.
  if (o==miTG) chooseUnknown();
  reactionHelp (o);
  setPermitted();
  setItemType();
  updateTE (true);
  enableMenu();
  }

private void unexpectedKeyTyped (char ch)
  {
  // Runs before the permitted check in keyTyped. If the user agrees, the letter or '=' just typed
  // is accepted under the new type.
  if (miTZ.isSelected() && Character.isLowerCase(ch))
     {
     boolean change = yesno ("Wahl des Aufgabentyps",
                             "Kommen in dieser Aufgabe\nauch Variable (Buchstaben) vor?");
     if (change)
        {
        miTT.setSelected (true);
        itemType = 1;
        setPermitted();
        }
     }
  if (!miTG.isSelected() && ch=='=')
      {
     boolean change = yesno ("Wahl des Aufgabentyps",
                "Handelt es sich bei dieser Aufgabe\num das Aufl\u00F6sen einer Gleichung?");
     if (change)
        {
        miTG.setSelected (true);
        itemType = 2;
        setPermitted();
        chooseUnknown();
        }
     }
  }

public void keyTyped (KeyEvent ke)
  {
  char ch = ke.getKeyChar();  
  // Menuefunktionen sollen weiter funktionieren
  if (ke.isAltDown() & Character.isLowerCase(ch)) return;
  unexpectedKeyTyped (ch);    
  // weitere Funktionen nicht 'doppeln' ...
  if (specialKey) return;
  // Characters outside the permitted set, or beyond MAXLENGTH, are dropped, but the item is still
  // rebuilt and the sheet repainted.
  boolean ok = permitted.indexOf(ch)>=0;
  ok = ok && (itemString.length()<MAXLENGTH);
  if (ok) itemString = itemString +ch;
  updateTE (true);
  enableMenu();
  }

public void keyPressed (KeyEvent ke)
  {
  // Backspace removes the last character and the up arrow types '^'. Any other key clears
  // specialKey and is left to keyTyped.
  specialKey = true;
  switch (ke.getKeyCode())
    {
    case KeyEvent.VK_BACK_SPACE : 
       int l = itemString.length();
       if (l>0) itemString = itemString.substring (0, l-1);  
       break;  
    case KeyEvent.VK_UP : itemString += "^"; break;  
    default : specialKey = false; return;
    }  
  updateTE (true);
  enableMenu();
  }

public void keyReleased (KeyEvent ke)
  {
  }

public void stateChanged (ChangeEvent ce)
  {
  sheet.repaint();
  }
  
public static void main (String[] args)
  {
  new Calculator();
  }
  
/**
 * Read-only text area used as the drawing surface. It receives the key events and paints
 * everything from the outer item and itemString.
 */
private class Sheet extends JTextArea
  {
  /**
   * Stays true until the sheet first loses focus; until then, paint and the focus listener pull
   * the focus back.
   */
  private boolean begin = true;
    
  private Sheet()
     {                  
     setSize (1,2);
     addFocusListener (new FocusAdapter()
        { // Fokus bleibt bei unserem JTextArea
        public void focusLost (FocusEvent fe)
           {
           if (begin) requestFocus();
           begin = false;
           }
        });
     }
       
  public Dimension getPreferredSize()
     { // (mindestens ) so gross ..
     // The fixed size lets the scroll pane scroll over the whole drawing area.
     return new Dimension (Calculator.WIDTH, Calculator.HEIGHT);
     }
       
  public void paint (Graphics g)
     {
     super.paint (g);
     if (begin) requestFocus();
     // Hilfstexte
     g.setColor (Color.blue);
     g.setFont (new Font ("SansSerif", Font.BOLD, SIZEY));
     g.drawString ("Eingabe:", X0, item.y);
     // The labels for result, remark and string sit 50, 100 and 200 below the item's lower edge.
     int y0 = item.y + item.desc;
     g.drawString ("Ergebnis:", X0, y0+50);
     g.drawString ("Bemerkung:", X0, y0+100);
     g.drawString ("Zeichenkette:", X0, y0+200);
     // Ausgabe der eigentlichen Information
     g.setColor (Color.black);
     g.setFont (TE.fC);
     // Moves the item horizontally by X1+80 minus its x before drawing, so the input lines up with
     // the other values at X1+80.
     item.move (X1+80-item.x, 0);
     item.write (g, true);
     // writeResult must run before getComment, because it sets the output value that getComment
     // reads.
     writeResult (g, y0+50);
     g.drawString (getComment(), X1+80, y0+100);
     g.drawString (itemString, X1+80, y0+200);
     }

  private void writeValue (Graphics g, int x, int y, boolean frac)
     {
     // Starts as 3000 and becomes 3001 only when a RatVal cannot be written in the chosen form.
     output = 3000;
     Value v = item.value.reduce();
     if (v instanceof RatVal)
       {
       try
         {
         ((RatVal) v).write (g, frac, x, y);
         }
       catch (OutputException oe)
         {
         output = 3001;
         }
       }
     else
       {
       v.write (g, x, y);  
       }
     }

  // Ausgabe in Zeile y
  private void writeResult (Graphics g, int y)
     {
     // A value is shown only for a correct, complete item with runtime 2000. The runtime codes
     // listed below print "?", and any other code prints "Nicht definiert!".
     boolean ok = item.correct & item.complete & item.runtime==2000;
     int x = X1+80;
     int rt = item.runtime;
     if (ok)
       { // Ergebnis kann angezeigt werden
       if (item instanceof Term)
         { // arithmetischer Term
         writeValue (g, x, y, miOB.isSelected());
         }
       else if (item instanceof Equation)
         { // Gleichung 
         output = 3000;
         g.drawString ("L = ", x, y);
         ValueSet sol = ((Equation)item).solution;
         sol.write (g, x+4*TE.SIZEX, y);   
         }
       }
     else if (rt != 2004 & rt != 2003
            & rt != 2005 & rt != 2102 & rt != 2106)
       { // Ergebnis nicht definiert
       g.drawString ("Nicht definiert!", x, y);
       }
     else
       { // Ausnahme
       g.drawString ("?", x, y); 
       }
     }
  }  
}
