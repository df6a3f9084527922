/*
 * Unchecked signal that no part of the requested type is marked active in a feast.
 */
package cz.ixlero.MisalNaPrazdniny;

public class NoPartActiveException extends RuntimeException {  }
