/*
 * Holds a feast's selectable parts in four lists, one per PartType, and tracks which part of each
 * list is chosen through each part's isActive flag. Callers reach a list through getPartsByType.
 * setActive clears every flag in that list before setting one, so afterwards exactly one part of
 * that type is active. The active-part lookups return the first flagged part or throw
 * NoPartActiveException.
 */
package cz.ixlero.MisalNaPrazdniny;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeastWithParts extends Feast implements Serializable {

    @Expose
    @SerializedName("forms")
    public List<FeastPart> forms = new ArrayList<>();

    @Expose
    @SerializedName("lessons")
    public List<FeastPart> lessons = new ArrayList<>();

    @Expose
    @SerializedName("prefaces")
    public List<FeastPart> prefaces = new ArrayList<>();

    @Expose
    @SerializedName("anaphoras")
    public List<FeastPart> anaphoras = new ArrayList<>();

    /**
     * Maps each of the four PartType values to its list; the default branch covers ANAPHORA, the
     * only value left.
     */
    List<FeastPart> getPartsByType(PartType partType) {
        switch (partType) {
            case FORM:
                return this.forms;
            case LESSON:
                return this.lessons;
            case PREFACE:
                return this.prefaces;
            default: //ANAPHORA
                return this.anaphoras;
        }
    }

    FeastPart getActivePart(PartType partType) throws NoPartActiveException {
        List<FeastPart> parts = getPartsByType(partType);
        return parts.get(getActivePartIndex(parts));
    }

    int getActivePartIndex(PartType partType) throws NoPartActiveException {
        return getActivePartIndex(getPartsByType(partType));
    }

    /**
     * Scans in list order and returns the first active index, e.g. flags false, true, true give 1.
     */
    private int getActivePartIndex(List<FeastPart> parts) throws NoPartActiveException {
        for (int i = 0; i < parts.size(); i++)
            if (parts.get(i).isActive)
                return i;

        throw new NoPartActiveException();
    }

    /**
     * Names come out in list order, so a position picked from this array can be passed straight to
     * setActive.
     */
    String[] getStringArrayOf(PartType partType) {
        List<FeastPart> list = getPartsByType(partType);
        String[] result = new String[list.size()];
        for(int i=0; i<list.size(); i++)
            result[i] = list.get(i).name;
        return result;
    }

    /**
     * The index must lie within the list for that type.
     */
    void setActive(PartType partType, int index) {
        List<FeastPart> parts = getPartsByType(partType);
        for (FeastPart part : parts)
            part.isActive = false;
        parts.get(index).isActive = true;
    }

}
