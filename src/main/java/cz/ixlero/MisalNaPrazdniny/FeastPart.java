/*
 * Names one part of a feast, its file, and whether it is active. It is Serializable and carries no
 * Gson annotations.
 */
package cz.ixlero.MisalNaPrazdniny;

import java.io.Serializable;

public class FeastPart implements Serializable{
    public String name;
    public String filename;
    public boolean isActive;
}
