/*
 * Models a bracketed subterm. The constructor parses the text inside the brackets into the child
 * term arg, takes over its syntax state, value and height, and adds one SIZEX of width for each
 * bracket drawn. write draws the opening bracket, the child and, for types 44 to 46, the closing
 * bracket, sizing each bracket to the child's asc and desc. toLatex emits matching \left and
 * \right delimiters.
 */
import java.awt.Graphics;

// Verarbeitung von Klammern

public class Brack extends UnTerm
{
int type;

Brack (String text, int beg, int end, int ty, int x, int y) throws TermException
  {
  super (x, y);
  // These codes are rethrown at once as a TermException carrying the code, instead of building a
  // bracket.
  switch (ty)
     {
     case 1201:
     case 1202:
     case 1203:
     case 1211:
     case 1221:
     case 1222:
     case 1223:  
                 throw new TermException (ty);
     default:
       {
       // 44 bis 46: Klammer mit schliessender Klammer
       boolean br = ty>=44 & ty<=46;
       try
         {
         // A closed bracket's last character is its closing bracket, so it is kept out of the
         // child. The child starts one character after the opening bracket and one SIZEX to the
         // right.
         int e = br ? end-1 : end;
         arg = AlgParser.constrTerm (text, beg+1, e, x+SIZEX, y);
         type = ty;
         setSyntax (br);
         // An open bracket may hold an incomplete child. The whole is complete only when it is
         // closed over a complete child, and only then does it take the child's value.
         correct = arg.correct & !(br & !arg.complete);
         complete = br & arg.complete;
         setRuntime();
         // Darstellung ...
         width = arg.width + SIZEX;
         if (br) width += SIZEX;
         asc = arg.asc; desc = arg.desc;
         if (correct & complete) value = arg.value; else value = new IntVal(0L);            
         // Kompliziertheit
         setComplexity();
         }
       catch (Exception exc)
         {
         if (exc instanceof TermException) throw (TermException) exc;
         errConstr ("Brack", exc, text, beg, end);
         }
       return;
       }
     }
  }

void setSyntax (boolean br) throws TermException
  {
  // For an open bracket, child syntax codes 1000 and 1001 are replaced by the bracket type.
  syntax = arg.syntax;
  if (!arg.correct | (br & !arg.complete)) throw new TermException (syntax);
  if ((syntax==1000 | syntax ==1001) & !br) syntax = type;
  }

boolean isReady()
  {
  return false;
  }

Value replace (char globUnknown, Value globSubst) throws ValueException
  {
  return arg.replace (globUnknown, globSubst);
  }

void lBrack1 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, "(", x, y); return;}
  // Draws an arc whose chord is h and whose bulge is dx = 2, so r = (h12²+dx²)/(2dx). For example,
  // asc 20 and desc 10 give h 24, h12 12, r 37, tan 12/25 and alpha 26, which makes an arc of 52
  // degrees centred on the left.
  int h = (asc+desc) - 6;
  int h12 = h/2;
  int dx = 2;
  int r = (h12*h12+dx*dx)/(2*dx);
  double tg = ((double) h12)/(r-h12);
  int alpha = (int) Math.round(Math.atan(tg)*180./Math.PI);
  drawArc (g, (x+4)-dx, y-6-r, 2*r, 2*r, 180-alpha, 2*alpha);
  }

void rBrack1 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, ")", x+width-SIZEX, y); return;}
  int h = (asc+desc) - 6;
  int h12 = h/2;
  int dx = 2;
  int r = (h12*h12+dx*dx)/(2*dx);
  double tg = ((double) h12)/(r-h12);
  int alpha = (int) Math.round(Math.atan(tg)*180./Math.PI);
  drawArc (g, x+width-4+dx-2*r, y-6-r, 2*r, 2*r, 360-alpha, 2*alpha);
  }

void lBrack2 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, "[", x, y); return;}
  int h = (asc+desc) - 6;
  int dx = 2;
  // The bar spans about h and is centred 3 above the baseline; for example, h 24 gives dy1 15 and
  // dy2 9.
  int dy1 = (12+2*h)/4;
  int dy2 = (2*h-12)/4;
  int x0, y1, y2;
  x0 = x+dx; y1 = y-dy1; y2 = y+dy2;
  drawLine (g, x0, y1, x0, y2);
  drawLine (g, x0, y1, x0+4, y1);
  drawLine (g, x0, y2, x0+4, y2);
  }

void rBrack2 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, "]", x+width-SIZEX, y); return;}
  int h = (asc+desc) - 6;
  int dx = 2;
  int dy1 = (12+2*h)/4;
  int dy2 = (2*h-12)/4;
  int x0, y1, y2;
  x0 = x+width-dx; y1 = y-dy1; y2 = y+dy2;
  drawLine (g, x0, y1, x0, y2);
  drawLine (g, x0, y1, x0-4, y1);
  drawLine (g, x0, y2, x0-4, y2);
  }
  
void lBrack3 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, "{", x, y); return;}
  int r = 4;
  int h = (asc+desc) - 6;
  int x0, y0, y1, y2;
  x0 = x+r/2;
  y0 = y-3;
  y1 = y0 - h/2;
  y2 = y0 + h/2;
  // Quarter arcs of radius 4 at the top and bottom are joined by vertical lines to two arcs that
  // meet in the brace's point at y0.
  drawArc (g, x0, y1, 2*r, 2*r, 90, 90);
  drawLine (g, x0, y0-r, x0, y1+r);
  drawArc (g, x0-2*r, y0-2*r, 2*r, 2*r, 270, 90);
  drawArc (g, x0-2*r, y0, 2*r, 2*r, 0, 90);
  drawLine (g, x0, y0+r, x0, y2-r);
  drawArc (g, x0, y2-2*r, 2*r, 2*r, 180, 90);
  }
  
void rBrack3 (Graphics g)
  {
  if (asc<=12 & desc==0)
    {drawString (g, "}", x+width-SIZEX, y); return;}
  int r = 4;
  int h = (asc+desc) - 6;
  int x0, y0, y1, y2;
  x0 = x+width-r/2;
  y0 = y-3;
  y1 = y0 - h/2;
  y2 = y0 + h/2;
  drawArc (g, x0-2*r, y1, 2*r, 2*r, 0, 90);
  drawLine (g, x0, y0-r, x0, y1+r);
  drawArc (g, x0, y0-2*r, 2*r, 2*r, 180, 90);
  drawArc (g, x0, y0, 2*r, 2*r, 90, 90);
  drawLine (g, x0, y0+r, x0, y2-r);
  drawArc (g, x0-2*r, y2-2*r, 2*r, 2*r, 270, 90);
  }

int write (Graphics g, boolean c)
  {
  boolean br = type>=44 & type<=46;
  switch (type)
    {
    case 41 :
    case 44 : lBrack1 (g); break;
    case 42 :
    case 45 : lBrack2 (g); break;
    case 43 :
    case 46 : lBrack3 (g); break;
    }
  // The child shows the cursor only while the bracket is open; a closed bracket draws the cursor
  // behind itself instead.
  arg.write (g, c & !br);
  switch (type)
    {
    case 44 : rBrack1 (g); break;
    case 45 : rBrack2 (g); break;
    case 46 : rBrack3 (g); break;
    }
  if (c & br) cursor (g, x+width+SIZEX, y);
  return x+width+SIZEX;
  }
  
String toLatex()
  {
  String res = "\\left"; 
  switch (type)
    {
    case 41 :
    case 44 : res += ("("); break;
    case 42 :
    case 45 : res += ("["); break;
    case 43 :
    case 46 : res += ("\\{"); break;
    }
  res += (arg.toLatex());
  // Types 44 to 46 emit their closing bracket, an open bracket the empty delimiter "\right.".
  switch (type)
    {
    case 44 : res += ("\\right)"); break;
    case 45 : res += ("\\right]"); break;
    case 46 : res += ("\\right\\}"); break;
    default : res += ("\\right."); break;
    }
  return res;  
  }  
}
