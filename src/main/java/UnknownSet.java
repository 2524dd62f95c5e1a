/**
 * Loesungsmenge, die nicht bestimmt werden konnte (Laufzeit 2102, 2106).
 */
public class UnknownSet extends ValueSet
{
	UnknownSet() {}
}
