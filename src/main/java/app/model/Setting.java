package app.model;

/**
 * A stored setting value (TBL_SETTING.STTIME).
 */
public class Setting {
    public String time;

    public Setting() {
    }

    /**
     * The stored value is the time field.
     */
    public String getValue() {
        return time;
    }
}
