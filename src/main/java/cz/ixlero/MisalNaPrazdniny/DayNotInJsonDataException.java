/*
 * A checked exception with no message or cause, so callers must catch or declare it.
 */
package cz.ixlero.MisalNaPrazdniny;

public class DayNotInJsonDataException extends Exception {
    public DayNotInJsonDataException() {
        super();
    }
}
