/*
 * One feast's name, colour, short name and file, filled by Gson from the JSON keys of those names.
 * It is Serializable so it can travel in an Intent extra.
 */
package cz.ixlero.MisalNaPrazdniny;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feast implements Serializable {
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
