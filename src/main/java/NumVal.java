/**
 * Zahlwert: ganze Zahl (IntVal) oder Bruch (RatVal).
 */
public abstract class NumVal extends Value
{
	abstract boolean isPositive();

	abstract boolean isNegative();
}
