/**
 * Fehler in der Eingabe. Die Meldung ist der Text zum Fehlercode; dieselbe Tabelle liefert die
 * Texte der Bemerkungszeile (Syntax 41 bis 1401, Laufzeit 2000 bis 2106, Ausgabe 3000, 3001).
 */
public class TermException extends Exception {

	/**
	 * Only the text is kept, no code. A code is recognised by comparing getMessage with a new
	 * TermException for that code, as TE.stringSyntax and the tests do.
	 */
	TermException(int code) {
		super(text(code));
		}

	private static String text(int code) {
		// Codes below 2000 are input syntax, 2000 up to 2999 runtime, and 3000 up output. 1000 and
		// 2000 are the defaults TE gives every new term.
		switch (code) {
			// Syntax
			case 41:	return "Die runde Klammer ist noch nicht geschlossen.";
			case 42:	return "Die eckige Klammer ist noch nicht geschlossen.";
			// SolEqu reports 43 while the closing brace after "L={" is still missing.
			case 43:	return "Die geschweifte Klammer ist noch nicht geschlossen.";
			case 1000:	return "Die Eingabe ist korrekt.";
			case 1001:	return "Bitte eine Aufgabe eingeben.";
			case 1101:	return "Zahlen mit führender Null wie 08 sind nicht erlaubt.";
			case 1102:	return "Nach dem Komma fehlen noch Ziffern.";
			case 1103:	return "Nach dem Strichpunkt fehlt noch die Periode.";
			case 1104:	return "Der Nenner fehlt noch.";
			case 1105:	return "Der Nenner des Bruchterms fehlt noch.";
			case 1106:	return "Der Bruch der gemischten Zahl fehlt noch.";
			case 1107:	return "Vor dem Bruchstrich fehlt der Zähler.";
			case 1108:	return "Vor dem Prozentzeichen fehlt die Zahl.";
			case 1109:	return "Vor dem Zeichen # fehlt die ganze Zahl.";
			case 1111:	return "Der zweite Summand fehlt noch.";
			case 1112:	return "Der Subtrahend fehlt noch.";
			case 1121:	return "Vor dem Malzeichen fehlt der erste Faktor.";
			case 1122:	return "Der zweite Faktor fehlt noch.";
			case 1123:	return "Vor dem Geteiltzeichen fehlt der Dividend.";
			case 1124:	return "Der Divisor fehlt noch.";
			case 1141:	return "Vor dem Zeichen ^ fehlt die Basis.";
			case 1142:	return "Der Exponent fehlt noch.";
			case 1143:	return "Ein Bruch als Basis muss in Klammern stehen.";
			case 1151:	return "Nach dem Pluszeichen fehlt noch etwas.";
			case 1152:	return "Nach dem Minuszeichen fehlt noch etwas.";
			case 1201:	return "Zu dieser runden Klammer fehlt die öffnende Klammer.";
			case 1202:	return "Zu dieser eckigen Klammer fehlt die öffnende Klammer.";
			case 1203:	return "Zu dieser geschweiften Klammer fehlt die öffnende Klammer.";
			case 1211:	return "Die Klammern passen nicht zusammen.";
			case 1221:	return "Die runde Klammer ist leer.";
			case 1222:	return "Die eckige Klammer ist leer.";
			case 1223:	return "Die geschweifte Klammer ist leer.";
			case 1302:	return "Die linke Seite der Gleichung fehlt.";
			case 1303:	return "Die rechte Seite der Gleichung fehlt noch.";
			// The tests get this by setting Equation.unknown to '?'.
			case 1304:	return "Es ist keine Unbekannte gewählt.";
			// TE.errConstr throws this for any unexpected exception in a constructor, and SolEqu
			// throws it when the line does not start with "L={".
			case 1401:	return "Die Eingabe ist nicht verständlich.";
			// Laufzeit
			case 2000:	return "Der Term ist definiert.";
			case 2001:	return "Division durch null ist nicht erlaubt.";
			case 2002:	return "Das Ergebnis ist keine ganze Zahl.";
			case 2003:	return "Der Exponent muss ganzzahlig sein.";
			case 2004:	return "Der Exponent darf keine Variable enthalten.";
			case 2005:	return "Die Zahl ist zu groß.";
			case 2102:	return "Diese Gleichung kann hier nicht gelöst werden "
							+ "(Grad über 2 oder nicht ganzzahlige Koeffizienten).";
			// Value.sqrt throws this for a negative number or one that is not a perfect square, as
			// with x^2=2 in the tests.
			case 2106:	return "Die Lösungen sind keine rationalen Zahlen.";
			// Ausgabe
			case 3000:	return "Das Ergebnis ist vollständig dargestellt.";
			case 3001:	return "Umwandlung in Dezimalbruch nach 1000 Stellen abgebrochen.";
			// Unknown codes still get a text, so the message is never null.
			default:	return "Fehler " + code;
			}
		}

}
