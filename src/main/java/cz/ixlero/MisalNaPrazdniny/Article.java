/*
 * Holds one article's name, colour, short name and file, which Gson fills from the JSON keys of
 * the same names. Being Serializable lets it travel in an Intent extra.
 */
package cz.ixlero.MisalNaPrazdniny;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("color")
    @Expose
    public String color;

    @SerializedName("shortName")
    @Expose
    public String shortName;

    @SerializedName("file")
    @Expose
    public String file;
}
