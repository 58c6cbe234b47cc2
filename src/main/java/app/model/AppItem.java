/*
 * Public-field holder for a promoted app entry. Some getters use other names: getName returns
 * appName and getImage returns appIcon.
 */
package app.model;

/**
 * An entry of the more-apps list, as stored by ServiceDatabase (TBL_MORE_APP).
 */
public class AppItem {
    public int id;
    public String assignPackage;
    public String appName;
    public String appPackage;
    public String appLink;
    public String appIcon;
    /**
     * priorityId is kept as a string and has no getter.
     */
    public String priorityId;
    public String description;
    public String entryDate;

    public AppItem() {
    }

    public String getName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getImage() {
        return appIcon;
    }

    public String getDescription() {
        return description;
    }
}
