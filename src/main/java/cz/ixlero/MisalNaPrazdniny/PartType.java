/*
 * Kinds of selectable feast part, each with a fixed numeric ID and two string resource ids, plus
 * lookup of a kind by its ID.
 */
package cz.ixlero.MisalNaPrazdniny;

public enum PartType {
    FORM(1, R.string.title_select_form, R.string.JS_FUNCTION_SET_FORM),
    LESSON(2, R.string.title_select_lesson, R.string.JS_FUNCTION_SET_LESSON),
    PREFACE(3, R.string.title_select_preface, R.string.JS_FUNCTION_SET_PREFACE),
    ANAPHORA(4, R.string.title_select_anaphora, R.string.JS_FUNCTION_SET_ANAPHORA);

    int ID;
    int selectionTitle;
    int jsFunctionResource;

    private PartType(int ID, int resourceID, int jsFunctionResourceID) {
        this.ID = ID;
        this.selectionTitle = resourceID;
        this.jsFunctionResource = jsFunctionResourceID;
    }

    /**
     * Linear search over all four values; an ID outside 1 to 4, such as 5, throws
     * IllegalArgumentException.
     */
    static PartType byID(int ID) {
        for (PartType partType : values())
            if (partType.ID == ID)
                return partType;

        throw new IllegalArgumentException("no such feast-part type exists");
    }
}
