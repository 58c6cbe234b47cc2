/*
 * Plain holder for an actor profile whose public fields are assigned directly by whoever reads the
 * profile; the getters only return them. Every value except id is kept as a string exactly as
 * given, dates and measures included, with no parsing or checks. Singer extends this class and
 * reuses all of its fields.
 */
package app.model;

/**
 * An actor profile as stored by ServiceDatabase (TBL_ACTOR_PROFILE).
 */
public class Actor {
    /**
     * id is the only numeric field and stays 0 until it is assigned.
     */
    public int id;
    /**
     * type, gender, image, modifiedDate and entryDate have no getter, like id, and are read only
     * through the fields.
     */
    public String type;
    public String name;
    public String gender;
    public String biography;
    public String wikiLink;
    public String birthName;
    public String nickName;
    public String dateOfBirth;
    public String placeOfBirth;
    /**
     * height and weight are strings, so they are stored and returned as given, not as numbers.
     */
    public String height;
    public String weight;
    public String zodiacSign;
    public String fatherName;
    public String motherName;
    public String sisterName;
    public String brotherName;
    public String occupation;
    public String nationality;
    public String debutMovie;
    public String residence;
    public String hairColor;
    public String eyeColor;
    public String maritalStatus;
    public String religion;
    public String education;
    public String spouseName;
    public String children;
    public String other;
    public String image;
    public String description;
    public String deathDate;
    public String modifiedDate;
    public String entryDate;

    /**
     * A no-argument constructor lets callers create the object first and fill fields one by one.
     * Singer relies on it too.
     */
    public Actor() {
    }

    public String getName() {
        return name;
    }

    /**
     * Named for the birth date but returns dateOfBirth unchanged; no date handling happens here.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getBiography() {
        return biography;
    }

    public String getBirthName() {
        return birthName;
    }

    public String getBrotherName() {
        return brotherName;
    }

    public String getChildren() {
        return children;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public String getDebutMovie() {
        return debutMovie;
    }

    public String getDescription() {
        return description;
    }

    public String getEducation() {
        return education;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getHeight() {
        return height;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOther() {
        return other;
    }

    public String getReligion() {
        return religion;
    }

    public String getResidence() {
        return residence;
    }

    public String getSisterName() {
        return sisterName;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getWeight() {
        return weight;
    }

    public String getWikiLink() {
        return wikiLink;
    }

    public String getZodiacSign() {
        return zodiacSign;
    }
}
