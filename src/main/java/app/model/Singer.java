package app.model;

/**
 * A singer profile as stored by ServiceDatabase (TBL_SINGER_PROFILE): the same columns as an
 * actor profile, read by the singer screens under their own names.
 */
public class Singer extends Actor {

    /**
     * Both getters read Actor fields under singer names.
     */
    public String getSingerName() {
        return name;
    }

    public String getBirthPlace() {
        return placeOfBirth;
    }
}
