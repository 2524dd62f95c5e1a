/*
 * Base class for number terms, which have zero complexity, count as monomials and polynomials,
 * contain no variable and give their own value back when a variable is replaced. Subclasses lay
 * out fractions by calling setFracMetrics first, which sets width, asc and desc, and then
 * writeFrac, which uses that width to right-align the numerator and denominator and returns the
 * cursor x. compareTo marks differences from an earlier term by an omission mark or an underline.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.math.BigInteger;

/**
 * abstract Num, value defined
 */
	abstract public class Num extends Term {
	static final BigInteger BIG1 = BigInteger.ONE;

	Num(int x, int y) {
	super(x, y);
	complexity = 0;
	  }//constr
	 @Override	
	void move(int dx, int dy) {
		x += dx;
		y += dy;
	}//move
	@Override
	boolean isMonom() { 
	                        return true; 
	                       }
	@Override	
	boolean[] monomArray() {
	                        // Only index 0 is set; the other 26 entries stay false.
	                        boolean [] a = new boolean[27];
	                        a[0] = true;
	                        return a;
	                        }
	@Override
	boolean isPolynom() { 
	                       return true;
	                      }
	                      
	/**
	 * True only for a nonzero numerator that is below the denominator and shares no factor with
	 * it: "3","4" gives true, "2","4" false (gcd 2), "5","4" false.
	 */
	boolean fracIsReady(String enumStr, String denomStr){
	 BigInteger zähler = new BigInteger(enumStr);
	 BigInteger denom = new BigInteger(denomStr);
	 if (zähler.signum()==0) return false;
	 if (zähler.compareTo(denom)>=0) return false;
	 BigInteger gcd = (zähler.gcd(denom)).abs();
	 if (!gcd.equals(BIG1)) return false;
	 return true;
	}//frac is ready
  @Override
      boolean containsVar(char v) {
                                                  return false;
                                        }
   @Override                                     
      Value replace(char ch, Value v) { return value; }	
 
    /**
    * cursor position of a fraction
    */
    Point getCursorPositionFrac(int x0, int w1, int w2, boolean line) {
      Point p = new Point();
      // Cursor cases: with no denominator and no line it sits after the numerator on its baseline;
      // with a line but no denominator it moves one cell back on the denominator baseline;
      // otherwise it sits after the wider part.
      if (w2 ==0 && !line) {p.x = x0 + w1; p.y = y - 12;}
      else if (w2 ==0) {p.x = x0 + w1 - SIZEX; p.y = y + 12;} 
      else { p.x = x0 + Math.max(w1,w2); p.y = y + 12;}
      return p;
      }//  getCursorPositionFrac
    
    int writeFrac(Graphics g, String enumStr, boolean line, String denomStr, int x0, boolean c) {
     int w1 = SIZEX * enumStr.length(); 
     int w2 = SIZEX * denomStr.length(); 
     // Right-aligns both parts to x + width, so the shorter string is shifted right; this relies
     // on width having been set by setFracMetrics.
     int x1 = x + width - w1; 
     int x2 = x + width - w2; 
     drawString(g, enumStr, x1, y - 12); 
     if (line) drawLine(g, x0, y-3, x + width, y - 3); 
     if (complete) drawString(g, denomStr, x2, y + 12);
     Point posC = getCursorPositionFrac(x0, w1, w2, line); 
     if (c) cursor(g, posC.x, posC.y);
     return posC.x;
     }//writeFrac(g) 
     
      // set Metrics
     int setFracMetrics(String enumStr, String denomStr) {
      int w1 = enumStr.length(); 
      int w2 = denomStr.length(); 
      // Width comes from the longer string; asc 24 and desc 12 match the y - 12 and y + 12
      // baselines used in writeFrac.
      width = SIZEX * Math.max(w1, w2); 
      asc = 24; 
      desc = 12; 
      return width; 
      }//setFracMetrics
      
   boolean compareToBinTerm(Graphics g, BinTerm old) {
   if (value.equals(old.left.value)) { omission(g,width,0); return true; }
    return false;
    }//compareToBinTerm
    
    @Override
    void compareTo  (Graphics g, Term old) {
       boolean corrected = false;
     if  (value.equals(old.value)) return;
    	 // A value equal except for its sign gets an omission mark half a cell to the left;
    	 // otherwise a BinTerm is checked against its left operand, and the term is underlined
    	 // only if neither check matched.
    	 if (value.equalsNeg(old.value)){omission(g, -SIZEX/2,0); corrected = true; } else {
         if (old instanceof BinTerm) corrected |=
         compareToBinTerm(g, (BinTerm) old);
         }//else
        if (!corrected) underline(g);
        }//compareTo	      
	}//abstract Num
